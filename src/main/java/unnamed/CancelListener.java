/*
 * Shared negative-button handler. cancel() fires the dialog's cancel listener, if one is set, and
 * then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes the dialog whose button it is on. The kind only tells the call sites apart; every kind
 * cancels.
 */
public final class CancelListener implements DialogInterface.OnClickListener {
    public final int kind;

    public CancelListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
