/*
 * Click handler for a snackbar action. It runs the wrapped listener with the clicked view, then
 * calls b(1) on the snackbar.
 */
package snackbar;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import app.ui2.ActionClickListener;

public final class SnackbarActionClickListener implements View.OnClickListener {

    public final Snackbar snackbar;
    public final ActionClickListener listener;

    public SnackbarActionClickListener(Snackbar snackbar, ActionClickListener listener) {
        this.snackbar = snackbar;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        BaseTransientBottomBar bar = this.snackbar;
        this.listener.onClick(view);
        // Runs only after the listener returns, so if the listener throws, b(1) is not reached.
        bar.b(1);
    }
}
