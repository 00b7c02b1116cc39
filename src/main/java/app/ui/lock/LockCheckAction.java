package app.ui.lock;

import el.a_2;
import el.l_2;

import qk.f0_2;

/**
 * Back or dismiss action: it cancels an active reset instead of closing the sheet.
 */
public final class LockCheckAction implements a_2 {
    public final PinCodeModalState lockSession;
    public final l_2 onEvent;
    public final PinCodeModalBottomSheetFragment fragment;

    /**
     * The parameters are in a different order from the fields, so callers pass the callback first
     * and the state last.
     */
    public LockCheckAction(l_2 function1, PinCodeModalBottomSheetFragment pinCodeModalBottomSheetFragment, PinCodeModalState pinCodeModalState) {
        this.lockSession = pinCodeModalState;
        this.onEvent = function1;
        this.fragment = pinCodeModalBottomSheetFragment;
    }

    @Override
    public final Object c() {
        if (this.lockSession.reset) {
            this.onEvent.invoke(PinCodeModalEvent.CancelReset.instance);
        } else {
            this.fragment.b0();
        }
        return f0_2.a;
    }
}
