/*
 * Runs one of three captured no-argument actions chosen by kind. Kind 0 forwards a series to the
 * list callbacks' action handler, and kind 1 asks the user to confirm deleting a series from its
 * bottom sheet. Every other kind launches the invitations sort screen with the current sort, so
 * any out-of-range kind casts first and second as a launcher and a state holder.
 */
package app.prescription.home

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import app.ui.search.SortActivityPayload
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import fr.syvator.app.R
import fr.syvator.app.domain.entities.prescription.AggregatedPrescriptionSeries
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.ui.invitations.InvitationViewModel
import fr.syvator.app.ui.prescription.seriesmodal.RxSeriesModalBottomSheet
import fr.syvator.app.ui.prescription.seriesmodal.SeriesModalState

// Shared no-argument callback: [kind] selects the action, [first] and [second] hold its captured values.
class PrescriptionSeriesAction(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                (first as PrescriptionListCallbacks).onPrescriptionActionClicked(second as AggregatedPrescriptionSeries)
            }
            1 -> {
                // Asks for confirmation before deleting the series, naming its first item
                val name = (first as SeriesModalState).items.firstOrNull()?.name
                val sheet = second as RxSeriesModalBottomSheet
                // When the modal has no items, the null name becomes an empty argument, so the
                // message is still built.
                val message = sheet.getString(R.string.prescription_home_delete_series_dialog_message, name ?: "")
                val builder = MaterialAlertDialogBuilder(sheet.requireContext(), R.style.DestructiveMaterialAlertDialog)
                builder.setTitle(R.string.prescription_home_delete_draft_dialog_title)
                builder.setMessage(message)
                // The series is deleted only from the positive button.
                builder.setPositiveButton(R.string.prescription_home_delete_draft_dialog_positive_button) { _, _ ->
                    sheet.deleteSeries()
                }
                // The empty listener means the negative button just dismisses the dialog.
                builder.setNegativeButton(R.string.prescription_home_delete_draft_dialog_negative_button) { _, _ -> }
                builder.show()
            }
            else -> {
                // The sort name is read from the state holder when the action runs, so the
                // launched screen gets the latest sort rather than the sort in place when the
                // action was built.
                val payload = SortActivityPayload(
                    SearchListIdentifier.Invitations,
                    ((second as MutableState<*>).value as InvitationViewModel.UiState).sortType.name,
                )
                (first as ManagedActivityResultLauncher<SortActivityPayload, *>).launch(payload)
            }
        }
    }
}
