@file:JvmName("PhoneFieldKt")

package io.github.brarotro.kotoseform.compose.fields

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.compose.FieldColors
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.compose.LocalForm
import io.github.brarotro.kotoseform.fields.InputFieldAppearance
import io.github.brarotro.kotoseform.fields.PhoneData
import io.github.brarotro.kotoseform.fields.PhoneField
import io.github.brarotro.kotoseform.onFocusChanged

/**
 * The view of a [PhoneField]: the country's calling code before an input of the national number.
 * A number typed with a leading '+' is parsed for its country (PhoneField.setPhone); other text
 * replaces the number and keeps the country.
 */
@Composable
fun PhoneField(
    field: PhoneField,
    appearance: InputFieldAppearance,
    modifier: Modifier = Modifier,
    colors: FieldColors = FieldDefaults.fieldColors(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    val value by field.valueState
    val data = value ?: PhoneData()
    val errors by field.errorsState
    val isEnabled by field.isEnabledState
    val form = field.form ?: LocalForm.current
    val focusState by field.focusState
    FocusableInputField(field, appearance) { keyboardActions, keyboardOptions ->
        InputField(
            value = data.phone,
            placeholder = field.placeholder,
            enabled = isEnabled,
            appearance = appearance,
            modifier = modifier,
            isError = errors.any { !it.asWarning },
            isWarning = errors.any { it.asWarning },
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            focusState = focusState,
            focusRequester = field.requester,
            onValueChanged = { text ->
                if (text.startsWith("+")) field.setPhone(text) else field.value = data.copy(phone = text)
            },
            onFocusChanged = { field.onFocusChanged(it, form) },
            leadingIcon = { Text("+${data.country.code}", color = colors.textColor(isEnabled).value) },
            trailingIcon = null,
        )
    }
}
