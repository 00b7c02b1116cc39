/*
 * Wraps the actions card content in a full-width outlined card, passing loading, selection and the
 * toggle callback through unchanged.
 */
package fr.syvator.app.ui.chat.details

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ChatMembersLazyItem(
    loading: Boolean,
    selected: Boolean?,
    onToggle: (Boolean) -> Unit,
) {
    OutlinedCard(modifier = Modifier.fillMaxWidth()) {
        OutlinedCardContent(loading, selected, onToggle)
    }
}
