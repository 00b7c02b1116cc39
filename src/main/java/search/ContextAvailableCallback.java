package search;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.hilt.base.InjectedSimpleActivity;

/**
 * Runs the owner's injection once a context is available; [kind] tells which activity registered it.
 */
public final class ContextAvailableCallback implements OnContextAvailableListener {

    public final InjectedSimpleActivity owner;
    public final int kind;

    public ContextAvailableCallback(InjectedSimpleActivity owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        owner.inject();
    }
}
