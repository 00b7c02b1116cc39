/*
 * Renders a form input field as a Material 3 outlined text field. The model-bound InputField reads
 * the field's state holders for value, errors, enabled and focus, resolves the form and a trailing
 * icon, and passes them through FocusableInputField. FocusableInputField supplies the keyboard
 * options and actions to the value-driven InputField. That overload keeps its own TextFieldValue
 * so that cursor and selection survive recomposition, and it re-syncs that value from the external
 * text and on focus. It reports each edit or autofill back through onValueChanged, which here is
 * field::setValue, so the model stays the source of the displayed text.
 */
@file:JvmName("InputFieldKt")

package io.github.brarotro.kotoseform.compose.fields

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import io.github.brarotro.kotoseform.compose.LocalForm
import io.github.brarotro.kotoseform.onFocusChanged
import io.github.brarotro.kotoseform.compose.autofill
import io.github.brarotro.kotoseform.compose.clearFocusOnKeyboardDismiss
import io.github.brarotro.kotoseform.compose.harmonizedWarning
import io.github.brarotro.kotoseform.compose.minLinesHeight
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.InputFieldAppearance
import kotlin.math.max
import app.text.StringResource

/**
 * Compose implementation of [InputField].
 *
 * Binds the field's value, errors, enabled and focus state to an outlined text field.
 * The form is taken from the field or, if it has none, from [LocalForm].
 *
 * @param field The field configuration model.
 * @param modifier Optional [Modifier] for styling.
 * @param appearance Appearance of the field, taken from [field] by default.
 * @param trailingIcon Optional trailing slot. If you pass value here,
 * it replaces the clear icon and the trailing icon of [appearance].
 */
@Composable
fun InputField(
    field: InputField,
    modifier: Modifier = Modifier,
    appearance: InputFieldAppearance = field.appearance(),
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    // Reading these state holders with `by` subscribes this composable, so it recomposes whenever
    // the field's value, errors, enabled flag or focus change.
    val value by field.valueState
    val errors by field.errorsState
    val placeholder = field.placeholder
    val isEnabled by field.isEnabledState
    val requester = field.requester
    // The field's own form takes precedence, and LocalForm is only the fallback; the resolved form
    // is passed to the focus callback below.
    val form = field.form ?: LocalForm.current
    val focusState by field.focusState
    val isFocused = remember(focusState) { focusState?.isFocused ?: false }
    // Remembered without a key so the same requester stays attached to the text field's modifier
    // across recompositions.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }

    // The clear icon is shown only while the field has text.
    val resolvedTrailingIcon: (@Composable () -> Unit)? = trailingIcon
        ?: if (appearance.clearable) {
            {
                // Visibility follows the current value, so both null and "" hide the button with a
                // shrink and fade, and any text brings it back.
                AnimatedVisibility(
                    visible = !value.isNullOrEmpty(),
                    enter = fadeIn() + expandIn(expandFrom = Alignment.Center),
                    exit = shrinkOut(shrinkTowards = Alignment.Center) + fadeOut(),
                ) {
                    // Clearing goes through the field model, not local state, and then focuses the
                    // same requester the text field uses, so typing can resume at once. The button
                    // is disabled whenever the field is.
                    IconButton(
                        onClick = {
                            field.setValue("")
                            requester.requestFocus()
                        },
                        enabled = isEnabled,
                    ) {
                        // No content description is given, so screen readers get no label for this
                        // button.
                        Icon(Icons.Default.Clear, contentDescription = null)
                    }
                }
            }
        } else {
            // This branch is reached only when no trailingIcon was passed and the field is not
            // clearable. If the resource yields no painter, the trailing slot stays null.
            appearance.trailingIconRes?.getPainterComposable()?.let { painter ->
                { Icon(painter, contentDescription = null) }
            }
        }

    // The lambda receives keyboard actions and options from FocusableInputField. isError is true
    // only if some entry is not a warning, and isWarning is true if any entry is one. For example,
    // a single warning gives false and true, while a warning plus an error gives true and true,
    // and in that case the error colors win below.
    FocusableInputField(field, appearance) { keyboardActions, keyboardOptions ->
        InputField(
            value = value,
            placeholder = placeholder,
            enabled = isEnabled,
            appearance = appearance,
            modifier = modifier.bringIntoViewRequester(bringIntoViewRequester),
            isError = errors.isNotEmpty() && errors.any { !it.asWarning },
            isWarning = errors.any { it.asWarning },
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            focusState = focusState,
            focusRequester = requester,
            onValueChanged = field::setValue,
            onFocusChanged = { field.onFocusChanged(it, form) },
            trailingIcon = resolvedTrailingIcon,
        )
    }
}

/**
 * Outlined text field driven by plain values and callbacks.
 *
 * Default [visualTransformation], [keyboardOptions] and [keyboardActions] are replaced by the ones
 * of [appearance]. Warnings are drawn with the error state in the warning color.
 */
