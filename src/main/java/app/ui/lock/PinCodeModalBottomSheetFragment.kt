/*
 * Hosts the pin code sheet's Compose UI inside a fragment view and links it to
 * PinCodeModalViewModel. The mode comes from the fragment arguments and picks what the content
 * shows. State flows from the view model into ThemedPinCodeContent, and user actions go back
 * through process. A Dismiss effect closes the sheet. Every dismissal then reports OnModalClosed
 * to the view model.
 */
package app.ui.lock

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.form.pager.AppTheme
import app.ui.binding.ComposeSheetBinding
import app.ui2.collectInLaunchedEffect
import fr.syvator.app.domain.entities.PinCodeModalMode

class PinCodeModalBottomSheetFragment : LockFragmentBase() {
    private val viewModel: PinCodeModalViewModel by viewModels()
    /**
     * Read lazily on first use. It throws if arguments are missing, or if the value under
     * EXTRA_MODE_KEY is absent or is not a PinCodeModalMode.
     */
    val mode by lazy {
        requireArguments().let {
            it.getSerializable(EXTRA_MODE_KEY) as PinCodeModalMode
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ComposeSheetBinding.inflate(inflater, container)
        binding.composeContainer.run {
            // Ties the composition's disposal to the fragment view's lifecycle, so it is torn down
            // when that view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val uiState by viewModel.state.collectAsStateWithLifecycle()
                // Keeps one function reference across recompositions, so children receiving
                // onEvent do not get a new lambda each time.
                val onEvent = remember(viewModel) { viewModel::process }
                viewModel.events.collectInLaunchedEffect { event ->
                    when(event) {
                        ModalEffect.Dismiss -> dismiss()
                    }
                }
                AppTheme(false) {
                    ThemedPinCodeContent(
                        viewModel = this@PinCodeModalBottomSheetFragment,
                        uiState = uiState,
                        onEvent = onEvent,
                    )
                }
            }
        }
        return binding.root
    }

    companion object {
        /** The argument holding the sheet's [PinCodeModalMode]. */
        const val EXTRA_MODE_KEY = "mode"
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Sends the id stored under the "__app_modal_intent_id" argument, which is null when there
        // are no arguments or no such entry.
        viewModel.process(
            PinCodeModalEvent.OnModalClosed(arguments?.getString("__app_modal_intent_id"))
        )
    }

}
