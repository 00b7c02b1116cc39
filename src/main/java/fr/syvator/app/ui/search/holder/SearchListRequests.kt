package fr.syvator.app.ui.search.holder

import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.viewModelScope
import app.search.viewmodel.BaseSearchViewModel
import app.ui.search.SearchListViewModel
import fr.syvator.app.domain.entities.search.request.SlRequest
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/** The holder's current request (filters, sort and page). */
val BaseSearchViewModel<*, *>.request: SlRequest<*, *>
    get() = getRequest()

/** The holder that keeps this search list's request. */
val SearchListViewModel.searchRequestHolder: BaseSearchViewModel<*, *>
    get() = requestHolder

/**
 * The search list's request as a flow: it follows every change of the holder's request state
 * while the view model lives. Built on first access and kept on the view model, so every reader
 * shares one flow.
 */
val SearchListViewModel.messagesLazy: Lazy<StateFlow<SlRequest<*, *>>>
    get() {
        getCloseable<RequestFlow>(REQUEST_FLOW_KEY)?.let { return it.flow }
        val holder = requestHolder
        val requestFlow = RequestFlow(
            lazy(LazyThreadSafetyMode.NONE) {
                snapshotFlow<SlRequest<*, *>> { holder.requestState.value }
                    .stateIn(viewModelScope, SharingStarted.Eagerly, holder.getRequest())
            }
        )
        addCloseable(REQUEST_FLOW_KEY, requestFlow)
        return requestFlow.flow
    }

private const val REQUEST_FLOW_KEY = "fr.syvator.app.ui.search.holder.REQUEST_FLOW"

/** Keeps the request flow on the view model; the flow ends with the view model's scope. */
private class RequestFlow(val flow: Lazy<StateFlow<SlRequest<*, *>>>) : AutoCloseable {
    override fun close() = Unit
}
