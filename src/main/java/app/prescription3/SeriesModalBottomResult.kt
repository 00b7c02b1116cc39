package app.prescription3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the series sheet hands back under "prescription_series_modal_bottom_result": the chosen
 * series document's slug (null when none was chosen), and whether the screen below should close too.
 */
@Parcelize
data class SeriesModalBottomResult(
    val slug: String?,
    val forwardDismiss: Boolean,
) : Parcelable
