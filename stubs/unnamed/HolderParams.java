// Part of the stand-in for the ad SDK (see AdSdk.java): only what its pieces use; it shows no ads and
// sends nothing.
package unnamed;

import java.io.IOException;

/** A message of the SDK; the stand-in reads none. */
public class HolderParams {
    public static HolderParams parseFrom(Object type, InputReader in, Object extensions) throws IOException {
        throw new IOException("the ad SDK stand-in reads no messages");
    }

    public static MessageList mutableCopy(MessageList list) {
        MessageList copy = new MessageList();
        copy.addAll(list);
        return copy;
    }

    public Object checkInitialized(Object flag, int kind, Object value) {
        return null;
    }
}
