package pelbevan.ui

import fr.syvator.app.domain.entities.chan.PelbeVanUsers
import fr.syvator.app.domain.entities.pelbevan.AggregatedPelbeVanSummary
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.formTransaction
import kotlinx.coroutines.CoroutineScope

/**
 * Puts [summary] into the summary form (PelbeVanSummaryScreen runs it whenever the summary
 * changes): the group tagged [ChanModuleGroupViewModel.groupKey] is emptied and gets the fields of
 * [PelbeVanSummaryGroup] (the edit link, the reports, the patient, the roles'
 * members, the cycle and the planning). Nothing happens while the summary hasn't loaded or the
 * form has no such group.
 */
class SummaryFormEffect(
    private val viewModel: ChanModuleGroupViewModel,
    private val summary: AggregatedPelbeVanSummary,
) {
    operator fun invoke(scope: CoroutineScope) {
        val form = viewModel.formStateFlow.value
        val group = form.getGroupByTag(ChanModuleGroupViewModel.groupKey) ?: return
        val loaded = summary.summary ?: return
        val chanUsers = PelbeVanUsers().apply { loadDataWith(loaded.model) }
        val builder = GroupBuilder()
        PelbeVanSummaryGroup(viewModel, loaded, chanUsers, summary.users).invoke(builder)
        form.formTransaction {
            remove(group.fields, group)
            add(builder.fields, group)
        }
    }
}
