/*
 * Adds nothing to BaseHolder; the constructor only forwards HolderParams.
 */
package unnamed;

public final class StateBoundHolder extends BaseHolder {

    public StateBoundHolder(HolderParams dependencies) {
        super(dependencies);
    }
}
