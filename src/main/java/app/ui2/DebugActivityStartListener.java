/*
 * Context-available listener that triggers the stored activity's one-time injection;
 * DebugActivityBase registers it in its constructor, so injection runs when the context first
 * becomes available.
 */
package app.ui2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class DebugActivityStartListener implements OnContextAvailableListener {

    public final DebugActivityBase activity;

    public DebugActivityStartListener(DebugActivityBase debugActivityBase) {
        this.activity = debugActivityBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}
