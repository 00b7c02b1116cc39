/*
 * Shows the users from the view model's state in a Compose bottom sheet. The sheet reports the
 * chosen user through onUserSelect and then closes. A selection reaches the callback either from a
 * tile tap or from a SelectUser event. Both paths call the callback and then dismiss.
 */
package app.ui.usermedicalshare

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.form.pager.AppTheme
import app.hilt.base.ModalBottomSheet
import app.ui.binding.ComposeSheetBinding
import app.ui2.collectInLaunchedEffect
import fr.syvator.app.domain.entities.IAggregatedLightUser

@SuppressLint("RestrictedApi")
public class UserMedicalShareModalBottomSheet : ModalBottomSheet() {
    private val viewModel: UserMedicalShareViewModel by viewModels()
    /**
     * The default does nothing, so the caller must assign this before a selection happens, or the
     * selection is dropped.
     */
    public var onUserSelect: (IAggregatedLightUser) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ComposeSheetBinding.inflate(inflater, container)
        // The composition is released when the view leaves the window, or when it is released from
        // a pool.
        binding.composeContainer.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)

        binding.composeContainer.setContent {
            val uiState by viewModel.uiState.collectAsState()
            viewModel.eventFlow.collectInLaunchedEffect { event ->
                when (event) {
                    UiEvent.PopFragment -> dismiss()
                    is UiEvent.SelectUser -> {
                        // The callback runs before dismiss, while the sheet is still attached.
                        onUserSelect(event.user)
                        dismiss()
                    }
                }
            }
            AppTheme(darkTheme = false) {
                Surface {
                    // Here this is the fragment, so the lambda is created once per fragment. It
                    // reads onUserSelect when called, so a later assignment still takes effect.
                    UserList(list = uiState.users, onSelect = remember(this) {{ user: IAggregatedLightUser -> onUserSelect(user); this@UserMedicalShareModalBottomSheet.dismiss() }})
                }
            }
        }

        return binding.root
    }
}
