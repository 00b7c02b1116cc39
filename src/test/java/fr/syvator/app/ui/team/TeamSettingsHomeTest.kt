package fr.syvator.app.ui.team

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.Chats
import stubs.backend.notifications
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import team.ums.TeamSettingsMedicalShareViewModel

/**
 * The team profile, opened as the app opens it (the router's TeamSettings destination) once the
 * signed-in start has opened a team (the stand-in backend, "ann" signed in; her team "cardio"): the title names the team, the tab row holds the tabs of an
 * account with no certification, the information tab shows the user's name in the team (an edited
 * name is saved, letters and digits alone), and the medical-share lists load their first page.
 */
@RunWith(RobolectricTestRunner::class)
class TeamSettingsHomeTest {

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theTeamSettingsDestinationShowsTheTeamsProfile() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = launchSignedIn()

        val component = (app as PandaLabApp).generatedComponent() as AppComponent2
        component.router.get().navigateTo(Destination.TeamSettings("cardio"))
        waitUntil("the team's profile") { activity.shownProfile() != null }
        assertEquals("cardio", activity.navController.currentBackStackEntry!!.arguments!!.getString("team"))

        val title = activity.getString(R.string.team_settings_title, "Cardiology")
        waitUntil("the team's name in the title") { activity.contentBinding.subtitleText.text.toString() == title }
        val tabs = listOf(R.string.team_settings_tab_notifications, R.string.team_settings_tab_medical_share, R.string.team_settings_tab_information)
            .map { activity.getString(it) }
        waitUntil("the tabs") { tabs.all { nodes(activity).withText(it) != null } }

        nodes(activity).withText(tabs[2])!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the user's name in the team") { nodes(activity).withText("ann-lee") != null }
        assertEquals(null, nodes(activity).withText(activity.getString(R.string.team_settings_tab_certification)))

