package fr.syvator.app.ui.invitations

import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.text.input.TextFieldValue
import app.testing.StubBackendPeople2
import app.testing.StubBackendPeople2.Companion.waitFor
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

    private val backend = StubBackendPeople2 { _, _ -> 404 to "{}" }

    @Before
    fun start() {
        backend.start()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theTypedTextNarrowsTheContactsButPickedOnesStay() {
        val viewModel = backend.viewModel(ContactSelectionViewModel::class.java, mapOf("contact_team_slug" to "t"))
        val collecting = backend.collect(viewModel.uiState)
        val shown = { Snapshot.sendApplyNotifications(); viewModel.uiState.value.dataSource.map { "${it.label} ${it.selected}" } }
        viewModel.contacts.value = listOf(
            BaseContact("Bob", "Stone", listOf("+33600000002"), emptyList()),
            BaseContact("Ann", "Lee", emptyList(), listOf("ann@test.example")),
        )
        waitFor { shown() == listOf("Lee Ann false", "Stone Bob false") }

        viewModel.toggleSelection(viewModel.uiState.value.dataSource[0])
        viewModel.uiState.value.query.value = TextFieldValue("STO")
        waitFor { shown() == listOf("Lee Ann true", "Stone Bob false") }

        viewModel.toggleSelection(viewModel.uiState.value.dataSource[0])
        waitFor { shown() == listOf("Stone Bob false") }
        collecting.cancel()
    }
}
