/*
 * Builds InvitationBottomSheetViewModel from a payload wrapping an entity whose roles list holds
 * only "admin", and reads the three role switches by tag. After one switch is turned on, save() is
 * expected to emit the entity through saveRequestsFlow. That flow is collected on the main
 * dispatcher, and idling the main looper starts the collector before save is called.
 */
package app.invitations

import android.os.Parcelable
import app.testing.StandInBackend
import stubs.backend.Backend
import org.robolectric.shadows.ShadowLooper
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.ui.form2.ResultValue
import fr.syvator.app.domain.entities.Entity
import fr.syvator.app.ui.invitations.InvitationBottomSheetPayload
import io.github.brarotro.kotoseform.fields.SwitchField
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The invitee's roles sheet: the switches start on the entity's roles and saving hands back the roles switched on, in order. */
@RunWith(RobolectricTestRunner::class)
class InvitationBottomSheetViewModelTest {

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theSwitchedOnRolesAreHandedBack() {
        val entity = Entity("en1", "Cardio", null, false, null, null, null, null, emptyList(), emptyList(), listOf("admin"))
        val viewModel = StandInBackend.viewModel(InvitationBottomSheetViewModel::class.java,
            mapOf("payload" to InvitationBottomSheetPayload(ResultValue.EntityValue(entity))))
        val saved = CopyOnWriteArrayList<Parcelable>()
        val collecting = CoroutineScope(Dispatchers.Main).launch { viewModel.saveRequestsFlow.collect { saved += it } }
        ShadowLooper.idleMainLooper()
        val switch = { tag: String -> viewModel.form.getFieldByTag(tag) as SwitchField }
        // Switches are read in user, assistant, admin order; only the admin switch matches the
        // entity's single role.
        assertEquals(listOf(false, false, true), listOf("entity-is-user", "entity-is-assistant", "entity-is-admin").map { switch(it).value })

        // setBaseValue changes the switch directly, with no UI interaction involved.
        switch("entity-is-user").setBaseValue(true)
        viewModel.save()
        waitUntil("saved.isNotEmpty()") { saved.isNotEmpty() }
        // The emitted roles follow the switch order, user before admin, even though admin was the
        // role the entity already held.
        assertEquals(listOf("user", "admin"), (saved.single() as Entity).roles)
        // Cancelling stops the main-dispatcher collector so it does not outlive this test's view
        // model.
        collecting.cancel()
    }
}
