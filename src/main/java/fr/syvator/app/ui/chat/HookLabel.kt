package fr.syvator.app.ui.chat

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import gestures.swipeTranslation
import theme.LocalAppColors

/** The label a message is hooked to ([hook]), over the top of its bubble; at the card's opacity ([offset]). */
@Composable
fun HookLabel(hook: String, offset: Float, modifier: Modifier) {
    Surface(
        modifier = modifier.swipeTranslation(offset),
        shape = MaterialTheme.shapes.small,
        color = LocalAppColors.current.containerColor,
        contentColor = LocalAppColors.current.contentColor,
    ) {
        Text(hook, style = MaterialTheme.typography.labelSmall, modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp))
    }
}
