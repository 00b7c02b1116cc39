/*
 * Drives ContactSelectionViewModel without a screen. Two contacts are written into its contacts
 * state, and each row is read as "label selected". The rows come sorted by label, "Lee Ann" before
 * "Stone Bob". The query "STO" matches "Stone" whatever the case, while a picked row stays listed.
 * Unpicking that row then lets the query drop it.
 */
package fr.syvator.app.ui.invitations

import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.text.input.TextFieldValue
import app.testing.StandInBackend
import stubs.backend.Backend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.domain.entities.BaseContact
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Picking phone contacts to invite: the contacts by name, narrowed by the typed text (any case),
 * a picked contact staying listed whatever is typed, a second tap putting it back.
 */
@RunWith(RobolectricTestRunner::class)
class ContactSelectionViewModelTest {

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theTypedTextNarrowsTheContactsButPickedOnesStay() {
        val viewModel = StandInBackend.viewModel(ContactSelectionViewModel::class.java, mapOf("contact_team_slug" to "t"))
        // uiState is collected on the main dispatcher for the whole test, and this job is
        // cancelled at its end.
        val collecting = CoroutineScope(Dispatchers.Main).launch { viewModel.uiState.collect {} }
        // sendApplyNotifications publishes pending snapshot writes, such as the query's new text,
        // before the rows are read.
        val shown = { Snapshot.sendApplyNotifications(); viewModel.uiState.value.dataSource.map { "${it.label} ${it.selected}" } }
        viewModel.contacts.value = listOf(
            BaseContact("Bob", "Stone", listOf("+33600000002"), emptyList()),
            BaseContact("Ann", "Lee", emptyList(), listOf("ann@test.example")),
        )
        waitUntil("shown() == listOf(\"Lee Ann false\", \"Stone Bob false\")") { shown() == listOf("Lee Ann false", "Stone Bob false") }

        // At this point dataSource[0] is "Lee Ann", so Ann is picked. The query "STO" matches only
        // Stone, yet Ann stays listed with selected true.
        viewModel.toggleSelection(viewModel.uiState.value.dataSource[0])
        viewModel.uiState.value.query.value = TextFieldValue("STO")
        waitUntil("shown() == listOf(\"Lee Ann true\", \"Stone Bob false\")") { shown() == listOf("Lee Ann true", "Stone Bob false") }

        // dataSource[0] is still the picked Ann, so this second toggle unpicks her. Under "STO"
        // she no longer matches, which leaves Bob alone.
        viewModel.toggleSelection(viewModel.uiState.value.dataSource[0])
        waitUntil("shown() == listOf(\"Stone Bob false\")") { shown() == listOf("Stone Bob false") }
        collecting.cancel()
    }
}
