package fr.syvator.app.ui.directory.newentity

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The new-entity form (J58) against the stand-in backend ("ann" signed in to "cardio"): a name is
 * required; a created entity is kept with ann as its administrator, the screen moves on to it, and
 * a form opened from it carries it; a refused creation shows its error and frees the button.
 */
@RunWith(RobolectricTestRunner::class)
class NewEntityViewModelTest {

    private lateinit var backend: Backend
    private val creations get() = backend.state.calls.filter { it.startsWith("POST /cardio/api/directory-entity/ ") }

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
        val component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        runBlocking { component.sessionRepository.get().syncAuth() }
        waitUntil("the team's session") { component.teamSessionStore.get().getConfig("cardio") != null }
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    private fun viewModel(entity: String? = null) =
        StandInBackend.viewModel(NewEntityViewModel::class.java, mapOf("team" to "cardio", "entity" to entity))

    @Test
    fun withoutANameNothingIsSubmitted() {
        val vm = viewModel()
        vm.submit()
        assertFalse(vm.isSubmitting)
        assertNull(vm.mutableState.value)
        assertTrue(creations.isEmpty())
    }

    @Test
    fun aCreatedEntityIsKeptWithItsCreatorAsAdministratorAndOpens() {
        val vm = viewModel()
        val effects = CopyOnWriteArrayList<Any>()
        val collecting = CoroutineScope(Dispatchers.Main).launch { vm.effectFlow.collect { effects += it } }
        vm.form.setValues(mapOf("newEntityName" to "Cardiology"))
        vm.submit()
        waitUntil("the entity opened") { effects.isNotEmpty() }
        val entity = backend.state.people.entities.values.single()
        assertEquals(listOf("Cardiology", mapOf("ann-lee" to listOf("admin"))), listOf(entity["name"], entity["members"]))
        assertEquals(listOf(NavEvent.NavToEntity("cardio", entity["slug"] as String)), effects)
        collecting.cancel()

        // A new entity's form opened from it carries it.
        val opened = viewModel(entity = entity["slug"] as String)
        waitUntil("the entity") { opened.state.value.entity != null }
        assertEquals("Cardiology", opened.state.value.entity!!.name)
    }

    @Test
    fun aRefusedCreationShowsTheErrorAndEnablesTheButtonAgain() {
        // cardio made ann inactive since her session was loaded: the backend refuses the creation.
        synchronized(backend.state) { backend.state.teams.getValue("cardio").users.getValue("ann-lee").fields["status"] = "40-inactive" }
        val vm = viewModel()
        vm.form.setValues(mapOf("newEntityName" to "Cardiology"))
        vm.submit()
        waitUntil("the answer") { !vm.isSubmitting }
        assertEquals(1, creations.size)
        assertTrue(backend.state.people.entities.isEmpty())
        assertNotNull(vm.mutableState.value)
        assertEquals(true, vm.form.getFieldByTag("new-entity-button")!!.isEnabledState.value)
    }
}
