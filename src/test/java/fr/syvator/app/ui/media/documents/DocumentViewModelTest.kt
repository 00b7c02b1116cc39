package fr.syvator.app.ui.media.documents

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
}
