package app.ui.callbacks

import androidx.compose.runtime.Composer
import kotlin.Unit
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.material3.IconKt

/**
 * Same steps as ArrowLeftContent. It uses its own cache field and path, and shares the skip rule
 * of mask 3 equal to 2.
 */
object ArrowRightContent : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer

        if ((((p2 as Number).toInt() and 3) == 2) && composer.v()) {
            composer.x()
        } else {
            // Built once and cached
            var icon = androidx.compose.material.icons.filled.ArrowCircleRightKt.a
            // The icon is cached in androidx.compose.material.icons.filled.ArrowCircleRightKt.a, separate from the left arrow's field, so the two
            // never overwrite each other.
            if (icon == null) {
                val builder = androidx.compose.ui.graphics.vector.ImageVector.Builder("Filled.ArrowCircleRight", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val vectorDefault = androidx.compose.ui.graphics.vector.DefaultFillType
                val fill = SolidColor(androidx.compose.ui.graphics.Color.Black)
                val path = bh.b1_2.s(22.0f, 12.0f)
                path.c(0.0f, -5.52f, -4.48f, -10.0f, -10.0f, -10.0f)
                path.j(2.0f, 6.48f, 2.0f, 12.0f)
                path.c(0.0f, 5.52f, 4.48f, 10.0f, 10.0f, 10.0f)
                path.j(22.0f, 17.52f, 22.0f, 12.0f)
                path.a()
                path.h(12.0f, 13.0f)
                path.g(-4.0f, 0.0f)
                path.m(-2.0f)
                path.g(4.0f, 0.0f)
                path.l(8.0f)
                path.g(4.0f, 4.0f)
                path.g(-4.0f, 4.0f)
                path.l(13.0f)
                path.a()

                androidx.compose.ui.graphics.vector.ImageVector.Builder.a(builder, path.a, fill, 1.0f, 2, 1.0f)
                icon = builder.b()
                androidx.compose.material.icons.filled.ArrowCircleRightKt.a = icon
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
