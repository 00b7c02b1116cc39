package app.contact

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.datasource2.ContactStore
import app.datasource2.ProfessionStore
import app.datasource2.TeamRegistry
import app.datasource2.UnreadStore
import app.datasource2.UserAvailabilityStore
import app.datasource2.UserStore
import app.repository.ContactRepository
import app.repository.UserRepository
import app.storage.AppResources
import app.store.Store
import com.squareup.moshi.Moshi
import fr.syvator.app.domain.entities.Contact
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The contact sheet shows the team's stored contact, as it changes; an unknown contact shows nothing. */
@RunWith(RobolectricTestRunner::class)
class ContactViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val contacts = ContactStore()
    private val users = UserRepository(
        UserStore(ProfessionStore(context, Moshi.Builder(), AppResources(context)), Store(), Store(), Store()),
        Store(), UserAvailabilityStore(), UnreadStore(), TeamRegistry(),
    )

    private fun contact(lastname: String) =
        Contact("c-1", "me", "", "Ada", lastname, emptyList(), emptyList(), false, null, null)

    private fun viewModel(slug: String) = ContactViewModel(
        ContactRepository(contacts, Store()), users,
        SavedStateHandle(mapOf("team" to "team-1", "contact" to slug)),
    )

    @Test
    fun followsTheStoredContact() = runBlocking {
        contacts.saveContacts("team-1", listOf(contact("Lovelace")))
        val vm = viewModel("c-1")
        assertEquals("Lovelace", vm.state.first()?.lastname)
        contacts.saveContacts("team-1", listOf(contact("Byron")))
        assertEquals("Byron", vm.state.first()?.lastname)
        assertNull(viewModel("c-2").state.first())
    }
}
