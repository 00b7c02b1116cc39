/*
 * Puts six unrelated callbacks behind one Function1, chosen by caseId, and each casts its argument
 * and the owner to the types it needs. The callbacks open a PDF from a fragment, add a pack-name
 * input to a form group, match child documents, share a picked file in chat, check an export
 * right, and wire a switch's change handler. Two cases are predicates that return a Boolean; the
 * rest return Unit.
 */
package app.prescription.documents

import android.net.Uri
import app.prescription.home.showPdfAttachment
import app.ui.form.LabelFieldHelpers
import app.prescription.filter.PrescriptionPackFiltersViewModel
import strings.BoolReprHelper
import app.forms.MultiCaseLambda
import app.snooze2.NotificationSettingsViewModel
import fr.syvator.app.R
import fr.syvator.app.ui.chat.ChatViewModel
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import fr.syvator.app.ui.media.documents.DocumentAction
import fr.syvator.app.ui.prescription.selectdocuments.PrescriptionSelectDocumentsFragment
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.label
import timber.log.Timber

class PrescriptionFormAction(private val caseId: Int, private val owner: Any?) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        when (caseId) {
            0 -> {
                val s = p as String
                val fragment = owner as PrescriptionSelectDocumentsFragment
                val opener = fragment.analyticsTracker
                // Only the Open action is offered for the shown PDF, which always gets a fixed
                // file name.
                val set = java.util.EnumSet.of(DocumentAction.Open)
                fragment.showPdfAttachment(opener, "Document.pdf", s, set)
                return kotlin.Unit
            }
            1 -> {
                val builder = p as io.github.brarotro.kotoseform.dsl.GroupBuilder
                // Adds a "name" input with the pack-name label and placeholder. It starts on the
                // pack filters' current name.
                builder.unaryPlus(builder.input("name", label = LabelFieldHelpers.addLabelField(builder, builder.label(text = BoolReprHelper.title(builder, "\$this\$group", R.string.prescription_pack_filters_pack_name_label)), R.string.prescription_pack_filters_pack_name_placeholder), init = { value = (owner as PrescriptionPackFiltersViewModel).filters.name }))
                return kotlin.Unit
            }
            2 -> {
                val document = p as fr.syvator.app.domain.entities.Config.Document
                // True when this document's parent is the owner document. For example, a document
                // whose idParent equals the owner's slug counts as its child.
                return document.idParent == (owner as fr.syvator.app.domain.entities.Config.Document).slug
            }
            3 -> {
                // A null uri means nothing was picked, and that case is only logged.
                val uri = p as Uri?
                if (uri != null) {
                    (owner as ChatViewModel).addSharedFile(uri, null)
                } else {
                    Timber.i("No file selected")
                }
                return kotlin.Unit
            }
            4 -> {
                p as Form
                // The form itself is not read; the result depends only on whether the owner holds
                // the right.
                return (owner as PrilaTorViewModel).hasRight("pap-dop-export", null)
            }
            else -> {
                // Every caseId of 5 or above lands here. The switch's change handler becomes
                // MultiCaseLambda case 9, bound to the notification settings view model.
                val field = p as io.github.brarotro.kotoseform.fields.SwitchField
                field.onValueChange = MultiCaseLambda(9, owner as NotificationSettingsViewModel) as (Boolean?) -> Unit
                return kotlin.Unit
            }
        }
    }
}
