package patient.survey

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Text field decorations that show a hint while the field is empty (ScoreTextItemContent). */
object HintTextFields {
    /**
     * The field [innerTextField] inside [padding], with [placeholder] drawn under it while [text]
     * is empty.
     */
    @Composable
    fun hintTextField(
        text: String,
        innerTextField: @Composable () -> Unit,
        placeholder: @Composable () -> Unit,
        padding: PaddingValues,
    ) {
        Box(Modifier.padding(padding)) {
            if (text.isEmpty()) {
                placeholder()
            }
            innerTextField()
        }
    }
}
