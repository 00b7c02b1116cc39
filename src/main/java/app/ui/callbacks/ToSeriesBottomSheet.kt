/*
 * Describes navigation to the series bottom sheet: the action id is a fixed resource, and the
 * arguments Bundle carries the payload under the key payload.
 */
package app.ui.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import fr.syvator.app.R
import fr.syvator.app.ui.prescription.seriesmodal.RxSeriesModalBottomSheetPayload
import java.io.Serializable

data class ToSeriesBottomSheet(val payload: RxSeriesModalBottomSheetPayload) : NavDirections {
    override val actionId: Int get() = R.id.to_series_bottom_sheet

    override val arguments: Bundle get() {
        // A new Bundle is built each time arguments is read.
        val result = Bundle()
        // The payload class is checked at runtime: Parcelable comes first, Serializable is the
        // fallback, and a type that is neither makes reading arguments throw
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(RxSeriesModalBottomSheetPayload::class.java)) {
            result.putParcelable("payload", this.payload as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RxSeriesModalBottomSheetPayload::class.java)) {
            result.putSerializable("payload", this.payload as Serializable)
        } else {
            throw UnsupportedOperationException("${RxSeriesModalBottomSheetPayload::class.java.getName()} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
