/*
 * Compose pieces for the patient observation screen: shimmer placeholder shapes and a card for one
 * observation message. ShimmerObservationList stacks line and card placeholders under a single
 * shimmer modifier. ObservationMessageCard shows either attachment details or plain text,
 * depending on isAttachment. Below that it draws a row of ActionButtons that share the width
 * equally.
 */
package fr.syvator.app.ui.patient

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ModeComment
import androidx.compose.material.icons.outlined.RemoveCircleOutline
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.shimmer
import fr.syvator.app.R
import theme.LocalDimensions
import app.form.pager.disabledColor

/**
 * A short bar, 20 dp tall and 30% of the available width, tinted with the theme's disabled colour
 * at 30% alpha so it reads as a faint text line.
 */
@Composable
fun ShimmerLinePlaceholder() {
    Box(
        Modifier
            .height(height = 20.dp)
            .fillMaxWidth(fraction = 0.30F)
            .clip(shape = RoundedCornerShape(size = 4.dp))
            .background(color = MaterialTheme.colorScheme.disabledColor().copy(alpha = 0.3F))
    )
}

/**
 * A full-width block, 104 dp tall, in the surface variant colour, standing in for one card.
 */
@Composable
fun ShimmerCardPlaceholder() {
    Box(
        Modifier
            .fillMaxWidth(fraction = 1.0F)
            .height(height = 104.dp)
            .clip(shape = RoundedCornerShape(size = 4.dp))
            .background(color = MaterialTheme.colorScheme.surfaceVariant)
    )
}

@Composable
fun ShimmerObservationList() {
    Column(
        Modifier
            .shimmer()
            .padding(paddingValues = LocalDimensions.current.defaultPadding),
        verticalArrangement = Arrangement.spacedBy(space = 16.dp)
    ) {
        // The sequence is a line, a card, a second line, then eight more cards. That gives 3 + 8 =
        // 11 placeholders, spaced 16 dp apart.
        ShimmerLinePlaceholder()
        ShimmerCardPlaceholder()
        ShimmerLinePlaceholder()
        repeat(times = 8) {
            ShimmerCardPlaceholder()
        }
    }
}

/**
 * The two callbacks are wired to the comment and delete buttons. onCommentClick is used only when
 * the message is an attachment.
 */
@Composable
fun ObservationMessageCard(
    message: PatientNewObservationViewModel.ObservationMessageItem,
    onCommentClick: () -> Unit,
    onRemoveClick: () -> Unit
) {
    Card {
        Column(
            Modifier.padding(all = 8.dp),
            verticalArrangement = Arrangement.spacedBy(space = 4.dp)
        ) {
            // A null senderLabel falls back to the unknown_user string, so the sender line is
            // always shown.
            Text(
                text = stringResource(
                    R.string.patient_observation_message_item_sender_label,
                    message.senderLabel ?: stringResource(R.string.unknown_user)
                ),
                style = MaterialTheme.typography.titleMedium
            )

            // Attachments show up to three optional lines (document type, name and comment), each
            // skipped when its value is null. Other messages show only the message text, or
            // nothing if it is null.
            if (message.isAttachment) {
                message.documentTypeLabel?.let {
                    Text(
                        text = stringResource(
                            R.string.patient_observation_message_item_document_type_label,
                            it
                        )
                    )
                }

                message.documentName?.let {
                    Text(
                        text = stringResource(
                            R.string.patient_observation_message_item_document_name_label,
                            it
                        )
                    )
                }

                message.comment?.let {
                    Text(
                        text = stringResource(
                            R.string.patient_new_observation_message_item_comment_label,
                            it
                        )
                    )
                }
            } else {
                message.message?.let { Text(text = it) }
            }
        }

        HorizontalDivider()

        // IntrinsicSize.Max sizes the Row to its tallest button, so the VerticalDivider matches
        // that height.
        Row(
            Modifier
                .fillMaxWidth(fraction = 1.0F)
                .height(IntrinsicSize.Max)
        ) {
            // The comment button and its divider appear only for attachments, so a plain message
            // gets a single full-width delete button.
            if (message.isAttachment) {
                ActionButton(
                    title = stringResource(
                        id = R.string.patient_new_observation_message_card_comment_button_label
                    ),
                    icon = Icons.Outlined.ModeComment,
                    onClick = onCommentClick
                )

                VerticalDivider()
            }

            // Delete passes error-coloured textButtonColors, replacing ActionButton's default
            // colours.
            ActionButton(
                title = stringResource(
                    id = R.string.patient_new_observation_message_card_delete_button_label
                ),
                icon = Icons.Outlined.RemoveCircleOutline,
                colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.error),
                onClick = onRemoveClick
            )
        }
    }
}

/**
 * It is declared on RowScope because it uses Modifier.weight(1f), so every ActionButton in one Row
 * takes an equal share of the width. For example, two buttons take half each.
 */
@Composable
fun RowScope.ActionButton(
    title: String,
    icon: ImageVector?,
    colors: ButtonColors = ButtonDefaults.textButtonColors(),
    onClick: () -> Unit
) {
    TextButton(
        onClick = onClick,
        modifier = Modifier.weight(weight = 1.0F),
        colors = colors
    ) {
        // A null icon leaves only the title. The icon has no content description because the title
        // text next to it labels the button.
        if (icon != null) {
            Icon(imageVector = icon, contentDescription = null)
        }
        Text(text = title)
    }
}
