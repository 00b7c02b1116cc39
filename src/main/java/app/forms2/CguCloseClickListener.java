/*
 * Click handler that closes the terms activity with finish() and sets no result, so the caller
 * gets whatever result was set earlier, by default canceled.
 */
package app.forms2;

import android.view.View;

import fr.syvator.app.ui.register.RegisterCguActivity;

public final class CguCloseClickListener implements android.view.View.OnClickListener {
    public final RegisterCguActivity activity;

    public CguCloseClickListener(RegisterCguActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        int sentinel = RegisterCguActivity.INITIAL_VALUE;
        activity.finish();
    }
}
