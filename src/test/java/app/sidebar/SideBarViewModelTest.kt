package app.sidebar

import app.navigation2.Destination2
import app.testing.StubBackendPeople2
import app.testing.StubBackendPeople2.Companion.waitFor
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The side drawer: with no team sections (the team sections' observers, SideBarSetupObserver, are
 * not compiled), it lists the help and about links under "Informations", and a link opens its tab.
 */
@RunWith(RobolectricTestRunner::class)
class SideBarViewModelTest {

    private val backend = StubBackendPeople2 { _, _ -> 503 to "{}" }

    @Before
    fun start() {
        backend.start()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theDrawerListsTheInformationLinksAndTheHelpLinkOpensTheHelpTab() {
        val viewModel = backend.viewModel(SideBarViewModel::class.java)
        waitFor { viewModel.state.value.datasource.isNotEmpty() }
        val rows = viewModel.state.value.datasource
        assertEquals(listOf(Destination2.Help, Destination2.About), rows.filterIsInstance<SideBarItem.ModalLink>().map { it.modal })
        assertEquals("header/informations", rows.last().key)

        runBlocking {
            val opened = async(Dispatchers.Default, CoroutineStart.UNDISPATCHED) { backend.component.router.get().events.first() }
            viewModel.onItemClick(rows.first())
            assertEquals(Destination2.Help, withTimeout(5_000) { opened.await() })
        }
    }
}
