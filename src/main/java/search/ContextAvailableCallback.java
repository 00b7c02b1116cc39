package search;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.ui.vidal.InjectableVidalDrugActivity;

/**
 * Injects its activity once a context is available. Kind 1: the drug sheet's activity.
 */
public final class ContextAvailableCallback implements OnContextAvailableListener {
    public final Object target;
    public final int kind;

    public ContextAvailableCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (kind == 1) {
            ((InjectableVidalDrugActivity) target).inject();
        }
    }
}
