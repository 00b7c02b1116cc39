package app.invitations

import android.os.Parcelable
import app.testing.StubBackendPeople2
import app.testing.StubBackendPeople2.Companion.waitFor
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

    private val backend = StubBackendPeople2 { _, _ -> 404 to "{}" }

    @Before
    fun start() {
        backend.start()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theSwitchedOnRolesAreHandedBack() {
        val entity = Entity("en1", "Cardio", null, false, null, null, null, null, emptyList(), emptyList(), listOf("admin"))
        val viewModel = backend.viewModel(InvitationBottomSheetViewModel::class.java,
            mapOf("payload" to InvitationBottomSheetPayload(ResultValue.EntityValue(entity))))
        val saved = CopyOnWriteArrayList<Parcelable>()
        val collecting = CoroutineScope(Dispatchers.Main).launch { viewModel.saveRequestsFlow.collect { saved += it } }
        StubBackendPeople2.idle()
        val switch = { tag: String -> viewModel.form.getFieldByTag(tag) as SwitchField }
        assertEquals(listOf(false, false, true), listOf("entity-is-user", "entity-is-assistant", "entity-is-admin").map { switch(it).value })

        switch("entity-is-user").setBaseValue(true)
        viewModel.save()
        waitFor { saved.isNotEmpty() }
        assertEquals(listOf("user", "admin"), (saved.single() as Entity).roles)
        collecting.cancel()
    }
}
