/*
 * One class serves two roles set by its constructor arguments. As a fragment result listener, key
 * is the request key and action is a two-argument function that gets the store key and the
 * parcelled observation message. As a provider, key holds a factory and action holds the params
 * passed to it. The fields are cast only when a method runs, so a wrong pairing fails at that
 * call.
 */
package app.prescription2

import android.os.Bundle
import app.navigation.readMessageStoreKey
import app.params.FactoryParams
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentResultListener
import javax.inject.Provider
import fr.syvator.app.domain.entities.patient.ObservationMessage
import fr.syvator.app.store.MessageStoreKey

// Shared callback class: what key and action hold depends on which interface is used.
class ObservationMessageCallback(
    private val key: Any,
    private val action: Any
) : FragmentResultListener, Provider<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // Results for other request keys are ignored, and a missing store key or message drops the
        // result without calling action.
        if (requestKey != key as String) return
        val storeKey = readMessageStoreKey(bundle) ?: return
        val message =
            BundleCompat.getParcelable(bundle, "observation_message_bundle_key", ObservationMessage::class.java) ?: return
        (action as (MessageStoreKey, ObservationMessage) -> Unit)(storeKey, message)
    }

    override fun get(): Any = (key as ParamFactoryHolder).factory.create(action as FactoryParams)
}
