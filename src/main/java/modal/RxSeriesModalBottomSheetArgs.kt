/*
 * Moves the series sheet's one parcelable payload in and out of navigation under the key
 * "payload": toBundle writes it, while fromBundle and fromSavedStateHandle read it back and reject
 * a missing entry.
 */
package modal

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import fr.syvator.app.ui.prescription.seriesmodal.RxSeriesModalBottomSheetPayload

/** Navigation arguments of the series sheet: one "payload" (the view model reads the same entry). */
data class RxSeriesModalBottomSheetArgs(val payload: RxSeriesModalBottomSheetPayload) : NavArgs {

    /**
     * The key must stay "payload" so that both readers below find the value.
     */
    fun toBundle(): Bundle = Bundle().apply { putParcelable("payload", payload) }

    companion object {
        /** Throws IllegalArgumentException when the payload is missing. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): RxSeriesModalBottomSheetArgs {
            // Sets the payload's class loader so the bundle can recreate that class when it
            // unparcels the entry.
            bundle.classLoader = RxSeriesModalBottomSheetPayload::class.java.classLoader
            val payload = BundleCompat.getParcelable(bundle, "payload", RxSeriesModalBottomSheetPayload::class.java)
                ?: throw IllegalArgumentException("Required argument \"payload\" is missing or null")
            return RxSeriesModalBottomSheetArgs(payload)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RxSeriesModalBottomSheetArgs {
            // Reads the same key from the handle; a missing or null entry throws just as
            // fromBundle does.
            val payload = savedStateHandle.get<RxSeriesModalBottomSheetPayload>("payload")
                ?: throw IllegalArgumentException("Required argument \"payload\" is missing or null")
            return RxSeriesModalBottomSheetArgs(payload)
        }
    }
}
