package app.ui.lock;

import d.b_2;

/**
 * Listener that triggers the activity's one-time injection when it is called back.
 */
public final class LockActivityCallback implements b_2 {
    public final PinCodeMandatoryBase activity;

    public LockActivityCallback(PinCodeMandatoryBase pinCodeMandatoryBase) {
        this.activity = pinCodeMandatoryBase;
    }

    @Override
    public final void a(b.k_2 k) {
        this.activity.inject();
    }
}
