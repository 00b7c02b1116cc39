/*
 * Describes how a text input field looks and behaves: colors, text style, line limits, keyboard,
 * masking, icons and autofill hint. The companion's presets are composable lambdas. Each one
 * builds the theme-based default and then copies it with a few settings changed. They read
 * composition locals, so they can only be called from composable code.
 */
package io.github.brarotro.kotoseform.fields

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import io.github.brarotro.kotoseform.compose.FieldColors
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.utils.PainterRes

/**
 * Parameter defaults are evaluated in order, so maxLines follows minLines and singleLine follows
 * maxLines. For example, minLines = 3 gives maxLines = 3 and singleLine = false, while the default
 * minLines = 1 gives singleLine = true.
 */
data class InputFieldAppearance(
    val colors: FieldColors,
    val textStyle: TextStyle,
    val clearable: Boolean = false,
    val readOnly: Boolean = false,
    val visualTransformation: VisualTransformation = VisualTransformation.None,
    val keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    val keyboardActions: KeyboardActions = KeyboardActions.Default,
    val minLines: Int = 1,
    val maxLines: Int = minLines,
    val singleLine: Boolean = (maxLines == 1),
    val leadingIconRes: PainterRes? = null,
    val trailingIconRes: PainterRes? = null,
    val autofillType: AutofillType? = null
) {
    /**
     * Presets are lambdas rather than stored values, so they pick up the current theme each time
     * they are invoked.
     */
    companion object {
        /**
         * Each call returns a new instance built from the current theme's field colors and
         * LocalTextStyle.current.
         */
        val default: @Composable () -> InputFieldAppearance = {
            InputFieldAppearance(
                colors = FieldDefaults.fieldColors(),
                textStyle = LocalTextStyle.current
            )
        }
        /**
         * copy does not re-evaluate constructor defaults, so singleLine is set explicitly instead
         * of being derived again from the line counts.
         */
        val textarea: @Composable () -> InputFieldAppearance = {
            InputFieldAppearance.default().copy(
                minLines = 5,
                singleLine = false
            )
        }
        /**
         * Only the keyboard options change here: a number keyboard with autocorrect off.
         */
        val defaultInt: @Composable () -> InputFieldAppearance = {
            InputFieldAppearance.default().copy(
                keyboardOptions = KeyboardOptions(autoCorrectEnabled = false, keyboardType = KeyboardType.Number)
            )
        }
        val defaultUsername: @Composable () -> InputFieldAppearance = {
            InputFieldAppearance.default().copy(
                keyboardOptions = KeyboardOptions(autoCorrectEnabled = false, keyboardType = KeyboardType.Text),
                autofillType = AutofillType.Username
            )
        }
        /**
         * Masks the typed characters and marks the field as a password both for the keyboard and
         * for autofill.
         */
        val defaultPassword: @Composable () -> InputFieldAppearance = {
            InputFieldAppearance.default().copy(
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(autoCorrectEnabled = false, keyboardType = KeyboardType.Password),
                autofillType = AutofillType.Password
            )
        }
        val defaultEmail: @Composable () -> InputFieldAppearance = {
            InputFieldAppearance.default().copy(
                keyboardOptions = KeyboardOptions(autoCorrectEnabled = false, keyboardType = KeyboardType.Email),
                autofillType = AutofillType.EmailAddress
            )
        }
        /**
         * Shows a phone keypad with autocorrect off and offers phone-number autofill.
         */
        val defaultPhone: @Composable () -> InputFieldAppearance = {
            InputFieldAppearance.default().copy(
                keyboardOptions = KeyboardOptions(autoCorrectEnabled = false, keyboardType = KeyboardType.Phone),
                autofillType = AutofillType.PhoneNumber
            )
        }
    }
}
