/*
 * Renders a text button showing the shared check icon, tinted with the theme's error color, and
 * forwards clicks to the given callback.
 */
package fr.syvator.app.ui.chat.details

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.ui.chat.ChanComposables

@Composable
fun ChatTopBarActionLambda(onClick: () -> Unit) {
    val colors = ButtonDefaults.textButtonColors(
        contentColor = MaterialTheme.colorScheme.error
    )
    TextButton(onClick = onClick, colors = colors, content = ChanComposables.checkIcon)
}
