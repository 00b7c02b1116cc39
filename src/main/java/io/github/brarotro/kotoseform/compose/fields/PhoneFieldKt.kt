/*
 * Shows and edits the phone value held in the field's states. Typed text flows back through the
 * input's change handler into the field's value, and its focus changes go to the form. The calling
 * code's menu builds its country list each time it opens and filters that list as the search text
 * changes. The menu's states (open flag, search text, filtered list, search focus) are shared with
 * the selection handlers, which pick a country on an item click or the keyboard action.
 */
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
import io.github.brarotro.kotoseform.compose.data.getAvailableCountries
import app.form.lambdas.CountrySelectionAction
import app.form.lambdas.CountrySelectionObserver
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController

/**
 * The view of a [PhoneField]: the country's calling code before an input of the national number.
 * A number typed with a leading '+' is parsed for its country (PhoneField.setPhone); other text
 * replaces the number and keeps the country. The calling code opens a menu of the countries, with a
 * search input whose text filters them; the clear button (clearable appearance) empties the value.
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
    // A null value is shown as an empty PhoneData, so the input and the calling code always have a
    // phone and a country to read.
    val data = value ?: PhoneData()
    val errors by field.errorsState
    val isEnabled by field.isEnabledState
    // The field's own form wins; the composition's form is used only when the field has none, and
    // focus changes are reported to it.
    val form = field.form ?: LocalForm.current
    val focusState by field.focusState
    val keyboard = LocalSoftwareKeyboardController.current
    // Opened by the calling code's click, closed by a dismiss request or by the selection handlers
    // that receive it.
    val expanded = remember { mutableStateOf(false) }
    val searchState = rememberTextFieldState()
    val searchFocus = remember { FocusRequester() }
    // Holds the filtered countries; the search effect writes it and the selection handlers get it
    // too.
    val countries = remember { mutableStateOf(emptyList<DropDownCountry>()) }
    val hovered by interactionSource.collectIsHoveredAsState()
    // FocusableInputField supplies the keyboard options and actions that the input below uses.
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
            leadingIcon = {
                Row(Modifier.clickable(enabled = isEnabled) { expanded.value = true }) {
                    Text(data.country.emojiFlag)
                    // A country code of 33 shows as "+33", greyed out like the text when the field
                    // is disabled.
                    Text("+${data.country.code}", color = colors.textColor(isEnabled).value)
                }
                DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
                    // Resolved only while the menu is open, not at each composition of the field.
                    val all = getAvailableCountries().map { DropDownCountry(it, it.name.resolveComposableOrEmpty(), it.code, it.emojiFlag) }
                    // The search input's keyboard action goes to CountrySelectionObserver, with
                    // the same states as an item click.
                    BasicTextField(searchState, Modifier.focusRequester(searchFocus),
                        onKeyboardAction = CountrySelectionObserver(countries, field, searchState, searchFocus, expanded))
                    PhoneFieldFocusEffect(searchFocus)
                    // Keyed on Unit, so it starts when the menu's content enters composition, is
                    // cancelled when the menu closes, and keeps the first list of countries it
                    // captured.
                    LaunchedEffect(Unit) {
                        // The match ignores case and empty text keeps every country; for example,
                        // "fra" keeps a country named "France".
                        snapshotFlow { searchState.text.toString() }.collect { text -> countries.value = all.filter { it.name.contains(text, true) } }
                    }
                    // The list is empty until the effect's first emission, so a frame may show
                    // only the search input.
                    countries.value.forEach { country ->
                        DropdownMenuItem(text = { CountryOptionContent(country)() },
                            onClick = { CountrySelectionAction(keyboard, field, country, searchState, countries, searchFocus, expanded)() })
                    }
                }
            },
            trailingIcon = {
                Row {
                    // A null focus state counts as not focused.
                    with(PhoneClearButtonContent(appearance, value, searchState, field, isEnabled, colors,
                        focusState?.isFocused == true, hovered, interactionSource)) { invoke() }
                }
            },
        )
    }
}
