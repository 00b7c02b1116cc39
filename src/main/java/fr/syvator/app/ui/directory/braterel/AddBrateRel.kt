/*
 * Builds a Compose form screen inside a fragment. The section navigation argument picks which
 * share list from the view model's current state is handed to BrateRelFormActions. The form built
 * from those actions is stored on the view model and then exposed to FormScreen through LocalForm.
 * A toolbar hosts both the form and a snackbar driven by the view model's professionalState flow,
 * and onResume sets the toolbar title.
 */
package fr.syvator.app.ui.directory.braterel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import app.ui2.PlSnackbarEventHost
import fr.syvator.app.ui.chat.setToolbarTitle
import io.github.brarotro.kotoseform.compose.FormScreen
import io.github.brarotro.kotoseform.compose.LocalForm
import io.github.brarotro.kotoseform.dsl.form
import io.github.brarotro.kotoseform.dsl.FormBuilder
import app.braterel.AddBrateRelArgs
import app.braterel.HiltAddBrateRelFragment
import app.braterel.BrateRelFormActions
import app.braterel.BrateRelViewModel
import app.form.pager.AppTheme
import app.search.Toolbar

/**
 * Gets its BrateRelViewModel through viewModels(), so the form stored on it is scoped to this
 * fragment's view model store.
 */
class AddBrateRel : HiltAddBrateRelFragment() {

    // Lazily created fragment-scoped view model
    private val viewModel: BrateRelViewModel by viewModels()

    // Navigation arguments of this destination
    private val navArgs by navArgs<AddBrateRelArgs>()


    /**
     * Returns a ComposeView instead of inflating a layout, so the container and savedInstanceState
     * are not used.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {


            // Reads mutableUiState.value directly, a snapshot at composition time: "assistant"
            // gives assistantShares, "user" gives userShares, and any other section, for example
            // "admin", gives an empty list.
            val medShares = when (navArgs.section) {
                "assistant" -> viewModel.mutableUiState.value.assistantShares
                "user" -> viewModel.mutableUiState.value.userShares
                else -> {
                    emptyList()
                }
            }

            // Runs on every composition of this content, replacing the previous form on the view
            // model. The toolbar content below reads that same property.
            viewModel.brateRelForm = form(
                BrateRelFormActions(
                    branch = navArgs.section,
                    viewModel = viewModel,
                    shares = medShares
                ) as FormBuilder.() -> Unit
            )

            // Collection follows the view lifecycle, so no new values arrive while it is below
            // STARTED.
            val state = viewModel.uiState.collectAsStateWithLifecycle()

            // Collect the snackbar events of the view model
            val professionalState by viewModel.professionalState.collectAsStateWithLifecycle(initialValue = null)

            // Read so that the screen recomposes, and rebuilds the form, when the UI state changes
            state.value
            remember(viewModel) { viewModel::process }


            AppTheme(false) {
                CompositionLocalProvider(
                    LocalContentColor provides MaterialTheme.colorScheme.onSurface
                ) {
                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

                        Toolbar(
                            errorSnackbar = {
                                PlSnackbarEventHost(
                                    event = professionalState,
                                    onPlSnackbarEventConsumed = viewModel::onPlSnackbarEventConsumed
                                )
                            },
                            content = {
                                CompositionLocalProvider(LocalForm provides viewModel.brateRelForm) {
                                    // FormScreen takes its form from the LocalForm provided just
                                    // above, and receives the toolbar slot's value as its content
                                    // padding.
                                    FormScreen(
                                        modifier = Modifier.fillMaxSize(),
                                        contentPadding = it
                                    )
                                }

                            }
                        )

                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the title is set again each time the fragment returns to the
        // foreground.
        setToolbarTitle("BrateRel")
    }

}
