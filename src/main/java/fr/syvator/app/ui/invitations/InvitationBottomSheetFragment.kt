/*
 * Hosts the invitation bottom sheet in a ComposeView: each save request emitted by the view model
 * goes to a BottomSheetResultSaver bound to this fragment, while the sheet content is drawn under
 * AppTheme with the fragment passed in.
 */
package fr.syvator.app.ui.invitations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.ui2.collectInLaunchedEffect
import app.invitations.BaseHiltBottomSheetFragment
import app.invitations.InvitationBottomSheetViewModel
import app.form.pager.AppTheme

class InvitationBottomSheetFragment : BaseHiltBottomSheetFragment() {
    /**
     * viewModels() scopes the view model to this fragment, so it survives configuration changes
     * such as rotation.
     */
    internal val viewModel: InvitationBottomSheetViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            viewModel.saveRequestsFlow.collectInLaunchedEffect {
                BottomSheetResultSaver(this@InvitationBottomSheetFragment).save(it)
            }
            AppTheme(false) {
                InvitationBottomSheetContent(this@InvitationBottomSheetFragment)()
            }
        }
    }
}
