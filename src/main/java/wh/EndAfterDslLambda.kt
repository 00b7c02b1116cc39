/*
 * Packs three unrelated callbacks into one function object, picked by branch: 0 selects a chat
 * message on the search fragment, 1 fills a lazy list with user tiles, and any other value adds a
 * required number field to a form group. What receiver and payload hold depends on branch, so a
 * mismatched pair fails with ClassCastException at the first cast.
 */
package wh

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.prescription.documents.FormLambda
import app.ui.form2.TrailingLabelTextField
import fr.syvator.app.R
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.chat.search.ChatSearchMessageFragment
import app.form.pager.UserTile
import fr.syvator.app.domain.entities.IAggregatedLightUser
import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.fields.InputFieldAppearance
import app.text.StringResource

class EndAfterDslLambda(
    // Selects which of the merged callback bodies runs.
    private val branch: Int,
    private val receiver: kotlin.Any?,
    private val payload: kotlin.Any?,
) : kotlin.Function1<kotlin.Any?, kotlin.Unit> {
    override fun invoke(p1: kotlin.Any?) {
        when (branch) {
            // p1 is not used here; receiver is the fragment and payload is the message to select.
            0 -> {
                (receiver as ChatSearchMessageFragment).selectMessageTarget(payload as ChatMessage)
            }

            // p1 must be a LazyListScope. Each item in receiver becomes one UserTile, and
            // all items share the click callback from payload.
            1 -> {
                val navItems = receiver as List<Any?>
                val onItemClick = payload as (Any?) -> Unit
                (p1 as LazyListScope).items(navItems) { navItem ->
                    UserTile(navItem as IAggregatedLightUser) { onItemClick(navItem) }
                }
            }

            else -> {
                val builder = p1 as GroupBuilder
                // receiver is the Condition that controls when this group is visible.
                builder.visibleCondition = receiver as Condition
                val field = TrailingLabelTextField(
                    label = StringResource(R.string.vcr_end_after_label),
                    appearance = InputFieldAppearance.defaultInt,
                )
                // The field starts at "1", so the required rule added below is met before any
                // input.
                field.value = "1"
                // Edits are passed to a FormLambda that holds the view model and this field.
                field.onValueChange = FormLambda(6, payload as VideoConferencingCreationViewModel, field) as (String?) -> Unit
                field.addRule(RequiredFieldRule())
                with(builder) {
                    +field
                }
            }
        }
    }
}