@Composable
fun InputField(
    value: String?,
    placeholder: StringResource?,
    enabled: Boolean,
    appearance: InputFieldAppearance,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
    isWarning: Boolean = false,
    visualTransformation: VisualTransformation? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    focusState: FocusState? = null,
    focusRequester: FocusRequester = remember { FocusRequester() },
    onValueChanged: (String) -> Unit,
    onFocusChanged: (FocusState) -> Unit,
    leadingIcon: (@Composable () -> Unit)? = appearance.leadingIconRes?.getPainterComposable()?.let { painter ->
        { Icon(painter, contentDescription = null) }
    },
    trailingIcon: (@Composable () -> Unit)?,
) {
    // Remembered without a key, so the initial value is read only once. Later external changes
    // arrive through LaunchedEffect(value), and keeping a TextFieldValue rather than a String
    // preserves the selection between edits.
    var textFieldValue by remember { mutableStateOf(TextFieldValue(value ?: "")) }
    val placeholderContent: (@Composable () -> Unit)? = placeholder?.let {
        {
            // A long placeholder is cut with an ellipsis at the same maxLines the field itself
            // uses.
            Text(it.resolveComposableOrEmpty(), overflow = TextOverflow.Ellipsis, maxLines = appearance.maxLines)
        }
    }

    // Syncs external text changes and moves the cursor to the end.
    LaunchedEffect(value) {
        // The text is replaced only when it differs. When the user types, onValueChange has
        // already stored the same text, so the echoed value leaves the cursor where the user put
        // it instead of jumping to the end.
        if (value != textFieldValue.text) {
            // A null value is treated as empty with the cursor at 0. The value "abc" gives
            // TextRange(3, 3), a collapsed cursor after the last character.
            val length = value?.length ?: 0
            textFieldValue = TextFieldValue(value ?: "", TextRange(length, length))
        }
    }
    // Moves the cursor to the end when the field gains focus.
    LaunchedEffect(focusState) {
        // The default null focus state never moves the cursor. Losing focus also relaunches this
        // effect, but it acts only when the field is focused.
        if (focusState != null && focusState.isFocused) {
            val length = textFieldValue.text.length
            textFieldValue = textFieldValue.copy(selection = TextRange(length, length))
        }
    }

    // Error and warning both switch the field into its error state. Keyboard options and actions
    // fall back to the appearance only when they equal the defaults. maxLines is raised to at
    // least minLines, so minLines 3 with maxLines 1 gives 3.
    OutlinedTextField(
        value = textFieldValue,
        onValueChange = { newValue ->
            textFieldValue = newValue
            onValueChanged(newValue.text)
        },
        modifier = modifier
            .minLinesHeight(appearance.minLines, appearance.textStyle)
            .focusRequester(focusRequester)
            .clearFocusOnKeyboardDismiss()
            .onFocusChanged { onFocusChanged(it) }
            .autofill(
                if (appearance.autofillType != null) listOf(appearance.autofillType) else emptyList(),
            ) { autofilled ->
                textFieldValue = TextFieldValue(autofilled, TextRange(autofilled.length, autofilled.length))
                // Autofilled text puts the cursor at the end and is reported through the same
                // callback as typed text. The autofill modifier gets a one-item list when a type
                // is set and an empty list otherwise.
                onValueChanged(autofilled)
            },
        enabled = enabled,
        readOnly = appearance.readOnly,
        textStyle = appearance.textStyle,
        placeholder = placeholderContent,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = isError || isWarning,
        visualTransformation = visualTransformation ?: appearance.visualTransformation,
        keyboardOptions = if (keyboardOptions == KeyboardOptions.Default) appearance.keyboardOptions else keyboardOptions,
        keyboardActions = if (keyboardActions == KeyboardActions.Default) appearance.keyboardActions else keyboardActions,
        singleLine = appearance.singleLine,
        maxLines = max(appearance.minLines, appearance.maxLines),
        colors = if (isWarning && !isError) {
            // Reached only for warnings without errors. Only the error-prefixed colors are
            // replaced, so the error state is drawn in the warning color for the cursor,
            // indicator, icons, label, prefix and suffix.
            val warningColor = harmonizedWarning()
            OutlinedTextFieldDefaults.colors().copy(
                errorCursorColor = warningColor,
                errorIndicatorColor = warningColor,
                errorLeadingIconColor = warningColor,
                errorTrailingIconColor = warningColor,
                errorLabelColor = warningColor,
                errorPrefixColor = warningColor,
                errorSuffixColor = warningColor,
            )
        } else {
            // Used when there are no findings, and also when real errors exist even alongside
            // warnings.
            OutlinedTextFieldDefaults.colors()
        },
    )
}
