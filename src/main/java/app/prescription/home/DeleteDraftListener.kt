/*
 * Deletes the draft with the stored slug when its dialog button is clicked, launching the suspend
 * delete in the view model's scope; the index of the pressed button is ignored.
 */
package app.prescription.home

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import fr.syvator.app.ui.prescription.home.PrescriptionHomeFragment
import kotlinx.coroutines.launch

class DeleteDraftListener(
    val fragment: PrescriptionHomeFragment,
    val slug: String,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch { viewModel.deleteDraft(slug) }
    }
}
