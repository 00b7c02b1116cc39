package app.ui.lock;

import el.a_2;
import el.l_2;
import el.p_2;

import qk.f0_2;

/**
 * Composable content that redraws UnlockSessionContent with the state, modifier and the unlock and
 * cancel callbacks captured at construction.
 */
public final class LockRouteLambda implements p_2 {
    public final PinCodeModalState state;
    public final androidx.compose.ui.d_2 modifier;
    public final a_2 onUnlock;
    public final a_2 onCancel;
    public final l_2 onEvent;

    /**
     * function0 becomes onUnlock and function02 becomes onCancel, so swapping the arguments swaps
     * the actions.
     */
    public LockRouteLambda(PinCodeModalState pinCodeModalState, androidx.compose.ui.d_2 modifier, a_2 function0,
            a_2 function02, l_2 onEvent, int changed) {
        this.state = pinCodeModalState;
        this.modifier = modifier;
        this.onUnlock = function0;
        this.onCancel = function02;
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        c1.k_2 composer = (c1.k_2) obj;
        UnlockSessionScreen.UnlockSessionContent(this.state, this.modifier, this.onUnlock, this.onCancel, this.onEvent, composer, bm.a_2.n(1));
        return f0_2.a;
    }
}
