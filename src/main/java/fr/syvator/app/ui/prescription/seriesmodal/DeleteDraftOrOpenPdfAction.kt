/*
 * Decides what a tap on a prescription does. With no CDN URL the prescription is treated as a
 * draft, and a destructive confirmation dialog offers to delete it by slug. Otherwise the PDF at
 * that URL opens for viewing through the sheet's document router. The sheet supplies the context,
 * the strings, the delete call and the router.
 */
package fr.syvator.app.ui.prescription.seriesmodal

import attachments.showPdfAttachment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import fr.syvator.app.R
import fr.syvator.app.domain.entities.prescription.PrescriptionItem
import fr.syvator.app.ui.media.documents.DocumentAction

/**
 * Implements a no-argument function type, so an instance can be passed directly as a click
 * handler.
 */
internal class DeleteDraftOrOpenPdfAction(
    private val sheet: RxSeriesModalBottomSheet,
    private val prescription: PrescriptionItem
) : () -> Unit {
    override fun invoke() {
        val sheet = sheet
        // deleting draft or opening PDF
        prescription.cdnUrl.also { cdnUrl ->
            if (cdnUrl == null) {
                // no uploaded PDF yet: this is a draft
                val slug = prescription.slug
                val message = sheet.getString(
                    R.string.prescription_home_delete_draft_dialog_message,
                    prescription.name
                )
                // Only the positive button deletes, using the slug captured before the dialog
                // opened. The negative button's listener is empty, so it just closes the dialog.
                MaterialAlertDialogBuilder(sheet.requireContext(), R.style.DestructiveMaterialAlertDialog)
                    .setTitle(R.string.prescription_home_delete_draft_dialog_title)
                    .setMessage(message)
                    .setPositiveButton(
                        R.string.prescription_home_delete_draft_dialog_positive_button
                    ) { _, _ -> sheet.deleteDraft(slug) }
                    .setNegativeButton(
                        R.string.prescription_home_delete_draft_dialog_negative_button
                    ) { _, _ -> }
                    .show()
            } else {
                // the PDF is available online
                sheet.showPdfAttachment(
                    router = sheet.documentRouter,
                    fileName = prescription.pdfName,
                    fileUrl = cdnUrl,
                    action = DocumentAction.View
                )
            }
        }
    }
}
