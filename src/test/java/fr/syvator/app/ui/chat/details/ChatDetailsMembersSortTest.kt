package fr.syvator.app.ui.chat.details

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.testing.SignInScreen.shown
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import app.ui.search.SearchScreenActivity
import fr.syvator.app.ui.search.SortActivity
import fr.syvator.app.R
import fr.syvator.app.domain.entities.search.ChanMembersSortType
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.ui.MainActivity
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import fr.syvator.app.PandaLabApp
import fr.syvator.app.navigation.ChatType
import org.junit.After
import android.app.Activity
import android.content.Intent
import app.ui.search.SortActivityPayload
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend

/**
 * The chat details' members page, as "ann" on the stand-in backend: its sort button opens the sort
 * screen for the chan members list on the list's current sort (ChatDetailsCallback kind 2).
 */
@RunWith(RobolectricTestRunner::class)
class ChatDetailsMembersSortTest {

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    private fun MainActivity.nodes(): List<SemanticsNode> = nodes(shown<ChatDetailsFragment>())

    @Test
    fun theSortButtonOpensTheMembersSort() {
        val activity = launchSignedIn()
        // The start chat is a conversation: the chan's details are those of the "general" chan.
        component.router.get().navigateTo(Destination.Chat("shared", ChatType.CHAN, "general", null))
        waitUntil("the chan") { activity.navController.currentDestination?.id == R.id.chat_fragment && activity.navController.currentBackStackEntry?.arguments?.getString("slug") == "general" }
        shadowOf(activity).clickMenuItem(R.id.menu_item_informations)
        waitUntil("the chat's details") { activity.shown<ChatDetailsFragment>()?.view != null }
        val sort = {
            activity.nodes().firstOrNull {
                it.config.getOrNull(SemanticsProperties.Role) == Role.Button &&
                    it.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() && SemanticsActions.OnClick in it.config
            }
        }
        // The navigation bar's first item is the members page.
        val items = { activity.nodes().filter { SemanticsProperties.Selected in it.config } }
        waitUntil("the pages' bar") { items().size == 2 }
        items().first().config[SemanticsActions.OnClick].action!!.invoke()
        // The chan's information page has an untitled button too (its edit button): the members page is waited for.
        waitUntil("the members page") { items().first().config[SemanticsProperties.Selected] }
        waitUntil("the members' sort button") { sort() != null }
        sort()!!.config[SemanticsActions.OnClick].action!!.invoke()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SortActivity::class.java.name, started.component!!.className)
        assertEquals(SearchListIdentifier.ChanMembers, started.getParcelableExtra<SearchListIdentifier>(SearchScreenActivity.ACTIVITY_SORT_IDENTIFIER))
        assertEquals(ChanMembersSortType.DEFAULT.name, started.getStringExtra(SearchScreenActivity.ACTIVITY_SORT_NAME))

        // The sort's answer (support.ChanMembersSortListener): the chosen sort into the members request, from page 1.
        val request = activity.shown<ChatDetailsFragment>()!!.viewModel.membersSearchRequest
        request.value = request.value.copy(page = 3)
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK,
            Intent().putExtra("sort_result", SortActivityPayload(SearchListIdentifier.ChanMembers, ChanMembersSortType.MEMBER.name)))
        waitUntil("the members sorted") { request.value.sort == ChanMembersSortType.MEMBER }
        assertEquals(1, request.value.page)
    }
}
