package app.ui.callbacks

import app.util2.k_2
import qk.f0_2
import v1.v2_2
import z0.k8_2

/**
 * Same steps as ArrowLeftContent. It uses its own cache field and path, and shares the skip rule
 * of mask 3 equal to 2.
 */
object ArrowRightContent : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as k_2

        if ((((p2 as Number).toInt() and 3) == 2) && composer.v()) {
            composer.x()
        } else {
            // Built once and cached
            var icon = v0.d_2.a
            // The icon is cached in v0.d_2.a, separate from the left arrow's field, so the two
            // never overwrite each other.
            if (icon == null) {
                val builder = b2.d_2.a_2("Filled.ArrowCircleRight", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val vectorDefault = b2.n_2.a
                val fill = v2_2(v1.r0_2.b)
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

                b2.d_2.a_2.a(builder, path.a, fill, 1.0f, 2, 1.0f)
                icon = builder.b()
                v0.d_2.a = icon
            }
            k8_2.b(
                icon,
                null,
                null,
                0L,
                composer,
                48,
                12,
            )
        }
        return f0_2.a
    }
}
