/*
 * Calls PinCodeMandatoryBase.inject() once the activity's context is available. The activity adds
 * this listener in its constructor, and inject() ignores repeat calls.
 */
package app.ui.lock;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class LockActivityCallback implements OnContextAvailableListener {
    public final PinCodeMandatoryBase activity;

    public LockActivityCallback(PinCodeMandatoryBase pinCodeMandatoryBase) {
        this.activity = pinCodeMandatoryBase;
    }

    @Override
    public final void onContextAvailable(android.content.Context k) {
        this.activity.inject();
    }
}
