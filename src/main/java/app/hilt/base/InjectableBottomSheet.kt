package app.hilt.base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * A bottom sheet whose Hilt base (app.chat.BaseChatBottomSheet, HiltReactionSheetBase and the
 * other sheet bases) injects it in [inject] through the component that [generatedComponent]
 * builds once from the host activity's.
 */
abstract class InjectableBottomSheet : BottomSheetDialogFragment(), GeneratedComponentManager<Any> {

    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()

    override fun generatedComponent(): Any {
        val manager = componentManager ?: synchronized(componentLock) {
            componentManager ?: FragmentComponentManager(this).also { componentManager = it }
        }
        return manager.generatedComponent()
    }

    /** Injects the sheet; the Hilt base of each sheet overrides it. */
    open fun inject() {}
}
