package app.hilt.base

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import app.flow.getNavigationController
import app.navigation2.HomeFragmentIds

open class NavigationFragment : Fragment {

    constructor() : super()

    /** [contentLayoutId] is inflated as the view, as Fragment(int) does. */
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    /**
     * Hilt's factory for the view models of fragments that have no Hilt base of their own: the
     * host activity's view-model keys and component, with this fragment's arguments in the
     * SavedStateHandle; the plain factory for any other class. The Hilt bases override it.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HiltViewModelFactory.createInternal(requireActivity(), super.defaultViewModelProviderFactory)

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        // No back callback is added without a current destination; it is enabled only outside home
        // destinations and removed with the view lifecycle.
        getNavigationController()?.currentDestination?.let { destination ->
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                !HomeFragmentIds.contains(destination.id),
            ) {
                // Without a navigation controller this does nothing.
                getNavigationController()?.navigateUp()
            }
        }
    }
}
