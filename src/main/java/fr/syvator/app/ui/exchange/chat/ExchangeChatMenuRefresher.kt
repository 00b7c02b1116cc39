/*
 * Replaces the shared app UI state with one built from the payload's team and channels and the
 * current tab, then has the activity rebuild its options menu after that change.
 */
package fr.syvator.app.ui.exchange.chat

import android.app.Activity
import androidx.compose.runtime.State
import app.navigation.ExchangeChatUiState
import app.navigation.ExchangeChatState
import kotlinx.coroutines.flow.update

/**
 * Met à jour l'état de l'application puis rafraîchit le menu
 */
class ExchangeChatMenuRefresher(
    private val fragment: ExchangeChatFragment,
    private val uiState: State<ExchangeChatState>,
) {
    suspend fun refreshMenu() {
        val appUiState = fragment.appUiState
        val payload = fragment.navArgs.value.payload
        appUiState.appUiState.update {
            ExchangeChatUiState(
                team = payload.team,
                topChan = payload.topChan,
                subChan = payload.subChan,
                currentTab = uiState.value.currentTab
            )
        }
        // With no activity attached, only the menu rebuild is skipped.
        val activity: Activity? = fragment.activity
        activity?.invalidateOptionsMenu()
    }
}
