// The memory cache branch builds Coil's cache from its internal classes.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import app.snooze2.SnoozeViewModel
import app.ui.form.FormSectionLambda2
import fr.syvator.app.ui.StatusActivity
import fr.syvator.app.ui.patient.survey.SurveyFormAction
import fr.syvator.app.ui.sharedfiles.ShareAction
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailFragment
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.form

/**
 * Runs one of several actions chosen by kind and returns its result: an Int for the list state,
 * the built form, a memory cache, or Unit. Kinds outside 0 to 4 call the owner as an EditComment
 * handler.
 */
class LazyActionDispatcher(private val kind: Int, private val viewModelStoreOwner: Any) : () -> Any {

	override fun invoke(): Any {
		when (kind) {
			KIND_LAZY_STATE -> {
				// Returns the index of the first visible item as an Int, boxed as Any.
				return (viewModelStoreOwner as androidx.compose.foundation.lazy.LazyListState).firstVisibleItemIndex
			}
			KIND_SHARED_FILES_ACTION -> {
				SharedFilesDetailFragment.viewModelOf(viewModelStoreOwner as SharedFilesDetailFragment)
					.dispatch(ShareAction.AddGuest)
				return Unit
			}
			KIND_SURVEY_FORM -> {
				return form(FormSectionLambda2(5, viewModelStoreOwner as SnoozeViewModel) as FormBuilder.() -> Unit)
			}
			KIND_FINISH_ACTIVITY -> {
				(viewModelStoreOwner as StatusActivity).finish()
				return Unit
			}
			KIND_MEMORY_CACHE -> {
				// Memory cache sized as a share of the app's heap, smaller on low-RAM devices
				val context: Context = viewModelStoreOwner as Context
				val bitmapConfig: Bitmap.Config = coil.util.DEFAULT_BITMAP_CONFIG
				// The default share is 20% of the heap class. If the ActivityManager lookup
				// throws, including when service!! finds no manager, the default stays.
				var percent = 0.2
				try {
					val service = ContextCompat.getSystemService(context, ActivityManager::class.java)
					if (service!!.isLowRamDevice) {
						percent = 0.15
					}
				} catch (e: Exception) {
				}
				// The one weak cache is shared by the strong cache and by the final
				// RealMemoryCache.
				val weakCache = coil.memory.RealWeakMemoryCache()
				val maxSize: Int
				if (percent > 0.0) {
					val defaultConfig: Bitmap.Config = coil.util.DEFAULT_BITMAP_CONFIG
					// 256 is used when the lookup fails; memory class values are in megabytes.
					var memoryClass = 256
					try {
						val manager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
						// 0x100000 is the large heap flag of the application info
						memoryClass = if ((context.applicationInfo.flags and 0x100000) != 0) manager.largeMemoryClass
							else manager.memoryClass
					} catch (e: Exception) {
					}
					val bytesPerUnit = 1024.0
					// For example, 0.2 × 256 × 1024 × 1024 gives 53,687,091 bytes after
					// truncation. A low-RAM device with memory class 128 gets 0.15 × 128 MiB =
					// 20,132,659 bytes.
					maxSize = (percent * memoryClass * bytesPerUnit * bytesPerUnit).toInt()
				} else {
					maxSize = 0
				}
				// Only a positive maxSize gets a real strong cache; otherwise the empty one keeps just the weak cache.
				val strongCache: coil.memory.StrongMemoryCache = if (maxSize > 0) coil.memory.RealStrongMemoryCache(maxSize, weakCache) else coil.memory.EmptyStrongMemoryCache(weakCache)
				return coil.memory.RealMemoryCache(strongCache, weakCache)
			}
			else -> {
				// Any unlisted kind lands here, so the owner must be a function taking
				// EditComment.
				val surveyFormAction = SurveyFormAction.EditComment
				(viewModelStoreOwner as (SurveyFormAction.EditComment) -> Unit).invoke(
					surveyFormAction)
				return Unit
			}
		}
	}

	companion object {
		private const val KIND_LAZY_STATE = 0
		private const val KIND_SHARED_FILES_ACTION = 1
		private const val KIND_SURVEY_FORM = 2
		private const val KIND_FINISH_ACTIVITY = 3
		private const val KIND_MEMORY_CACHE = 4
	}
}
