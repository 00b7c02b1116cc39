package fr.syvator.app.ui.team.profession

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.form.pager.AppTheme
import app.team.directory.OrganizationFormFragmentBase
import kotlinx.coroutines.launch

/**
 * The organization form that the account home's professional information opens to add an
 * organization (ProfessionalInformationNavigation, the payload's key under "key"):
 * [ScaffoldContentLambda] over its view model's form; each organization the view model hands back
 * (its events) leaves the form ([OnCreateViewCoroutine]).
 */
class TeamSettingsProfessionalInformationOrganizationFormFragment : OrganizationFormFragmentBase() {

    internal val viewModel: TeamSettingsProfessionalInformationOrganizationFormViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val onEvent = OnCreateViewCoroutine(this)
        viewLifecycleOwner.lifecycleScope.launch { viewModel.events.collect { onEvent(it) } }
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme(false) { ScaffoldContentLambda(this@TeamSettingsProfessionalInformationOrganizationFormFragment)() }
            }
        }
    }
}
