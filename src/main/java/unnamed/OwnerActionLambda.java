package unnamed;

/**
 * {@link ZeroArgFunction} that calls {@link ResultOwner#confirm()} or
 * {@link ResultOwner#dismiss()} on its owner, selected by {@link #kind}.
 */
public final class OwnerActionLambda extends LambdaBase implements ZeroArgFunction {

    public final int kind;
    public final ResultOwner owner;

    public OwnerActionLambda(ResultOwner owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Kind 1 dismisses; 0 and any other value confirm. Every kind returns ao0.c.
     */
    @Override
    public final Object invoke() {
        ResultOwner target = owner;
        switch (kind) {
            case 0:
                target.confirm();
                break;
            case 1:
                target.dismiss();
                break;
            default:
                target.confirm();
                break;
        }
        return ao0.c;
    }
}
