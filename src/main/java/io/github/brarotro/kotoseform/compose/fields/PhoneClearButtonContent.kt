/*
 * Adds an animated clear button to a phone field's row when the appearance allows clearing.
 * Whether it shows depends on the current phone data. The button fades and expands in once a phone
 * number is present, and it shrinks and fades out when the number becomes empty or null. The
 * button itself is delegated to PhoneFieldAnimatedContent, which receives the text state, field,
 * colors and interaction details unchanged.
 */
package io.github.brarotro.kotoseform.compose.fields

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.github.brarotro.kotoseform.compose.FieldColors
import io.github.brarotro.kotoseform.fields.InputFieldAppearance
import io.github.brarotro.kotoseform.fields.PhoneData
import io.github.brarotro.kotoseform.fields.PhoneField
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut

internal class PhoneClearButtonContent(
    private val appearance: InputFieldAppearance,
    private val data: PhoneData?,
    private val inputController: androidx.compose.foundation.text.input.TextFieldState,
    private val field: PhoneField,
    private val enabled: Boolean,
    private val colors: FieldColors,
    private val focused: Boolean,
    private val hovered: Boolean,
    private val interactionSource: InteractionSource,
) {
    @Composable
    operator fun RowScope.invoke() {
        // When clearable is false nothing is composed, not even a hidden slot, so the row has no
        // 48 dp space for the button.
        if (appearance.clearable) {
            // A null data object and a null or empty phone all give false. For example, a phone of
            // "5" gives true.
            val showClear = !data?.phone.isNullOrEmpty()
            // The fixed 48 by 48 dp box is centred vertically with RowScope.align, which is why
            // invoke is declared as a RowScope extension.
            AnimatedVisibility(
                modifier = Modifier
                    .size(48.dp, 48.dp)
                    .align(Alignment.CenterVertically),
                visible = showClear,
                enter = fadeIn() + expandIn(),
                exit = shrinkOut() + fadeOut(),
                content = {
                    PhoneFieldAnimatedContent(
                        inputController, field, enabled, colors, focused, hovered, interactionSource,
                    ).invoke(this)
                },
            )
        }
    }
}
