/*
 * Click handler on the terms screen that scrolls the web view to the bottom and sets the view
 * model's accepted flow to true.
 */
package app.forms2;

import android.view.View;

import fr.syvator.app.ui.register.RegisterCguActivity;
import fr.syvator.app.ui.register.RegisterCguUiState;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class CguAcceptClickListener implements android.view.View.OnClickListener {
    public final RegisterCguActivity activity;

    public CguAcceptClickListener(RegisterCguActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        int sentinel = RegisterCguActivity.INITIAL_VALUE;
        RegisterCguActivity host = activity;
        host.getBinding().webView.pageDown(true);
        RegisterCguUiState current = host.getViewModel();
        Boolean value = Boolean.TRUE;
        MutableStateFlow flag = current.getAccepted();
        flag.getClass();
        // Writing TRUE notifies the flow's collectors; if the flow already holds TRUE nothing is
        // emitted, because a StateFlow skips equal values.
        flag.setValue(value);
    }
}
