/*
 * Renders a chat date header as a Material3 card. MessageDateCard sets up the localized formatter,
 * tinted colors, flat elevation and bottom spacing, then passes them to MessageActionCard.
 * MessageActionCard chooses the clickable or plain Card overload based on whether a handler is
 * present. The inner text is drawn by MessageDateCardContent.
 */
package app.chat

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * A null onClick selects the non-clickable Card overload, so the card gets no ripple or click
 * semantics.
 */
@Composable
internal fun MessageActionCard(
        onClick: (() -> Unit)?,
        modifier: Modifier,
        colors: CardColors,
        elevation: CardElevation,
        content: @Composable ColumnScope.() -> Unit)
{
    if (onClick == null) Card(modifier = modifier, colors = colors, elevation = elevation, content = content)
    else Card(
            onClick = onClick,
            modifier = modifier,
            colors = colors,
            elevation = elevation,
            content = content)
}

@Composable internal fun MessageDateCard(
        title: String,
        date: LocalDateTime,
        members: List<String>,
        onClick: () -> Unit,
        modifier: Modifier)
{
    // Uses a full date with a short time, in the formatter's default locale.
    val formatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.FULL, FormatStyle.SHORT)

    // The card is only clickable when there are members to show
    val safeOnClick =
            if (members.isEmpty()) null
            else onClick

    // Zero default elevation keeps the header flat against the message list.
    val elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)

    // The bottom gap is appended after the caller's modifier, so it adds to any padding already
    // there.
    val margin = modifier.padding(bottom = 4.dp)
    val colors = MaterialTheme.colorScheme

    // Container and content colors are theme colors with reduced alpha: a 5% primary tint and 80%
    // onSurface.
    MessageActionCard(
            onClick = safeOnClick,
            modifier = margin,
            colors =
                    CardDefaults.cardColors(
                            containerColor = colors.primary.copy(alpha = 0.05f),
                            contentColor = colors.onSurface.copy(alpha = 0.8f)),
            elevation = elevation,
            content = { MessageDateCardContent(formatter, date, title, members) })
}
