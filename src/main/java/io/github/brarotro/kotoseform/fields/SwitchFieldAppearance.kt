/*
 * Pairs field colors with a label text style for SwitchField.
 */
package io.github.brarotro.kotoseform.fields

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

import io.github.brarotro.kotoseform.compose.FieldColors
import io.github.brarotro.kotoseform.compose.FieldDefaults

public data class SwitchFieldAppearance(
    val colors: FieldColors,
    val labelTextStyle: TextStyle,
) {

    public companion object {
        /**
         * A composable lambda, so LocalTextStyle.current is read at the call site and follows the
         * surrounding text style rather than one fixed at creation.
         */
        public val default: @Composable () -> SwitchFieldAppearance = {
            SwitchFieldAppearance(
                colors = FieldDefaults.fieldColors(),
                labelTextStyle = LocalTextStyle.current,
            )
        }
    }
}
