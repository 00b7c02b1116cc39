package fr.syvator.app.ui.patient

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.di2.ViewModelComponent
import app.networking.ServiceRegistry
import app.storage.Environment
import app.testing.FakeAndroidKeyStore
import app.ui.form2.LightEntityField
import app.ui.form2.ResultValue
import com.sun.net.httpserver.HttpServer
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.Entity
import fr.syvator.app.domain.entities.patient.PatientType
import fr.syvator.app.store.TeamStoreKey
import io.github.brarotro.kotoseform.fields.ButtonField
import java.net.InetSocketAddress
import java.time.LocalDate
import java.util.Collections
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The patient details form for a new generic patient, built by the app's component, submitting to
 * the team's patient API on a local stub server.
 */
@RunWith(RobolectricTestRunner::class)
class PatientDetailsFormViewModelTest {

    private lateinit var server: HttpServer
    private lateinit var component: AppComponent2
    private val posted = Collections.synchronizedList(mutableListOf<String>())
    private var status = 201
    private var reply = """{"slug":"p1","lastname":"Martin","firstname":"Anne","doctors":[],"entities":["e1"],"isArchived":false}"""

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/directory-entity/ensure/") { exchange ->
            val body = """[{"slug":"e1","name":"Cardiology","topEntity":null,"isArchived":false,"topEntities":[],"botEntities":[]}]"""
                .toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.createContext("/patient/generic/") { exchange ->
            posted += exchange.requestBody.use { String(it.readBytes()) }
            val body = reply.toByteArray()
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}/"
        Environment.baseUrlOverride = url
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
        component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        // What the team's login registers: its services at the team's API address (here the stub).
        component.teamApiStore.get()["t"] = ServiceRegistry(component.retrofitProvider.get(), url.toHttpUrl(), null)
    }

    @After
    fun stop() {
        server.stop(0)
        Environment.baseUrlOverride = null
    }

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** A new patient's form (no slug) as the fragment's arguments give it, filled; the entity is not picked yet. */
    private fun newPatientForm(): PatientDetailsFormViewModel {
        val args = SavedStateHandle(mapOf("team" to "t", "patientSlug" to null, "patientType" to PatientType.Generic))
        val viewModel = ViewModelComponent(component, null, args, null)
            .hiltViewModelMap[PatientDetailsFormViewModel::class.java]!!.get() as PatientDetailsFormViewModel
        viewModel.form.setValues(
            mapOf(
                "lastname" to "Martin", "firstname" to "Anne", "birthdate" to LocalDate.of(1980, 5, 4),
                "zip" to "75001", "noMatricule" to true, "ipp" to "IPP7",
            )
        )
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel
    }

    /** The entity search's pick: the entity is fetched and its row joins the top group. */
    private fun PatientDetailsFormViewModel.pickEntity() {
        onSlugFieldClicked(ResultValue.EntityValue(Entity("e1", "Cardiology", null, false, null, null, null, null, emptyList(), emptyList(), null)))
        idleUntil { form.getGroupByTag("top-group")!!.fields.any { it is LightEntityField && it.value?.slug == "e1" } }
    }

    private fun PatientDetailsFormViewModel.pressSubmit() {
        val button = form.getFieldByTag("submit-button") as ButtonField
        assertEquals(true, button.isEnabledState.value)
        button.onClick()
    }

    /**
     * Without an entity or a doctor the form refuses to submit; once an entity is picked the new
     * patient is posted with the form's values and the selection, stored, and the screen moves to
     * its details.
     */
    @Test
    fun aNewPatientIsPostedWithTheFormsValuesThenItsDetailsOpen() {
        val viewModel = newPatientForm()
        viewModel.pressSubmit()
        // The submission would have started at once (the view model's scope runs on this thread).
        assertFalse(viewModel.isSubmitting.value)

        viewModel.pickEntity()
        viewModel.pressSubmit()
        idleUntil { posted.isNotEmpty() && !viewModel.isSubmitting.value }

        assertEquals(1, posted.size)
        val request = JSONObject(posted[0])
        assertEquals("Martin", request.getString("lastname"))
        assertEquals("Anne", request.getString("firstname"))
        assertTrue(request.getString("birthdate").startsWith("1980-05-04T00:00"))
        assertEquals("75001", request.getString("zip"))
        assertEquals("IPP7", request.getString("ipp"))
        assertTrue(request.getBoolean("noMatricule"))
        assertEquals("e1", request.getJSONArray("entities").getString(0))
        assertEquals(1, request.getJSONArray("entities").length())
        assertEquals(0, request.getJSONArray("doctors").length())

        assertEquals("Martin", component.teamStores.get().patients[TeamStoreKey("t", "p1")]?.lastname)
        val event = runBlocking { withTimeout(5_000) { viewModel.effect.first() } }
        assertEquals(PatientNavEvent.NavToDetails("p1"), event)
    }

    /** A refused creation shows the server's message, frees the form and stores nothing. */
    @Test
    fun aRefusedCreationShowsTheServersMessage() {
        status = 400
        reply = """{"error":"Matricule already used"}"""
        val viewModel = newPatientForm()
        viewModel.pickEntity()
        viewModel.pressSubmit()
        idleUntil { viewModel.events.value != null }

        assertEquals(1, posted.size)
        assertEquals("Matricule already used", viewModel.events.value?.message)
        assertFalse(viewModel.isSubmitting.value)
        assertNull(component.teamStores.get().patients[TeamStoreKey("t", "p1")])
    }
}