        // The information tab's nickname: edited, formatted (letters and digits) and saved.
        nodes(activity).withDescription(activity.getString(R.string.edit))!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the nickname field") { nodes(activity).any { SemanticsActions.SetText in it.config } }
        nodes(activity).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Dr Who"))
        waitUntil("the formatted nickname") { nodes(activity).any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { "DrWho" in it.text } } }
        nodes(activity).withDescription(activity.getString(R.string.validate))!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the saved nickname") { nodes(activity).withText("DrWho") != null }
        assertEquals("DrWho", synchronized(backend.state) { backend.state.teams.getValue("cardio").users.getValue("ann-lee").fields["nickname"] })
        assertEquals(1, backend.state.calls.count { it.startsWith("PATCH /cardio/api/user/detail/ann-lee/ ") })

        // The medical-share tab's two lists have loaded their first (empty) page.
        val shares = ViewModelProvider(activity.shownProfile()!!)[TeamSettingsMedicalShareViewModel::class.java]
        waitUntil("the medical shares") {
            backend.state.calls.count { it.startsWith("POST /cardio/api/user-medical-share/search-list-") } == 2 &&
                shares.uiState.value.let { !it.umsToLoading && !it.umsFromLoading }
        }
    }

    /**
     * J83: the notifications tab is the team's notification form (TeamSearchBarContent); its
     * unread-messages e-mail switch, on while the member has not opted out, turned off sends the
     * opt-out to the stand-in, which keeps it in the member's preferences.
     */
    @Test
    fun theNotificationsTabTurnsAnEmailNotificationOff() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = launchSignedIn()
        ((app as PandaLabApp).generatedComponent() as AppComponent2).router.get().navigateTo(Destination.TeamSettings("cardio"))
        val tab = activity.getString(R.string.team_settings_tab_notifications)
        waitUntil("the notifications tab") { nodes(activity).withText(tab) != null }
        nodes(activity).withText(tab)!!.config[SemanticsActions.OnClick].action!!.invoke()

        val label = activity.getString(R.string.team_settings_notification_email)
        val switch = { nodes(activity).withText(label)?.children?.firstOrNull { SemanticsProperties.ToggleableState in it.config } }
        waitUntil("the e-mail switch, on") { switch()?.config?.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On }
        switch()!!.config[SemanticsActions.OnClick].action!!.invoke()

        val optOut = "email-notification-unread-off"
        waitUntil("the opt-out kept by the stand-in") {
            synchronized(backend.state) { optOut in ((backend.state.teams.getValue("cardio").users.getValue("ann-lee").fields["preferences"] as Map<*, *>)["simple"] as List<*>) }
        }
        waitUntil("the switch, off") { switch()?.config?.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.Off }
    }

    /**
     * The notifications tab shows the team's stored snooze (NotificationCollector): snoozed at
     * night and until a date ten days on, it shows the snooze-until label and lists the snoozed
     * exception, whose remove button sends the exceptions left, which the stand-in keeps.
     */
    @Test
    fun theNotificationsTabShowsTheSnoozeAndRemovesAnException() {
        val until = Instant.now().plus(10, ChronoUnit.DAYS).truncatedTo(ChronoUnit.MINUTES)
        val (start, end) = until.minus(3, ChronoUnit.DAYS) to until.minus(2, ChronoUnit.DAYS)
        val general = backend.state.notifications.of("cardio", "ann").general
        synchronized(backend.state) {
            general.putAll(mapOf("isSnoozedAtNight" to true, "snoozeDays" to listOf(1, 2), "snoozedUntil" to Chats.iso(until),
                "snoozedException" to listOf(mapOf("start" to Chats.iso(start), "end" to Chats.iso(end), "available" to true))))
        }
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = launchSignedIn()
        ((app as PandaLabApp).generatedComponent() as AppComponent2).router.get().navigateTo(Destination.TeamSettings("cardio"))
        val tab = activity.getString(R.string.team_settings_tab_notifications)
        waitUntil("the notifications tab") { nodes(activity).withText(tab) != null }
        nodes(activity).withText(tab)!!.config[SemanticsActions.OnClick].action!!.invoke()

        val format = { pattern: String, instant: Instant -> DateTimeFormatter.ofPattern(pattern).withZone(ZoneId.systemDefault()).format(instant) }
        val date = activity.getString(R.string.instant_formatter_until_hour_day, format("dd/MM/yyyy", until), format("HH:mm", until))
        val label = activity.getString(R.string.team_settings_notification_snoozed_until_label, date)
        waitUntil("the snooze-until label") { nodes(activity).withText(label) != null }
        val row = "${format("dd/MM/yyyy HH:mm", start)} au ${format("dd/MM/yyyy HH:mm", end)}"
        waitUntil("the snoozed exception") { nodes(activity).withText(row) != null }

        nodes(activity).withDescription("Remove")!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("no exception left in the stand-in") { synchronized(backend.state) { general["snoozedException"] == emptyList<Any>() } }
        val none = activity.getString(R.string.team_settings_notification_no_event)
        waitUntil("the exception gone") { nodes(activity).withText(row) == null && nodes(activity).withText(none) != null }
    }

    /**
     * The toolbar's menu follows the shown tab (the menu provider's onPrepareMenu): the directory
     * search on the information tab, the add-member item on the medical-share tab.
     */
    @Test
    fun theToolbarsMenuFollowsTheShownTab() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = launchSignedIn()
        ((app as PandaLabApp).generatedComponent() as AppComponent2).router.get().navigateTo(Destination.TeamSettings("cardio"))
        val (shares, information) = listOf(R.string.team_settings_tab_medical_share, R.string.team_settings_tab_information).map { activity.getString(it) }
        waitUntil("the tabs") { nodes(activity).withText(information) != null }
        val shown = { id: Int -> activity.binding.toolbar.menu.findItem(id)?.isVisible == true }

        nodes(activity).withText(information)!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the directory search") { shown(R.id.menu_item_search) }
        assertFalse(shown(R.id.menu_item_add))

        nodes(activity).withText(shares)!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The tab's menu is prepared after its pager's reset (TeamMenuRefreshCoroutine), which waits for the
        // pager's first layout: nodes() lays the screen out.
        waitUntil("the add-member item") { nodes(activity).isNotEmpty() && shown(R.id.menu_item_add) && !shown(R.id.menu_item_search) }
    }

    private fun MainActivity.shownProfile(): TeamSettingsHome? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<TeamSettingsHome>().lastOrNull()

    private fun nodes(activity: MainActivity): List<SemanticsNode> = nodes(activity.shownProfile())

    private fun List<SemanticsNode>.withDescription(text: String) =
        firstOrNull { node -> text in node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    private fun List<SemanticsNode>.withText(text: String) =
        firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
}
