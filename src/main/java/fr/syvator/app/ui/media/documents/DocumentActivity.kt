/*
 * Shows an attachment in a Compose bottom sheet and opens, shares or downloads its file once the
 * view model reports the file ready. Intent extras written by IntentBuilder supply the attachment,
 * the offered actions and a default action; any default other than None starts fetching at once.
 * The chosen action lives in a saveable pendingAction state: buttons set it and request the
 * attachment, and a LaunchedEffect keyed on the attachment state runs it when the state turns
 * ready. Downloads go through a storage permission check, and DocumentActivityCallback handles the
 * permission result.
 */
package fr.syvator.app.ui.media.documents

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import display.SystemBars
import extras.IntentExtras
import fr.syvator.app.R
import fr.syvator.app.domain.entities.BaseAttachment
import app.flow.requestStoragePermission
import app.documents.DocumentActivityBase
import app.documents.DocumentActivityCallback
import app.storage.AppResources
import support.ComposeStateUtils
import app.form.pager.AppTheme
import timber.log.Timber
import java.util.EnumSet
import javax.inject.Inject

class DocumentActivity : DocumentActivityBase() {

    /**
     * The extra keys written here must match the ones read in onCreate and by the lazy properties.
     * A null default action is read back as None.
     */
    object IntentBuilder {
        fun createIntent(
            context: Context,
            attachment: BaseAttachment,
            possibleActions: EnumSet<DocumentAction>,
            defaultAction: DocumentAction?,
        ): Intent {
            val intent = Intent(context, DocumentActivity::class.java)
            intent.putExtra("attachment", attachment.toImpl)
            intent.putExtra("possible_actions", possibleActions)
            intent.putExtra("default_action", defaultAction)
            return intent
        }
    }

    lateinit var attachment: BaseAttachment
    internal val viewModel: DocumentViewModel by viewModels()
    /**
     * Lazy because the intent is only read after creation; a missing or differently typed extra
     * yields an empty set of actions.
     */
    private val possibleActions: Set<DocumentAction> by lazy {
        @Suppress("UNCHECKED_CAST")
        (intent.getSerializableExtra("possible_actions") as? Set<DocumentAction>) ?: emptySet()
    }
    private val defaultAction: DocumentAction by lazy {
        intent.getSerializableExtra("default_action") as? DocumentAction ?: DocumentAction.None
    }
    /**
     * Registered as a field because activity result launchers must be registered before the
     * activity is started.
     */
    private val permissionLauncher =
        registerForActivityResult(
            RequestPermission(),
            DocumentActivityCallback(this),
        )

    @Inject
    lateinit var resourceHelper: AppResources

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBars.extendContent(this)

        // Throws IllegalStateException when the extra is missing, so attachment is always set
        // before the content is composed.
        attachment = IntentExtras.read(intent, "attachment", BaseAttachment::class.java)
            ?: error("Attachment can't be null in DocumentActivity")

        if (defaultAction != DocumentAction.None) {
            // We download the file and we will present it as soon as it is ready
            viewModel.requestAttachment(attachment)
        }

        setContent {

            val activity = this
            val viewModel = activity.viewModel
            val uriState = ComposeStateUtils.observe(viewModel.attachmentState(activity.attachment))
            // The saver keeps the pending action across recreation; defaultAction is only the
            // initial value on the first composition.
            val pendingAction = rememberSaveable(saver = DocumentAction.saver) {
                mutableStateOf<DocumentAction>(
                    value = defaultAction,
                )
            }
            val messageState = ComposeStateUtils.observe(viewModel.snackbarEvent)

            // Performs the pending action once the file is ready.
            LaunchedEffect(uriState.value) {
                // Each branch resets the action to None before acting, so a later state change
                // does not repeat it: with Share pending and the state ready, the chooser opens
                // once, and the next state finds None.
                if (uriState.value?.ready == true) {
                    when (pendingAction.value) {
                        DocumentAction.None -> {
                        }

                        DocumentAction.Open -> {
                            pendingAction.value = DocumentAction.None
                            shareOrOpen(activity, false)
                        }

                        DocumentAction.Download -> {
                            pendingAction.value = DocumentAction.None
                            activity.downloadAttachment()
                        }

                        DocumentAction.Share -> {
                            pendingAction.value = DocumentAction.None
                            shareOrOpen(activity, true)
                        }

                        // The other actions are offered as buttons and are never pending here.
                        else -> {
                        }
                    }
                }
            }

            // The sheet always uses the light theme, whatever the system setting.
            AppTheme(
                darkTheme = false,
            ) {
                // Open and Share only mark the action and request the file, so the effect above
                // performs them once the file is ready; Download clears any pending action and
                // runs at once.
                DocumentBottomSheet(
                    attachment = activity.attachment,
                    actions = activity.possibleActions,
                    content = messageState.value,
                    selectionState = uriState.value,
                    onEdit = viewModel::onPlSnackbarEventConsumed,
                    onDismissRequest = activity::finish,
                    onOpenInNew = {
                        pendingAction.value = DocumentAction.Open
                        viewModel.requestAttachment(activity.attachment)
                    },
                    onDownload = {
                        pendingAction.value = DocumentAction.None
                        activity.downloadAttachment()
                    },
                    onShare = {
                        pendingAction.value = DocumentAction.Share
                        viewModel.requestAttachment(activity.attachment)
                    },
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
    }

    /**
     * Without storage permission, the download is not started here; the permission request is
     * launched and its outcome is handled by the registered callback.
     */
    fun downloadAttachment() {
        if (resourceHelper.hasStoragePermission()) {
            viewModel.downloadFile(attachment)
        } else {
            // Ask for permission to store the file on the external storage
            requestStoragePermission(this, permissionLauncher)
        }
    }

    companion object {
        /**
         * Returns early and requests the attachment again when the view model has no selection for
         * this attachment or the selection has no URI yet.
         */
        fun shareOrOpen(activity: DocumentActivity, asShare: Boolean) {
            activity.run {
                // The returns inside these run blocks leave shareOrOpen itself, because run is
                // inline.
                val uri = viewModel.selections[DocumentViewModel.AttachmentSource(attachment)]?.let { uri ->
                    uri.uri ?: run {
                        viewModel.requestAttachment(attachment)
                        return
                    }
                } ?: run {
                    viewModel.requestAttachment(attachment)
                    return
                }

                val fileType = contentResolver.getType(uri)
                // Sharing wraps an ACTION_SEND intent in a chooser with no title, while opening
                // uses ACTION_VIEW with read permission granted on the URI.
                val intent = if (asShare) {
                    Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_STREAM, uri)
                        type = fileType
                    }.let {
                        Intent.createChooser(it, null)
                    }
                } else {
                    Intent().apply {
                        action = Intent.ACTION_VIEW
                        setDataAndType(uri, fileType)
                        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    }
                }

                // On success the message is cleared with null; if starting fails, for instance
                // when no app can handle the intent, the error is logged and a share or open
                // failure message is shown instead.
                try {
                    startActivity(intent)
                    viewModel.showMessage(null)
                } catch (e: Exception) {
                    Timber.Forest.d(e.localizedMessage)
                    viewModel.showMessage(
                        applicationContext.resources.getString(
                            if (asShare) {
                                R.string.document_cannot_share
                            } else {
                                R.string.document_cannot_open
                            },
                        ),
                    )
                }
            }
        }
    }
}
