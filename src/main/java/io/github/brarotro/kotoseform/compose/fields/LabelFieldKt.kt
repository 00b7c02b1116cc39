/*
 * Renders a read-only text field: the field overload reads the field's value, default and enabled
 * state, then passes plain values to the text overload, which colors the style and draws the text
 * in a full-width padded row.
 */
@file:JvmName("LabelFieldKt")

package io.github.brarotro.kotoseform.compose.fields

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.compose.fieldPadding
import io.github.brarotro.kotoseform.fields.LabelField
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance
import app.text.StringResource

/**
 * A view for the [LabelField] value.
 */
@Composable
public fun LabelField(
    field: LabelField,
    appearance: LabelFieldAppearance = FieldDefaults.labelFieldAppearance(),
) {
    // Reading through the state delegate makes the view recompose when the value changes; a null
    // value falls back to the field's default, then to an empty resource.
    val text by field.valueState
    LabelField(
        text = text ?: field.defaultValue ?: StringResource.EMPTY,
        appearance = appearance,
        enabled = field.isEnabledState.value,
    )
}

/**
 * A view that displays the [text] value.
 */
@Composable
public fun LabelField(
    text: StringResource,
    appearance: LabelFieldAppearance = FieldDefaults.labelFieldAppearance(),
    enabled: Boolean = true,
) {
    // The merge overrides only the color of the appearance style, with the color depending on
    // whether the field is enabled.
    val textStyle = appearance
        .textStyle
        .merge(other = TextStyle(color = appearance.colors.textColor(enabled).value))

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .fieldPadding(),
    ) {
        Text(
            text = text.resolveComposableOrEmpty(),
            modifier = Modifier.fillMaxWidth(),
            style = textStyle,
        )
    }
}
