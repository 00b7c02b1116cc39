/*
 * Renders the invitation part of the shared-files details: a title, an optional information label,
 * then a lazy list of guests built by the shared-files list builder. The caller's padding goes to
 * the list as content padding and not to the header or label. The builder output is remembered
 * against all of its inputs, so it is rebuilt only when one of them changes.
 */
package fr.syvator.app.ui.sharedfiles

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.sharedfiles.SharedFilesLazyListBuilder as InvitationListContent
import app.theme.LocalSpacing
import app.form.pager.labelText
import fr.syvator.app.R
import androidx.compose.ui.platform.ClipboardManager

@Composable
internal fun SharedFilesInvitationContent(
    padding: PaddingValues,
    guests: List<SharedFilesDetailsViewModel.SharedFilesTaggedGuest>,
    platformService: ClipboardManager,
    onSubmit: () -> Unit,
    enabled: Boolean,
    readOnly: Boolean,
    onRemove: ((index: Int) -> Unit)?,
) {

    Column(
        Modifier
            .fillMaxSize(),
    ) {
        Text(
            stringResource(R.string.shared_files_invitation_header),
            Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = LocalSpacing.current.defaultPadding,
                    vertical = LocalSpacing.current.smallPadding,
                ),
            style = MaterialTheme.typography.titleLarge,
        )

        // Shown as soon as one guest has no usable phone number
        if (guests.any { it.guest.phone.isNullOrBlank() }) {
            // Uses the same horizontal and vertical spacing as the header above it, so both texts
            // line up.
            labelText(
                text = stringResource(R.string.shared_files_invitation_information),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = LocalSpacing.current.defaultPadding,
                        vertical = LocalSpacing.current.smallPadding,
                    ),
            )
        }

        // Lambdas count as keys too, so a new onSubmit or onRemove instance on recomposition
        // rebuilds the list content.
        val listContent = remember(guests, platformService, onSubmit, enabled, readOnly, onRemove) {
            // The arguments come in a different order from this function's parameters: the two
            // callbacks first, then guests, the clipboard manager and the two flags.
            InvitationListContent(onSubmit, onRemove, guests, platformService, enabled, readOnly)
        }
        // rememberLazyListState keeps the scroll position across recompositions of this column.
        LazyColumn(
            Modifier.fillMaxSize(),
            state = rememberLazyListState(),
            contentPadding = padding,
            content = listContent,
        )
    }
}
