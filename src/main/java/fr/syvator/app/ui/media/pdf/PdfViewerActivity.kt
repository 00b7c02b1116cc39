/*
 * Shows a PDF attachment passed in the launch intent, with a download progress bar and share and
 * download actions. createIntent writes the extras that the lazy properties read back, and
 * onCreate asks DocumentViewModel for load states and starts fetching the document to display.
 * Those states are collected in Compose and handed to PdfRoot. Sharing takes two steps:
 * shareAttachment either sends the content URI at once or sets pdfViewModel.expandedState as a
 * pending flag and requests the file. A LaunchedEffect in onCreate then finishes the share when
 * the URI arrives.
 */
package fr.syvator.app.ui.media.pdf

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.webkit.MimeTypeMap
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.WindowInsets
import app.search.Toolbar
import app.ui.components.LoadableContent
import fr.syvator.app.R
import fr.syvator.app.domain.entities.BaseAttachment
import fr.syvator.app.domain.entities.BaseAttachmentImpl
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost
import fr.syvator.app.ui.media.documents.AttachmentPreview
import fr.syvator.app.ui.media.documents.DocumentViewModel
import androidx.appcompat.app.AppCompatActivity
import pdf.PdfDocumentView
import app.ui.pdfviewer.FlagViewModel
import app.ui.pdfviewer.PdfViewerActivityBase
import app.ui.pdfviewer.PdfViewerAttachment
import app.flow.requestStoragePermission
import app.storage.AppResources
import app.form.pager.AppTheme
import timber.log.Timber

/**
 * Shows a PDF attachment and lets the user share or download it.
 */
class PdfViewerActivity : PdfViewerActivityBase() {

    // ── Launchers ─────────────────────────────────────────────────────────────

    private val permissionLauncher =
        registerForActivityResult(RequestPermission()) {
            // Runs only when the permission is granted, and requestDownload checks the permission
            // again before downloading; a denial does nothing.
            if (it) requestDownload()
        }

    // ── Helpers ───────────────────────────────────────────────────────────────

    /** Used to check the storage permission before downloading. */
    lateinit var resourceHelper: AppResources

    // ── Intent extras ─────────────────────────────────────────────────────────

    private val attachmentLazy by lazy {
        // The key must match the one written in createIntent. onCreate dereferences this with !!,
        // so the activity requires the extra to be present.
        intent.getParcelableExtra<PdfViewerAttachment>("attachment")
    }
    val attachment: PdfViewerAttachment?
        get() = attachmentLazy

    /** Whether sharing the attachment is allowed. */
    val canShare: Boolean by lazy {
        // Defaults to false when the extra is absent.
        intent.getBooleanExtra("can_share", false)
    }

    private val lazyCanDownload by lazy {
        // Defaults to false when the extra is absent, so callers that omit it get no download.
        intent.getBooleanExtra("can_download", false)
    }

    val canDownload: Boolean
        get() = lazyCanDownload

    // ── ViewModels ────────────────────────────────────────────────────────────

    private val documentsViewModel: DocumentViewModel by viewModels()
    /**
     * Its expandedState is used here as the pending-share flag; being an activity-scoped
     * ViewModel, it survives configuration changes.
     */
    private val pdfViewModel: FlagViewModel by viewModels()
    val documents
        get() = documentsViewModel

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // State for the original attachment; it drives the progress bar and the share lookup.
        val attachmentState = documents.loadState(attachment)

        // A preview URL is loaded as a PDF attachment of its own.
        val previewUrl = attachment!!.previewUrl
        // When a preview URL exists, a separate PDF attachment is built from it. For example, a
        // URL ending in /files/report.pdf gives the filename report.pdf, and a URL with no path
        // segment falls back to preview.pdf.
        val docAttachment: BaseAttachment? = if (previewUrl != null) {
            val filename = Uri.parse(previewUrl).lastPathSegment
            // The MIME type always comes from the pdf extension, whatever the URL ends with.
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf")
            BaseAttachmentImpl(
                filename ?: "preview.pdf",
                null,
                mimeType,
                null,
                previewUrl
            )
        } else {
            attachment
        }

        // Without a preview URL both states are the same object, so the progress and the displayed
        // document come from one download.
        val previewAttachmentState =
            if (previewUrl != null) documents.loadState(docAttachment) else attachmentState
        // Only the document to display is fetched here; the original attachment is fetched by
        // shareAttachment or downloadFile when needed.
        documents.requestAttachment(docAttachment)

