/*
 * Scroll listener on the terms screen that marks the terms as accepted once the user has scrolled
 * the web view to its end.
 */
package app.forms2;

import android.view.ViewTreeObserver;

import fr.syvator.app.ui.register.RegisterCguActivity;
import fr.syvator.app.ui.register.RegisterCguUiState;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class CguScrollListener implements android.view.ViewTreeObserver.OnScrollChangedListener {
    public final RegisterCguActivity activity;

    public CguScrollListener(RegisterCguActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChanged() {
        int sentinel = RegisterCguActivity.INITIAL_VALUE;
        RegisterCguActivity host = activity;
        // canScrollVertically(1) is false when no content remains below, which means the bottom is
        // reached. Every later scroll event at the bottom writes TRUE again.
        if (!host.getBinding().webView.canScrollVertically(1)) {
            RegisterCguUiState state = host.getViewModel();
            Boolean value = Boolean.TRUE;
            MutableStateFlow flag = state.getAccepted();
            flag.getClass();
            flag.setValue(value);
        }
    }
}
