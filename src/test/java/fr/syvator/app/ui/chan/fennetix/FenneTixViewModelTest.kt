package fr.syvator.app.ui.chan.fennetix

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.fennetix.FenneTixArgs
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.NewEntityRequest
import io.github.brarotro.kotoseform.fields.SelectableField
import io.github.brarotro.kotoseform.fields.SwitchField
import io.github.brarotro.kotoseform.fields.selectable.SingleSelectionField
import io.github.brarotro.kotoseform.groups.SelectionGroup
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The create-chan wizard (J44), signed in as the seed's "ann" on the stand-in backend: its form
 * offers as creator the user or each of the user's medical teams (named with their members) from
 * the directory; with the team's patient document types and the patient right, its patient switch
 * locks the name, makes the chan private and asks for a patient.
 */
@RunWith(RobolectricTestRunner::class)
class FenneTixViewModelTest {
    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        synchronized(backend.state) {
            // The cardio team's chan options and patient document types, as its config gives them, and ann's patient right.
            backend.state.configParts["chanOptions"] = { _ ->
                mapOf("defaultOnlyAdminCanSendMessages" to emptyMap<String, Any>(), "canCreate" to listOf("public", "private"), "defaultType" to "public",
                    "admin" to mapOf("defaultOnlyAdminCanSendMessages" to emptyMap<String, Any>(), "canCreate" to listOf("public", "private"), "defaultType" to "private"))
            }
            backend.state.configParts["patientDocumentTypes"] = { _ -> listOf(mapOf("slug" to "obs", "name" to "Observation", "module" to "pain-care")) }
            val ann = backend.state.teams.getValue("cardio").users.getValue("ann-lee").fields
            ann["rights"] = (ann["rights"] as List<*>) + "patient-access"
        }
        StandInBackend.signIn(backend, "ann")
        launchSignedIn()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theFormOffersTheUserAndTheUsersTeamsAsCreator() {
        val team = runBlocking { component.teamApiStore.get().get("cardio")!!.entityApi.value.createEntity(NewEntityRequest.NewEntity("Heart failure")) }
        val wizard = StandInBackend.viewModel(FenneTixViewModel::class.java, mapOf("args" to FenneTixArgs("cardio", null)))
        val creators = {
            (wizard.state.value.form?.getGroupByTag("chanCreator") as? SelectionGroup<*>)?.fields
                ?.filterIsInstance<SingleSelectionField<*>>()?.map { it.selectableValue }.orEmpty()
        }
        waitUntil("the creators") { creators().size == 2 }
        val (user, entity) = creators()
        assertEquals(FenneTixViewModel.CreatorOption.User("ann-lee", "Lee Ann"), user)
        assertEquals("${team.slug} Lee Ann", (entity as FenneTixViewModel.CreatorOption.Entity).let { "${it.entity.slug} ${it.ensuredMembers}" })
    }

    /** The patient switch (PatientFieldsToggle): on, it locks the name and makes the chan private, then asks for a patient. */
    @Test
    fun thePatientSwitchLocksTheNameAndAsksForAPatient() {
        val wizard = StandInBackend.viewModel(FenneTixViewModel::class.java, mapOf("args" to FenneTixArgs("cardio", null)))
        waitUntil("the patient switch") { wizard.state.value.form?.getFieldByTag("hasPatient") != null }
        val form = wizard.state.value.form!!
        (form.getFieldByTag("hasPatient") as SwitchField).value = true

        assertFalse(form.getFieldByTag("name")!!.isEnabled)
        assertEquals(true, (form.getFieldByTag("isPrivate") as SelectableField<*>).value)
        assertEquals(
            FenneTixViewModel.NavigationEvent.NavigateToPatient,
            runBlocking { withTimeout(5_000) { wizard.eventsFlow.first() } },
        )
    }
}
