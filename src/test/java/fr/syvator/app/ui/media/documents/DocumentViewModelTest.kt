package fr.syvator.app.ui.media.documents

import android.net.Uri
import org.junit.Assert.assertEquals
import androidx.compose.material3.SnackbarResult
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DocumentViewModelTest {
    @Test
    fun openedLocalDocumentIsReadyWithItsUri() {
        val viewModel = DocumentViewModel()
        val uri = Uri.parse("content://files/report.pdf")
        viewModel.openDocument(uri)
        val state = viewModel.selections[DocumentViewModel.UriSource(uri)]!!
        assertEquals(uri, state.uri)
        assertFalse(state.isLoading || state.isDownloading)
    }

    @Test
    fun consumingAMessageKeepsANewerOne() {
        val viewModel = DocumentViewModel()
        viewModel.showMessage("cannot open")
        val shown = viewModel.snackbarEvent.value!!
        viewModel.showMessage("cannot share")
        viewModel.onPlSnackbarEventConsumed(shown, SnackbarResult.Dismissed)
        assertEquals("cannot share", viewModel.snackbarEvent.value?.message)
        viewModel.onPlSnackbarEventConsumed(viewModel.snackbarEvent.value!!, SnackbarResult.Dismissed)
        assertNull(viewModel.snackbarEvent.value)
    }
}
