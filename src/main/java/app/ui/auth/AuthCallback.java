package app.ui.auth;

import app.forms2.RegisterContractOutput;
import app.navigation2.Destination;
import fr.syvator.app.domain.entities.ForwardRegisterPayload;
import fr.syvator.app.ui.auth.AuthFragment;
import fr.syvator.app.ui.auth.AuthViewModel;
import results.FormCallback;

public final class AuthCallback implements FormCallback {
	public final AuthFragment fragment;

	public AuthCallback(AuthFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onResult(Object result) {
		AuthFragmentArgs args;
		ForwardRegisterPayload payload;
		// A null result is ignored, and any result of another type fails this cast.
		RegisterContractOutput output = (RegisterContractOutput) result;
		if (output != null) {
			AuthFragment fragment = this.fragment;
			// On external-auth sync only a navigation route is sent, and email and password are
			// not forwarded.
			if(output.authSyncExternalAuth) {
				AuthViewModel viewModel = fragment.getViewModel();
				Destination.Route route = new Destination.Route(null, null, 7);
				viewModel.events.dispatch(route);
			}
			else {
				// The payload is only forwarded when both parts are known
				if((output.email != null) && (output.ssoProvider != null)) {
					payload = new ForwardRegisterPayload(output.email, output.ssoProvider);
				}
				else {
					payload = null;
				}

				// Email and default password are passed on even when the payload is null.
				args = new AuthFragmentArgs(output.email, payload, output.defaultPassword, null, null);
				fragment.getViewModel().handleAuthArgs(args);
			}
		}
	}
}
