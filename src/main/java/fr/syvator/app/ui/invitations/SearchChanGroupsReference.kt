package fr.syvator.app.ui.invitations

import fr.syvator.app.domain.entities.chan.ChanSearchRequest
import fr.syvator.app.ui.search.SearchDestination

import java.util.ArrayList

/**
 * Bound to an PrilaTorViewModel. c() builds a chan search restricted to the selected chans
 * and hands SearchChanClickedCoroutine to kotlinx.coroutines.launch.
 */
class SearchChanGroupsReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? {
        val viewModel = this.receiver as PrilaTorViewModel
        val selectedChans = viewModel.selectedChans
        // Holds only chan ids, in selection order. With no selection the list is empty, but the
        // restriction flag is still set to true below.
        val chanIds = ArrayList<Any?>(rk.p_2.y(selectedChans, 10))
        for (chan in selectedChans) {
            chanIds.add(chan.id)
        }

        val searchArgs = kotlin.jvm.internal.Ref.ObjectRef<SearchDestination.ChanSearch>()
        // The query starts as an empty string, so the search opens without a typed filter.
        val request = ChanSearchRequest("", false, kotlin.collections.emptyList(), false)
        val accountId = viewModel.accountId
        searchArgs.m = SearchDestination.ChanSearch(
            accountId, "Groupes de conversation",
            "Nom du groupe de conversation", request, 0
        )
        // Keeps the query and the last flag, restricts the search to the selected chans
        val defaultRequest = request.copy(request.component1(), true, chanIds, request.component4())
        searchArgs.m = SearchDestination.ChanSearch(
            accountId, "Groupes de conversation",
            "Nom du groupe de conversation", defaultRequest, 0
        )
        kotlinx.coroutines.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, SearchChanClickedCoroutine(viewModel, searchArgs, null), 3)

        return kotlin.Unit
    }
}
