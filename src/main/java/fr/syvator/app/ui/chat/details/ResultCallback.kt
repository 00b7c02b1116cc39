package fr.syvator.app.ui.chat.details

import androidx.activity.result.ActivityResultCallback
import app.ui.search.SortActivityPayload
import fr.syvator.app.domain.entities.search.ChanMembersSortType
import kotlinx.coroutines.flow.update

/**
 * The members sort screen's answer: the sort chosen replaces the members request's sort, and the
 * list starts again from its first page. A cancelled screen or an unknown sort name changes
 * nothing.
 */
class ResultCallback(private val fragment: ChatDetailsFragment) : ActivityResultCallback<SortActivityPayload?> {
    override fun onActivityResult(result: SortActivityPayload?) {
        val name = result?.selected ?: return
        val sort = ChanMembersSortType.entries.firstOrNull { it.name == name } ?: return
        fragment.viewModel.patientSwitchFlow.update { it.copy(sort = sort, page = 1) }
    }
}
