package app.ui.form2

import androidx.compose.runtime.Composable

/**
 * The view of an [AttachmentField2]: its title in a full-width action row that runs the field's
 * onClick when tapped.
 */
@Composable
fun HeaderContent(field: AttachmentField2) {
    ActionRow(
        text = field.title.resolveComposable(),
        onClick = field.onClick,
    )
}
