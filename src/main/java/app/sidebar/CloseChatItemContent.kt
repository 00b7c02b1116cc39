package app.sidebar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

class CloseChatItemContent(
    private val uiState: State<CloseChatViewModel.UiState>
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Icon(androidx.compose.material.icons.Icons.Outlined.Close, null)
        // The column takes the width left in the row after the icon.
        Column(with(scope) { Modifier.weight(1f) }) {
            Text("Fermer la conversation")
            // The unread hint shows only while allRead is false and hides once everything is read.
            if (!uiState.value.allRead) {
                Text("Messages non lus", style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}
