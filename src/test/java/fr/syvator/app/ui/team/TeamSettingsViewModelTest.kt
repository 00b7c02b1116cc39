/*
 * Checks that TeamSettingsViewModel's state follows the team registry and the cached
 * certifications for team "t". The first test puts the team into the registry, builds the view
 * model with the "team" argument and polls its state until the name appears. It then adds a
 * certification to the session cache and expects the CERTIFICATION tab to join the tabs without
 * currentTab moving. The second test checks the starting tab: 1 when the cached status is
 * "40-certified" and 0 when it is "20-being-processed".
 */
package fr.syvator.app.ui.team

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import fr.syvator.app.PandaLabApp
import stubs.backend.Backend
import app.testing.StubBackendSignedin.Companion.waitUntil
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

    private lateinit var backend: Backend
    /**
     * A getter, so each use reads the component of the application currently running rather than
     * one captured when the test class was built.
     */
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    /**
     * Only the status differs between certifications; the team id "t" and the other fields stay
     * fixed.
     */
    private fun certification(status: String) =
        Certification("t", false, null, status, null, null, null, null, null, false, null)

    /**
     * The tabs expected with no certification. The assertion compares them as sets, so only
     * membership counts, not order.
     */
    private val withoutCertification =
        EnumSet.of(TeamSettingsTab.NOTIFICATIONS, TeamSettingsTab.USER_MEDICAL_SHARE, TeamSettingsTab.INFORMATION)

    @Test
    fun theTeamNameShowsAndTheCertificationTabFollowsTheCertification() {
        // Read once so the registry here and the cache written later come from the same component
        // instance.
        val component = component
        // Put in before the view model exists, so its state can take the name "Cardio" from the
        // registry.
        component.teamRegistry.get().teams.put(
            "t",
            AccountTeamImpl(TeamImpl("Cardio", "t.test", false, "t", true, 0, emptyList(), emptyList(), emptyList(), "me", "Doe", "Jane"), "me"),
        )
        val viewModel = StandInBackend.viewModel(TeamSettingsViewModel::class.java, mapOf("team" to "t"))
        waitUntil("viewModel.state.value.teamName == \"Cardio\"") { viewModel.state.value.teamName == "Cardio" }
        // With no certification, the view model starts on the first tab.
        assertEquals(0, viewModel.state.value.currentTab)
        assertEquals(withoutCertification, viewModel.state.value.tabs)

        // A certification arriving later adds its tab and keeps the tab in use.
        component.dataStoreSessionCache.get().certifications.put("t", certification("40-certified"))
        waitUntil("TeamSettingsTab.CERTIFICATION in viewModel.state.value.tabs") { TeamSettingsTab.CERTIFICATION in viewModel.state.value.tabs }
        // The tab chosen at start stays in use, even though a "40-certified" status would start a
        // new view model on tab 1.
        assertEquals(0, viewModel.state.value.currentTab)
    }

    @Test
    fun aCertifiedAccountStartsOnTheSecondTabAnUncertifiedOneOnTheFirst() {
        val certifications = component.dataStoreSessionCache.get().certifications
        // The map is shared with the view models built below, and each put on key "t" replaces the
        // earlier entry.
        certifications.put("t", certification("40-certified"))
        val certified = StandInBackend.viewModel(TeamSettingsViewModel::class.java, mapOf("team" to "t"))
        waitUntil("TeamSettingsTab.CERTIFICATION in certified.state.value.tabs") { TeamSettingsTab.CERTIFICATION in certified.state.value.tabs }
        assertEquals(1, certified.state.value.currentTab)

        // Replaced before the second view model is built, so it reads the pending status from the
        // start. That status still shows the CERTIFICATION tab, but the view model starts on tab
        // 0.
        certifications.put("t", certification("20-being-processed"))
        val pending = StandInBackend.viewModel(TeamSettingsViewModel::class.java, mapOf("team" to "t"))
        waitUntil("TeamSettingsTab.CERTIFICATION in pending.state.value.tabs") { TeamSettingsTab.CERTIFICATION in pending.state.value.tabs }
        assertEquals(0, pending.state.value.currentTab)
    }
}
