/*
 * Acts as a no-argument function object that runs one action picked by `kind`, casting `viewModel`
 * to whatever that action needs. Kinds 0, 2, 4 and the fallback cause side effects and return
 * Unit: clearing a search, showing overlays, launching a file picker, and starting form building
 * for a survey view model. Kind 1 builds a Coil disk cache in the app's cache folder. Kind 3 reads
 * an image attachment from an activity's intent. Kind 5 binds a toolbar's views and throws if one
 * is missing.
 */
package app.prescription.filter

import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.activity.result.ActivityResultLauncher
import coil.disk.DiskCache
import app.common.IntentExtensions
import kotlinx.coroutines.launch
import app.storage.FileCacheManager
import app.ui.binding.TextFrameBinding
import app.ui.imageviewer.ImageViewerAttachment
import androidx.compose.runtime.MutableState
import androidx.viewbinding.ViewBindings
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.ui.MainActivity
import fr.syvator.app.ui.media.image.ImageViewerActivity
import fr.syvator.app.ui.patient.survey.BuildFormFromTemplateEmitter
import fr.syvator.app.ui.patient.survey.PatientSurveyCreateSurveyViewModel

class ValueProvider(private val kind: Int, private val viewModel: Any): () -> Any? {
    override fun invoke(): Any? {
        when(kind) {
            0 -> {
                val vm = viewModel as ExchangeFilterState
                vm.search.value = null
                return Unit
            }
            1 -> {
                val app = viewModel as PandaLabApp
                val fileManager = app.fileManager
                val cacheType = FileCacheManager.CacheType.COIL_CACHE
                val file =
                    fileManager.getFolder(cacheType, true, true)
                val builder = DiskCache.Builder()
                builder.fileSystem(fileManager.fileSystem)
                builder.directory(file)
                val maxSize = cacheType.maxSizeBytes()
                // A zero or negative limit for this cache type stops the build with an exception
                // instead of creating an unbounded or empty cache.
                if (maxSize <= 0L) {
                    throw IllegalArgumentException("size must be > 0.")
                }
                // Setting the percentage to zero and then giving a byte limit caps the cache at a
                // fixed size instead of a share of disk space.
                builder.maxSizePercent(0.0)
                builder.maxSizeBytes(maxSize)
                return builder.build()
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val showOverlaysString = viewModel as MutableState<Boolean>
                showOverlaysString.value = true
                return Unit
            }
            3 -> {
                val intent = (viewModel as ImageViewerActivity).intent
                return IntentExtensions.getParcelable(
                    intent,
                    "attachment",
                    ImageViewerAttachment::class.java
                )
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val launcher = viewModel as ActivityResultLauncher<Array<String>>
                launcher.launch(arrayOf("*/*"))
                return Unit
            }
            5 -> {
                val vm = viewModel as MainActivity
                val root = vm.binding.drawerLayout
                // Remembers the id of the view being looked up, for the error message.
                var missingId = R.id.subtitle_textview
                val subtitle = ViewBindings.findChildViewById<TextView>(root, R.id.subtitle_textview)
                // The views are looked up in a fixed order, and `missingId` moves forward before
                // each lookup, so the error names the first one not found. For example, if the
                // subtitle and title layout are found but the title is not, the message names
                // title_textview.
                if (subtitle != null) {
                    missingId = R.id.title_layout
                    // The title layout is only required to exist and is not passed into the
                    // binding.
                    if (ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.title_layout) != null) {
                        missingId = R.id.title_textview
                        val title = ViewBindings.findChildViewById<TextView>(root, R.id.title_textview)
                        if (title != null) {
                            missingId = R.id.toolbar_certified_badge
                            val certifiedBadge = ViewBindings.findChildViewById<FrameLayout>(root, R.id.toolbar_certified_badge)
                            if (certifiedBadge != null) {
                                missingId = R.id.toolbar_title_badge
                                val titleBadge = ViewBindings.findChildViewById<FrameLayout>(root, R.id.toolbar_title_badge)
                                if (titleBadge != null) {
                                    return TextFrameBinding(root, subtitle, title, certifiedBadge, titleBadge)
                                }
                            }
                        }
                    }
                }
                // The error reports the resource name, not the numeric id, which makes the missing
                // view easier to identify.
                val resourceName = root.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                val vm = viewModel as PatientSurveyCreateSurveyViewModel
                // The coroutine runs in the view model's scope, so it is cancelled when the view
                // model is cleared. The call returns without waiting for the form.
                vm.viewModelScope.launch(block = BuildFormFromTemplateEmitter(vm, null))
                return Unit
            }
        }
    }
}
