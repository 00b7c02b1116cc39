package fr.syvator.app.ui.team

import app.testing.StubBackendPeople2
import app.testing.StubBackendPeople2.Companion.waitFor
import fr.syvator.app.domain.entities.AccountTeamImpl
import fr.syvator.app.domain.entities.Certification
import fr.syvator.app.domain.entities.TeamImpl
import java.util.EnumSet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import teamsettings.TeamSettingsTab

/**
 * The team profile (J83): the team's name and the tabs shown, the certification tab only while the
 * account has a certification for the team, a certified account starting on the second tab.
 */
@RunWith(RobolectricTestRunner::class)
class TeamSettingsViewModelTest {

    private val backend = StubBackendPeople2 { _, _ -> 404 to "{}" }

    @Before
    fun start() {
        backend.start()
    }

    @After
    fun stop() = backend.stop()

    private fun certification(status: String) =
        Certification("t", false, null, status, null, null, null, null, null, false, null)

    private val withoutCertification =
        EnumSet.of(TeamSettingsTab.NOTIFICATIONS, TeamSettingsTab.USER_MEDICAL_SHARE, TeamSettingsTab.INFORMATION)

    @Test
    fun theTeamNameShowsAndTheCertificationTabFollowsTheCertification() {
        val component = backend.component
        component.teamRegistry.get().teams.put(
            "t",
            AccountTeamImpl(TeamImpl("Cardio", "t.test", false, "t", true, 0, emptyList(), emptyList(), emptyList(), "me", "Doe", "Jane"), "me"),
        )
        val viewModel = backend.viewModel(TeamSettingsViewModel::class.java, mapOf("team" to "t"))
        waitFor { viewModel.state.value.teamName == "Cardio" }
        assertEquals(0, viewModel.state.value.currentTab)
        assertEquals(withoutCertification, viewModel.state.value.tabs)

        // A certification arriving later adds its tab and keeps the tab in use.
        component.dataStoreSessionCache.get().certifications.put("t", certification("40-certified"))
        waitFor { TeamSettingsTab.CERTIFICATION in viewModel.state.value.tabs }
        assertEquals(0, viewModel.state.value.currentTab)
    }

    @Test
    fun aCertifiedAccountStartsOnTheSecondTabAnUncertifiedOneOnTheFirst() {
        val certifications = backend.component.dataStoreSessionCache.get().certifications
        certifications.put("t", certification("40-certified"))
        val certified = backend.viewModel(TeamSettingsViewModel::class.java, mapOf("team" to "t"))
        waitFor { TeamSettingsTab.CERTIFICATION in certified.state.value.tabs }
        assertEquals(1, certified.state.value.currentTab)

        certifications.put("t", certification("20-being-processed"))
        val pending = backend.viewModel(TeamSettingsViewModel::class.java, mapOf("team" to "t"))
        waitFor { TeamSettingsTab.CERTIFICATION in pending.state.value.tabs }
        assertEquals(0, pending.state.value.currentTab)
    }
}
