/*
 * Moves the exchange chat screen's single parcelable payload between a Bundle and a
 * SavedStateHandle. toBundle writes it under the "payload" key that both readers look up, so that
 * key must match in all three places. Either reader throws IllegalArgumentException rather than
 * building args without a payload.
 */
package fr.syvator.app.ui.exchange.chat

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/** Navigation arguments of the exchange chat screen: one "payload" (ChatLoaderFragment puts it). */
data class ExchangeChatFragmentArgs(val payload: ExchangeChatPayload) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("payload", payload) }

    companion object {
        /** Throws IllegalArgumentException when the payload is missing. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExchangeChatFragmentArgs {
            // Points unparcelling at the payload's own class loader, so that ExchangeChatPayload
            // and its nested types can be rebuilt from the bundle.
            bundle.classLoader = ExchangeChatPayload::class.java.classLoader
            val payload = BundleCompat.getParcelable(bundle, "payload", ExchangeChatPayload::class.java)
                ?: throw IllegalArgumentException("Required argument \"payload\" is missing or null")
            return ExchangeChatFragmentArgs(payload)
        }

        /**
         * ExchangeChatViewModel builds its payload through this reader, from its SavedStateHandle.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ExchangeChatFragmentArgs {
            val payload = savedStateHandle.get<ExchangeChatPayload>("payload")
                ?: throw IllegalArgumentException("Required argument \"payload\" is missing or null")
            return ExchangeChatFragmentArgs(payload)
        }
    }
}
