/*
 * Describes the navigation action to the series bottom sheet and carries the payload under the
 * "payload" key. A new bundle is built on every read of arguments.
 */
package app.prescription.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import fr.syvator.app.R
import fr.syvator.app.ui.prescription.seriesmodal.RxSeriesModalBottomSheetPayload
import java.io.Serializable

data class ToSeriesBottomSheet(
    val payload: RxSeriesModalBottomSheetPayload
) : NavDirections {
    override val actionId = R.id.to_series_bottom_sheet
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is checked before Serializable, so a payload class implementing both
            // interfaces is stored as Parcelable.
            if (Parcelable::class.java.isAssignableFrom(RxSeriesModalBottomSheetPayload::class.java)) {
                result.putParcelable("payload", payload as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RxSeriesModalBottomSheetPayload::class.java)) {
                result.putSerializable("payload", payload as Serializable)
            } else {
                // This is reached only when the payload class implements neither interface, and
                // then every read of arguments throws.
                throw UnsupportedOperationException(
                    RxSeriesModalBottomSheetPayload::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }
}
