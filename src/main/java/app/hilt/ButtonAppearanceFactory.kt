/*
 * Supplies a composable factory that starts from the library's default button field appearance and
 * overrides its button style, colors, arrangement and icon.
 */
package app.hilt

import androidx.compose.runtime.Composable
import image.decode.c_2
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance
import io.github.brarotro.kotoseform.utils.PainterRes
import v0.a_2
import z0.c1_2
import z0.g3_2

/**
 * The colors come from a current value read during composition, so each call reflects the context
 * it runs in.
 */
val buttonAppearanceFactory: @Composable () -> ButtonFieldAppearance = {
    ButtonFieldAppearance.default().copy(
        buttonStyle = ButtonFieldAppearance.ButtonStyle.BUTTON,
        colors = c1_2.e(g3_2.a_5.current),
        arrangement = c_2.e,
        icon = PainterRes(imageVector = a_2.a())
    )
}
