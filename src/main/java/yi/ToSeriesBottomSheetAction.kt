/*
 * Describes navigation to the series bottom sheet with a payload argument. The argument Bundle is
 * rebuilt on every access. It stores the payload as Parcelable if its class implements Parcelable,
 * otherwise as Serializable, and throws UnsupportedOperationException if it is neither.
 */
package yi

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections
import fr.syvator.app.R
import fr.syvator.app.ui.prescription.seriesmodal.RxSeriesModalBottomSheetPayload

import java.io.Serializable

public data class ToSeriesBottomSheetAction(
  public val payload: RxSeriesModalBottomSheetPayload
) : NavDirections {
  override val actionId: Int
    get() = R.id.to_series_bottom_sheet

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The check is on the declared class, so Parcelable wins when both interfaces apply.
      if (Parcelable::class.java.isAssignableFrom(RxSeriesModalBottomSheetPayload::class.java)) {
        result.putParcelable("payload", this.payload as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(RxSeriesModalBottomSheetPayload::class.java)) {
        result.putSerializable("payload", this.payload as Serializable)
      } else {
        throw UnsupportedOperationException(RxSeriesModalBottomSheetPayload::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun toString(): String = "ToSeriesBottomSheet(payload=$payload)"
}
