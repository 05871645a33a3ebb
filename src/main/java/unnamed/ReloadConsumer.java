package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * Kind 0 expects a Configuration argument and any other kind an Intent; a mismatched argument
 * makes the cast throw ClassCastException.
 */
public final class ReloadConsumer implements ResultConsumer {

    public final int kind;

    public final AppCompatActivity owner;

    public ReloadConsumer(AppCompatActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    // Both configuration changes and new intents reset the owner's saved-state flag.
    @Override
    public final void accept(Object arg) {
        switch (this.kind) {
            case 0: {
                Configuration newConfig = (Configuration) arg;
                this.owner.controller.noteStateNotSaved();
                return;
            }
            default: {
                Intent intent = (Intent) arg;
                this.owner.controller.noteStateNotSaved();
                return;
            }
        }
    }
}
