/*
 * Handles a chosen contact option. When the Boolean is true, it runs password recovery for that
 * option in the view model's scope, using the slug from the last connect response. When it is
 * false, it selects the option as the double-auth method.
 */
package fr.syvator.app.ui.auth

import androidx.lifecycle.viewModelScope
import app.ui.auth.ContactOption as DoubleAuthItem
import app.ui.auth.LoginViewModel
import app.ui.auth.runRecoverPassword
import kotlinx.coroutines.launch

class LoginMethodSelectedReference(
    private val receiver: LoginViewModel,
) : Function2<DoubleAuthItem, Boolean, Unit> {
    override fun invoke(
        p1: DoubleAuthItem,
        p2: Boolean,
    ) {
        if (p2) {
            val connectResponse = receiver.connectResponse
            // Without a connect response, or with one whose slug is null, nothing happens: no
            // error is set and the state is unchanged.
            if (connectResponse != null) {
                val slug = connectResponse.slug
                if (slug != null) {
                    receiver.viewModelScope.launch {
                        receiver.runRecoverPassword(p1, slug)
                    }
                }
            }
        } else {
            receiver.selectDoubleAuthMethod(p1)
        }
    }
}
