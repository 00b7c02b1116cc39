package app.search

import androidx.compose.material3.SurfaceKt

/**
 * Surface with the given [elevation] that hosts the body built from [state], [topBar] and [header].
 */
class ChipSurfaceContent(
    val elevation: Float,
    val state: CollapseState,
    val topBar: androidx.compose.runtime.internal.ComposableLambdaImpl,
    val header: androidx.compose.runtime.internal.ComposableLambdaImpl,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // Skips the body and keeps the previous surface when the low two bits of changed equal 2
        // and the composer allows skipping.
        if ((changed and 3) == 2 && composer.v()) {
            composer.x()
        } else {
            // The body is wrapped under a fixed key, so it stays the same group across
            // recompositions.
            val body = androidx.compose.runtime.internal.rememberComposableLambda(1257315045, ChipSurfaceBody(state, topBar, header), composer)
            androidx.compose.material3.Surface(androidx.compose.ui.Modifier.Companion, null, 0L, 0L, elevation, 0.0F, null, body, composer, 12582912, 110)
        }
    }
}
