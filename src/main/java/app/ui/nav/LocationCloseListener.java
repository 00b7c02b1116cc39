/*
 * Listener that calls owner.inject() once a context is available. LocationActivityBase registers
 * it in its constructor, and its isInjected flag turns any repeat call into a no-op.
 */
package app.ui.nav;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class LocationCloseListener implements OnContextAvailableListener {

	public final LocationActivityBase owner;

	public LocationCloseListener(LocationActivityBase owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onContextAvailable(Context context) {
		owner.inject();
	}
}
