package patient.survey

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalLayoutDirection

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
        textFieldLayout(padding, innerTextField, if (text.isEmpty()) placeholder else null)
    }

    /**
     * The hint's layout (its restart lambda, SurveyFormContent, replays it): the field
     * ("TextField") and the hint ("Hint") measured by [TextFieldMeasurePolicy], which takes the
     * top and bottom of [padding]; its start and end pad the whole layout.
     */
    @Composable
    fun textFieldLayout(
        padding: PaddingValues,
        innerTextField: @Composable () -> Unit,
        placeholder: (@Composable () -> Unit)?,
    ) {
        val direction = LocalLayoutDirection.current
        Layout(
            content = {
                if (placeholder != null) {
                    Box(Modifier.layoutId("Hint")) { placeholder() }
                }
                Box(Modifier.layoutId("TextField")) { innerTextField() }
            },
            modifier = Modifier.padding(
                start = padding.calculateStartPadding(direction),
                end = padding.calculateEndPadding(direction)
            ),
            measurePolicy = TextFieldMeasurePolicy(padding)
        )
    }
}
