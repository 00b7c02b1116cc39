/*
 * Renders a default-styled text button whose content is the shared members header, forwarding
 * clicks.
 */
package fr.syvator.app.ui.chat.details

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.ui.chat.ChanComposables

@Composable
fun ChatTopBarNavLambda(onClick: () -> Unit) {
    TextButton(onClick = onClick, content = ChanComposables.membersHeader)
}
