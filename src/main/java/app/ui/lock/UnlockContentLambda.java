package app.ui.lock;

import el.a_2;
import el.l_2;
import el.p_2;

import qk.f0_2;

/**
 * Composable content that redraws PinCodeModal with the state, modifier and callbacks captured at
 * construction.
 */
public final class UnlockContentLambda implements p_2 {
    public final PinCodeModalState lockSession;
    public final androidx.compose.ui.d_2 modifier;
    public final a_2 onDismiss;
    public final l_2 onEvent;

    public UnlockContentLambda(PinCodeModalState pinCodeModalState, androidx.compose.ui.d_2 d_2Var, a_2 onDismiss,
            l_2 onEvent, int changed) {
        this.lockSession = pinCodeModalState;
        this.modifier = d_2Var;
        this.onDismiss = onDismiss;
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        c1.k_2 composer = (c1.k_2) obj;
        PinCodeModalKt.PinCodeModal(this.lockSession, this.modifier, this.onDismiss, this.onEvent, composer, bm.a_2.n(1));
        return f0_2.a;
    }
}
