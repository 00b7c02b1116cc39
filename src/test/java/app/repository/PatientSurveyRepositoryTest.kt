package app.repository

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import fr.syvator.app.PandaLabApp
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * Survey patients loaded through the team's survey API of the stand-in backend, as the seed's
 * `ann` in `cardio`: a patient the backend does not hold stores nothing; once it exists, the next
 * load stores it.
 */
@RunWith(RobolectricTestRunner::class)
class PatientSurveyRepositoryTest {

    private lateinit var backend: Backend
    /**
     * Read again on each access, so each call fetches the application's current component.
     */
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        // Signing in and syncing "cardio" makes that team's API available to the repository.
        StandInBackend.signInAndSyncAuth(backend, "ann", "cardio")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun aFailedLoadStoresNothingAndTheNextLoadStoresTheSurvey() = runBlocking {
        val repository = component.patientSurveyRepository.get()
        val key = TeamStoreKey("cardio", "survey-patient-later")

        // The backend does not hold "survey-patient-later" yet, so this load fails and the map
        // gets no entry for the key.
        repository.loadPatientSurvey(key)
        assertNull(repository.patientSurveyDataSource.patientSurveys[key])

        // Another member creates it meanwhile.
        synchronized(backend.state) {
            backend.state.clinical.of("cardio").surveyPatients[key.slug] = mutableMapOf("slug" to key.slug, "lastname" to "Martin",
                "firstname" to "Anne", "doctors" to listOf("carl-moss"), "patientType" to "partner-icl", "isArchived" to false)
        }
        repository.loadPatientSurvey(key)
        // "Martin" and "Anne" give "MARTIN Anne": the stored full name puts the last name first,
        // in capitals.
        assertEquals("MARTIN Anne", repository.patientSurveyDataSource.patientSurveys[key]?.fullName)
        assertEquals(listOf("carl-moss"), repository.patientSurveyDataSource.patientSurveys[key]?.doctors)
    }

    @Test
    fun aLoadCancelledWhileTheBackendAnswersDoesNotBlockTheNextLoad() = runBlocking {
        val repository = component.patientSurveyRepository.get()
        val key = TeamStoreKey("cardio", "survey-patient-later")
        synchronized(backend.state) {
            backend.state.clinical.of("cardio").surveyPatients[key.slug] = mutableMapOf("slug" to key.slug, "lastname" to "Martin",
                "firstname" to "Anne", "doctors" to listOf("carl-moss"), "patientType" to "partner-icl", "isArchived" to false)
        }

        // The screen closes while the backend is still answering.
        val load = launch(Dispatchers.IO) { repository.loadPatientSurvey(key) }
        // The cancel comes inside the lock on the backend state, after a 500 ms pause that gives
        // the IO load time to send its request.
        synchronized(backend.state) {
            Thread.sleep(500)
            load.cancel()
        }
        // join waits until the cancelled load has finished before the next load starts.
        load.join()

        // The new load must still reach the backend and store the patient after the cancelled one.
        repository.loadPatientSurvey(key)
        assertEquals("MARTIN Anne", repository.patientSurveyDataSource.patientSurveys[key]?.fullName)
    }
}
