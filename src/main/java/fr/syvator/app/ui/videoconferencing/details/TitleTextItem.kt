/*
 * Binds an outlined text field to a state holder that ScheduleSectionItem also receives and reads
 * the title from on confirm. Unlike DescriptionTextItem, it sets no minimum line count.
 */
package fr.syvator.app.ui.videoconferencing.details

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue

/**
 * The editable conference title, kept in [text] (a TextFieldValue), as ConferenceDetailsContent's
 * title field. Serves app.support.ConferenceDetailsLazyColumn.
 */
data class TitleTextItem(val text: MutableState<Any?>) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Each change writes the whole TextFieldValue back, so cursor and selection survive. The
        // holder must already hold a TextFieldValue, or the cast throws.
        OutlinedTextField(
            value = text.value as TextFieldValue,
            onValueChange = { text.value = it },
            modifier = Modifier.fillMaxWidth()
        )
    }
}
