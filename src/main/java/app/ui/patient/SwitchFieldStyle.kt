/*
 * Supplies the switch field look: the library default, with labels in labelLarge type and heading
 * line breaking. As a composable lambda, it reads MaterialTheme where it is called.
 */
package app.ui.patient

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.LineBreak
import io.github.brarotro.kotoseform.fields.SwitchFieldAppearance
import androidx.compose.ui.text.TextStyle

val switchFieldStyle: @Composable () -> SwitchFieldAppearance = {
    SwitchFieldAppearance.default().copy(
        labelTextStyle = MaterialTheme.typography.labelLarge.copy(
            lineBreak = LineBreak.Heading
        ),
    )
}
