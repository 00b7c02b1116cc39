package app.search

import z0.yf_2

/**
 * Surface with the given [elevation] that hosts the body built from [state], [topBar] and [header].
 */
class ChipSurfaceContent(
    val elevation: Float,
    val state: CollapseState,
    val topBar: k1.a_2,
    val header: k1.a_2,
) : (c1.k_2, Int) -> Unit {
    override fun invoke(composer: c1.k_2, changed: Int) {
        // Skips the body and keeps the previous surface when the low two bits of changed equal 2
        // and the composer allows skipping.
        if ((changed and 3) == 2 && composer.v()) {
            composer.x()
        } else {
            // The body is wrapped under a fixed key, so it stays the same group across
            // recompositions.
            val body = k1.b_2.b(1257315045, ChipSurfaceBody(state, topBar, header), composer)
            yf_2.a(androidx.compose.ui.d_2.a_2.m, null, 0L, 0L, elevation, 0.0F, null, body, composer, 12582912, 110)
        }
    }
}
