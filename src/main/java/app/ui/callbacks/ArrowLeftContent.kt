package app.ui.callbacks

import androidx.compose.runtime.Composer
import kotlin.Unit
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.material3.IconKt

/**
 * Skipped only when (p2 and 3) is 2 and composer.v() is true. Otherwise the icon is drawn.
 */
object ArrowLeftContent : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        if ((((p2 as Number).toInt() and 3) == 2) && composer.v()) {
            composer.x()
        } else {
            // Built once and cached
            var icon = androidx.compose.material.icons.filled.ArrowCircleLeftKt.a
            // The built icon is stored in androidx.compose.material.icons.filled.ArrowCircleLeftKt.a, so later calls reuse it instead of rebuilding
            // the path.
            if (icon == null) {
                val builder = androidx.compose.ui.graphics.vector.ImageVector.Builder("Filled.ArrowCircleLeft", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val vectorDefault = androidx.compose.ui.graphics.vector.DefaultFillType
                val fill = SolidColor(androidx.compose.ui.graphics.Color.Black)
                val path = bh.b1_2.s(2.0f, 12.0f)
                path.c(0.0f, 5.52f, 4.48f, 10.0f, 10.0f, 10.0f)
                path.k(10.0f, -4.48f, 10.0f, -10.0f)
                path.c(0.0f, -5.52f, -4.48f, -10.0f, -10.0f, -10.0f)
                path.b(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                path.a()
                path.h(12.0f, 11.0f)
                path.g(4.0f, 0.0f)
                path.m(2.0f)
                path.g(-4.0f, 0.0f)
                path.g(0.0f, 3.0f)
                path.g(-4.0f, -4.0f)
                path.g(4.0f, -4.0f)
                path.f(12.0f, 11.0f)
                path.a()
                androidx.compose.ui.graphics.vector.ImageVector.Builder.a(builder, path.a, fill, 1.0f, 2, 1.0f)
                icon = builder.b()
                androidx.compose.material.icons.filled.ArrowCircleLeftKt.a = icon
            }
            IconKt.Icon(
                icon,
                null,
                null,
                0L,
                composer,
                48,
                12,
            )
        }
        return Unit
    }
}
