/*
 * Shows one image in a viewer screen, taken from either an attachment or a URI in the launch
 * intent and loaded through Coil into the preview image view. State for the chosen source comes
 * from DocumentViewModel as a StateFlow, and only the most recently observed flow is watched,
 * through loadJob. Every drawable Coil hands back replaces the previous one and gets a fresh zoom
 * controller. Six value animators, built at construction, fade the toolbar and controls in and out
 * and swap the preview image with the drawing surface. Animated drawables play only between
 * onStart and onStop.
 */
package fr.syvator.app.ui.media.image

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope

import coil.imageLoader
import coil.request.ImageRequest

import app.ui.binding.DicomViewerBinding

import viewext.gone
import extensions.hide
import extensions.show

import fr.syvator.app.ui.media.documents.DocumentAction
import fr.syvator.app.ui.media.documents.DocumentViewModel

import app.ui.imageviewer.BottomBarAlphaListener
import app.ui.imageviewer.CaptureAndToggleClickListener
import app.ui.imageviewer.ControlsAlphaListener
import app.ui.imageviewer.ControlsFadeListener
import app.ui.imageviewer.ImageStateFlowMapper
import app.ui.imageviewer.ImageViewerAttachment
import app.ui.imageviewer.ImageViewerBaseActivity
import app.ui.imageviewer.ImageViewerDismissCallback
import app.ui.imageviewer.ImageViewerTransitionHelper
import app.ui.imageviewer.NavigationClickListener
import app.ui.imageviewer.NonNullUriFlow
import app.ui.imageviewer.OpenDicomHelpClickListener
import app.ui.imageviewer.OverlayAlphaListener
import app.ui.imageviewer.OverlayFadeListener
import app.prescription.home.PrescriptionHomeCallbackAdapter
import app.ui.imageviewer.ShareClickListener
import app.ui.imageviewer.TopBarAlphaListener
import app.ui.imageviewer.ViewerClickListener
import app.ui.imageviewer.WatchStateFlowScope


import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull

import java.util.EnumSet

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

import app.flow.requestStoragePermission

import app.storage.AppResources

import timber.log.Timber

import app.ui.zoom.ImageZoomController

class ImageViewerActivity : ImageViewerBaseActivity() {

