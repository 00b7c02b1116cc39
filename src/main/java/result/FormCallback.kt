package result

import androidx.activity.result.ActivityResultCallback
import app.ui.search.SortActivityPayload
import fr.syvator.app.domain.entities.search.ChanMemberSettingsSortType
import fr.syvator.app.ui.chat.details.member.ChanMembersSettingsFragment

/**
 * What a sort screen hands back, by [kind]; [captured] is the screen that asked for it. Only kind 2
 * is built: ChanMembersSettingsFragment's launcher, whose pick becomes the members' sort.
 */
class FormCallback(
    private val kind: Int,
    private val captured: Any?,
) : ActivityResultCallback<SortActivityPayload?> {

    override fun onActivityResult(result: SortActivityPayload?) {
        when (kind) {
            2 -> {
                // A cancelled sort screen, no selection or a name that is not a sort of this list
                // leaves the sort as it is.
                val selected = result?.selected ?: return
                val sort = ChanMemberSettingsSortType.entries.firstOrNull { it.name == selected } ?: return
                (captured as ChanMembersSettingsFragment).viewModel.setSort(sort)
            }

            else -> throw IllegalArgumentException("No sort result callback of kind $kind")
        }
    }
}
