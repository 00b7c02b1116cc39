package fr.syvator.app.ui.directory.newentity

import androidx.lifecycle.SavedStateHandle
import app.datasource2.EntityStore
import app.repository.DirectoryEntityRepository
import app.store.Store
import app.testing.StandInBackend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import fr.syvator.app.domain.entities.Entity
import fr.syvator.app.store.TeamStoreKey
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The new-entity form (J58): a name is required, a failed creation shows its error and frees the
 * button, and against the stand-in backend ("ann" signed in to "cardio") a created entity is kept
 * with ann as its administrator and the screen moves on to it.
 */
@RunWith(RobolectricTestRunner::class)
class NewEntityViewModelTest {

    private fun viewModel() = NewEntityViewModel(
        SavedStateHandle(mapOf("team" to "team-a")),
        // No team API is registered: every creation request fails.
        DirectoryEntityRepository(CoroutineScope(Dispatchers.Unconfined), EntityStore(), Store()),
    )

    @Test
    fun withoutANameNothingIsSubmitted() {
        val vm = viewModel()
        vm.submit()
        assertFalse(vm.isSubmitting)
        assertNull(vm.mutableState.value)
    }

    @Test
    fun openedFromAnEntityTheStateCarriesThatEntity() {
        val store = EntityStore()
        val entity = Entity("en1", "Cardio", null, false, null, null, null, null, emptyList(), emptyList(), listOf("admin"))
        store.saveEntity(TeamStoreKey("team-a", "en1"), entity)
        val vm = NewEntityViewModel(
            SavedStateHandle(mapOf("team" to "team-a", "entity" to "en1")),
            DirectoryEntityRepository(CoroutineScope(Dispatchers.Unconfined), store, Store()),
        )
        waitUntil("the entity") { vm.state.value.entity != null }
        assertEquals(entity, vm.state.value.entity)
    }

    @Test
    fun aFailedCreationShowsTheErrorAndEnablesTheButtonAgain() {
        val vm = viewModel()
        vm.form.setValues(mapOf("newEntityName" to "Cardiology"))
        vm.submit()
        // The request runs on the IO dispatcher and answers on the main looper.
        waitUntil("the answer") { !vm.isSubmitting }
        assertFalse(vm.isSubmitting)
        assertNotNull(vm.mutableState.value)
        assertEquals(true, vm.form.getFieldByTag("new-entity-button")!!.isEnabledState.value)
    }

    @Test
    fun aCreatedEntityIsKeptWithItsCreatorAsAdministratorAndOpens() {
        val backend = StandInBackend.start()
        try {
            StandInBackend.signIn(backend, "ann")
            val component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
            runBlocking { component.sessionRepository.get().syncAuth() }
            waitUntil("the team's session") { component.teamSessionStore.get().getConfig("cardio") != null }
            val vm = StandInBackend.viewModel(NewEntityViewModel::class.java, mapOf("team" to "cardio"))
            val effects = CopyOnWriteArrayList<Any>()
            val collecting = CoroutineScope(Dispatchers.Main).launch { vm.effectFlow.collect { effects += it } }
            vm.form.setValues(mapOf("newEntityName" to "Cardiology"))
            vm.submit()
            waitUntil("the entity opened") { effects.isNotEmpty() }
            val entity = backend.state.people.entities.values.single()
            assertEquals(listOf("Cardiology", mapOf("ann-lee" to listOf("admin"))), listOf(entity["name"], entity["members"]))
            assertEquals(listOf(NavEvent.NavToEntity("cardio", entity["slug"] as String)), effects)
            collecting.cancel()
        } finally {
            StandInBackend.stop(backend)
        }
    }
}
