/*
 * Small composables for the join screen: JoinCard places the card content in a padded Column and
 * Card, while JoinButton and JoinSubtitle choose string resources from the chan's flags.
 */
@file:JvmName("ChanJoinComponents")

package fr.syvator.app.ui.chan

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import fr.syvator.app.R
import fr.syvator.app.domain.entities.IFullChan

import app.form.pager.LocalExtraColors

/**
 * isPublic is checked before isRequested, so a chan with both flags gets the public title and a
 * chan with neither gets the private one.
 */
@Composable
fun JoinButton(chan: IFullChan) {
    Text(
        when {
            chan.isPublic -> stringResource(R.string.chan_join_public_button_title)
            chan.isRequested -> stringResource(R.string.chan_join_requested_button_title)
            else -> stringResource(R.string.chan_join_private_button_title)
        },
    )
}

/**
 * Padding (smallPadding) and column spacing (defaultPadding) both come from the same
 * LocalExtraColors dimensions value.
 */
@Composable
fun JoinCard(
    uiState: ChanJoinViewModel.UiState,
    onJoin: (IFullChan) -> Unit,
    modifier: Modifier,
) {
    // The CompositionLocal itself is held here, and current is read at each use.
    val localDimensions = LocalExtraColors
    val cardPadding = localDimensions.current.smallPadding
    Column(modifier.padding(localDimensions.current.defaultPadding)) {
        Card {
            // this is the Card's ColumnScope, handed to an invoke that ignores it.
            ChanJoinCardContent(cardPadding, uiState, onJoin)(this)
        }
    }
}

/**
 * Only isPublic decides here, so a requested chan gets the private subtitle.
 */
@Composable
fun JoinSubtitle(chan: IFullChan) {
    Text(
        if (chan.isPublic) stringResource(R.string.chan_join_public_subtitle)
        else stringResource(R.string.chan_join_private_subtitle),
    )
}
