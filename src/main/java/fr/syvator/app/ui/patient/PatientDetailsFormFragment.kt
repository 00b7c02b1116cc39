/*
 * Hosts a Compose patient details form inside a fragment. When first composed it feeds the
 * navigation arguments to the view model, routes the view model's effects to a handler, and
 * renders a themed scaffold with the current search slug. Two result launchers, registered when
 * the fragment is constructed, send search results to a slug observer and a document callback.
 */
package fr.syvator.app.ui.patient

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import callback.DocumentResultCallback
import app.ui2.collectInLaunchedEffect
import app.ui.search.SearchUserContract
import app.ui.search.SelectableSearchContract
import app.ui.patient.PatientSlugObserver
import state.collectAsMutableState
import app.form.pager.AppTheme
import app.ncbi.BaseFragment
import app.ui.patient.PatientDetailsFormFragmentArgs

/**
 * Fragment Patient Details Form
 */
class PatientDetailsFormFragment : BaseFragment() {

    internal val navArgs = navArgs<PatientDetailsFormFragmentArgs>()

    internal val viewModel by viewModels<PatientDetailsFormViewModel>()

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment is created; each result builds a new PatientSlugObserver for this fragment.
     */
    internal val pickerLauncher = registerForActivityResult(SelectableSearchContract()) { slug ->
        PatientSlugObserver(this).onActivityResult(slug)
    }

    internal val documentLauncher = registerForActivityResult(SearchUserContract(), DocumentResultCallback(this))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).also { composeView ->
        composeView.setContent {

            // Keyed on navArgs, so the update runs on first composition and not on each
            // recomposition.
            LaunchedEffect(navArgs) {
                viewModel.updateFromArgs(navArgs)
            }

            viewModel.effect.collectInLaunchedEffect(PatientDetailsEffectHandler(this))
            // Read through delegation, so a new slug recomposes the scaffold.
            val searchSlug by viewModel.searchSlugFlow.collectAsMutableState()
            AppTheme {
                PatientDetailsScaffold(
                    fragment = this,
                    searchSlug = searchSlug,
                )
            }
        }
    }
}
