/*
 * Zero-argument Kotlin function that drops focus and then fires the refresh callback taken from
 * the stored callbacks object.
 */
package app.ui.auth;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.ui.focus.FocusManager;

public final class CloseAndRefreshAction implements Function0<Unit> {

    public final FocusManager sheetState;
    public final AuthSyncCallbacks callbacks;


    public CloseAndRefreshAction(FocusManager sheetState, AuthSyncCallbacks callbacks) {

        this.sheetState = sheetState;
        this.callbacks = callbacks;
    }


    @Override
    public final Unit invoke() {

        // Focus is cleared before the refresh runs; false is passed as the force flag.
        this.sheetState.clearFocus(false);
        this.callbacks.getOnRefresh().invoke();
        return Unit.INSTANCE;

    }
}
