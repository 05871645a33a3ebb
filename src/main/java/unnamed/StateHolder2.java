package unnamed;

/**
 * Keeps a fixed menu entry together with an active flag that starts false and can be changed.
 */
public final class StateHolder2 implements Holder {

    public final MenuEntry value;
    public boolean active;

    public StateHolder2(MenuEntry value) {
        this.value = value;
    }


}
