/*
 * One context-available listener class shared by two activity bases: when the context becomes
 * available, it casts the target according to kind and calls its inject.
 */
package app.ui2;

import android.content.Context;

import app.hilt.base.BaseActivity;

import app.contact.HiltContactSyncActivityBase;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class SwitchingReadyListener implements OnContextAvailableListener {

    // Selects which activity type gets injected
    public final int kind;

    public final BaseActivity target;

    public SwitchingReadyListener(BaseActivity targetActivity, int kind) {
        this.kind = kind;
        this.target = targetActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Kind 0 treats the target as MainActivityBase and any other value treats it as
        // HiltContactSyncActivityBase; a target of the wrong type throws ClassCastException here.
        switch (kind) {
            case 0:
                ((MainActivityBase) this.target).inject();
                return;
            default:
                ((HiltContactSyncActivityBase) this.target).inject();
                return;
        }
    }
}
