package fr.syvator.app.ui.chat.details.member

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.chat.BaseChatViewModel
import app.chatmember.ChanMemberSettingsEditBottomSheetArgs
import app.chatmember.ChanMemberSettingsEditViewModel
import app.chatmember.EditChanMemberSheetBase
import app.form.pager.AppTheme

/**
 * Sheet for editing a channel member. The base class reaches the view model only through
 * chatBinding.
 */
class ChanMemberSettingsEditBottomSheet : EditChanMemberSheetBase() {

    internal val args: ChanMemberSettingsEditBottomSheetArgs by navArgs()

    internal val viewModel: ChanMemberSettingsEditViewModel by viewModels()

    override val chatBinding: BaseChatViewModel
        get() = viewModel

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before onCreateView, so the view model watches the navigation key's chan
        // before the content reads chatBinding.
        viewModel.watchChan(args.key)
    }

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View {
        return androidx.compose.ui.platform.ComposeView(requireContext()).apply {
            setContent {
                AppTheme(false) {
                    // Unlike the add sheet, this content also reads the nav args.
                    ChanMemberSheetContentLambda(this@ChanMemberSettingsEditBottomSheet)()
                }
            }
        }
    }
}
