/*
 * Links a SwipeRefreshLayout on the Passwords activity to its password generator.
 */
package unnamed;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmerex.www.lottonumbers.Passwords;

/**
 * A pull on the password screen makes new passwords; the pull only starts when the list is at its
 * top.
 */
public final class PasswordsRefreshListener implements SwipeRefreshLayout.OnRefreshListener, SwipeRefreshLayout.OnChildScrollUpCallback {
    public final Passwords activity;

    public PasswordsRefreshListener(Passwords activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.generatePasswords();
    }

    @Override
    public final boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        // True while the list can still move toward its top; the layout then lets the list scroll
        // instead of starting a refresh.
        return activity.findViewById(android.R.id.list).canScrollVertically(-1);
    }
}
