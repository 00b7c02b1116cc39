/*
 * Builds a Compose text field for decimal input, plus the locale-aware regex for its decimal
 * separator. DecimalField keeps the text in a TextFieldState. When a maximum is given, it limits
 * edits with a DecimalStepFilter. It displays the text through DecimalSeparatorFormatter without
 * changing what is stored. Every change to the stored text is pushed to onValueChange through a
 * snapshot flow, and focus changes are reported to the form.
 */
package app.ui.form2

import android.icu.text.DecimalFormatSymbols
import android.os.Build
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import app.text.StringResource
import io.github.brarotro.kotoseform.compose.LocalForm
import io.github.brarotro.kotoseform.compose.fields.FocusableInputField2
import io.github.brarotro.kotoseform.fields.InputFieldAppearance
import java.math.BigDecimal
import java.util.Locale

// Regex matching the locale's decimal separator, with the dot escaped
fun decimalSeparatorRegex(locale: Locale): Regex {
    // decimalSeparatorString exists only from API 28, so older devices fall back to a dot whatever
    // the locale.
    val sep = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        DecimalFormatSymbols.getInstance(locale).decimalSeparatorString!!
    } else {
        "."
    }
    // An unescaped dot would match any character, so it is escaped. Other separators, such as a
    // comma, are used as literal patterns.
    return if (sep == ".") Regex("\\.")
    else Regex(sep)
}

@Composable
fun DecimalField(
    field: DecimalInputField,
    appearance: InputFieldAppearance,
    initialValue: String?,
    maximumValue: BigDecimal?,
    suffix: StringResource,
    modifier: Modifier,
    onValueChange: (String) -> Unit,
) {
    // Keyed on maximumValue, so the filter is rebuilt when the limit changes. A null maximum means
    // no input transformation at all.
    val decimalTransformation = remember(maximumValue) { maximumValue?.let { DecimalStepFilter(it) } }
    val requester = field.requester
    val form = field.form ?: LocalForm.current
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // initialValue is read only on first composition, so later changes to it do not reset the
    // text.
    val valueState = rememberTextFieldState(initialValue.orEmpty())
    val interactionSource = remember { MutableInteractionSource() }
    LaunchedEffect(valueState) {
        // snapshotFlow emits the current text at once and then each distinct change, so
        // onValueChange also receives the initial value.
        snapshotFlow { valueState.text.toString() }.collect { onValueChange(it) }
    }
    FocusableInputField2(field, appearance) { keyboardActionHandler, keyboardOptions ->
        BasicTextField(
            state = valueState,
            modifier = modifier
                .bringIntoViewRequester(bringIntoViewRequester)
                .focusRequester(requester)
                .onFocusChanged { field.onFocusChanged(it, form) },
            inputTransformation = decimalTransformation,
            textStyle = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurface),
            keyboardOptions = keyboardOptions,
            onKeyboardAction = keyboardActionHandler,
            interactionSource = interactionSource,
            outputTransformation = DecimalSeparatorFormatter,
            decorator = DecimalFieldDecorator(valueState, interactionSource, suffix),
        )
    }
}
