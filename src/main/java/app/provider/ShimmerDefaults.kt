package app.provider

import app.util2.w3_2

import u.e0_2

import u.n_2

import u.t0_2

import u.z0_2

import v1.r0_2

object ShimmerDefaults {
    private val defaultTheme = ShimmerTheme(
        animationSpec = n_2.a(
            t0_2(
                t0_2.b_2<Float>().apply {
                    e(0f, 0).b = e0_2.d
                    e(1f, 800)
                    e(1f, 2300)
                    a = 2300
                },
            ),
            z0_2.Restart,
        ),

        /**
         * The colors of the shimmer gradient.
         */
        shaderColors = listOf(
            r0_2(r0_2.b(0.25f, r0_2.d)),
            r0_2(r0_2.b(1f, r0_2.d)),
            r0_2(r0_2.b(0.25f, r0_2.d)),
        ),
        /**
         * The optional stops of the shimmer gradient.
         */
        shaderColorStops = listOf(0f, 0.5f, 1f),

        /**
         * The width of the shimmer.
         */
        shimmerWidth = 400f,
    )

    val defaultBrush = w3_2(ValueSupplier())
}
