/*
 * Pairs field colors with a label text style. The companion holds composable factories, one using
 * the ambient text style and one merging the theme's large title style over it, and exposes each
 * under a second capitalised name.
 */
package io.github.brarotro.kotoseform.fields

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import io.github.brarotro.kotoseform.compose.FieldColors
import io.github.brarotro.kotoseform.compose.FieldDefaults

data class LabelFieldAppearance(
    val colors: FieldColors,
    val textStyle: TextStyle,
) {
    companion object {
        val default: @Composable () -> LabelFieldAppearance = {
            LabelFieldAppearance(
                colors = FieldDefaults.fieldColors(),
                textStyle = LocalTextStyle.current,
            )
        }

        /**
         * merge lets the attributes titleLarge sets override the ambient style, while attributes
         * it leaves unset keep their ambient values.
         */
        val title: @Composable () -> LabelFieldAppearance = {
            LabelFieldAppearance(
                colors = FieldDefaults.fieldColors(),
                textStyle = LocalTextStyle.current.merge(MaterialTheme.typography.titleLarge),
            )
        }

        /** [title] under the name the patient details form (app/ui/form4/PatientForm.kt) reads it by. */
        val Title: @Composable () -> LabelFieldAppearance
            /**
             * Without these JVM names, the getters for title and Title, and for default and
             * Default, would each compile to the same JVM getter name and clash.
             */
            @JvmName("getTitleAppearance") get() = title

        /** [default] under the name SpecialtyFormSetup reads it by. */
        val Default: @Composable () -> LabelFieldAppearance
            @JvmName("getDefaultAppearance") get() = default
    }
}
