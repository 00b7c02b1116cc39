/*
 * Drives PrescriptionSearchStore from a fixed request (id 7, team "t", page 3) and checks its
 * paging and patient-query rules on requestState after each call, with a fresh store in every
 * test.
 */
package app.prescription.home

import fr.syvator.app.domain.entities.filter.PrescriptionHomeFilters
import fr.syvator.app.domain.entities.search.PrescriptionSearchSerieRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The paging and query rules of the prescription home lists' search request. */
class PrescriptionSearchStoreTest {

    private fun store() = PrescriptionSearchStore(
        PrescriptionSearchSerieRequest(_id = 7, filters = PrescriptionHomeFilters(team = "t"), page = 3)
    )

    @Test
    fun resetGoesBackToPageOneWithAnotherId() {
        val store = store()
        // Starting from page 3 and id 7, the reset lands on page 1 under a different id.
        store.resetSearch()
        val request = store.requestState.value
        assertEquals(1, request.page)
        assertNotEquals(7, request._id)
    }

    @Test
    fun nextPageStopsAtTheKnownLastPage() {
        val store = store()
        // With the last page known to be 4, two next-page calls from page 3 end on 4 and do not
        // pass it to 5.
        store.maxPage.set(4)
        store.loadNextPage()
        store.loadNextPage()
        assertEquals(4, store.requestState.value.page)
    }

    @Test
    fun blankQueryClearsThePatientFilter() {
        val store = store()
        store.setQuery("Dupont")
        assertEquals("Dupont", store.requestState.value.filters.patientNames)
        // A query of only spaces counts as blank, so patientNames becomes null rather than the
        // spaces.
        store.setQuery("  ")
        assertNull(store.requestState.value.filters.patientNames)
    }
}
