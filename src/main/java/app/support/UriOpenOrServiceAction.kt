/*
 * Zero-argument action chosen by kind. Kind 1 builds a VhcApi service from a Retrofit created for
 * the target url. Kind 0 opens the url with the UriHandler. Any other kind stores the patient's
 * slug in a string state.
 */
package app.support

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.UriHandler
import api.VhcApi
import app.di.RetrofitProvider
import fr.syvator.app.domain.entities.patient.IPatient
import okhttp3.HttpUrl
import timber.log.Timber

class UriOpenOrServiceAction(val kind: Int, val argument: Any, val target: Any) : Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        1 -> (argument as RetrofitProvider).createRetrofit(target as HttpUrl).create(VhcApi::class.java)
        // Exceptions from openUri are logged at debug level and not rethrown, so the caller gets
        // Unit either way and no failure signal.
        0 -> try {
            (argument as UriHandler).openUri((target as HttpUrl).toString())
        } catch (ex: Exception) {
            Timber.d(ex, "Failed to open uri")
        }

        else -> {
            (target as MutableState<String?>).value = (argument as IPatient).slug
            Unit
        }
    }
}
