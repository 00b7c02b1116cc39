/*
 * Renders a text button tinted with the theme's error color whose content is the shared leave-chan
 * confirm button, forwarding clicks to the callback.
 */
package fr.syvator.app.ui.chat.details

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.ui.chat.ChanComposables

@Composable
fun ChatTopBarTitleLambda(onClick: () -> Unit) {
    val colors = ButtonDefaults.textButtonColors(
        contentColor = MaterialTheme.colorScheme.error
    )
    TextButton(onClick = onClick, colors = colors, content = ChanComposables.leaveChanConfirmButton)
}
