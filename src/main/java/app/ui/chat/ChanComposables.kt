/*
 * Holds reusable composable lambdas for the channel details and leave or disable dialogs. The
 * lambdas are kept as values so callers pass the same instance into slot parameters. Their
 * receivers match the slots they fill: RowScope for button content, LazyItemScope for list items,
 * none for dialog title and text.
 */
package app.ui.chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.form.pager.LocalAppColorScheme
import app.search.LoadingIndicator
import app.search.EmptySearchResults as SearchResultsEmptyText
import fr.syvator.app.R
import fr.syvator.app.ui.chat.details.showSectionText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit

object ChanComposables {

    /**
     * Label for the leave-channel dialog's confirm button.
     */
    val leaveChanConfirmButton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.chat_leave_chan_dialog_confirm))
    }

    /**
     * The members section's title; the RowScope receiver fits a button's content slot (ChatTopBarNavLambda).
     */
    val membersHeader: @Composable RowScope.() -> Unit = {
        showSectionText(text = stringResource(id = R.string.chat_details_members_header))
    }

    /**
     * Shows the search package's LoadingIndicator as a lazy list item.
     */
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        LoadingIndicator()
    }

    /**
     * Shows the search package's empty-results text, imported under the alias
     * SearchResultsEmptyText, as a lazy list item.
     */
    val dividerItem: @Composable LazyItemScope.() -> Unit = {
        SearchResultsEmptyText()
    }

    /**
     * A 24 dp check icon tinted with the Material theme's primary colour, with no content
     * description.
     */
    val checkIcon: @Composable RowScope.() -> Unit = {
        Icon(
            painter =
            androidx.compose.ui.res.painterResource(id = R.drawable.pl_icon_check),
            contentDescription = null,
            modifier = androidx.compose.ui.Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.primary
        )
    }

    /**
     * Same size as checkIcon, but tinted from the app's own LocalAppColorScheme onSurface state,
     * not from MaterialTheme.
     */
    val crossIcon: @Composable RowScope.() -> Unit = {
        Icon(
            painter =
            androidx.compose.ui.res.painterResource(id = R.drawable.pl_icon_cross),
            contentDescription = null,
            modifier = androidx.compose.ui.Modifier.size(24.dp),
            tint = LocalAppColorScheme.current.onSurface.value
        )
    }

    /**
     * The filled Edit vector tinted primary, without a size modifier, so the Icon's default size
     * applies; it takes no receiver, so it fits any slot.
     */
    val imageIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Edit,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.primary
        )
    }

    /**
     * Button label asking to become a channel admin.
     */
    val askAdminButton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.chan_details_actions_ask_to_become_admin))
    }

    /**
     * Cancel label for a dialog's dismiss button; cancelButton renders the same text.
     */
    val cancelDialogButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.cancel)
        )
    }
    /**
     * Title and body text of the leave-channel dialog, without a receiver, as dialog title and
     * text slots take.
     */
    val leaveChanTitle: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.chat_leave_chan_title))
    }
    val leaveChanText: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.chat_leave_chan_dialog_text))
    }

    /**
     * Confirm label, title and text of the disable-channel dialog, laid out like the leave-channel
     * set.
     */
    val disableChanConfirmButton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.chat_disable_chan_dialog_confirm))
    }

    val cancelButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.cancel)
        )
    }

    val disableChanTitle: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.chat_disable_chan_title))
    }

    val disableChanText: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.chat_disable_chan_dialog_text))
    }

    /**
     * Section title for invitations as a lazy list item, unlike membersHeader, which uses a
     * RowScope receiver.
     */
    val invitationsHeader: @Composable LazyItemScope.() -> Unit = {
        showSectionText(text = stringResource(id = R.string.invitations))
    }

}
