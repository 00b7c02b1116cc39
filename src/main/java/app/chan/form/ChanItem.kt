/*
 * Draws one clickable chan row with an icon, a bold title, a dimmed description and a row of
 * chips. A click anywhere on the row hands the chan's slug, not the chan itself, to the callback.
 */
package app.chan.form

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import chans.chanIconRes
import chans.chanMembers

import app.search.PlChipModel as ChipModel
import app.search.PlChips as ChipRow
import app.search.PlChipAppearance

import display.chanTitle

import fr.syvator.app.R
import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.domain.entities.currentUserStateStrRes

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

import app.text.StringResource

import theme.isDarkTheme

/**
 * List item showing a chan in the chan home screen.
 *
 * @param chan [Chan] to display
 * @param [onChanSelected] called on clicking
 */
@Composable
fun renderChanItem(chan: Chan, onChanSelected: (String) -> Unit) {
    Surface(
        contentColor = MaterialTheme.colorScheme.primary,
        tonalElevation = if (isDarkTheme()) 2.dp else 0.dp,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onChanSelected(chan.slug) }
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is decorative, so it has no content description.
            Icon(painterResource(chanIconRes(chan)), contentDescription = null)
            Spacer(Modifier.width(16.dp))
            Column {
                Text(
                    chanTitle(chan).resolve(),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyLarge,
                )
                // Children read LocalContentColor at 70% alpha, which dims the description text
                // against the primary content color set by the Surface.
                CompositionLocalProvider(
                    LocalContentColor provides LocalContentColor.current.copy(alpha = 0.7f)
                ) {
                    ChanDescriptionContent(chan)
                }
                Spacer(Modifier.height(4.dp))
                // Both branches show the same state label; a non-member only gets the disabled
                // chip appearance.
                val stateChip = if (chan.isMember) {
                    ChipModel(StringResource(chan.currentUserStateStrRes))
                } else {
                    ChipModel(StringResource(chan.currentUserStateStrRes), appearance = PlChipAppearance.DisabledAppearanceFactory)
                }
                // The member count serves both as the plural quantity and as the format argument:
                // with 3 members, the plural form for 3 is picked and filled with 3.
                val memberChip = ChipModel(
                    StringResource(
                        R.plurals.chan_home_chip_member_count,
                        chanMembers(chan).size,
                        persistentListOf(chanMembers(chan).size),
                    )
                )
                // A null isArchived is treated as not archived, so no archived chip is built.
                val archivedChip = if (chan.isArchived ?: false) {
                    ChipModel(StringResource(R.string.chan_archived), appearance = PlChipAppearance.ColorAppearanceFactory)
                } else {
                    null
                }
                // listOfNotNull drops the archived chip when it is null, leaving two or three
                // chips in this fixed order.
                ChipRow(chips = listOfNotNull(stateChip, memberChip, archivedChip).toImmutableList())
            }
        }
    }
}
