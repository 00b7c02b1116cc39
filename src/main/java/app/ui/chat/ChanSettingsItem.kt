/*
 * Composable settings item that shows the channel's module card with the enabled modules from the
 * UI state and forwards taps to the given action.
 */
package app.ui.chat

import androidx.compose.runtime.Composable
import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.ui.chat.details.showChanModuleCard

@Composable
fun ChanSettingsItem(chan: FullChan, chanState: ChanDetailsUiState, onAction: () -> Unit) {
    val modulesEnabled = chanState.modulesEnabled
    showChanModuleCard(chan, modulesEnabled, onAction)
}
