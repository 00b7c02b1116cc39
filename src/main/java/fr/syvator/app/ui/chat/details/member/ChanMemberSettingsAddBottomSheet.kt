/*
 * Bottom sheet fragment that shows a Compose screen for adding a chan member. It creates its own
 * view model, has it watch the chan named by the navigation key in onCreate, and hands that same
 * view model to the base class as chatBinding.
 */
package fr.syvator.app.ui.chat.details.member

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.chat.BaseChatViewModel
import app.chatmember.AddChanMemberSheetBase
import app.chatmember.ChanMemberSettingsAddBottomSheetArgs
import app.chatmember.ChanMemberSettingsAddViewModel
import app.form.pager.AppTheme

class ChanMemberSettingsAddBottomSheet : AddChanMemberSheetBase() {

    internal val args: ChanMemberSettingsAddBottomSheetArgs by navArgs()

    internal val viewModel: ChanMemberSettingsAddViewModel by viewModels()

    /**
     * Base-class code and this sheet's own code use one fragment-scoped view model instance
     * through this getter.
     */
    override val chatBinding: BaseChatViewModel
        get() = viewModel

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate and before onCreateView, so the view model watches the
        // navigation key's chan before the content reads it.
        viewModel.watchChan(args.key)
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme(false) {
                    // The fragment itself is passed to the content, which can reach its internal
                    // args and viewModel through it.
                    AddBottomSheetContent(this@ChanMemberSettingsAddBottomSheet)
                }
            }
        }
    }
}
