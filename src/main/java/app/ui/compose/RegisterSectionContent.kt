package app.ui.compose

import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.material3.TextKt

/**
 * Lambda content for a titled registration section.
 *
 * @param title centered section heading.
 * @param leadingContent content rendered after the heading.
 * @param trailingContent content rendered after [leadingContent].
 */
class RegisterSectionContent(
    @JvmField val title: String,
    @JvmField val leadingContent: androidx.compose.runtime.internal.ComposableLambdaImpl,
    @JvmField val trailingContent: androidx.compose.runtime.internal.ComposableLambdaImpl,
) : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.Composer
        // Only the two low bits of changed are tested; the value 2 together with composer.v()
        // skips the whole section.
        if (((changedArg as Number).toInt() and 3) == 2 && composer.v()) {
            composer.x()
        } else {
            val textAlign = androidx.compose.ui.text.style.TextAlign(3)
            // Starts from the h style, with androidx.compose.ui.unit.sp(18) as the one override.
            val titleStyle = androidx.compose.ui.text.TextStyle.a((composer.m(TypographyKt.LocalTypography) as Typography).h, 0L, androidx.compose.ui.unit.sp(18), null, null, null, 0L, 0,
                0L, null, null, 0, 16777213)
            TextKt.Text(title, null, 0L, 0L, null, null, null, 0L, textAlign, 0L, 0, false, 0, 0, titleStyle, composer, 0,
                0, 65022)
            // Both contents get the same receiver and 0 as changed flags, and leading always
            // renders before trailing.
            val columnScope = c0.t_2.a
            leadingContent.g(columnScope, composer, 0)
            trailingContent.g(columnScope, composer, 0)
        }
        return kotlin.Unit
    }
}
