/*
 * Draws the join screen body from one UiState snapshot. While loading it shows a centred spinner
 * with a label. Otherwise, when a chan is present, it shows the chan's name, explanation texts,
 * any error message and a join button. Constructor values are fixed at build time, so new state
 * only reaches the screen when a caller builds a new object, as ChanJoinCardContent does each time
 * it runs. The button passes the shown chan to onJoin and is disabled while requestLoading is
 * true.
 */
package fr.syvator.app.ui.chan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import fr.syvator.app.R
import fr.syvator.app.domain.entities.IFullChan

import app.form.pager.LocalExtraColors
import app.form.pager.labelText
import app.form.pager.subtitleText

/**
 * padding serves both as the vertical gap between column children and as the divider's side inset,
 * while the outer column padding comes from LocalExtraColors.
 */
class ChanJoinScreenContent(
    val padding: Dp,
    val uiState: ChanJoinViewModel.UiState,
    val onJoin: (IFullChan) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The padding, uiState and onJoin properties are fixed when the object is built.
        Column(
            Modifier.fillMaxWidth().padding(LocalExtraColors.current.defaultPadding),
            verticalArrangement = Arrangement.spacedBy(padding),
        ) {
            val state = uiState
            // chan is copied to a local so the null check below narrows it to non-null for the
            // whole else-if branch.
            val chan = state.chan
            // Loading takes priority over chan: while loading is true, an already set chan is not
            // drawn.
            if (state.loading) {
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    CircularProgressIndicator()
                    Spacer(Modifier.width(8.dp))
                    Text(stringResource(R.string.loading))
                }
            } else if (chan != null) {
                val name = chan.name
                val titleSize = MaterialTheme.typography.titleLarge.fontSize
                val bold = FontWeight.Bold
                Text(name, fontSize = titleSize, fontWeight = bold)
                Text(stringResource(R.string.chan_join_title))
                // The divider is inset by the same padding used as the column gap.
                HorizontalDivider(Modifier.padding(horizontal = padding))
                Text(stringResource(R.string.chan_join_need_be_member), fontWeight = bold)

                JoinSubtitle(chan)
                // The success note appears only for requested chans, below the private subtitle
                // that JoinSubtitle picks for them.
                if (chan.isRequested) {
                    subtitleText(stringResource(R.string.chan_join_requested_success), Modifier)
                }

                // The error banner appears only when errorMessage() returns non-null. A present
                // error with a null message shows nothing.
                val errorMessage = state.error?.errorMessage()
                if (errorMessage != null) {
                    labelText(errorMessage, Modifier.fillMaxWidth())
                }

                // Remembered click callback, recreated when the callback or the chan changes
                val onJoin = this@ChanJoinScreenContent.onJoin
                val onClick = remember(onJoin, chan) { { onJoin(chan) } }

                // requestLoading is set by join and cleared at the end of joinChan, so the button
                // stays disabled for the whole request, which blocks a second request from being
                // sent meanwhile.
                val enabled = !state.requestLoading
                // Requested chans use the error colour and all others the primary colour.
                val containerColor = if (chan.isRequested) {
                    MaterialTheme.colorScheme.error
                } else {
                    MaterialTheme.colorScheme.primary
                }
                // Modifier.align here is the ColumnScope version, so the button sits at the end
                // edge of the column.
                Button(
                    onClick,
                    Modifier.align(Alignment.End),
                    enabled = enabled,
                    colors = ButtonDefaults.buttonColors(containerColor = containerColor),
                ) {
                    JoinButton(chan)
                }
            }
            // With loading false and no chan, nothing is drawn.
        }
    }
}
