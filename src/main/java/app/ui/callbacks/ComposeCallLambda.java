/*
 * Wraps a call to one of two composables as a Kotlin Function2 that takes a composer and an
 * integer. Kind 0 draws an action button and any other kind draws an error message; both receive
 * the stored text and callback.
 */
package app.ui.callbacks;

import app.search.SearchStatesKt;
import app.util.CodecLogUtils;
import app.util2.Composer;
import functions.Function0;
import functions.Function2;
import fr.syvator.app.ui.prescription.main.PrescriptionComposablesKt;
import kotlin.Unit;

public final class ComposeCallLambda implements Function2 {

    public final String target;
    public final int callback;
    public final Function0 action;

    public ComposeCallLambda(String message, Function0 retryIntent, int searchStates, int searchStates2) {
        // Only the fourth constructor argument decides the branch in invoke.
        this.callback = searchStates2;
        this.target = message;
        this.action = retryIntent;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.callback;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0:
                // The flags passed on come from a fixed constant through spreadBits, never from
                // the caller's integer.
                int changed = CodecLogUtils.spreadBits(385);
                PrescriptionComposablesKt.ActionButton(this.target, this.action, composer, changed);
                return Unit.INSTANCE;
            default:
                int errorChanged = CodecLogUtils.spreadBits(1);
                SearchStatesKt.ErrorMessage(this.target, this.action, composer, errorChanged);
                return Unit.INSTANCE;
        }
    }
}
