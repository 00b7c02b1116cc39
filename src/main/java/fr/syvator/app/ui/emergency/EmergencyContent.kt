package fr.syvator.app.ui.emergency

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.WindowInsetsPaddingKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.util2.s0_2
import androidx.compose.runtime.StructuralEqualityPolicy
import app.ui.callbacks.ResetOrEnableAction
import app.ui.attachment.WebViewConfigurer
import androidx.compose.runtime.SnapshotStateKt
import app.ui.screens.EnvironmentState
import app.ui.screens.ProgressButtonLambdaHolder
import app.ui.screens.WebViewCallbacks
import io.sentry.b6_2
import com.google.accompanist.web.WebViewKt
import com.google.accompanist.web.WebViewState
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.TextKt

/**
 * Scaffold content: a box holding com.google.accompanist.web.WebView with sheetState and, while loading.value is false, an
 * overlay with a progress row, a label and an optional button.
 */
class EmergencyContent(
    fragment: WebViewFragment,
    private val sheetState: WebViewState,
    private val onDismiss: EnvironmentState,
    private val loading: MutableState<Boolean>
): (androidx.compose.foundation.layout.PaddingValues, Composer, Int) -> Unit {

    /**
     * The flag word i is widened before the skip test. If bits 1 and 2 are both clear, 4 is added
     * when composer.J(scaffoldPadding) is true, otherwise 2. Example: i = 16 with J false becomes
     * 18, which matches the 19-mask test below.
     */
    override fun invoke(scaffoldPadding: androidx.compose.foundation.layout.PaddingValues, composer: Composer, i: Int) {
        var i = i
        if (i and 6 == 0) {
            i = i or if (composer.J(scaffoldPadding)) 4 else 2
        }
        // Skipping is possible only when bits 1 and 4 are set and bit 0 is clear (i and 19 == 18),
        // and composer.v() is also true; then composer.x() runs instead of the whole body.
        if (i and 19 == 18 && composer.v()) {
            composer.x()
        }
        else {
            composer.K(-1110287703)
            composer.C()
            val modifier = androidx.compose.ui.Modifier.Companion
            val alignment = androidx.compose.ui.Alignment.Companion.TopStart
            val measurePolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(alignment, false)
            val compositeKeyHash: Int = composer.E()
            val compositionContext = composer.A()
            val composedModifier = androidx.compose.ui.materializeModifier(modifier, composer)
            // nodeConstructor and the four setters below are reused for the overlay box and the
            // row, so all three node setups follow the same sequence.
            val nodeConstructor = androidx.compose.ui.node.ComposeUiNode.Companion.Constructor
            if (composer.w() !is androidx.compose.runtime.Applier) androidx.compose.runtime.invalidApplier()
            composer.u()
            // A new node is built with nodeConstructor only when composer.n() is true; otherwise
            // composer.B() runs, and the setters below apply in both cases.
            if (composer.n()) composer.y(nodeConstructor)
            else composer.B()
            val setApplier = androidx.compose.ui.node.ComposeUiNode.Companion.SetMeasurePolicy
            Updater.set(composer, setApplier, measurePolicy)
            val setCompose = androidx.compose.ui.node.ComposeUiNode.Companion.SetResolvedCompositionLocals
            Updater.set(composer, setCompose, compositionContext)
            val setBlock = androidx.compose.ui.node.ComposeUiNode.Companion.SetModifier
            // The keyed block runs on first creation or when the stored value differs from
            // compositeKeyHash, so an unchanged hash skips it.
            if (composer.n() || composer.f() != compositeKeyHash) {
                dg.a_2.a(compositeKeyHash, composer, compositeKeyHash, setBlock)
            }
            val setMeasure = androidx.compose.ui.node.ComposeUiNode.Companion.SetCompositeKeyHash
            Updater.set(composer, setMeasure, composedModifier)
            val boxModifier = androidx.compose.foundation.layout.SizeKt.FillWholeMaxSize
            val contentModifier = boxModifier.J(
                androidx.compose.foundation.layout.imePadding(androidx.compose.foundation.layout.consumeWindowInsets(androidx.compose.foundation.layout.PaddingKt.padding(modifier, scaffoldPadding), scaffoldPadding))
            )
            // configureCallback is rebuilt only when closureChanged is true or the slot still
            // holds the Composer.Companion.Empty marker. Only onDismiss is checked, so a different loading object
            // alone does not rebuild it.
            composer.K(-1986245421)
            val closureValue: EnvironmentState = onDismiss
            val closureChanged: Boolean = composer.J(closureValue)
            var rememberedCallback: Any? = composer.f()
            if (closureChanged || rememberedCallback === Composer.Companion.Empty) {
                rememberedCallback = WebViewConfigurer(1, closureValue, loading)
                composer.D(rememberedCallback)
            }
            val configureCallback = rememberedCallback as (Any?) -> Unit
            // releaseCallback takes no inputs, so it is created once and kept on every later pass.
            var rememberedRelease: Any? = b6_2.b(composer, -1986170363)
            if (rememberedRelease === Composer.Companion.Empty) {
                rememberedRelease = WebViewCallbacks(0)
                composer.D(rememberedRelease)
            }
            val releaseCallback = rememberedRelease as (Any?) -> Unit
            composer.C()
            com.google.accompanist.web.WebView(
                sheetState,
                contentModifier,
                false,
                null,
                configureCallback,
                releaseCallback,
                null,
                null,
                composer,
                196608,
                460
            )
            // This K is closed by the C after the overlay on both paths, so skipping the overlay
            // leaves the same nesting as showing it.
            composer.K(-1986158215)
            // Loading overlay, shown until the page reports it has loaded
            if (!loading.value) {
                composer.K(-1986157580)
                var rememberedState: Any? = composer.f()
                if (rememberedState === Composer.Companion.Empty) {
                    // buttonVisible starts false and is kept across passes; it is handed to
                    // LoadingEffect together with loading.
                    rememberedState = androidx.compose.runtime.mutableStateOf(false, androidx.compose.runtime.structuralEqualityPolicy())
                    composer.D(rememberedState)
                }
                val buttonVisible = rememberedState as MutableState<Boolean>
                composer.C()
                // buttonVisible is read here and passed to s0_2.d as effectKey, so the effect call
                // gets a new key each time the value flips.
                val effectKey: Boolean = buttonVisible.value
                composer.K(-1986154248)
                var rememberedEffect: Any? = composer.f()
                if (rememberedEffect === Composer.Companion.Empty) {
                    rememberedEffect = LoadingEffect(loading, buttonVisible, null)
                    composer.D(rememberedEffect)
                }
                val effect = rememberedEffect as suspend (Any?) -> Unit
                composer.C()
                s0_2.d(composer, effect, effectKey)
                // The overlay uses the same scaffoldPadding as the web content, plus 8f through
                // b0.e_2.r and the colour field n of the ColorScheme value read from ColorSchemeKt.LocalColorScheme.
                val backgroundModifier = androidx.compose.foundation.layout.PaddingKt.padding(
                    androidx.compose.foundation.background(
                        b0.e_2.r(modifier, 8.0f).J(boxModifier),
                        (composer.m(ColorSchemeKt.LocalColorScheme) as ColorScheme).n,
                        androidx.compose.ui.graphics.RectangleShape
                    ),
                    scaffoldPadding
                )
                val backgroundPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(alignment, false)
                val backgroundKeyHash: Int = composer.E()
                val backgroundCompositionContext = composer.A()
                val backgroundFinalModifier = androidx.compose.ui.materializeModifier(backgroundModifier, composer)
                if (composer.w() !is androidx.compose.runtime.Applier) androidx.compose.runtime.invalidApplier()
                composer.u()
                if (composer.n()) composer.y(nodeConstructor)
                else composer.B()
                Updater.set(composer, setApplier, backgroundPolicy)
                Updater.set(composer, setCompose, backgroundCompositionContext)
                if (composer.n() || composer.f() != backgroundKeyHash) {
                    dg.a_2.a(backgroundKeyHash, composer, backgroundKeyHash, setBlock)
                }
                Updater.set(composer, setMeasure, backgroundFinalModifier)
                val columnModifier = androidx.compose.foundation.layout.b_2.a
                val rowModifier = columnModifier.a(modifier, androidx.compose.ui.Alignment.Companion.Center)
                val rowAlignment = androidx.compose.ui.Alignment.Companion.CenterHorizontally
                val rowPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.SpaceBetween(8), rowAlignment, composer, 54)
                val rowKeyHash: Int = composer.E()
                val rowCompositionContext = composer.A()
                val rowFinalModifier = androidx.compose.ui.materializeModifier(rowModifier, composer)
                if (composer.w() !is androidx.compose.runtime.Applier) androidx.compose.runtime.invalidApplier()
                composer.u()
                if (composer.n()) composer.y(nodeConstructor)
                else composer.B()
                Updater.set(composer, setApplier, rowPolicy)
                Updater.set(composer, setCompose, rowCompositionContext)
                if (composer.n() || composer.f() != rowKeyHash) {
                    dg.a_2.a(rowKeyHash, composer, rowKeyHash, setBlock)
                }
                Updater.set(composer, setMeasure, rowFinalModifier)
                androidx.compose.material3.CircularProgressIndicator(
                    null,
                    0L, 0f, 0L,
                    0,
                    composer,
                    0,
                    31
                )
                TextKt.Text(
                    "Chargement des ressources...",
                    null,
                    0L, 0L,
                    null,
                    null,
                    null,
                    0L, null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    6,
                    0,
                    131070
                )
                composer.I()
                composer.K(1259086594)
                // The button exists only inside the overlay and only while buttonVisible.value is
                // true, so it goes away as soon as loading.value becomes true.
                if (buttonVisible.value) {
                    composer.K(1259090080)
                    var rememberedAction: Any? = composer.f()
                    if (rememberedAction === Composer.Companion.Empty) {
                        // The click action is built once with loading and 1; only the marker check
                        // guards it, so it is never rebuilt.
                        rememberedAction = ResetOrEnableAction(loading, 1)
                        composer.D(rememberedAction)
                    }
                    val onClick = rememberedAction as () -> Unit
                    composer.C()
                    ButtonKt.d(
                        onClick,
                        androidx.compose.foundation.layout.PaddingKt.padding$default(columnModifier.a(modifier, androidx.compose.ui.Alignment.Companion.BottomCenter), 0f, 0f, 0f, 16f, 7),
                        false,
                        null,
                        null,
                        null,
                        ProgressButtonLambdaHolder.progressButton,
                        composer,
                        805306374,
                        508
                    )
                }
                composer.C()
                composer.I()
            }
            composer.C()
            composer.I()
        }
    }
}