        setContent {
            val shareRequested = remember { pdfViewModel.expandedState }
            val attachmentSelection = attachmentState.collectAsState()
            val previewSelection = previewAttachmentState.collectAsState()
            val snackbarEvent = documents.snackbarEvent.collectAsState()

            // Keyed on the event value, so each new snackbar event is logged once at warning
            // level.
            LaunchedEffect(snackbarEvent.value) {
                Timber.Forest.w(snackbarEvent.value.toString())
            }

            // Shares as soon as a pending share request finds the attachment ready.
            LaunchedEffect(shareRequested.value, attachmentSelection.value?.uri) {
                if (shareRequested.value) {
                    if (attachmentSelection.value?.uri != null) {
                        // The flag is cleared before sharing so that the next recomposition does
                        // not start a second share.
                        pdfViewModel.expandedState.value = false
                        shareAttachment()
                    }
                }
            }

            AppTheme(false) {
                PdfRoot(this@PdfViewerActivity, attachmentSelection, previewSelection, snackbarEvent)
            }
        }
    }

    /**
     * Shows a loading state until either selection exists. A fallback preview is used when
     * requested, and otherwise the PDF is drawn once the preview URI is known. If neither applies,
     * nothing is drawn inside the toolbar.
     */
    @Composable
    fun PdfContent(
        padding: PaddingValues,
        attachmentSelection: DocumentViewModel.SelectionState?,
        previewSelection: DocumentViewModel.SelectionState?,
        snackbarEvent: PlSnackbarEvent?,
    ) {
        Toolbar(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
            snackbarHost = {
                PlSnackbarEventHost(
                    event = snackbarEvent,
                    onPlSnackbarEventConsumed = documents::onPlSnackbarEventConsumed,
                )
            },
        ) {
            LoadableContent(attachmentSelection == null && previewSelection == null) {
                if (previewSelection != null) {
                    if (previewSelection.useFallbackPreview) {
                        AttachmentPreview(attachment, null, previewSelection, Modifier.fillMaxSize())
                    } else {
                        val uri = previewSelection.uri
                        if (uri != null) {
                            Column(modifier = Modifier.fillMaxSize()) {
                                // The progress shown is that of the original attachment, which can
                                // differ from the document being displayed.
                                if (attachmentSelection != null && attachmentSelection.isDownloading) {
                                    LinearProgressIndicator(
                                        progress = { attachmentSelection.progress },
                                        modifier = Modifier.height(4.dp).fillMaxWidth(),
                                        trackColor = MaterialTheme.colorScheme.surface,
                                    )
                                }
                                PdfDocumentView(Modifier.fillMaxSize(), uri)
                            }
                        }
                    }
                }
            }
        }
    }

    // ── Download / permission ─────────────────────────────────────────────────

    /** Downloads the attachment, asking for the storage permission first if needed. */
    fun requestDownload() {
        // resourceHelper is lateinit, so it must be assigned before this runs or the access
        // throws.
        if (!resourceHelper.hasStoragePermission()) {
            requestStoragePermission(this, permissionLauncher)
        } else {
            // Downloads the original attachment, not the preview built in onCreate.
            documents.downloadFile(attachment)
        }
    }

    // ── Share ─────────────────────────────────────────────────────────────────

    /**
     * Shares the downloaded attachment via its content:// URI, or requests
     * the attachment first and marks the share as pending if the URI is unavailable.
     */
    fun shareAttachment() {
        // The selection is keyed by the original attachment; a null attachment leads to the
        // request branch below.
        val entitySelectionState = attachment?.let {
            documents.selections.get(DocumentViewModel.AttachmentSource(it))
        }

        val previewUri = entitySelectionState?.uri

        if (previewUri != null) {
            pdfViewModel.expandedState.value = false
            // The type comes from the content resolver and may be null, in which case the intent
            // carries no type.
            val mimeType = contentResolver.getType(previewUri)
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_STREAM, previewUri)
                type = mimeType
            }
            // A null title lets the system chooser use its default title.
            val shareTitle = null
            val chooser = Intent.createChooser(shareIntent, shareTitle)
            try {
                startActivity(chooser)
                // On success showMessage receives null; on failure it receives the exception
                // message.
                documents.showMessage(null)
            } catch (e: Exception) {
                Timber.Forest.d(e)
                documents.showMessage(e.message)
            }
        } else {
            // Marks the share as pending; the LaunchedEffect in onCreate calls shareAttachment
            // again once the attachment's URI appears.
            pdfViewModel.expandedState.value = true
            documents.requestAttachment(attachment)
        }
    }

    companion object {
        /**
         * Builds the launch intent with the three extras that the lazy properties above read back.
         */
        fun createIntent(
            context: AppCompatActivity,
            attachment: PdfViewerAttachment?,
            canDownload: Boolean,
            canShare: Boolean,
        ): Intent {
            val intent = Intent(context, PdfViewerActivity::class.java)
            // The cast selects the Parcelable overload of putExtra, which also accepts a null
            // attachment.
            intent.putExtra("attachment", attachment as Parcelable?)
            intent.putExtra("can_download", canDownload)
            intent.putExtra("can_share", canShare)
            return intent
        }
    }
}
