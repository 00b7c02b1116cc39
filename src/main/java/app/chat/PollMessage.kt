/*
 * Renders a poll attached to a chat message: title, a hint for the voting mode, one row per option
 * with a radio button, a share bar and either voter avatars or a vote count, then an expiry line,
 * an expand bar and the message footer. PollExtra reads everything from the extra's poll and
 * reports taps only as option indexes through onVoteSelected, so the caller records the vote. Its
 * local isOpen state is flipped to false by a timed effect when the poll expires, which disables
 * voting. Voter identities come from the message's trackVotes flow, which is passed to
 * VoterAvatars to turn vote authors into avatars.
 */
package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import app.ui.avatar.AvatarSize
import app.ui.avatar.Avatar as UserAvatar
import app.flow.toLocalDateTime
import fr.syvator.app.R
import fr.syvator.app.domain.entities.IAggregatedLightUser
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.chat.ChatMessage
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOf

/**
 * A null poll leaves the option list empty and both flags false, so only the title, the
 * non-anonymous mode hint, the expand bar and the footer are shown.
 */
@Composable
fun PollExtra(
    data: IMessage.ExtraData,
    message: ChatMessage?,
    onExtraClicked: () -> Unit,
    onVoteSelected: (Int) -> Unit
) {
    val extra = data.source
    val poll = extra.poll
    val questions = poll?.questions ?: emptyList()
    val allowMultipleVotes = poll?.allowMultiple ?: false
    val anonymousVotes = poll?.isAnonyme ?: false
    val title = extra.title
    // A null expiry means the timer never runs, and isOpen stays true.
    val expireAt = extra.poll?.expireAt
    // True while the poll still accepts votes
    var isOpen by remember { mutableStateOf(true) }

    // With no message, an empty flow is used, so every voter falls back to the placeholder square.
    val flow = message?.trackVotes ?: flowOf(persistentListOf<IAggregatedLightUser>())
    val trackVotes by flow.collectAsState(initial = persistentListOf())

    // Close the poll once it expires
    LaunchedEffect(expireAt) {
        // The effect restarts whenever expireAt changes. If the time has already passed, remaining
        // is zero or negative, so the poll closes at once. If the poll expires 30 000 ms from now,
        // the effect waits 30 000 ms and then closes it.
        if (expireAt != null) {
            val remaining = expireAt.toEpochMilli() - System.currentTimeMillis()
            if (remaining > 0) {
                delay(remaining)
            }
            isOpen = false
        }
    }

    Column {
        Column(modifier = Modifier.padding(12.dp)) {
            title?.let {
                Text(text = it, style = MaterialTheme.typography.titleLarge)
            }
            // Each of the four flag combinations picks its own hint string, and the
            // multiple-and-anonymous case is checked first. For example, allowMultiple = true with
            // isAnonyme = false selects chat_poll_selected_multiple_response.
            val selectedTextId = when {
                allowMultipleVotes && anonymousVotes -> R.string.chat_poll_selected_multiple_response_anon
                anonymousVotes -> R.string.chat_poll_selected_one_response_anon
                allowMultipleVotes -> R.string.chat_poll_selected_multiple_response
                else -> R.string.chat_poll_selected_one_response
            }
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(selectedTextId),
                style = MaterialTheme.typography.labelLarge.copy(fontStyle = FontStyle.Italic)
            )
            Spacer(modifier = Modifier.height(8.dp))
            questions.forEachIndexed { index, question ->
                val isSelected = question.votes.any { it.by == poll?.currentUser }
                Row(
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                        .clip(MaterialTheme.shapes.medium)
                        .clickable(enabled = isOpen) { onVoteSelected(index) },
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RadioButton(
                        selected = isSelected,
                        onClick = { onVoteSelected(index) },
                        enabled = isOpen,
                        colors = RadioButtonDefaults.colors(selectedColor = MaterialTheme.colorScheme.primary)
                    )
                    Text(
                        text = question.label,
                        modifier = Modifier.weight(1f)
                    )
                }
                val countVotes = question.votes.count()
                // The total is summed across all options, so the bars show each option's share of
                // every vote cast.
                val countAllVotes = questions.sumOf { it.votes.count() }
                // For 3 votes out of 12 the bar shows 0.25. A zero total gives 0 instead of
                // dividing by zero.
                val votesPourcentage = if (countAllVotes > 0) countVotes.toFloat() / countAllVotes else 0f
                LinearProgressIndicator(
                    progress = { votesPourcentage },
                    modifier = Modifier
                        .padding(start = 14.dp, bottom = if (countVotes > 0) 0.dp else 4.dp)
                        .fillMaxWidth(),
                    drawStopIndicator = {}
                )
                if (countVotes > 0) {
                    Spacer(modifier = Modifier.height(4.dp))
                    // Anonymous polls show only the number of votes, because voter identities are
                    // not displayed.
                    if (!anonymousVotes) {
                        VoterAvatars(
                            question = question,
                            avatars = trackVotes,
                            count = countVotes,
                            modifier = Modifier.align(Alignment.End)
                        )
                    } else {
                        Text(
                            text = countVotes.toString(),
                            modifier = Modifier.align(Alignment.End),
                            maxLines = 1,
                            style = MaterialTheme.typography.labelLarge
                        )
                    }
                    // The extra gap goes only between options and is skipped after the last one.
                    if (index < questions.lastIndex) {
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                }
            }
            expireAt?.let { expireAt ->
                Spacer(modifier = Modifier.height(12.dp))
                // While the poll is open, the expiry is formatted in the locale's short date and
                // time style and passed into the information string. Once closed, a fixed ended
                // message replaces it.
                val message = if (isOpen) {
                    val date = expireAt.toLocalDateTime().format(
                        DateTimeFormatter.ofLocalizedDateTime(
                            FormatStyle.SHORT,
                            FormatStyle.SHORT
                        )
                    )
                    stringResource(R.string.chat_poll_date_ended_information, date)
                } else {
                    stringResource(R.string.chat_poll_date_ended)
                }
                Text(
                    text = message,
                    style = MaterialTheme.typography.labelLarge.copy(fontStyle = FontStyle.Italic)
                )
            }
        }
        // The expand bar, which forwards taps to onExtraClicked, exists only for non-anonymous
        // polls.
        if (!anonymousVotes) {
            Surface(
                onClick = onExtraClicked,
                color = MaterialTheme.colorScheme.secondaryContainer
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(imageVector = Icons.Default.KeyboardArrowDown, contentDescription = null)
                }
            }
        }
        // The footer is drawn in onSurface at half opacity.
        CompositionLocalProvider(
            LocalContentColor provides MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
        ) {
            ChatMessageFooter(message = message)
        }
    }
}

