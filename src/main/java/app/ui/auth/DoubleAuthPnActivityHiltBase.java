/*
 * Activity base that injects itself once. The constructor registers a listener that calls inject
 * when a context is available, and _injected keeps the component's inject to one run.
 */
package app.ui.auth;

import app.hilt.base.ModalActivity;
import fr.syvator.app.ui.auth.DoubleAuthPnActivity;

public abstract class DoubleAuthPnActivityHiltBase extends ModalActivity {
	public boolean _injected;

	public DoubleAuthPnActivityHiltBase() {
		super();
		this._injected = false;
		this.addOnContextAvailableListener(new ComponentCallbackRegistrar(this, 0));
	}

	@Override
	public final void inject() {
		if(!this._injected) {
			this._injected = true;
			DoubleAuthCallback injector = (DoubleAuthCallback)this.generatedComponent();
			DoubleAuthPnActivity activity = (DoubleAuthPnActivity)this;
			injector.inject(activity);
		}
	}
}
