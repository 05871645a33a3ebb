/*
 * Pairs a ConfigHolder with a SettingsStore, and both references are fixed at construction.
 */
package unnamed;

public final class ScreenState {

    public final ConfigHolder primary;
    public final SettingsStore secondary;

    public ScreenState(ConfigHolder primary, SettingsStore secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
