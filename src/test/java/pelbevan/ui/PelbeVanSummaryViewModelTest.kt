package pelbevan.ui

import app.testing.ChatBackendTChat2
import app.testing.ChatBackendTChat2.Companion.TEAM
import app.testing.ChatBackendTChat2.Companion.waitFor
import fr.syvator.app.navigation.ChatType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The chemo module's summary (J46): loaded from the module API, shown once every person it names
 * is known (an unknown one is fetched first); confirming an action sends it and the summary the
 * server answers with replaces the shown one.
 */
@RunWith(RobolectricTestRunner::class)
class PelbeVanSummaryViewModelTest {
    private val backend = ChatBackendTChat2()

    private fun summary(day: Int) =
        """{"bilans":[],"currentDay":$day,"history":[],"nextActionDays":2,"nextActionPeople":["carl"],
            |"todo":{"actions":[],"before":null,"name":null},
            |"model":{"careNurse":["bob"],"chan":"chemo","cycle":1,"day1":"2026-12-01T08:00:00Z","end":false,"hadanDoctor":["me"],
            |"hematologist":[],"patientFirstname":"Jo","patientIpp":"42","patientLastname":"Doe","pharmacist":["carl"],"planning":"weekly",
            |"regularDoctor":[],"skipFirstAdministration":false,"skipFirstEvaluation":false,"skipSecondAdministration":false,
            |"skipSecondEvaluation":false,"skipThirdAdministration":false,"stopCycle":false}}""".trimMargin()

    @Before
    fun start() {
        backend.route("GET /chan/module/ok-chimio/chemo/summary/") { 200 to summary(3) }
        backend.route("POST /chan/module/ok-chimio/chemo/action/confirmation/a1/") { 200 to summary(4) }
        backend.route("POST /user/ensure/") {
            200 to """[{"slug":"carl","nickname":"carl","lastname":"Lcarl","firstname":"Fcarl","profession":"infirmier","rights":[],"status":"10-active"}]"""
        }
        backend.start()
        backend.signIn(backend.user("me", "member"), backend.user("bob", "member"))
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theSummaryShowsOnceItsPeopleAreKnownAndAConfirmedActionReplacesIt() {
        val viewModel = backend.viewModel(
            PelbeVanSummaryViewModel::class.java,
            mapOf("team" to TEAM, "type" to ChatType.CHAN, "slug" to "chemo", "shareData" to null),
        )
        viewModel.load()
        waitFor { viewModel.uiStateFlow.value.data.summary != null }
        assertEquals(3, viewModel.uiStateFlow.value.data.summary?.currentDay)
        assertTrue(backend.requests.any { it.startsWith("POST /user/ensure/") && "carl" in it })

        viewModel.dispatch(PelbeVanEffect.PostConfirmation("a1"))
        waitFor { viewModel.uiStateFlow.value.data.summary?.currentDay == 4 && viewModel.uiStateFlow.value.isActionLoading.isEmpty() }
    }
}
