/*
 * Bottom sheet whose Compose content installs the laws form on the view model, collects its
 * loading and snackbar flows with lifecycle awareness, and renders through LawsSurfaceContent. The
 * snackbar value is passed down through LawsScaffoldContent to SnackbarHostContent. The form
 * reaches PaddedFormContent through viewModel.lawsForm, so that field must be set before the
 * scaffold composes.
 */
package fr.syvator.app.ui.directory.laws

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import app.hilt.base.ModalBottomSheet
import app.forms.ExternalShareFormLambda
import fr.syvator.app.ui.chat.setToolbarTitle
import prilator.PrilaTorArgs
import prilator.PrilaTorViewModel
import io.github.brarotro.kotoseform.dsl.form
import app.form.pager.AppTheme

/**
 * Bottom sheet that shows the laws form, backed by PrilaTorViewModel and its loading and
 * snackbar state.
 */
class AddLaws : ModalBottomSheet() {

    /**
     * Public because PaddedFormContent and SnackbarHostContent read it through the AddLaws
     * instance.
     */
    val viewModel by viewModels<PrilaTorViewModel>()

    private val args by navArgs<PrilaTorArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext())
            .also {
                it.setContent {
                    // Set at the start of the content lambda, so lawsForm holds a form before
                    // PaddedFormContent provides it as LocalForm.
                    viewModel.lawsForm = form(ExternalShareFormLambda(1))

                    val loadingState = viewModel.loadingState.collectAsStateWithLifecycle()
                    // Starts at null, so no snackbar event is shown until typeFlow emits.
                    val typeState = viewModel.typeFlow.collectAsStateWithLifecycle(null)
                    // Reading the loading state keeps this composition subscribed to it.
                    loadingState.value
                    val state = typeState.value
                    val dispatch = remember(viewModel) { viewModel::process }
                    AppTheme(false) {
                        LawsSurfaceContent(state, this@AddLaws).invoke()
                    }
                }
            }
    }

    override fun onStart() {
        super.onStart()
        setToolbarTitle("Laws")
    }
}
