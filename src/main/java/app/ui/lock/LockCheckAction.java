/*
 * Handles leaving the PIN code modal. While the modal state is in reset mode, it sends a
 * CancelReset event to onEvent instead of closing anything; otherwise it dismisses the bottom
 * sheet fragment.
 */
package app.ui.lock;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class LockCheckAction implements Function0 {
    public final PinCodeModalState lockSession;
    public final Function1 onEvent;
    public final PinCodeModalBottomSheetFragment fragment;

    public LockCheckAction(Function1 onEvent, PinCodeModalBottomSheetFragment pinCodeModalBottomSheetFragment, PinCodeModalState pinCodeModalState) {
        this.lockSession = pinCodeModalState;
        this.onEvent = onEvent;
        this.fragment = pinCodeModalBottomSheetFragment;
    }

    @Override
    public final Object invoke() {
        if (this.lockSession.getReset()) {
            this.onEvent.invoke(PinCodeModalEvent.CancelReset.INSTANCE);
        } else {
            this.fragment.dismiss();
        }
        return Unit.INSTANCE;
    }
}
