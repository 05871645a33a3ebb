/*
 * Forwards a user lists page button click, with the clicked view, to the UserCreate method chosen
 * by kind.
 */
package unnamed;

import android.view.View;

import com.telmerex.www.lottonumbers.ui.UserCreate;

/** The user lists page's buttons: 0 new list, 1 save, 2 share, 3 delete. */
public final class UserCreateClickListener implements View.OnClickListener {
    public final UserCreate page;
    public final int kind;

    public UserCreateClickListener(UserCreate page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                page.new_file(view);
                break;
            case 1:
                page.save_wrapper(view);
                break;
            case 2:
                page.email_file(view);
                break;
            // Any kind other than 0, 1 or 2 deletes, negative ones included.
            default:
                page.delete_file(view);
        }
    }
}
