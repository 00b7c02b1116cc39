package app.exchange

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance
import z0.sk_2

/**
 * Identical to DetailsLabelStyleAlt, and each must be edited separately.
 */
object DetailsLabelStyle {
    @Composable
    operator fun invoke(): LabelFieldAppearance =
        LabelFieldAppearance.default().copy(
            textStyle = sk_2.a_5.current.g,
        )
}
