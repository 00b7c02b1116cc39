/*
 * Acts as a one-argument callback with two behaviors chosen by branch. Branch 0 fills a
 * LazyListScope with one item per tab of the RxSelectDocumentsState held in holder, and
 * SelectDocumentsTabItem renders each tab using the fragment. Any other branch treats the argument
 * as a Boolean, shows an attachment picker from the activity in holder, and routes both picked
 * documents and captured photos to the TeamCertificationViewModel passed as fragment.
 */
package app.prescription.documents

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.fragment.app.FragmentActivity
import app.team.certification.TeamCertificationViewModel
import app.ui.attachment.AttachmentPickerFragment
import fr.syvator.app.ui.prescription.selectdocuments.PrescriptionSelectDocumentsFragment
import fr.syvator.app.ui.prescription.selectdocuments.RxSelectDocumentsState
import fr.syvator.app.ui.prescription.selectdocuments.TabKey

class DocumentRowOrUploadHandler(
    @JvmField val branch: Int,
    @JvmField val holder: Any?,
    @JvmField val fragment: Any?,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (branch) {
            0 -> {
                val scope = value as LazyListScope
                // The tabs are read from the state when the callback is invoked, so a later change
                // to the tab list takes effect only when the scope is built again.
                val tabs = ((holder as MutableState<*>).value as RxSelectDocumentsState).tabs
                val key = TabKey.INSTANCE
                val size = tabs.size
                // Each item key is the TabKey result for the tab at that index. When no key
                // function is present, the lazy list falls back to keys based on position.
                val itemKey = if (key != null) { index: Int -> key.invoke(tabs[index]) } else null
                val contentType = { index: Int -> NullContentType.INSTANCE.invoke(tabs[index]) }
                val content = SelectDocumentsTabItem(tabs, fragment as PrescriptionSelectDocumentsFragment)
                // The count, the key, the content type and the content all index the same tabs
                // snapshot, so they stay in step.
                scope.items(size, itemKey, contentType) { index -> content(this, index) }
            }

            else -> {
                val isProfessionalDocument = value as Boolean
                val attachmentPickerFragment: FragmentActivity? = holder as FragmentActivity?
                if (attachmentPickerFragment == null) return
                // The picker is shown first, using its own toString as the fragment tag, and its
                // callbacks are assigned after show returns.
                val documentPickerFragment = AttachmentPickerFragment.Builder
                    .ALL.build()
                    .also { it.show(attachmentPickerFragment.supportFragmentManager, it.toString()) }
                val teamCertificationViewModel =
                    fragment as TeamCertificationViewModel

                // When the flag is true, both documents and photos go to
                // uploadProfessionalDocument. When it is false, both go to uploadDocument.
                if (isProfessionalDocument) {
                    documentPickerFragment.onDocumentPicked =
                        teamCertificationViewModel::uploadProfessionalDocument
                    documentPickerFragment.onPhotoCaptured =
                        teamCertificationViewModel::uploadProfessionalDocument
                } else {
                    documentPickerFragment.onDocumentPicked =
                        teamCertificationViewModel::uploadDocument
                    documentPickerFragment.onPhotoCaptured =
                        teamCertificationViewModel::uploadDocument
                }
            }
        }
    }
}
