package app.contact

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance
import z0.g3_2

internal object LabelFieldStyle {
    /**
     * The container colour is the current composition value at 85% alpha, slightly translucent.
     */
    @Composable
    operator fun invoke() = LabelFieldAppearance.default().copy(
        colors = FieldDefaults.fieldColors(containerColor = g3_2.a_5.current.a.copy(alpha = 0.85F))
    )
}
