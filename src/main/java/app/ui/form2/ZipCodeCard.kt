/*
 * Shows a city and zip code in a full-width padded card, with a home icon before the text and an
 * edit button after it. Only the edit button reacts to taps, calling onClick; the rest of the card
 * takes no click.
 */
package app.ui.form2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Home
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import io.github.brarotro.kotoseform.compose.fieldPadding

@Composable
fun ZipCodeCard(city: String, zipcode: String, onClick: () -> Unit) {
    Card(modifier = Modifier
        .fieldPadding()
        .fillMaxWidth()) {
        // The primary color at 5% alpha tints the row; heightIn keeps it at least 56 dp tall even
        // when the text is short.
        Row(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.05f), RectangleShape)
                .heightIn(min = 56.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // No content description, so the icon is treated as decorative.
            Icon(
                Icons.Filled.Home, null, modifier = Modifier.padding(start = 4.dp)
            )
            // Weight 1 gives the text column all width left after the two icons, pushing the edit
            // button to the end.
            Column(modifier = Modifier
                .weight(1f)
                .padding(4.dp)) {
                Text(city)
                Text(zipcode)
            }
            IconButton(onClick = onClick) {
                Icon(Icons.Filled.Edit, contentDescription = null)
            }
        }
    }

}
