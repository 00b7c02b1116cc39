/*
 * Two callbacks share one function object, selected by kind. Kind 0 starts a team upload with an
 * empty file list, using the slug of a captured shared-files item. Any other kind submits a
 * member-add request on the view model's scope. The loading flag lets only one request run at a
 * time.
 */
package app.ui.sharedfiles

import app.chatmember.AddMemberCoroutine
import app.chatmember.ChanMemberSettingsAddViewModel
import app.ui.search.ListItem
import fr.syvator.app.domain.entities.chan.ChanAddMembersRequest
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.sharedfiles.SharedFilesFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ComposeCallback2 : (Any?) -> Any? {
    private val kind: Int
    private val owner: Any?
    private val extra: Any?
    constructor(kind: Int, owner: Any?, extra: Any?) {
        this.kind = kind
        this.owner = owner
        this.extra = extra
    }

    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val sharedFilesItem = extra as ListItem.SharedFilesItem
                // The item's slug is the only value taken from it; the upload is given no files.
                val viewer = sharedFilesItem.slug
                (owner as SharedFilesFragment).uploadFilesToTeam(viewer, emptyList())
            }
            else -> {
                // Requires p1 to be a ChanAddMembersRequest, owner the member-add view model and
                // extra the team key.
                val addMembersRequest = p1 as ChanAddMembersRequest
                val viewModel = owner as ChanMemberSettingsAddViewModel
                val key = extra as TeamStoreKey
                // Ignore the request while another one is still loading
                if (viewModel.loadingState.value) return Unit
                else viewModel.loadingState.value = true
                // The flag is raised before the launch, so a second call arriving while this
                // request runs returns early at the check above.
                viewModel.viewModelScope.launch(block = AddMemberCoroutine(addMembersRequest, viewModel, key))
            }
        }
        return Unit
    }
}
