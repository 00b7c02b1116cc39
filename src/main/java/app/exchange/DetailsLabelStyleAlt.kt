package app.exchange

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance
import z0.sk_2

/**
 * Identical to DetailsLabelStyle, and changing one leaves the other unchanged.
 */
object DetailsLabelStyleAlt {
    @Composable
    operator fun invoke(): LabelFieldAppearance =
        LabelFieldAppearance.default().copy(
            textStyle = sk_2.a_5.current.g,
        )
}
