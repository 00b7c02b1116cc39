/*
 * Holds reusable composable content slots, mostly button texts and section labels, as single
 * lambda instances in one object so callers pass the same instance on every recomposition. Each
 * lambda resolves its string through ComposeUtils.getString2 when it is composed, not when the
 * object is created. RowScope lambdas fit button content slots, LazyItemScope lambdas fit lazy
 * list items, and the rest take no receiver or an AnnotatedString to show. The invitations header
 * and invitations label use the same string, but the label also applies the secondary color and
 * the bodyLarge style.
 */
package app.support

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import app.chan.form.ComposeUtils
import fr.syvator.app.R

/**
 * Lambda-composable singletons
 */
object ComposableSingletons {

    /**
     * The receiver gives access to the row's scope, but the text uses none of it; the button
     * supplies the row layout.
     */
    val nextButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = ComposeUtils.getString2(R.string.next))
    }

    /**
     * Like the next button, this only shows a localized string, here the validate label.
     */
    val validateButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = ComposeUtils.getString2(R.string.validate))
    }

    /**
     * This uses the generic cancel string, unlike cancelButtonLambda further down, which uses the
     * video conferencing details cancel label.
     */
    val cancelTextButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = ComposeUtils.getString2(R.string.cancel))
    }

    /**
     * Label slots take a LazyItemScope receiver, so they cannot be passed where a RowScope slot is
     * expected, nor the reverse.
     */
    val titleLabelLambda: @Composable LazyItemScope.() -> Unit = {
        Text(text = ComposeUtils.getString2(R.string.video_conferencing_details_title_label))
    }

    /**
     * This and the other detail labels are meant as items inside a lazy list built from the video
     * conferencing details strings.
     */
    val subjectLabelLambda: @Composable LazyItemScope.() -> Unit = {
        Text(text = ComposeUtils.getString2(R.string.video_conferencing_details_subject_label))
    }

    /**
     * This shows only the label; the name of the person who planned the meeting has to be shown by
     * separate content.
     */
    val plannedByLabelLambda: @Composable LazyItemScope.() -> Unit = {
        Text(text = ComposeUtils.getString2(R.string.video_conferencing_details_planned_by_label))
    }

    /**
     * Takes no receiver, so it fits any plain composable slot, and it draws the filled date range
     * icon from the material icons set.
     */
    val defaultContentLambda: @Composable () -> Unit = {
        Icon(
            imageVector = androidx.compose.material.icons.Icons.Filled.DateRange,
            contentDescription = null
        )
    }

    /** Invitations header slot. */
    val invitationsHeaderLambda: @Composable LazyItemScope.() -> Unit = {
        Text(text = ComposeUtils.getString2(R.string.video_conferencing_details_invitations_label))
    }

    /** No-invitations empty state slot. */
    val noInvitationsLambda: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            contentAlignment = androidx.compose.ui.Alignment.Companion.Center
        ) {
            // The empty-state message is drawn in italics and centered in a full-width box with 16
            // dp of vertical padding, which sets it apart from the list entries.
            Text(
                text = ComposeUtils.getString2(R.string.video_conferencing_details_no_available_invitations_label),
                fontStyle = FontStyle.Italic
            )
        }
    }

    /** Cancel tonal button content. */
    val cancelButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = ComposeUtils.getString2(R.string.video_conferencing_details_cancel_button_label))
    }

    /** Save tonal button content. */
    val saveButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = ComposeUtils.getString2(R.string.save))
    }

    /** Renew tonal button content. */
    val renewButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = ComposeUtils.getString2(R.string.video_conferencing_renew_button_label))
    }

    /** Entry text slot. */
    val invitationEntryLambda: @Composable (AnnotatedString) -> Unit = { entry ->
        Text(text = entry)
    }

    /** Invitations section label. */
    val invitationsLabelLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = ComposeUtils.getString2(R.string.video_conferencing_details_invitations_label),
            color = androidx.compose.material3.MaterialTheme.colorScheme.secondary,
            style = androidx.compose.material3.MaterialTheme.typography.bodyLarge
        )
    }

    /** Report section label. */
    val reportLabelLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = ComposeUtils.getString2(R.string.video_conferencing_details_report_label),
            color = androidx.compose.material3.MaterialTheme.colorScheme.secondary,
            style = androidx.compose.material3.MaterialTheme.typography.bodyLarge
        )
    }
}
