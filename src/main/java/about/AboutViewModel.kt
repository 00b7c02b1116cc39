/*
 * Stores a chosen backend environment and then sends the user to the authentication sync
 * destination.
 */
package about

import androidx.lifecycle.ViewModel
import app.navigation2.Destination
import app.navigation2.Router
import app.storage.Environment
import app.storage.SharedPreferencesHelper

class AboutViewModel(
    val router: Router,
    val sharedPreferencesHelper: SharedPreferencesHelper,
) : ViewModel() {

    fun switchEnvironment(env: Environment) {
        // The requested env is stored only when the current environment is neither STAGING nor
        // DEV. Otherwise PROD is stored: with DEV stored, a request for STAGING writes PROD.
        val selected = if (sharedPreferencesHelper.getEnvironment() != Environment.STAGING &&
                sharedPreferencesHelper.getEnvironment() != Environment.DEV) env else
            Environment.PROD
        sharedPreferencesHelper.setEnvironment(selected)
        // Navigation follows the write on every call, whichever value was stored.
        router.navigateTo(Destination.AuthSync())
    }
}
