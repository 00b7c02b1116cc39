/*
 * Deferred callback whose branch is chosen by kind; target and argument are cast to the types that
 * branch expects. Kind 0 sends a Retry action built from the state's retry data to a one-argument
 * handler. Kind 1 fires the connect-button callback and then clears focus. Kind 2 builds and
 * returns a form. Any other kind opens the URI held in a mutable state.
 */
package app.prescription3;

import app.datasource2.ProfessionStore;

import app.forms2.FormDispatchLambda;

import app.ui.auth.AuthSyncCallbacks;

import fr.syvator.app.ui.chan.fennetix.FenneTixActivity;
import fr.syvator.app.ui.prescription.seriesmodal.SeriesModalAction;
import fr.syvator.app.ui.prescription.seriesmodal.SeriesModalState;
import fr.syvator.app.ui.register.RegisterFormViewModel;

import io.github.brarotro.kotoseform.dsl.FormDslKt;

import timber.log.Timber;

public final class FormDeferredAction implements kotlin.jvm.functions.Function0 {
    /**
     * Each kind fixes the types that target and argument must have. A mismatch surfaces as a
     * ClassCastException only when invoke runs, not at construction.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public FormDeferredAction(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((kotlin.jvm.functions.Function1) this.target).invoke(new SeriesModalAction.Retry(((SeriesModalState) this.argument).getRetryData()));
                return kotlin.Unit.INSTANCE;
            // Focus is cleared after the connect callback runs, with force set to false.
            case 1:
                ((AuthSyncCallbacks) this.target).getOnConnectButtonClicked().invoke();
                ((androidx.compose.ui.focus.FocusManager) this.argument).clearFocus(false);
                return kotlin.Unit.INSTANCE;
            case 2:
                // This branch returns the built form object itself instead of Unit, so callers
                // can't assume a Unit result.
                return FormDslKt.form((kotlin.jvm.functions.Function1) new FormDispatchLambda(0, (RegisterFormViewModel) this.target, (ProfessionStore) this.argument));
            default:
                androidx.compose.ui.platform.UriHandler urlLauncher = (androidx.compose.ui.platform.UriHandler) this.target;
                androidx.compose.runtime.State state = (androidx.compose.runtime.MutableState) this.argument;
                // The state read and the String cast sit inside the try, along with openUri. A
                // failure in any of them is logged and swallowed, and Unit is returned either way.
                try {
                    urlLauncher.openUri((String) state.getValue());
                    kotlin.Unit unit = kotlin.Unit.INSTANCE;
                } catch (Exception e) {
                    Timber.e(e, "Failed to open uri");
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
