/*
 * Renders a form button with Jetpack Compose. The overload taking a ButtonField reads its title,
 * click callback and current enabled value, then hands them to the overload taking plain values.
 * That overload derives padding, a width modifier and a shape from the appearance. It then places
 * a filled, outlined or text Material 3 button inside a full-width row. The private content helper
 * draws an optional icon, an optional gap and the title text.
 */
package io.github.brarotro.kotoseform.compose.fields

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.compose.LocalKotosePaddings
import io.github.brarotro.kotoseform.fields.ButtonField
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance
import app.text.StringResource

/**
 * @param field The button field
 * @param appearance The button appearance
 **/
@Composable
fun ButtonField(
    field: ButtonField,
    appearance: ButtonFieldAppearance = FieldDefaults.buttonFieldAppearance()
) {
    // The enabled value is read from isEnabledState at composition time, while the title and
    // callback pass through unchanged.
    ButtonField(
        title = field.title,
        appearance = appearance,
        onClick = field.onClick,
        enabled = field.isEnabledState.value,
    )
}

/**
 * The button field content
 *
 * @param title The title (StringResource)
 * @param appearance The button appearance
 **/
@Composable
private fun buttonContent(
    title: StringResource,
    appearance: ButtonFieldAppearance,
) {
    // The icon and gap appear only when the appearance has an icon that yields a painter;
    // otherwise only the text is drawn. The title doubles as the icon's content description.
    appearance.icon?.getPainterComposable()?.let { painterRes ->
        Icon(
            painter = painterRes,
            contentDescription = title.resolveComposableOrEmpty(),
            modifier = Modifier.size(appearance.iconSize)
        )
        // Dp.Unspecified means no gap is inserted between the icon and the text.
        if (appearance.spacerWidth != Dp.Unspecified) {
            Spacer(Modifier.width(appearance.spacerWidth))
        }
    }
    // Falls back to the ambient LocalTextStyle when the appearance gives no text style.
    Text(
        text = title.resolveComposableOrEmpty(),
        style = appearance.textStyle ?: LocalTextStyle.current
    )
}


/**
 * The ButtonField
 *
 * @param title The title (StringResource)
 * @param appearance The button appearance
 * @param onClick The onClick callback
 * @param enabled The enabled state
 **/
@Composable
fun ButtonField(
    title: StringResource,
    appearance: ButtonFieldAppearance,
    onClick: () -> Unit,
    enabled: Boolean,
) {

    // The default padding is horizontal only, taken from the current LocalKotosePaddings, so no
    // vertical padding is added.
    val padding = appearance.padding ?: PaddingValues(horizontal = LocalKotosePaddings.current.defaultPadding)

    // Normal keeps the button's own width plus padding. FullWidth fills the row and then pads, so
    // on a 360dp row with 16dp per side the button spans 328dp. CustomFullWidth fills the row and
    // ignores appearance.padding.
    val modifier = when (appearance.width) {
        ButtonFieldAppearance.ButtonWidth.Normal -> Modifier.padding(padding)
        ButtonFieldAppearance.ButtonWidth.FullWidth -> Modifier.fillMaxWidth().padding(padding)
        ButtonFieldAppearance.ButtonWidth.CustomFullWidth -> Modifier.fillMaxWidth()
    }

    // Falls back to Material's default button shape when the appearance sets none.
    val shape = appearance.shape ?: ButtonDefaults.shape

    // The row always fills the width, so horizontalArrangement can position a Normal-width button
    // within it.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = appearance.horizontalArrangement,
        verticalAlignment = appearance.verticalAlignment,
    ) {

        // All three styles share the same callback, modifier, enabled flag and shape. Only their
        // default colors differ, and a non-null appearance.buttonColors replaces that default for
        // every style.
        when (appearance.buttonStyle) {
            ButtonFieldAppearance.ButtonStyle.BUTTON -> {
                Button(
                    onClick = onClick,
                    modifier = modifier,
                    enabled = enabled,
                    shape = shape,
                    colors = appearance.buttonColors ?: ButtonDefaults.buttonColors()
                ) { buttonContent(title, appearance) }
            }

            ButtonFieldAppearance.ButtonStyle.OUTLINE -> {
                OutlinedButton(
                    onClick = onClick,
                    modifier = modifier,
                    enabled = enabled,
                    shape = shape,
                    colors = appearance.buttonColors ?: ButtonDefaults.outlinedButtonColors()
                ) { buttonContent(title, appearance) }
            }

            ButtonFieldAppearance.ButtonStyle.TEXT -> {
                TextButton(
                    onClick = onClick,
                    modifier = modifier,
                    enabled = enabled,
                    shape = shape,
                    colors = appearance.buttonColors ?: ButtonDefaults.textButtonColors()
                ) { buttonContent(title, appearance) }
            }
        }
    }
}
