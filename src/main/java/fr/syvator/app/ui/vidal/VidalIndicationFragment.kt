/*
 * Fragment that shows the indication sublist screen in Compose, using typed navigation arguments
 * and a view model scoped to itself. The view model's state and snackbar flows are collected with
 * lifecycle awareness. They are passed, together with its process function, to
 * IndicationScreenContent inside PlTheme. On each resume the toolbar title is set from the
 * navigation arguments.
 */
package fr.syvator.app.ui.vidal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavArgsLazy
import app.ui.theme.PlTheme
import app.ui.vidal.VidalIndicationFragmentArgs
import app.ui.vidal.VidalIndicationFragmentBase
import fr.syvator.app.ui.chat.setToolbarTitle

class VidalIndicationFragment : VidalIndicationFragmentBase() {

    /**
     * Arguments are parsed lazily on first access, and reading navArgs while arguments is null
     * throws IllegalStateException.
     */
    internal val navArgs: VidalIndicationFragmentArgs by NavArgsLazy(VidalIndicationFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * The owner chain resolves to this fragment, so the view model lives in the fragment's own
     * store and is built with its default factory and creation extras.
     */
    internal val viewModel: VidalIndicationSublistViewModel by run {
        // LazyThreadSafetyMode.NONE skips synchronization, so the owner must be resolved from a
        // single thread.
        val owner = lazy(LazyThreadSafetyMode.NONE, StoreOwnerProvider(FragmentProvider(this)))
        ViewModelLazy(
            VidalIndicationSublistViewModel::class,
            StoreProvider(owner),
            {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: defaultViewModelProviderFactory
            },
            ExtrasProvider(owner),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = ComposeView(requireContext())
        view.setContent {
            val model = viewModel
            val stateHolder = model.state.collectAsStateWithLifecycle()
            // Null stands as the snackbar value until the flow emits.
            val snackbarHolder = model.snackbar.collectAsStateWithLifecycle(null)
            val state = stateHolder.value
            val snackbarEvent = snackbarHolder.value
            // The process reference is remembered per model, so dispatch keeps its identity across
            // recompositions.
            val dispatch = remember(model) { model::process }
            PlTheme(false) {
                IndicationScreenContent(snackbarEvent, this@VidalIndicationFragment, state, dispatch)()
            }
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to this fragment sets the toolbar title again.
        setToolbarTitle(navArgs.title)
    }
}
