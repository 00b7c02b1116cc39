/*
 * Wraps a text field's inner field in a rounded pill with the tertiary-container colour and places
 * a search icon to its left. The row centres the icon and the text vertically and starts them at
 * the left edge.
 */
package io.github.brarotro.kotoseform.compose.fields

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Simple decoration that prepends a search icon and keeps the original inner field. */
private object SearchIconDecoration : TextFieldDecorator {
    @Composable
    override fun Decoration(innerTextField: @Composable () -> Unit) {
        // The background is applied before the padding, so the 8dp padding sits inside the
        // coloured 30dp-rounded shape, not around it.
        Row(
            modifier =
                Modifier
                    .background(
                        MaterialTheme.colorScheme.tertiaryContainer,
                        shape = RoundedCornerShape(30.dp),
                    )
                    .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The content description gives screen readers a label for the icon.
            Icon(
                imageVector = Icons.Filled.Search,
                contentDescription = "Search Icon",
            )
            // This adds a fixed 8dp gap between the icon and the text.
            Spacer(modifier = Modifier.size(8.dp))
            // The inner field is called once so the editable text still renders and takes input.
            innerTextField()
        }
    }
}
