/*
 * Runs activity injection once a context becomes available. Id 0 delegates to
 * DoubleAuthPnActivityHiltBase.inject, and any other id treats the owner as a
 * ComponentActivityBase. It then injects it as a ShareIntentFilterActivity through its component,
 * with the activity's injected flag keeping repeated context events to a single injection.
 */
package app.ui.auth;

import androidx.activity.ComponentActivity;
import android.content.Context;
import app.share.ComponentActivityBase;
import app.share.ShareIntentFilterInjector;
import androidx.activity.contextaware.OnContextAvailableListener;
import fr.syvator.app.ui.share.ShareIntentFilterActivity;

public final class ComponentCallbackRegistrar implements OnContextAvailableListener {
	public final int id;
	public final ComponentActivity owner;

	public ComponentCallbackRegistrar(ComponentActivity owner, int id) {
		super();
		this.id = id;
		this.owner = owner;
	}

	@Override
	public final void onContextAvailable(Context host) {
		switch(this.id) {
			case 0:
				((DoubleAuthPnActivityHiltBase)this.owner).inject();
				return;
			default:
				ComponentActivityBase activity = (ComponentActivityBase)this.owner;
				if(!activity.injected) {
					activity.injected = true;
					ShareIntentFilterInjector injector = (ShareIntentFilterInjector)activity.getComponent();
					injector.inject((ShareIntentFilterActivity)activity);
				}
				return;
		}
	}
}
