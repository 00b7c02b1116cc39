package app.sidebar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.binding.ComposeSheetBinding
import app.ui.events.ObserveEvents
import app.form.pager.AppTheme

class SideBarRouteModalFragment : BottomSheetBase() {

    val viewModel: CloseChatViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ComposeSheetBinding.inflate(inflater, container)
        val root = binding.root
        val composeView = binding.composeContainer
        // The composition is disposed only when the view tree's lifecycle is destroyed, not merely
        // when the view is detached.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            ObserveEvents(viewModel.events, ChatEventHandler(this@SideBarRouteModalFragment))
            // Collection pauses while the lifecycle is below STARTED, and the last value stays
            // readable.
            val uiState = viewModel.uiState.collectAsStateWithLifecycle()
            AppTheme(false) {
                ScrollableSideBarContent(uiState, this@SideBarRouteModalFragment)()
            }
        }
        return root
    }

    /**
     * When enabled is false, the Surface ignores clicks and shows its disabled state.
     */
    @Composable
    @JvmName("renderPanel")
    fun Item(enabled: Boolean, color: Color, onClick: () -> Unit, content: @Composable RowScope.() -> Unit) {
        Surface(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            contentColor = MaterialTheme.colorScheme.primary,
        ) {
            // The same enabled flag is passed on, so the content matches the Surface's state.
            ItemContent(color, content, enabled)()
        }
    }
}
