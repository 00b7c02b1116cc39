package pelbevan.ui

import app.text.StringResource
import fr.syvator.app.domain.entities.pelbevan.AggregatedPelbeVanSummary
import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.fields.ParagraphField
import io.github.brarotro.kotoseform.formTransaction
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope

/**
 * Puts [summary] into the summary form (PelbeVanSummaryScreen runs it whenever the summary
 * changes): the group tagged [ChanModuleGroupViewModel.groupKey] is emptied and gets, as plain
 * paragraphs, the next action (or the "to do before" notice), then each role's definition with
 * its members. Nothing happens while the form has no such group.
 */
class SummaryFormEffect(
    private val viewModel: ChanModuleGroupViewModel,
    private val summary: AggregatedPelbeVanSummary,
) {
    operator fun invoke(scope: CoroutineScope) {
        val form = viewModel.formStateFlow.value
        val group = form.getGroupByTag(ChanModuleGroupViewModel.groupKey) ?: return
        val fields = buildList<Field<*>> {
            listOfNotNull(summary.summaryNextActionDays, summary.before).forEach { text ->
                add(ParagraphField().apply { value = persistentListOf(text) })
            }
            summary.members.values.forEach { member ->
                add(ParagraphField().apply { value = listOf<StringResource>(member.definition, member.label).toImmutableList() })
            }
        }
        form.formTransaction {
            remove(group.fields, group)
            add(fields, group)
        }
    }
}
