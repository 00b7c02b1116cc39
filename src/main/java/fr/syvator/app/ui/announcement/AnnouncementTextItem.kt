package fr.syvator.app.ui.announcement

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

/**
 * Full width lets justified text spread across the column instead of shrinking to the text.
 */
@Composable
internal fun LazyItemScope.AnnouncementTextItem(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth(),
        textAlign = TextAlign.Justify
    )
}
