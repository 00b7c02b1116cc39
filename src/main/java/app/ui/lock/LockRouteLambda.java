/*
 * Captures the state, modifier and callbacks of the unlock session screen. When invoked with a
 * Composer, it calls UnlockSessionContent with them again, so the same content is drawn with
 * identical arguments each time.
 */
package app.ui.lock;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class LockRouteLambda implements Function2 {
    public final PinCodeModalState state;
    public final androidx.compose.ui.Modifier modifier;
    public final Function0 onUnlock;
    public final Function0 onCancel;
    public final Function1 onEvent;

    /**
     * onUnlock is taken before onCancel, so swapping the arguments swaps
     * the actions.
     */
    public LockRouteLambda(PinCodeModalState pinCodeModalState, androidx.compose.ui.Modifier modifier, Function0 onUnlock,
            Function0 onCancel, Function1 onEvent, int changed) {
        this.state = pinCodeModalState;
        this.modifier = modifier;
        this.onUnlock = onUnlock;
        this.onCancel = onCancel;
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer. The call passes updateChangedFlags(1) as its
        // changed flags and 0 as its last int argument, then returns Unit.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        UnlockSessionScreenKt.UnlockSessionContent(this.state, this.modifier, this.onUnlock, this.onCancel, this.onEvent, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), 0);
        return Unit.INSTANCE;
    }
}
