/*
 * Implements one Function1 whose behaviour is picked by label, with first and second holding
 * whatever the chosen branch needs. Each branch casts p1 and the stored values to the types it
 * expects, so a label paired with the wrong arguments fails with ClassCastException when invoked.
 * Label 0 is a predicate over autofill nodes, and WebViewLambda uses it to prune duplicates. Label
 * 1 fills a form group with three switches, and label 2 opens a reaction sheet for a message.
 * Label 3 styles a multi-selection field from a search key, and any other label flags a state and
 * forwards a text.
 */
package app.ui.callbacks2

import androidx.compose.runtime.MutableState
import app.chan.form.ChanOptions2
import app.chan.form.FormMode
import app.compose.ComposeCallbackLambda
import app.compose.FormBuilderLambda as ComposeFormBuilderLambda
import app.navigation.ChatNavigator
import app.text.StringResource
import app.ui.form.LabelHelpers
import app.ui.form.FormConfigurator
import app.ui.form.FormSectionLambda
import fr.syvator.app.R
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.prescription.PrescriptionTag
import fr.syvator.app.ui.chat.ChatViewModel
import fr.syvator.app.ui.exchange.chat.ExchangeChatFragment
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.switch
import io.github.brarotro.kotoseform.fields.SelectableFieldAppearance
import io.github.brarotro.kotoseform.fields.selectable.MultipleSelectionField
import androidx.compose.ui.autofill.AutofillNode as Node
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.unit.dp
import io.github.brarotro.kotoseform.fields.SwitchField

/**
 * Chat and form lambda dispatcher for mixed callback call sites.
 */
class ChatFormLambda(
    val label: Int,
    val first: Any?,
    val second: Any?
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (label) {
            0 -> {

                (p1 as Node).let { node ->
                    val tags = first as List<AutofillType>

                    // True only when the node covers every tag in first and is not the reference
                    // node in second, compared by id. For example, tags [EmailAddress] against a
                    // node with [EmailAddress, Username] and another id gives true, and the same
                    // id gives false. An empty tag list matches every node except the reference.
                    node.autofillTypes.containsAll(tags) && node.id != (second as Node).id
                }
            }
            1 -> {
                val builder = p1 as GroupBuilder

                // The pelbeVan switch label is conditioned on this flag, which is true only in
                // FormMode.CREATE.
                val pelbeVanVisibility =
                    (first as FormMode) == FormMode.CREATE

                val pelbeVanLabel = LabelHelpers.conditionalText(
                    builder, Condition(pelbeVanVisibility), R.string.new_chan_activity_chan_type_ok_chimio
                )
                // The same options object goes to all three switch init blocks, each through a
                // different dispatcher class and label.
                val options = second as ChanOptions2
                // The switches are added to the group in this order: isPelbeVan, isVhc, isAsthma.
                builder.unaryPlus(
                    builder.switch("isPelbeVan", pelbeVanLabel, init = ComposeFormBuilderLambda(3, options) as SwitchField.() -> Unit)
                )

                builder.unaryPlus(
                    builder.switch(
                        "isVhc",
                        StringResource(R.string.new_chan_activity_chan_type_vhc),
                        init = FormSectionLambda(3, options) as SwitchField.() -> Unit
                    )
                )

                builder.unaryPlus(
                    builder.switch(
                        "isAsthma",
                        StringResource(R.string.new_chan_activity_chan_type_asthma),
                        init = ComposeCallbackLambda(2, options)
                    )
                )
                Unit
            }
            2 -> {
                val message = p1 as IMessage
                val manager = (first as ExchangeChatFragment).parentFragmentManager
                // The view model's store key supplies the team slug, type and slug, and the
                // message id picks the message the sheet is for.
                val storeKey = (second as ChatViewModel).storeKey

                ChatNavigator.showReactionSheet(
                        manager,
                        storeKey.teamSlug,
                        storeKey.type,
                        storeKey.slug,
                        message.id
                    )
                Unit
            }
            3 -> {
                // A null search key means no search is active.
                val searchKey = p1 as String?

                val appearance = if (searchKey != null && !(second as PrescriptionTag).children.isEmpty()) {
                    // Raised tonal elevation applies only when a search key is present and the tag
                    // has children. A null key gives the default appearance even when children
                    // exist, and so does a tag with no children.
                    SelectableFieldAppearance(
                        tonalElevation = 2.dp
                    )
                } else {
                    SelectableFieldAppearance()
                }
                (first as MultipleSelectionField<*>).appearance = appearance
                Unit
            }
            else -> {
                // The flag in second is set before the callback runs, so the callback already sees
                // it true. A null p1 fails the String cast.
                val text = p1 as String
                (second as MutableState<Boolean>).value = true
                (first as (String) -> Unit).invoke(text)
                Unit
            }
        }
    }
}
