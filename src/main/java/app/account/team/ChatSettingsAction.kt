/*
 * Bundles several unrelated callbacks into one callable class selected by variant. Each branch
 * casts its argument and the two stored slots to the types that branch expects. It returns either
 * Unit or a computed value, so callers must pair the variant with matching slot contents. The
 * branches open an email link, build a private-visibility form group, evaluate a statement against
 * form values, rebuild a document with new children, convert a pixel size to dp, pass a single Uri
 * to a ValueCallback once, and keep a past-date rule on a date field in step with its value.
 */
package app.account.team

import android.net.Uri
import android.webkit.ValueCallback
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import app.chan.form.ChanOptions
import app.chan.form.ParagraphAppearance
import app.chan.form.SwitchFieldBinder
import app.compose.FormCallback
import app.documents.ParentDocumentFilter
import app.form.FormValueMapper
import app.prescription.documents.PrescriptionFormAction
import app.support.FormBuilderLambda
import app.text.StringResource
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Config
import fr.syvator.app.domain.entities.form.StatementType
import fr.syvator.app.domain.entities.form.evaluateStatement
import fr.syvator.app.ui.chat.ChatMessageObservationExtraViewModel
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.ValidationRule
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.paragraph
import io.github.brarotro.kotoseform.dsl.switch
import io.github.brarotro.kotoseform.fields.DateTimeField
import java.time.LocalDateTime
import kotlin.jvm.internal.Ref
import poll.DateInPastRule
import timber.log.Timber

class ChatSettingsAction(
    val variant: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (variant) {
        // Only the key "email" does anything. A failure to open the URI is logged at debug level
        // and swallowed, so the caller never sees it.
        0 -> {
            val key = arg as String
            if (key == "email") {
                try {
                    (first as UriHandler).openUri(second as String)
                } catch (ex: Exception) {
                    Timber.Forest.d("Failed to open uri", ex)
                }
            }
            Unit
        }
        1 -> {
            val group = arg as GroupBuilder
            // The group is tagged and gated by the caller's condition before any children are
            // added.
            group.tag = "chan-private-visibility-group"
            group.visibleCondition = first as Condition
            val formLambda = FormBuilderLambda(2)
            // The condition watches the isPrivate key, with its test supplied by a
            // PrescriptionFormAction over the stored ChanOptions. The same condition and
            // FormBuilderLambda go to both the paragraph and the switch binder.
            val privateCondition = Condition(arrayOf("isPrivate"), PrescriptionFormAction(3, second as ChanOptions))
            val field = group.paragraph(
                appearance = ParagraphAppearance.Bullet,
                init = FormCallback(3, privateCondition, formLambda)
            )
            // The paragraph is built first so the switch binder can receive it, but it is added
            // after the switch.
            group.unaryPlus(
                group.switch(
                    "isHidden",
                    StringResource(R.string.chan_config_visible_switch_label),
                    init = SwitchFieldBinder(privateCondition, field, formLambda)
                )
            )
            group.unaryPlus(field)
            Unit
        }
        2 -> {
            val form = arg as Form
            val values = (first as FormValueMapper).toStatementValues(form.allValues())
            // A null statement result counts as false, so this branch always returns a non-null
            // Boolean.
            evaluateStatement(second as StatementType, values).value ?: false
        }
        3 -> {
            val document = arg as Config.Document
            val documents = first as un.h_2
            val viewModel = second as ChatMessageObservationExtraViewModel
            // Children are the documents accepted by a ParentDocumentFilter for this document,
            // passed with the DocumentSelector to un.q_2.C.
            val children = un.q_2.C(
                un.q_2.t(documents, ParentDocumentFilter(2, document)),
                ChatMessageObservationExtraViewModel.DocumentSelector
            )
            // The copy's children go through un.q_2.z with a new variant-3 instance carrying the
            // same documents and view model, then through un.q_2.D. The incoming document is left
            // as is and the copy is returned.
            document.copy(
                children = un.q_2.D(un.q_2.z(children, ChatSettingsAction(3, documents, viewModel)))
            )
        }
        4 -> {
            val size = arg as IntSize
            val density = second as Density
            // Pixels are converted with the given density, e.g. 300x200 px at density 2.0 gives
            // 150x100 dp, and the result goes to the stored callback.
            val dpSize = with(density) { DpSize(size.width.toDp(), size.height.toDp()) }
            (first as (DpSize) -> Unit).invoke(dpSize)
            Unit
        }
        5 -> {
            val uri = arg as Uri
            val handled = first as Ref.BooleanRef
            // The flag makes delivery one-shot: the first Uri reaches the callback and later ones
            // are dropped. The flag is set even when the callback is null.
            if (!handled.element) {
                (second as ValueCallback<Array<Uri>>?)?.onReceiveValue(arrayOf(uri))
            }
            handled.element = true
            Unit
        }
        else -> {
            val time = arg as LocalDateTime?
            val ruleRef = first as Ref.ObjectRef<ValidationRule?>
            val field = second as DateTimeField
            // A non-null time earlier than now replaces any tracked rule with a fresh
            // DateInPastRule. Removing the old rule first keeps this branch from stacking rules on
            // the field.
            if (time != null && time < LocalDateTime.now()) {
                val rule = DateInPastRule(time)
                ruleRef.element?.let { field.removeRule(it) }
                ruleRef.element = rule
                field.addRule(rule)
            } else {
                // A null or non-past time removes the tracked rule, if any, and clears the
                // reference, so a repeat call does nothing. For example, picking yesterday adds a
                // rule, and clearing the field then removes it.
                val rule = ruleRef.element
                if (rule != null) {
                    field.removeRule(rule)
                    ruleRef.element = null
                }
            }
            Unit
        }
    }
}
