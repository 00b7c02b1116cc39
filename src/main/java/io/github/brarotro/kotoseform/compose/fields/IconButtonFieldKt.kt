/*
 * Renders an icon button form field with Material 3 components. The field-based overload reads the
 * icon, description, click handler and current enabled value from an IconButtonField and forwards
 * them to the parameter-based overload. That overload resolves unspecified colours against the
 * theme and places the button in a full-width, field-padded Row whose arrangement and alignment
 * come from the appearance.
 */
@file:JvmName("IconButtonFIeldKt")

package io.github.brarotro.kotoseform.compose.fields

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.compose.fieldPadding
import io.github.brarotro.kotoseform.fields.IconButtonField
import io.github.brarotro.kotoseform.fields.IconButtonFieldAppearance
import io.github.brarotro.kotoseform.utils.PainterRes
import app.text.StringResource

@Composable
fun IconButtonField(
    field: IconButtonField,
    appearance: IconButtonFieldAppearance = FieldDefaults.iconButtonFieldAppearance(),
) {
    // The enabled flag is the value read from isEnabledState when this call runs.
    IconButtonField(
        field.icon,
        field.contentDescription,
        appearance,
        field.onClick,
        field.isEnabledState.value,
    )
}

@Composable
fun IconButtonField(
    icon: PainterRes,
    contentDescription: StringResource?,
    appearance: IconButtonFieldAppearance,
    onClick: () -> Unit,
    enabled: Boolean,
) {
    // Color.Unspecified means no colour was set, so the theme's colorScheme.surface is used instead.
    val backgroundColor =
        appearance.backgroundColor.let {
            if (it != Color.Unspecified) it else MaterialTheme.colorScheme.surface
        }

    val contentColor = appearance.contentColor.let {
        // The fallback is derived from the resolved background, so a theme surface background gets
        // its matching on-surface content colour.
        if (it != Color.Unspecified) it else contentColorFor(backgroundColor)
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .fieldPadding(),
        horizontalArrangement = appearance.horizontalArrangement,
        verticalAlignment = appearance.verticalAlignment,
    ) {
        // A null buttonPadding or iconPadding becomes zero padding. The Surface supplies shape,
        // border and colours, and its contentColor is the colour the IconButton's content
        // inherits.
        Surface(
            modifier = Modifier.padding(appearance.buttonPadding ?: PaddingValues(0.dp)),
            shape = appearance.shape,
            color = backgroundColor,
            contentColor = contentColor,
            border = appearance.border,
            content = {
                IconButton(
                    modifier = Modifier.padding(appearance.iconPadding ?: PaddingValues(0.dp)),
                    onClick = onClick,
                    enabled = enabled
                ) {
                    // IconButtonContent returns a composable function, and the trailing () invokes
                    // it inside the IconButton.
                    IconButtonContent(icon, contentDescription, appearance)()
                }
            }
        )
    }
}
