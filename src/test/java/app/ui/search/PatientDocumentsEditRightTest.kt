/*
 * Checks that each document row's canEdit follows the current user's rights held in the user
 * store. start() seeds one patient and one document in the team's records. The test then writes
 * the signed-in user into userStore with a chosen rights list, builds a fresh documents list for
 * that patient and maps its rows to canEdit. The rights are rewritten before each list is built.
 */
package app.ui.search

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.User
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.store.TeamStoreKey
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import stubs.backend.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A patient's documents list offers editing on its rows only to a user who holds the team's
 * "patient-document-creation" right (the right that adds documents to the patient); the patient's
 * documents from the stand-in backend, as the seed's `ann` in `cardio`.
 */
@RunWith(RobolectricTestRunner::class)
class PatientDocumentsEditRightTest {

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signInAndSyncAuth(backend, "ann", "cardio")
        // A patient with a document, added by another member.
        synchronized(backend.state) {
            val records = backend.state.clinical.of("cardio")
            records.patients["p1"] = mutableMapOf("slug" to "p1", "lastname" to "Martin", "firstname" to "Anne", "doctors" to listOf("carl-moss"))
            // The document links to the patient through "patient" equal to p1, and its attachment
            // points at a cdn path on the backend's own base URL.
            records.patientDocuments["d1"] = mutableMapOf("slug" to "d1", "patient" to "p1", "title" to "Bilan", "prescriptions" to emptyList<String>(),
                "attachment" to mapOf("filename" to "b.pdf", "sha1" to null, "mimeType" to "application/pdf", "size" to 3, "cdnUrl" to "${backend.baseUrl}cdn/ephemeral/b"),
                "created" to "2026-01-02T10:00:00.000Z", "isArchived" to false, "_id" to "d1")
        }
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun documentRowsAreEditableOnlyWithTheDocumentCreationRight() {
        val users = component.moshi.get().adapter(User::class.java)
        val factory = StandInBackend.factory<SearchListViewModel.Factory>(SearchListViewModel::class.java)

        fun rowsFor(rights: String): List<Boolean> {
            // putUser replaces the stored cardio user with one parsed through the app's Moshi
            // adapter; the list's canEdit is expected to follow the rights given here.
            component.userStore.get().putUser("cardio", users.fromJson(
                """{"slug":"ann-lee","nickname":"","lastname":"L","firstname":"F","profession":"autre","status":"10-active","rights":$rights}"""
            )!!)
            // The TeamStoreKey names the team and the patient whose documents are listed.
            val vm = factory.create("cardio", TeamStoreKey("cardio", "p1"), null, SearchListIdentifier.PatientsDocuments)
            waitUntil { vm.items.value.isNotEmpty() }
            // Every row is cast to PatientDocumentItem, so any other item type fails the test.
            return vm.items.value.map { (it as ListItem.PatientDocumentItem).canEdit }
        }

        assertEquals(listOf(true), rowsFor("""["patient-access","patient-document","patient-document-creation"]"""))
        // Same document, with the rights minus patient-document-creation: the row becomes
        // read-only.
        assertEquals(listOf(false), rowsFor("""["patient-access","patient-document"]"""))
    }
}
