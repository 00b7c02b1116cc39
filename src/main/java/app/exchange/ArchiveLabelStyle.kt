package app.exchange

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance
import z0.sk_2

/**
 * Differs from the details label styles only in reading h instead of g.
 */
object ArchiveLabelStyle {
    @Composable
    operator fun invoke(): LabelFieldAppearance =
        LabelFieldAppearance.default().copy(
            textStyle = sk_2.a_5.current.h,
        )
}
