/*
 * Shows a floating action button holding the loading indicator only while the state reports
 * loading, and renders nothing otherwise.
 */
package app.minedex

import androidx.compose.material3.FloatingActionButton
import androidx.compose.runtime.Composable

@Composable
fun ChatScreenContent(state : MineDexScreenUiState, onClick : () -> Unit) {

    if (state.loading)
        FloatingActionButton(onClick = onClick) {
            PcScreenLoading()
        }
}
