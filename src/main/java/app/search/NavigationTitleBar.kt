package app.search

import androidx.compose.foundation.layout.LayoutWeightElement
import app.common.ComposableRestartLambda
import androidx.compose.runtime.Updater
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import z0.vd_2
import androidx.compose.material3.SurfaceKt

/**
 * Defines navigation bar that is used to navigate through the screens.
 *
 * @param navigationTitle Defines title for the navigation bar.
 * @param navigationAction Defines action for the navigation bar.
 */
fun navigationTitleBar(
    navigationTitle: String,
    navigationAction: () -> Unit,
    composer: androidx.compose.runtime.Composer,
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
        androidx.compose.material3.Surface(
            navigationAction, null, false, composerImpl.m(vd_2.a_5).c, composerImpl.m(androidx.compose.material3.ColorSchemeKt.LocalColorScheme).h, 0L, 0.0F, 0.0F, null,
            null,
            androidx.compose.runtime.internal.rememberComposableLambda(131689753, { innerComposer: androidx.compose.runtime.Composer, innerChanged: Int ->
                if ((innerChanged and 3) == 2 && innerComposer.v()) {
                    innerComposer.x()
                } else {
                    val rowModifier = androidx.compose.foundation.layout.SizeKt.e(
                        androidx.compose.foundation.layout.PaddingKt.padding(
                            androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F),
                            8f,
                        ),
                        32f,
                    )
                    val verticalAlignment = androidx.compose.ui.Alignment.Companion.CenterVertically
                    val rowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, verticalAlignment, innerComposer, 48)
                    val keyHash = innerComposer.E()
                    val locals = innerComposer.A()
                    val materialized = androidx.compose.ui.materializeModifier(rowModifier, innerComposer)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.Constructor
                    // Emitting the row requires the applier to be of the expected type.
                    if (innerComposer.w() !is androidx.compose.runtime.Applier) {
                        androidx.compose.runtime.invalidApplier()
                    }
                    innerComposer.u()
                    if (innerComposer.n()) {
                        innerComposer.y(nodeFactory)
                    } else {
                        innerComposer.B()
                    }
                    Updater.set(innerComposer, androidx.compose.ui.node.ComposeUiNode.Companion.SetMeasurePolicy, rowPolicy)
                    Updater.set(innerComposer, androidx.compose.ui.node.ComposeUiNode.Companion.SetResolvedCompositionLocals, locals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.SetModifier
                    // The key hash is written only on insertion or when it differs from the stored
                    // value.
                    if (innerComposer.n() || innerComposer.f() != keyHash) {
                        dg.a_2.a(keyHash, innerComposer, keyHash, setKeyHash)
                    }
                    Updater.set(innerComposer, androidx.compose.ui.node.ComposeUiNode.Companion.SetCompositeKeyHash, materialized)
                    // This check is on a constant, and weight 1.0 always passes it.
                    if (!(1.0F > 0.0F)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    // The title takes all remaining width, so the trailing icon stays at the end
                    // of the row.
                    val element = LayoutWeightElement(1.0F, true)
                    TextKt.Text(
                        navigationTitle, element, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, innerComposer, 0, 0,
                        131068,
                    )
                    IconKt.Icon(t0.g_2.a(), null, null, 0L, innerComposer, 48, 12)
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