/**
 * Shows avatars for up to the first five votes on an option, with a "+n" badge for the rest. Each
 * vote is matched to a user whose slug equals the vote's `by`, and a vote with no matching user is
 * drawn as a 16 dp primary-colored square. The count parameter, not the list size, decides whether
 * the badge appears and what number it shows.
 */
@Composable
fun VoterAvatars(
    question: IMessage.Extra.Poll.Question,
    avatars: ImmutableList<IAggregatedLightUser>,
    count: Int,
    modifier: Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top
    ) {
        val max = 5
        // With 8 votes, the first 5 are drawn and the badge reads "+3".
        question.votes.take(max).forEachIndexed { _, vote ->
            val avatar = avatars.firstOrNull { vote.by == it.slug }
            if (avatar != null) {
                val initials = avatar.initials
                val avatarUrl = avatar.avatarUrl
                UserAvatar(initials, avatarUrl, null, size = AvatarSize.SMALL)
            } else {
                Box(
                    modifier = Modifier
                        .size(16.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(MaterialTheme.colorScheme.primary)
                )
            }
        }
        // Remaining voters are summarized in a badge
        if (count > max) {
            Box(
                modifier = Modifier
                    .height(16.dp)
                    .background(MaterialTheme.colorScheme.secondaryContainer, RoundedCornerShape(4.dp))
                    .padding(horizontal = 2.dp),
                contentAlignment = Alignment.Center
            ) {
                CompositionLocalProvider(
                    LocalContentColor provides contentColorFor(MaterialTheme.colorScheme.secondaryContainer)
                ) {
                    Text(text = "+${count - max}", style = MaterialTheme.typography.labelSmall)
                }
            }
        }
    }
}
