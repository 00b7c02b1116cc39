/*
 * Renders a default-styled text button with the shared cross icon, forwarding clicks.
 */
package fr.syvator.app.ui.chat.details

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.ui.chat.ChanComposables

@Composable
fun ChatTopBarIconLambda(onClick: () -> Unit) {
    TextButton(onClick = onClick, content = ChanComposables.crossIcon)
}
