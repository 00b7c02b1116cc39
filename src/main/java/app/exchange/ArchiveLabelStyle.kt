package app.exchange

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance
import androidx.compose.material3.TypographyKt

/**
 * Differs from the details label styles only in reading h instead of g.
 */
object ArchiveLabelStyle {
    @Composable
    operator fun invoke(): LabelFieldAppearance =
        LabelFieldAppearance.default().copy(
            textStyle = TypographyKt.LocalTypography.current.h,
        )
}