    companion object {
        private const val ANIMATION_DURATION = 250L
        private const val SYSTEM_UI_ANIMATION_DURATION = 150L

        /**
         * Flips isFullscreen and runs the matching animator. Entering hides the system bars with
         * transient-by-swipe behaviour, so a swipe shows them briefly without leaving fullscreen.
         * Leaving brings the bars back. The opposite animator is cancelled first so two animators
         * never write the same alpha at once.
         */
        fun toggleFullscreen(activity: ImageViewerActivity) {
            val isFullscreen = activity.isFullscreen
            val hideChromeAnimator = activity.hideChromeAnimator
            val showChromeAnimator = activity.showChromeAnimator
            if (!isFullscreen) {
                activity.isFullscreen = true
                showChromeAnimator.cancel()
                hideChromeAnimator.start()

                val window = activity.window
                val view = activity.binding.mainCoordinator
                val windowInsetsController = WindowInsetsControllerCompat(window, view)
                windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
                windowInsetsController.systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            } else {
                activity.isFullscreen = false
                // Animator.cancel() also fires onAnimationEnd, so a half-run hide animator applies
                // its gone() here, before the show animator's onAnimationStart makes the toolbar
                // and controls visible again.
                hideChromeAnimator.cancel()
                showChromeAnimator.start()

                val window2 = activity.window
                val view2 = activity.binding.mainCoordinator
                WindowInsetsControllerCompat(window2, view2).show(WindowInsetsCompat.Type.systemBars())
            }
        }

        /**
         * Called from every Coil target callback (start, error, success), so the controller may be
         * rebuilt more than once per load. The old controller is detached from its parent view and
         * its callbacks are cleared before the image changes. A new controller is built only for a
         * non-null drawable. With null, zoomController stays null and the first and second buttons
         * keep whatever visibility they had.
         */
        fun applyLoadedDrawable(activity: ImageViewerActivity, drawable: Drawable?) {
            activity.zoomController?.let { controller ->
                val reference = controller.parentRef
                val view = reference.get() as ViewGroup?
                if (view != null) {
                    view.setOnTouchListener(null)
                    view.removeOnLayoutChangeListener(controller)
                }
                controller.closeCallback = null; controller.zoomCallback = null
                reference.clear()
            }
            activity.zoomController = null
            val existingDrawable = activity.imageView.drawable
            (existingDrawable as? Animatable)?.stop()
            activity.imageView.setImageDrawable(drawable)
            // The image fills its container again before a new zoom controller is attached.
            activity.imageView.layoutParams = (activity.imageView.layoutParams as FrameLayout.LayoutParams).apply {
                height = ViewGroup.LayoutParams.MATCH_PARENT
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            // The new drawable starts or stops to match isStarted, so an image that arrives while
            // the activity is stopped does not animate.
            activity.updateAnimatedDrawable()
            drawable?.let {
                activity.binding.firstButton.show()
                activity.binding.secondButton.show()
                activity.zoomController = ImageZoomController(
                    activity.imageView,
                    activity.binding.frameContainer
                ).apply {
                    computeDismissThreshold(0.25F)
                    zoomCallback = ImageViewerDismissCallback(activity)
                    closeCallback = ImageViewerTransitionHelper(activity)
                }
            }
        }

        /**
         * Factory to create an intent for ImageViewerActivity.
         *
         * @param context The activity starting the viewer
         * @param attachment The attachment to be shown
         * @param possibleActions The list actions that the user will be able to invoke.
         * @return The intent to create the activity.
         */
        @JvmStatic
        fun createIntent(
            context: AppCompatActivity,
            attachment: ImageViewerAttachment?,
            possibleActions: EnumSet<DocumentAction>,
        ): Intent {
            // These keys must match the ones attachmentArg and possibleActions read. No "uri"
            // extra is set, so when attachment is null an intent from here carries nothing to
            // show, and onCreate logs and finishes.
            return Intent(context, ImageViewerActivity::class.java).apply {
                putExtra("attachment", attachment)
                putExtra("action_list_intent_name", possibleActions)
            }
        }
    }

    /**
     * Tells whether storage access is granted.
     */
    @Inject
    lateinit var resourceHelper: AppResources

    /**
     * Null until a non-null drawable arrives, and replaced on each one by applyLoadedDrawable.
     */
    private var zoomController: ImageZoomController? = null

    /**
     * true while the toolbar and the controls are hidden.
     */
    var isFullscreen: Boolean = false

    /**
     * true while the drawing surface shows in place of the image; CaptureAndToggleClickListener
     * (the first button) flips it and reads it as a Java field.
     */
    @JvmField
    var drawingMode: Boolean = false

    /**
     * The two chrome animators last 250 ms and act on the toolbar and constraintRoot. The other
     * four last 150 ms and act on imageView and surfaceView. Each show animator makes its views
     * visible when it starts, and each hide animator sets them gone when it ends.
     */
    val hideChromeAnimator: ValueAnimator
    val showChromeAnimator: ValueAnimator
    val showToolbarAnimator: ValueAnimator
    val hideToolbarAnimator: ValueAnimator
    val showControlsAnimator: ValueAnimator
    val hideControlsAnimator: ValueAnimator

    var startX = Float.NaN
    var startY = Float.NaN
    /**
     * The coroutine collecting the current state flow; observeState cancels it before launching
     * its replacement.
     */
    private var loadJob: Job? = null

    /**
     * True from onStart until onStop; updateAnimatedDrawable reads it to decide whether an
     * Animatable drawable runs.
     */
    private var isStarted: Boolean = false

    /** The system bars' heights, read once from the first insets (PrescriptionHomeCallbackAdapter). */
    var topInset = 0
    var bottomInset = 0

    /**
     * Registered during construction, before the activity is started, as the result API requires.
     * A grant re-enters requestStoragePermissionOrLoad, which now passes the permission check and
     * downloads. A denial closes the viewer.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (it) {
            requestStoragePermissionOrLoad()
        } else {
            finish()
        }
    }

    /**
     * Lazy delays reading the extra until first use in onCreate, when the activity's intent is
     * available.
     */
    private val attachmentArg by lazy {
        IntentCompat.getParcelableExtra(intent, "attachment", ImageViewerAttachment::class.java)
    }
    private val uriArg by lazy {
        IntentCompat.getParcelableExtra(intent, "uri", Uri::class.java)
    }
    /**
     * A missing extra, or one that does not cast to a set, becomes an empty set, so Save counts as
     * not offered and the third button is hidden.
     */
    @Suppress("UNCHECKED_CAST")
    private val possibleActions by lazy {
        (IntentCompat.getSerializableExtra(intent, "action_list_intent_name", EnumSet::class.java) as? Set<DocumentAction>).orEmpty()
    }

    /**
     * Inflated on first access. The animator listeners only reach binding when they run, which is
     * after onCreate has already inflated it.
     */
    val binding: DicomViewerBinding by lazy { DicomViewerBinding.inflate(layoutInflater) }

    /**
     * Update listeners receive both this activity and their own animator, and the start/end
     * listeners change visibility only. Alpha changes happen through the update listener classes.
     */
    init {
        hideChromeAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = ANIMATION_DURATION
            addUpdateListener(ControlsAlphaListener(this@ImageViewerActivity, this))
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Gone, not just transparent, so the hidden chrome takes no space and no
                    // touches while in fullscreen.
                    binding.toolbar.gone()
                    binding.constraintRoot.gone()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        showChromeAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = ANIMATION_DURATION
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    binding.toolbar.show()
                    binding.constraintRoot.show()
                }

                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            addUpdateListener(ControlsFadeListener(this@ImageViewerActivity, this))
        }

        showToolbarAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = SYSTEM_UI_ANIMATION_DURATION
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    imageView.show()
                }

                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            addUpdateListener(OverlayAlphaListener(this@ImageViewerActivity, this))
        }

        hideToolbarAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = SYSTEM_UI_ANIMATION_DURATION
            addUpdateListener(OverlayFadeListener(this@ImageViewerActivity, this))
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    imageView.gone()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        showControlsAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = SYSTEM_UI_ANIMATION_DURATION
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    surfaceView.show()
                }

                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            addUpdateListener(TopBarAlphaListener(this@ImageViewerActivity, this))
        }

        hideControlsAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = SYSTEM_UI_ANIMATION_DURATION
            addUpdateListener(BottomBarAlphaListener(this@ImageViewerActivity, this))
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    surfaceView.gone()
                }

                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The check runs before setContentView, so an intent with neither extra closes the screen
        // without inflating anything.
        when {
            attachmentArg == null && uriArg == null -> {
                Timber.Forest.w("No data provided")
                finish()
                return
            }
        }

        enableEdgeToEdge()
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        // Only the third button depends on the offered actions; it disappears unless Save is in
        // the set.
        with(possibleActions) {
            when {
                !contains(DocumentAction.Save) -> binding.thirdButton.hide()
            }
        }

        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this, 0))

        binding.thirdButton.setOnClickListener(ViewerClickListener(this))
        binding.firstButton.setOnClickListener(CaptureAndToggleClickListener(this))
        binding.secondButton.setOnClickListener(OpenDicomHelpClickListener(this))

        // A tap on the drawing surface toggles fullscreen in the same way a dismiss does.
        binding.dicomSurface.onTapListener = (
            object : ImageZoomController.DismissListener {
                override fun onDismiss() {
                    toggleFullscreen(this@ImageViewerActivity)
                }
            }
        )

        ViewCompat.setOnApplyWindowInsetsListener(
            binding.mainCoordinator,
            PrescriptionHomeCallbackAdapter(this@ImageViewerActivity)
        )

        // When both extras are present, the attachment wins and the URI is ignored.
        attachmentArg?.let {
            showAttachment(it)
        } ?: uriArg?.let {
            showUri(it)
        }
    }

    /**
     * A URI already selected in the view model for this attachment short-circuits to showUri.
     * Otherwise the fourth button is shown only when a low-resolution URL exists. That URL then
     * replaces the attachment being requested, named after its last path segment: a path ending in
     * /scans/chest.png gives chest.png, and a URL with no path gives preview.jpg. State
     * observation starts before the request, so the first emitted state is not missed.
     */
    fun showAttachment(
        attachment: ImageViewerAttachment,
    ) {
        val cachedUri = viewModel.selections[DocumentViewModel.AttachmentSource(attachment)]?.uri
        if (cachedUri != null) {
            showUri(cachedUri)
            return
        }
        val previewUrl = attachment.lowResCdnUrl
        with(binding.fourthButton) {
            if (previewUrl == null) {
                hide()
            } else {
                show()
                setOnClickListener(ShareClickListener(this, this@ImageViewerActivity, attachment))
            }
        }
        attachment.filename?.let { title = it }
        var shownAttachment = attachment
        if (previewUrl != null) {
            // Show the preview image under its own file name
            shownAttachment = ImageViewerAttachment(
                filename = Uri.parse(previewUrl).lastPathSegment ?: "preview.jpg",
                cdnUrl = previewUrl,
            )
        }
        observeState(viewModel.attachmentState(shownAttachment))
        viewModel.requestAttachment(shownAttachment)
    }

    /**
     * The fourth button is hidden on the URI path. The title comes from the view model's file info
     * only when the URI has a last path segment, and it becomes null if no file info is found. A
     * state is created and cached only on the first visit, so repeated calls for the same URI
     * observe the same flow. Coil then loads the URI directly.
     */
    fun showUri(uri: Uri) {
        binding.fourthButton.hide()
        val fileInfo = viewModel.fileInfo(uri)
        if (uri.lastPathSegment != null) {
            title = fileInfo?.name
        }

        val stateCache = viewModel.stateCache
        if (stateCache.find(DocumentViewModel.UriSource(uri)) == null) {
            stateCache.put(
                DocumentViewModel.UriSource(uri),
                viewModel.createState(DocumentViewModel.UriSource(uri))
            )
        }
        val flow = stateCache.get(DocumentViewModel.UriSource(uri))
        observeState(flow)
        loadImage(uri)
    }

    /**
     * Without storage permission, this only launches the request, and the launcher's result calls
     * back in here. With permission, it hides the fourth button and downloads the attachment,
     * whose state it observes first, or else the URI, so the attachment takes priority again.
     */
    fun requestStoragePermissionOrLoad() {
        when {
            !resourceHelper.hasStoragePermission() -> {
                requestStoragePermission(this, permissionLauncher)
            }
            else -> {
                binding.fourthButton.hide()
                val attachment = attachmentArg
                val uri = uriArg
                when {
                    attachment != null -> {
                        observeState(viewModel.attachmentState(attachment))
                        viewModel.downloadFile(attachment)
                    }
                    uri != null -> {
                        viewModel.downloadUri(uri)
                    }
                }
            }
        }
    }

    /**
     * The view model is instantiated using the delegated by lazy property.
     *
     * @return an instance of DocumentViewModel
     */
    val viewModel: DocumentViewModel by viewModels()

    /**
     * Both getters read through binding on every access, so they name the same views the animators
     * and zoom controller use.
     */
    val imageView get() = binding.previewImage

    val surfaceView get() = binding.dicomSurface

    /**
     * The current drawable is passed as the placeholder, so onStart keeps the old image shown
     * while the new one loads. Each of the three callbacks goes through applyLoadedDrawable, which
     * also handles the null an error can deliver.
     */
    fun loadImage(uri: Uri) {
        val request = ImageRequest.Builder(this).apply {
            data(uri)
            placeholder(imageView.drawable)
            target(
                onStart = { applyLoadedDrawable(this@ImageViewerActivity, it) },
                onError = { applyLoadedDrawable(this@ImageViewerActivity, it) },
                onSuccess = { applyLoadedDrawable(this@ImageViewerActivity, it) },
            )
        }.build()
        imageLoader.enqueue(request)
    }

    /**
     * Drawables that are not Animatable are left alone; Animatable ones follow isStarted.
     */
    fun updateAnimatedDrawable() {
        val drawable = imageView.drawable
        if (drawable is Animatable) {
            if (isStarted) {
                drawable.start()
            } else {
                drawable.stop()
            }
        }
    }

    /**
     * Two deduplicated flows are built from the same source, one for non-null states and one for
     * URIs, so repeated equal values do not redrive the UI. Cancelling the previous job first
     * means switching sources, as showAttachment and requestStoragePermissionOrLoad do, leaves a
     * single collector. Launching in lifecycleScope ties that collector to the activity's
     * lifetime.
     */
    fun observeState(flow: StateFlow<DocumentViewModel.SelectionState?>) {
        val stateFlow = ImageStateFlowMapper(flow.filterNotNull()).distinctUntilChanged()
        val uriFlow = NonNullUriFlow(flow).distinctUntilChanged()
        loadJob?.cancel()
        loadJob = lifecycleScope.launch(block = WatchStateFlowScope(stateFlow, this, flow, uriFlow))
    }

    /**
     * isStarted is set before updateAnimatedDrawable so an animated image resumes when the screen
     * becomes visible.
     */
    override fun onStart() {
        super.onStart()
        isStarted = true
        updateAnimatedDrawable()
    }

    /**
     * The animation is stopped on leaving the screen, and applyLoadedDrawable keeps later
     * drawables stopped until the next onStart.
     */
    override fun onStop() {
        super.onStop()
        isStarted = false
        updateAnimatedDrawable()
    }
}
