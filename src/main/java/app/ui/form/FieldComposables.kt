/*
 * Draws an editable string field as one full-width row over a divider: its current text on the
 * left, then check and cross buttons that call the field's change and delete lambdas. Both the
 * text and the buttons' enabled flag come from the field's state objects, so the row updates when
 * those states change.
 */
package app.ui.form

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.form.pager.LocalExtraColors
import androidx.compose.material3.MaterialTheme

@Composable
fun RenderInputField(field: ComposeStringField) {
    // remember is keyed on the field, so the state objects are read again when a different
    // field is passed in.
    val value by remember(field) { field.valueState }
    val isEnabled by remember(field) { field.isEnabledState }

    Column(modifier = Modifier.fillMaxWidth()) {
        // The row uses the theme's errorContainer color as its background, with the same small
        // padding on every side.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.errorContainer)
                .padding(
                    horizontal = LocalExtraColors.current.smallPadding,
                    vertical = LocalExtraColors.current.smallPadding
                ),
            verticalAlignment = Alignment.CenterVertically) {
            Spacer(Modifier.width(LocalExtraColors.current.smallPadding))

            // A null value shows no text, while the spacers still take their place.
            value?.let { Text(it) }

            // The weighted spacer takes all free width, pushing both buttons to the row's end.
            Spacer(Modifier.weight(1f))

            // The change (check) and delete (cross) buttons both follow the same isEnabled state.
            field.change.apply {
                // Inside apply, this is the change lambda itself, passed directly as the click
                // handler.
                IconButton(
                    onClick = this,
                    enabled = isEnabled,
                    content = IconComposables.checkIconComposable
                )
            }

            field.delete.apply {
                IconButton(
                    onClick = this,
                    enabled = isEnabled,
                    content = IconComposables.crossIconComposable
                )
            }
        }
        HorizontalDivider()
    }
}
