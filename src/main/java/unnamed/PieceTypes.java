/*
 * Declares minimal package-private types: a one-value enum, small holders of a field or two, empty
 * classes and an interface, and a helper that allocates an array.
 */
package unnamed;

// The small types that the leftover library pieces in this folder (ScanPresets, ImageScaler,
// TaggedResult, TimestampConstants, TaskQueue, EnumSwitchMap, BaseStateHolder) name, with only the
// members they use. Where those pieces came from is not known; nothing in the app reaches them.

enum ScanMode {
    STANDARD
}

class ScanOptions {
    final ScanMode mode;
    final boolean flagged;

    ScanOptions(ScanMode mode, boolean flagged) {
        this.mode = mode;
        this.flagged = flagged;
    }
}

class ScalePolicy {
}

class ScaleResult {
    float scale;
}

final class DensityHolder {
    /**
     * The field is static, so every reader shares one value, which starts at 1.
     */
    static float density = 1.0f;
}

class Payload {
}

class TimestampBox {
    long value;

    TimestampBox(long value) {
        this.value = value;
    }
}

interface ExecutorCallback {
}

abstract class StateHolder {
}

final class EnumSupport {
    static Object[] values(int count) {
        // Every slot is null, and a negative count throws NegativeArraySizeException.
        return new Object[count];
    }
}
