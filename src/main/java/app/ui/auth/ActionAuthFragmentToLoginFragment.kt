/*
 * Packs the login screen's three navigation arguments into a Bundle under the keys "response",
 * "defaultPassword" and "externalAuth", and pairs that Bundle with the navigation action id, so
 * the navigation component can move from the auth screen to the login screen.
 */
package app.ui.auth

import android.os.Bundle
import android.os.Parcelable
import fr.syvator.app.R
import fr.syvator.app.domain.entities.AuthSyncResponse.ExternalAuth
import fr.syvator.app.domain.entities.ConnectResponse
import java.io.Serializable

data class ActionAuthFragmentToLoginFragment(
    val response: ConnectResponse?,
    val defaultPassword: String?,
    val externalAuth: ExternalAuth?,
) : androidx.navigation.NavDirections
{
    // This is the navigation action id that pairs with the bundle from arguments.
    override val actionId: Int get() = R.id.action_auth_fragment_to_login_fragment

    // A new Bundle is built on each read. The Parcelable/Serializable choice is made on the
    // declared class, not on the value, so a null response or externalAuth is still stored under
    // its key, and an entity class implementing neither interface throws even when the value is
    // null.
    override val arguments: Bundle get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ConnectResponse::class.java)) {
            result.putParcelable("response", this.response)
        } else if (Serializable::class.java.isAssignableFrom(ConnectResponse::class.java)) {
            result.putSerializable("response", this.response as Serializable?)
        } else {
            throw UnsupportedOperationException(ConnectResponse::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("defaultPassword", this.defaultPassword)
        if (Parcelable::class.java.isAssignableFrom(ExternalAuth::class.java)) {
            result.putParcelable("externalAuth", this.externalAuth)
        } else if (Serializable::class.java.isAssignableFrom(ExternalAuth::class.java)) {
            result.putSerializable("externalAuth", this.externalAuth as Serializable?)
        } else {
            throw UnsupportedOperationException(ExternalAuth::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
