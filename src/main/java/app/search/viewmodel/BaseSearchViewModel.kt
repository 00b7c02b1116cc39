/*
 * Holds one paged search request in Compose state and replaces it with modified copies. Filter,
 * query and sort changes reset the page to 1, while loadNextPage advances one page up to the known
 * last page. Every write happens under one lock. lastPage is never set here, so paging stays off
 * until outside code stores a real value.
 */
package app.search.viewmodel

import androidx.compose.runtime.mutableStateOf
import fr.syvator.app.domain.entities.search.request.SlFilter
import fr.syvator.app.domain.entities.search.request.SlRequest
import fr.syvator.app.domain.entities.search.request.SlSort
import java.util.concurrent.atomic.AtomicInteger

abstract class BaseSearchViewModel<FilterType : SlFilter<FilterType>,SortType : SlSort>(
    request : SlRequest<FilterType,SortType>
) {

    // Int.MAX_VALUE while the last page is not known; no further page is loaded then.
    val lastPage = AtomicInteger(Int.MAX_VALUE)

    /**
     * Guards the read-then-write of requestState, so a page bump and a filter change cannot
     * interleave.
     */
    private val requestLock = Any()

    val requestState = mutableStateOf(request)

    fun getRequest() = requestState.value

    fun loadNextPage(){
        synchronized(requestLock){
            val lastPageFetched = lastPage.get()
            // Example: with lastPage 3, pages go 1 to 2 to 3, and further calls leave the page at
            // 3.
            if(lastPageFetched != Int.MAX_VALUE && getRequest().page < lastPageFetched) {
                requestState.value = getRequest().customCopy(
                    page = getRequest().page + 1
                )
            }
        }
    }

    fun setFilters(filter : FilterType){
        applyRequest(
            filter = filter
        )
    }

    fun setQuery(query: String){
        // A query equal to the current one is ignored and does not reset the page. A blank query
        // is stored as null.
        if(!getRequest().filters.isSameQuery(query)) {
            applyRequest(
                filter = getRequest().filters.customCopy(
                    query = query.takeIf { it.isNotBlank() }
                )
            )
        }
    }

    fun setSort(sort : SortType){
        applyRequest(
            sort = sort
        )
    }

    // Any change of filters or sort restarts from the first page.
    fun applyRequest(
        filter : FilterType = getRequest().filters,
        sort : SortType = getRequest().sort,
    ){
        synchronized(requestLock){
            requestState.value = getRequest().customCopy(
                filters = filter,
                sort = sort,
                page = 1
            )
        }
    }
}
