/*
 * Checks how BaseSearchViewModel moves its request between pages and how the name query resets
 * paging. A subclass that adds nothing, over a default ChanHomeSearchRequest, is enough to drive
 * it.
 */
package app.search

import app.search.viewmodel.BaseSearchViewModel
import fr.syvator.app.domain.entities.search.request.ChanHomeFilter
import fr.syvator.app.domain.entities.search.request.ChanHomeSearchRequest
import fr.syvator.app.domain.entities.search.request.ChanHomeSortType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** J29: the paged search request behind every sortable, filterable list. */
class SearchRequestRulesTest {
    private class Vm : BaseSearchViewModel<ChanHomeFilter, ChanHomeSortType>(ChanHomeSearchRequest())

    @Test
    fun newQueryRestartsFromFirstPageAndBlankClearsIt() {
        val vm = Vm()
        /**
         * With the last page known as 5, one loadNextPage moves from page 1 to 2.
         */
        vm.lastPage.set(5)
        vm.loadNextPage()
        assertEquals(2, vm.getRequest().page)

        /**
         * A changed query sets the name filter and sends the request back to page 1.
         */
        vm.setQuery("cardio")
        assertEquals("cardio", vm.getRequest().filters.name)
        assertEquals(1, vm.getRequest().page)

        vm.loadNextPage()
        vm.setQuery("cardio") // unchanged query keeps the page
        assertEquals(2, vm.getRequest().page)

        /**
         * A blank query clears the name filter and also resets to page 1.
         */
        vm.setQuery("  ")
        assertNull(vm.getRequest().filters.name)
        assertEquals(1, vm.getRequest().page)
    }

    @Test
    fun nextPageOnlyWhileLastPageKnownAndNotReached() {
        val vm = Vm()
        // With lastPage unset, loadNextPage leaves the page at 1.
        vm.loadNextPage() // last page unknown
        assertEquals(1, vm.getRequest().page)
        vm.lastPage.set(2)
        vm.loadNextPage()
        // Page 2 equals the last page, so this second call does not advance.
        vm.loadNextPage()
        assertEquals(2, vm.getRequest().page)
    }
}
