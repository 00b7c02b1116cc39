/*
 * Rebuilds the auth screen's five navigation arguments from a Bundle. fromBundle reads them in a
 * fixed order (query, forwardRegisterPayload, defaultPassword, ssoAuth, externalAuth) and stops at
 * the first problem, so a caller sees at most one error per call.
 */
package app.ui.auth

import android.os.Bundle
import android.os.Parcelable
import fr.syvator.app.domain.entities.AuthSyncResponse.ExternalAuth
import fr.syvator.app.domain.entities.ForwardRegisterPayload
import fr.syvator.app.domain.entities.SsoAuth
import java.io.Serializable

data class AuthFragmentArgs(
    val query: String?,
    val forwardRegisterPayload: ForwardRegisterPayload?,
    val defaultPassword: String?,
    val ssoAuth: SsoAuth?,
    val externalAuth: ExternalAuth?,
) : androidx.navigation.NavArgs
{
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthFragmentArgs {
            // The class loader is set first so that the Bundle can unmarshal the app's own
            // Parcelable or Serializable entity classes when get is called below.
            bundle.classLoader = AuthFragmentArgs::class.java.classLoader
            val __query : String?
            if (bundle.containsKey("query")) {
                __query = bundle.getString("query")
            } else {
                throw IllegalArgumentException("Required argument \"query\" is missing and does not have an android:defaultValue")
            }
            val __forwardRegisterPayload : ForwardRegisterPayload?
            if (bundle.containsKey("forwardRegisterPayload")) {
                // The type test looks at the declared class, not the stored value, so an entity
                // implementing neither interface throws UnsupportedOperationException even when
                // the stored value is null. Otherwise the raw value is cast, and a stored value of
                // another type throws ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(ForwardRegisterPayload::class.java) ||
                    Serializable::class.java.isAssignableFrom(ForwardRegisterPayload::class.java)) {
                    __forwardRegisterPayload = bundle.get("forwardRegisterPayload") as ForwardRegisterPayload?
                } else {
                    throw UnsupportedOperationException(ForwardRegisterPayload::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"forwardRegisterPayload\" is missing and does not have an android:defaultValue")
            }
            val __defaultPassword : String?
            if (bundle.containsKey("defaultPassword")) {
                __defaultPassword = bundle.getString("defaultPassword")
            } else {
                throw IllegalArgumentException("Required argument \"defaultPassword\" is missing and does not have an android:defaultValue")
            }
            val __ssoAuth : SsoAuth?
            if (bundle.containsKey("ssoAuth")) {
                if (Parcelable::class.java.isAssignableFrom(SsoAuth::class.java) ||
                    Serializable::class.java.isAssignableFrom(SsoAuth::class.java)) {
                    __ssoAuth = bundle.get("ssoAuth") as SsoAuth?
                } else {
                    throw UnsupportedOperationException(SsoAuth::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"ssoAuth\" is missing and does not have an android:defaultValue")
            }
            val __externalAuth : ExternalAuth?
            if (bundle.containsKey("externalAuth")) {
                if (Parcelable::class.java.isAssignableFrom(ExternalAuth::class.java) ||
                    Serializable::class.java.isAssignableFrom(ExternalAuth::class.java)) {
                    __externalAuth = bundle.get("externalAuth") as ExternalAuth?
                } else {
                    throw UnsupportedOperationException(ExternalAuth::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"externalAuth\" is missing and does not have an android:defaultValue")
            }
            // Values reach the constructor unchanged, nulls included, so any of the five fields
            // can be null.
            return AuthFragmentArgs(__query, __forwardRegisterPayload, __defaultPassword, __ssoAuth,
                    __externalAuth)
        }
    }
}
