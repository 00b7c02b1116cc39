package app.hilt.base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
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

    /**
     * Hilt's factory for the sheet's view models (viewModels() in the sheets): the fragment
     * component's view-model keys and providers, the plain factory for any other class.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /** Injects the sheet; the Hilt base of each sheet overrides it. */
    open fun inject() {}
}
