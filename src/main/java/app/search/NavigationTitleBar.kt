package app.search

import androidx.compose.foundation.layout.LayoutWeightElement
import app.common.ComposableRestartLambda
import app.util2.a4_2
import z0.k8_2
import z0.ti_2
import z0.vd_2
import z0.yf_2

/**
 * Defines navigation bar that is used to navigate through the screens.
 *
 * @param navigationTitle Defines title for the navigation bar.
 * @param navigationAction Defines action for the navigation bar.
 */
fun navigationTitleBar(
    navigationTitle: String,
    navigationAction: () -> Unit,
    composer: c1.k_2,
    changed: Int,
) {
    val composerImpl = composer.s(-1033952252)
    // Title bits come from an equality check and action bits from a remembered comparison. Both
    // are combined with the caller's changed.
    val dirty = changed or (if (composerImpl.J(navigationTitle)) 4 else 2) or (if (composerImpl.k(navigationAction)) 32 else 16)
    // Skips the bar when the title and action bits show no change and the composer allows
    // skipping.
    if ((dirty and 0x13) == 18 && composerImpl.v()) {
        composerImpl.x()
    } else {
        // The whole bar is clickable and runs navigationAction. Its colours are read from the
        // current theme locals.
        yf_2.c(
            navigationAction, null, false, composerImpl.m(vd_2.a_5).c, composerImpl.m(z0.g3_2.a_5).h, 0L, 0.0F, 0.0F, null,
            null,
            k1.b_2.b(131689753, { innerComposer: c1.k_2, innerChanged: Int ->
                if ((innerChanged and 3) == 2 && innerComposer.v()) {
                    innerComposer.x()
                } else {
                    val rowModifier = androidx.compose.foundation.layout.g_2.e(
                        androidx.compose.foundation.layout.f_2.f(
                            androidx.compose.foundation.layout.g_2.d(androidx.compose.ui.d_2.a_2.m, 1.0F),
                            8f,
                        ),
                        32f,
                    )
                    val verticalAlignment = o1.b_2.a_2.k
                    val rowPolicy = c0.x1_2.b(c0.c_2.a, verticalAlignment, innerComposer, 48)
                    val keyHash = innerComposer.E()
                    val locals = innerComposer.A()
                    val materialized = androidx.compose.ui.c_2.c(rowModifier, innerComposer)
                    val nodeFactory = n2.e_2.a_2.b_5
                    // Emitting the row requires the applier to be of the expected type.
                    if (innerComposer.w() !is c1.e_2) {
                        va.a_2.c()
                    }
                    innerComposer.u()
                    if (innerComposer.n()) {
                        innerComposer.y(nodeFactory)
                    } else {
                        innerComposer.B()
                    }
                    a4_2.a(innerComposer, n2.e_2.a_2.f, rowPolicy)
                    a4_2.a(innerComposer, n2.e_2.a_2.e_4, locals)
                    val setKeyHash = n2.e_2.a_2.g
                    // The key hash is written only on insertion or when it differs from the stored
                    // value.
                    if (innerComposer.n() || innerComposer.f() != keyHash) {
                        dg.a_2.a(keyHash, innerComposer, keyHash, setKeyHash)
                    }
                    a4_2.a(innerComposer, n2.e_2.a_2.d_4, materialized)
                    // This check is on a constant, and weight 1.0 always passes it.
                    if (!(1.0F > 0.0F)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    // The title takes all remaining width, so the trailing icon stays at the end
                    // of the row.
                    val element = LayoutWeightElement(1.0F, true)
                    ti_2.b(
                        navigationTitle, element, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, innerComposer, 0, 0,
                        131068,
                    )
                    k8_2.b(t0.g_2.a(), null, null, 0L, innerComposer, 48, 12)
                    innerComposer.I()
                }
            }, composerImpl),
            composerImpl, dirty shr 3 and 0xe, 998,
        )
    }
    val scope = composerImpl.V()
    if (scope != null) {
        // Recomposition re-runs with the same title and action.
        scope.d = ComposableRestartLambda(changed, 2, navigationTitle, navigationAction)
    }
}
