package app.chat

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import java.time.LocalDateTime

/**
 * A date card of the chat with [label] over [date] ([DateSeparatorLambda] restarts it): the chat's
 * [MessageDateCard] without members, so that it takes no click.
 */
@Composable
fun DateCard(date: LocalDateTime, label: String, modifier: Modifier = Modifier) =
    MessageDateCard(label, date, emptyList(), {}, modifier)
