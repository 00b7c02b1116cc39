/*
 * Routes the registration result back into AuthFragment's view model. A result with the
 * external-auth sync flag navigates to the AuthSync destination through the router, and any other
 * non-null result becomes AuthFragmentArgs for handleAuthArgs. A null result does nothing.
 */
package app.ui.auth;

import app.forms2.RegisterContractOutput;
import app.navigation2.Destination;
import fr.syvator.app.domain.entities.ForwardRegisterPayload;
import fr.syvator.app.ui.auth.AuthFragment;
import fr.syvator.app.ui.auth.AuthViewModel;
import androidx.activity.result.ActivityResultCallback;

public final class AuthCallback implements ActivityResultCallback<RegisterContractOutput> {
	public final AuthFragment fragment;

	public AuthCallback(AuthFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onActivityResult(RegisterContractOutput result) {
		AuthFragmentArgs args;
		ForwardRegisterPayload payload;
		RegisterContractOutput output = (RegisterContractOutput) result;
		if (output != null) {
			AuthFragment fragment = this.fragment;
			// The sync flag takes priority: when it is set, the email, provider and password are
			// never read.
			if(output.getAuthSyncExternalAuth()) {
				AuthViewModel viewModel = fragment.getViewModel();
				Destination.AuthSync route = new Destination.AuthSync();
				viewModel.getRouter().navigateTo(route);
			}
			else {
				// The payload is only forwarded when both parts are known
				if((output.getEmail() != null) && (output.getSsoProvider() != null)) {
					payload = new ForwardRegisterPayload(output.getEmail(), output.getSsoProvider());
				}
				else {
					payload = null;
				}

				// The email and default password are passed even when the payload is null, and the
				// last two arguments are always null here.
				args = new AuthFragmentArgs(output.getEmail(), payload, output.getDefaultPassword(), null, null);
				fragment.getViewModel().handleAuthArgs(args);
			}
		}
	}
}
