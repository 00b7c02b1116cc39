/*
 * Shows a bottom sheet with two action buttons and reports which one was tapped to the fragment
 * that opened it. Each button calls sendResultAndDismiss with its own flag. That method posts a
 * fragment result on the parent fragment manager under the companion's key and then navigates up.
 * A caller gets the choice by listening on that same fragment manager for
 * PRESCRIPTION_RENEW_MODAL_BOTTOM_KEY. It then reads the PrescriptionRenewModalBottomResult stored
 * under PRESCRIPTION_RENEW_MODAL_BOTTOM_RESULT.
 */
package fr.syvator.app.ui.prescription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Folder
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import app.hilt.base.ModalBottomSheet
import fr.syvator.app.R
import fr.syvator.app.ui.chat.details.showActionButton
import io.github.brarotro.kotoseform.utils.PainterRes
import app.flow.getNavigationController
import app.prescription.PrescriptionRenewModalBottomResult
import app.form.pager.AppTheme

class PrescriptionRenewModalBottomSheet : ModalBottomSheet() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The sheet has no XML layout: a ComposeView built from the fragment's context is the
        // whole view, so requireContext needs the fragment to be attached.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme(false) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp)
                    ) {
                        // The Folder item sends displayNewTeamPopUp = true and the Description
                        // item below sends false, so that flag is the only thing telling the
                        // listener which item was chosen.
                        showActionButton(
                            icon = PainterRes(vector = Icons.Filled.Folder),
                            title = stringResource(id = R.string.prescription_renew_bottom_sheet_series_item_label),
                            onClick = { sendResultAndDismiss(displayNewTeamPopUp = true) }
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        showActionButton(
                            icon = PainterRes(vector = Icons.Filled.Description),
                            title = stringResource(id = R.string.prescription_renew_bottom_sheet_document_item_label),
                            onClick = { sendResultAndDismiss(displayNewTeamPopUp = false) }
                        )
                    }
                }
            }
        }
    }

    /**
     * Publishes the chosen option as a fragment result, then navigates up if a navigation controller is found.
     */
    fun sendResultAndDismiss(displayNewTeamPopUp: Boolean) {
        // The result is stored before navigating up, so it already exists when the sheet leaves; a
        // listener on this fragment manager with the same key receives it once that listener's
        // lifecycle is started.
        parentFragmentManager.setFragmentResult(
            PRESCRIPTION_RENEW_MODAL_BOTTOM_KEY,
            bundleOf(PRESCRIPTION_RENEW_MODAL_BOTTOM_RESULT to PrescriptionRenewModalBottomResult(displayNewTeamPopUp)),
        )
        getNavigationController()?.navigateUp()
    }

    companion object {
        /**
         * Both keys must match on the listening side: the first names the result, the second the
         * bundle entry that holds it.
         */
        const val PRESCRIPTION_RENEW_MODAL_BOTTOM_KEY = "prescription_renew_modal_bottom_key"
        const val PRESCRIPTION_RENEW_MODAL_BOTTOM_RESULT = "prescription_renew_modal_bottom_result"
    }
}
