/*
 * Shows a Compose screen offering up to four ways to attach a file: photo capture, an image-only
 * picker, an image-or-video picker and a document picker, each enabled by a flag. Builder writes
 * the flags and MIME types into the argument bundle, onCreate reads them back, and onCreateView
 * turns each enabled flag into a launcher lambda, passing null for disabled ones. The three result
 * launchers report back through nullable callbacks set by the host. onDestroyView clears those
 * callbacks and cancels pendingJob.
 */
package app.ui.attachment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import kotlinx.coroutines.Job
import app.storage.FileCacheManager
import app.form.pager.AppTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts the attachment picker screen in a ComposeView.
 * Handles result contracts and exposes callbacks for selected/captured URIs.
 */
@AndroidEntryPoint
class AttachmentPickerFragment : HiltFragment() {
    /**
     * Holds cameraUri across the camera round trip. ActionDispatcher2 opcode 0 reaches into it the
     * same way.
     */
    val viewModel: AttachmentViewModel by viewModels()

    /**
     * These stay false or empty until onCreate fills them from the arguments.
     */
    internal var takePhoto: Boolean = false
    internal var useCamera: Boolean = false
    private var attachImageVideo: Boolean = false
    private var attachDocument: Boolean = false
    internal var mimeTypes: Array<String> = emptyArray()

    /**
     * Uses the TakePicture contract, which returns only a saved flag, so the target URI is read
     * back from the view model. The callback fires only when saving succeeded and a URI was
     * stored.
     */
    val mediaPicker = registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
        val uri = viewModel.cameraUri
        if (saved && uri != null) {
            onPhotoCaptured?.invoke(uri)
        }
    }
    /**
     * OpenDocument returns null when the user cancels, and that result is ignored.
     */
    val documentPicker = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) {
            onDocumentPicked?.invoke(uri)
        }
    }

    /**
     * Uses the PickVisualMedia contract. Both pickMedia (images only) and pickImage (images and
     * videos) launch it, so both report through onMediaPicked. Launchers are registered as field
     * initialisers because the result API requires registration before the fragment starts.
     */
    val cameraLauncher =
        registerForActivityResult(
            ActivityResultContracts.PickVisualMedia(),
        ) { uri ->
            if (uri != null) {
                onMediaPicked?.invoke(uri)
            }
        }

    /**
     * Results that arrive while a callback is null are dropped.
     */
    var onPhotoCaptured: ((Uri) -> Unit)? = null
    var onMediaPicked: ((Uri) -> Unit)? = null
    var onDocumentPicked: ((Uri) -> Unit)? = null

    /**
     * Released and cleared when the view is destroyed.
     */
    var pendingJob: Job? = null

    data class Builder(
        val takePhoto: Boolean,
        val useCamera: Boolean,
        val attachImageVideo: Boolean,
        val attachDocument: Boolean,
        val mimeTypes: List<String>,
    ) {
        /**
         * Enables photo capture and image-or-video picking but no documents. Only the image-only
         * picker depends on the argument, so IMAGES and NONE differ only there.
         */
        constructor(useCamera: Boolean) : this(true, useCamera, true, false, emptyList())

        fun build(): AttachmentPickerFragment {
            val fragment = AttachmentPickerFragment()
            val args = Bundle()
            args.putBoolean("TAKE_PHOTO", takePhoto)
            args.putBoolean("USE_CAMERA", useCamera)
            args.putBoolean("ATTACH_IMAGE_VIDEO", attachImageVideo)
            args.putBoolean("ATTACH_DOCUMENT", attachDocument)
            // The list is converted to an array because Bundle stores string arrays.
            args.putStringArray("MIME_TYPE", mimeTypes.toTypedArray())
            fragment.setArguments(args)
            return fragment
        }

        companion object {
            val ALL: Builder =
                Builder(true, true, true, true, listOf("*/*"))
            /**
             * PDF turns off the image-only picker and limits documents to application/pdf.
             */
            val PDF: Builder =
                Builder(true, false, true, true, listOf("application/pdf"))
            val IMAGES: Builder = Builder(true)
            val NONE: Builder = Builder(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is used only when there are no arguments. Bundle.getBoolean already returns
        // false for a missing key, so the elvis defaults apply only when both bundles are null.
        val args = getArguments() ?: savedInstanceState
        takePhoto = args?.getBoolean("TAKE_PHOTO") ?: false
        useCamera = args?.getBoolean("USE_CAMERA") ?: false
        attachImageVideo = args?.getBoolean("ATTACH_IMAGE_VIDEO") ?: false
        attachDocument = args?.getBoolean("ATTACH_DOCUMENT") ?: false
        // A missing key yields an empty array, which disables the document picker in onCreateView.
        mimeTypes = args?.getStringArray("MIME_TYPE") ?: emptyArray()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            // These two states are passed down to TextInputCallback, which stores a message and
            // sets showDialog to true to show the alert.
            val dialogMessage = remember { mutableStateOf<String?>(null) }
            val showDialog = remember { mutableStateOf(false) }

            if (showDialog.value) {
                PermissionRationaleAlert(
                    dialogMessage.value,
                    remember { { showDialog.value = false } }, // Hides the alert dialog
                )
            }
            //Take photo
            val capturePhoto =
                if (takePhoto) remember(this) {
                    {
                        val vm = viewModel
                        val uri =
                            vm.fileManager.createUri(
                                FileCacheManager.FileType.IMAGE,
                            )
                        vm.cameraUri = uri
                        mediaPicker.launch(uri)
                    }
                } else null
            //Use camera
            val pickMedia =
                if (this@AttachmentPickerFragment.useCamera) remember(this) {
                    {
                        cameraLauncher.launch(
                            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly),
                        )
                    }
                } else null
            //Pick image or video
            val pickImage =
                if (attachImageVideo) remember(this) {
                    {
                        cameraLauncher.launch(
                            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo),
                        )
                    }
                } else null
            //Pick document
            val pickDocument =
                if (attachDocument && mimeTypes.isNotEmpty()) remember(this) {
                    { documentPicker.launch(mimeTypes) }
                } else null
            AppTheme(false) {
                ScreenContent(
                    capturePhoto,
                    pickMedia,
                    pickImage,
                    pickDocument,
                    dialogMessage,
                    showDialog,
                )
            }
        }
        return composeView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling the job and nulling the callbacks stops references held by the host from
        // outliving the view. The launchers themselves stay registered for the fragment's
        // lifetime.
        pendingJob?.cancel()
        pendingJob = null
        onPhotoCaptured = null
        onMediaPicked = null
        onDocumentPicked = null
    }
}
