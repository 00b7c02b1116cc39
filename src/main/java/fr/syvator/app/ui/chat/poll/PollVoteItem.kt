/*
 * Draws one row of a poll's details list in Compose by branching on which kind of PollDataItem it
 * gets. Only the question branch reads the row's position, and only to decide whether a divider
 * goes above it. The voter branch turns the vote into a local date-time and picks its format by
 * comparing the vote's year with the device's current year.
 */
package fr.syvator.app.ui.chat.poll

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.flow.toLocalDateTime
import app.ui.avatar.Avatar
import app.ui.avatar.AvatarSize
import fr.syvator.app.R
import java.time.LocalDate
import utils.DateFormats

/**
 * One row of a poll's votes list at [index]: the poll title, a question with its vote count (a
 * divider above every question but the first row), or a voter with the date of the vote. Empty
 * items draw nothing. Drawn as PollDetailsVotesFragment's list draws its rows.
 */
@Composable
internal fun PollVoteItem(index: Int, item: PollDataItem) {
    when (item) {
        PollDataItem.Empty -> Unit
        is PollDataItem.Title -> Text(
            text = item.text,
            style = MaterialTheme.typography.titleLarge
        )
        is PollDataItem.FullVote -> Column {
            // Only position 0 skips the divider, so a question that follows a title at index 0
            // still gets one: the check reads the row's position, not how many questions came
            // before it.
            if (index != 0) {
                HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp), thickness = 1.dp)
            }
            Text(text = item.question.label, style = MaterialTheme.typography.titleMedium)
            Spacer(Modifier.height(12.dp))
            // The vote count picks the string and is also its argument. Two or more votes take the
            // multiple-votes string. One vote takes the single-vote string, and so does zero,
            // which is shown with 0.
            val size = item.question.votes.size
            Text(
                text = stringResource(
                    if (size > 1) R.string.poll_details_multiple_votes else R.string.poll_details_single_vote,
                    size
                ),
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(8.dp))
        }
        is PollDataItem.User -> Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(vertical = 8.dp)
        ) {
            // A vote whose user is null still draws an avatar, with empty initials and no image
            // URL.
            Avatar(
                initials = (item.user?.initials ?: ""),
                avatarUrl = item.user?.avatarUrl,
                null,
                size = AvatarSize.SMALL,
                modifier = Modifier.padding(end = 8.dp)
            )
            // The weight gives the voter's label all the width the date leaves free, so the date
            // stays at the row's end. One line keeps the label from pushing it down.
            Text(text = item.label, modifier = Modifier.weight(1f), maxLines = 1)
            val localDateTime = item.vote.toLocalDateTime()
            Text(
                text = stringResource(
                    R.string.poll_details_date_of_vote,
                    if (localDateTime.year == LocalDate.now().year) {
                        // A vote from the current calendar year uses dateTimeFormatter. A vote
                        // from last year, or any other year, falls to dateFormatter.
                        localDateTime.format(DateFormats.dateTimeFormatter)
                    } else {
                        localDateTime.format(DateFormats.dateFormatter)
                    }
                ),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                maxLines = 1,
                style = MaterialTheme.typography.labelLarge
            )
        }
    }
}
