package app.ui.form2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import app.text.StringResource
import io.github.brarotro.kotoseform.compose.LocalForm
import io.github.brarotro.kotoseform.compose.fields.FocusableInputField2
import io.github.brarotro.kotoseform.fields.InputFieldAppearance
import io.github.brarotro.kotoseform.onFocusChanged as onFieldFocusChanged
import java.math.BigDecimal

/**
 * The view of a [DecimalInputField] (its `view` draws this): a one-line text field holding the
 * field's decimal text, with [placeholder] while it is empty. An edit is kept only when the text
 * reads as a number no greater than [decimal] (',' counts as the decimal point); any other edit is
 * undone. Each kept text becomes the field's value, with a '.' point.
 */
@Composable
fun LabeledFieldContent(
    field: DecimalInputField,
    appearance: @Composable () -> InputFieldAppearance,
    placeholder: StringResource,
    decimal: BigDecimal,
) {
    val form = field.form ?: LocalForm.current
    val state = rememberTextFieldState(field.value.orEmpty())
    LaunchedEffect(state) {
        snapshotFlow { state.text.toString() }.collect { field.value = it.replace(',', '.') }
    }
    val filter = InputTransformation {
        val text = asCharSequence().toString().replace(',', '.')
        val number = text.toBigDecimalOrNull()
        if (text.isNotEmpty() && (number == null || number > decimal)) revertAllChanges()
    }
    FocusableInputField2(field, appearance()) { keyboardActionHandler, keyboardOptions ->
        BasicTextField(
            state = state,
            modifier = Modifier
                .focusRequester(field.requester)
                .onFocusChanged { field.onFieldFocusChanged(it, form) },
            inputTransformation = filter,
            textStyle = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurface),
            keyboardOptions = keyboardOptions,
            onKeyboardAction = keyboardActionHandler,
            lineLimits = TextFieldLineLimits.SingleLine,
            decorator = { innerTextField ->
                Box {
                    if (state.text.isEmpty()) Text(placeholder.resolveComposable().orEmpty())
                    innerTextField()
                }
            },
        )
    }
}
