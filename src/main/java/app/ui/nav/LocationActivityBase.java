package app.ui.nav;

import app.hilt.base.ModalActivity;

import fr.syvator.app.ui.team.location.LocationActivity;

public abstract class LocationActivityBase extends ModalActivity {

	/** In case the override Location activity inject method is called twice. */
	public boolean isInjected = false;

	public LocationActivityBase() {
		super();

		// Registered in the constructor so inject runs once a context is available; this instance
		// must be a LocationActivity.
		addOnContextAvailableListener(new LocationCloseListener(this));
	}

	@Override
	public final void inject() {
		if(isInjected) {
			return;
		}

		isInjected = true;
		((LocationComponent) generatedComponent()).onLocationReady((LocationActivity) this);
	}
}
