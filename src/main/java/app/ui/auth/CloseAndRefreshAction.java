package app.ui.auth;

import el.a_2;
import qk.f0_2;
import t1.k_2;

/**
 * Action that calls o(false) on sheetState and then runs onRefresh, always in that order.
 */
public final class CloseAndRefreshAction implements a_2 {

    public final k_2 sheetState;
    public final AuthSyncCallbacks callbacks;


    public CloseAndRefreshAction(k_2 sheetState, AuthSyncCallbacks callbacks) {

        this.sheetState = sheetState;
        this.callbacks = callbacks;
    }


    @Override
    public final Object c() {

        this.sheetState.o(false);
        this.callbacks.onRefresh.c();
        return f0_2.a;

    }
}
