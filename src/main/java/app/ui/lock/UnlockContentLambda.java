/*
 * Holds the PIN code modal's state, modifier, dismiss callback and event callback. On each invoke
 * it draws PinCodeModal with them, using the Composer it is given.
 */
package app.ui.lock;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class UnlockContentLambda implements Function2 {
    public final PinCodeModalState lockSession;
    public final androidx.compose.ui.Modifier modifier;
    public final Function0 onDismiss;
    public final Function1 onEvent;

    public UnlockContentLambda(PinCodeModalState pinCodeModalState, androidx.compose.ui.Modifier d_2Var, Function0 onDismiss,
            Function1 onEvent, int changed) {
        this.lockSession = pinCodeModalState;
        this.modifier = d_2Var;
        this.onDismiss = onDismiss;
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to Composer, so any other type throws ClassCastException.
        // updateChangedFlags(1) is passed as the changed flags and 0 as the final int, and Unit is
        // returned.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        PinCodeModalKt.PinCodeModal(this.lockSession, this.modifier, this.onDismiss, this.onEvent, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), 0);
        return Unit.INSTANCE;
    }
}
