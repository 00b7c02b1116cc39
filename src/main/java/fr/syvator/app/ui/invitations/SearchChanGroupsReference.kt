package fr.syvator.app.ui.invitations

import fr.syvator.app.domain.entities.chan.ChanSearchRequest
import fr.syvator.app.ui.search.SearchDestination

import java.util.ArrayList

/**
 * Bound to an PrilaTorViewModel. c() builds a chan search restricted to the selected chans
 * and hands SearchChanClickedCoroutine to od.b_2.g.
 */
class SearchChanGroupsReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : kotlin.jvm.internal.j_2(arity, receiver, owner, name, signature, flags), el.a_2<Any?> {
    override fun c(): Any? {
        val viewModel = this.receiver as PrilaTorViewModel
        val selectedChans = viewModel.selectedChans
        // Holds only chan ids, in selection order. With no selection the list is empty, but the
        // restriction flag is still set to true below.
        val chanIds = ArrayList<Any?>(rk.p_2.y(selectedChans, 10))
        for (chan in selectedChans) {
            chanIds.add(chan.id)
        }

        val searchArgs = kotlin.jvm.internal.e0_2<SearchDestination.ChanSearch>()
        // The query starts as an empty string, so the search opens without a typed filter.
        val request = ChanSearchRequest("", false, rk.w_2.m, false)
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
        od.b_2.g(androidx.lifecycle.c1_2.a(viewModel), null, SearchChanClickedCoroutine(viewModel, searchArgs, null), 3)

        return qk.f0_2.a
    }
}
