/*
 * Lays out the emergency content for one scaffold padding. An outer box passes n_2.b the
 * sheetState, a padded modifier, a WebViewConfigurer built from onDismiss and loading, and a
 * WebViewCallbacks instance. While loading.value is false, it adds a second box holding a row with
 * gc_2.b and the French loading text. It also adds a button, but only once a local buttonVisible
 * flag turns true. The loading flag is the shared state: WebViewConfigurer, LoadingEffect and the
 * button's ResetOrEnableAction all receive it. Calls on composer come in nested pairs (K with C, u
 * with I) whose order must stay balanced.
 */
package fr.syvator.app.ui.emergency

import image.decode.g_2
import image.decode.n2_2
import image.decode.o_2
import image.decode.p2_2
import app.util2.a4_2
import app.util2.k_2
import app.util2.p1_2
import app.util2.s0_2
import app.util2.y3_2
import app.ui.callbacks.ResetOrEnableAction
import app.ui.attachment.WebViewConfigurer
import fo.h0_2
import app.ui.screens.EnvironmentState
import app.ui.screens.ProgressButtonLambdaHolder
import app.ui.screens.WebViewCallbacks
import io.sentry.b6_2
import ok.n_2
import ok.s_2
import v1.o2_2
import z0.f3_2
import z0.g3_2
import z0.gc_2
import z0.n1_2
import z0.ti_2

/**
 * EmergencyScreen builds each instance from the same values it holds. This class reads
 * loading.value and hands loading to other objects, but never assigns it itself.
 */
class EmergencyContent(
    fragment: WebViewFragment,
    private val sheetState: s_2,
    private val onDismiss: EnvironmentState,
    private val loading: p1_2<Boolean>
): (c0.p1_2, k_2, Int) -> Unit {

    /**
     * The caller passes flag bits in i. Bits 4 and 2 record whether composer.J reported
     * scaffoldPadding, and the combined bits decide whether the body is skipped.
     */
    override fun invoke(scaffoldPadding: c0.p1_2, composer: k_2, i: Int) {
        var i = i
        // composer.J is asked only when neither bit 2 nor bit 4 is set yet. For example, i = 0
        // becomes 4 if J returns true and 2 otherwise.
        if (i and 6 == 0) {
            i = i or if (composer.J(scaffoldPadding)) 4 else 2
        }
        // The body is skipped only if i and 19 equals 18 and composer.v() is true. That needs bit
        // 16 from the caller plus bit 2. For example, i = 16 with J false gives 18, and 18 and 19
        // is 18, so composer.x() runs. With i = 0 and J false, i becomes 2 and the body runs.
        if (i and 19 == 18 && composer.v()) {
            composer.x()
        }
        else {
            composer.K(-1110287703)
            composer.C()
            val modifier = androidx.compose.ui.d_2.a_2.m
            val alignment = o1.b_2.a_2.a
            val measurePolicy = g_2.e(alignment, false)
            val compositeKeyHash: Int = composer.E()
            val compositionContext = composer.A()
            val composedModifier = androidx.compose.ui.c_2.c(modifier, composer)
            // nodeConstructor and the four setter references read here (setApplier, setCompose,
            // setBlock, setMeasure) are reused unchanged by the two nested nodes built further
            // down. They must therefore stay declared in this outer scope, before the loading
            // check.
            val nodeConstructor = n2.e_2.a_2.b_5
            if (composer.w() !is c1.e_2) va.a_2.c()
            composer.u()
            if (composer.n()) composer.y(nodeConstructor)
            else composer.B()
            val setApplier = n2.e_2.a_2.f
            a4_2.a(composer, setApplier, measurePolicy)
            val setCompose = n2.e_2.a_2.e_4
            a4_2.a(composer, setCompose, compositionContext)
            val setBlock = n2.e_2.a_2.g
            // setBlock is applied only when composer.n() is true or composer.f() no longer equals
            // compositeKeyHash. The same test recurs with backgroundKeyHash and rowKeyHash for the
            // nested nodes.
            if (composer.n() || composer.f() != compositeKeyHash) {
                dg.a_2.a(compositeKeyHash, composer, compositeKeyHash, setBlock)
            }
            val setMeasure = n2.e_2.a_2.d_4
            a4_2.a(composer, setMeasure, composedModifier)
            val boxModifier = androidx.compose.foundation.layout.g_2.c
            val contentModifier = boxModifier.J(
                p2_2.r(n2_2.a(androidx.compose.foundation.layout.f_2.e(modifier, scaffoldPadding), scaffoldPadding))
            )
            composer.K(-1986245421)
            val closureValue: EnvironmentState = onDismiss
            val closureChanged: Boolean = composer.J(closureValue)
            var rememberedCallback: Any? = composer.f()
            // A new WebViewConfigurer(1, onDismiss, loading) is built and passed to composer.D in
            // two cases: composer.J reported onDismiss, or composer.f() returned the k_2.a_2.a
            // sentinel. Otherwise the value read is cast and reused.
            if (closureChanged || rememberedCallback === k_2.a_2.a) {
                rememberedCallback = WebViewConfigurer(1, closureValue, loading)
                composer.D(rememberedCallback)
            }
            val configureCallback = rememberedCallback as (Any?) -> Unit
            var rememberedRelease: Any? = b6_2.b(composer, -1986170363)
            // WebViewCallbacks(0) captures nothing from this call. Unlike the configurer, it is
            // therefore rebuilt only on the sentinel, with no change check.
            if (rememberedRelease === k_2.a_2.a) {
                rememberedRelease = WebViewCallbacks(0)
                composer.D(rememberedRelease)
            }
            val releaseCallback = rememberedRelease as (Any?) -> Unit
            composer.C()
            n_2.b(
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
            composer.K(-1986158215)
            // Loading overlay, shown until the page reports it has loaded
            if (!loading.value) {
                composer.K(-1986157580)
                var rememberedState: Any? = composer.f()
                if (rememberedState === k_2.a_2.a) {
                    // buttonVisible starts as false, the first argument to h0_2.h. It is created
                    // only when the value read is the sentinel; otherwise the stored instance is
                    // reused.
                    rememberedState = h0_2.h(false, y3_2.a)
                    composer.D(rememberedState)
                }
                val buttonVisible = rememberedState as p1_2<Boolean>
                composer.C()
                // effectKey holds the current buttonVisible value and is passed to s0_2.d with the
                // effect. LoadingEffect is built once and receives both loading and buttonVisible.
                // Apart from the check before the button, it is the only place here given
                // buttonVisible.
                val effectKey: Boolean = buttonVisible.value
                composer.K(-1986154248)
                var rememberedEffect: Any? = composer.f()
                if (rememberedEffect === k_2.a_2.a) {
                    rememberedEffect = LoadingEffect(loading, buttonVisible, null)
                    composer.D(rememberedEffect)
                }
                val effect = rememberedEffect as suspend (Any?) -> Unit
                composer.C()
                s0_2.d(composer, effect, effectKey)
                // backgroundModifier applies b0.e_2.r at 8f and boxModifier to modifier. Its
                // background comes from the f3_2 value read through composer.m(g3_2.a_5), with
                // shape o2_2.a. It ends with the same f_2.e scaffoldPadding call used for
                // contentModifier.
                val backgroundModifier = androidx.compose.foundation.layout.f_2.e(
                    androidx.compose.foundation.a_2.b(
                        b0.e_2.r(modifier, 8.0f).J(boxModifier),
                        (composer.m(g3_2.a_5) as f3_2).n,
                        o2_2.a
                    ),
                    scaffoldPadding
                )
                val backgroundPolicy = g_2.e(alignment, false)
                val backgroundKeyHash: Int = composer.E()
                val backgroundCompositionContext = composer.A()
                val backgroundFinalModifier = androidx.compose.ui.c_2.c(backgroundModifier, composer)
                if (composer.w() !is c1.e_2) va.a_2.c()
                composer.u()
                if (composer.n()) composer.y(nodeConstructor)
                else composer.B()
                a4_2.a(composer, setApplier, backgroundPolicy)
                a4_2.a(composer, setCompose, backgroundCompositionContext)
                if (composer.n() || composer.f() != backgroundKeyHash) {
                    dg.a_2.a(backgroundKeyHash, composer, backgroundKeyHash, setBlock)
                }
                a4_2.a(composer, setMeasure, backgroundFinalModifier)
                val columnModifier = androidx.compose.foundation.layout.b_2.a
                val rowModifier = columnModifier.a(modifier, o1.b_2.a_2.e)
                val rowAlignment = o1.b_2.a_2.n
                val rowPolicy = o_2.a(c0.c_2.g(8), rowAlignment, composer, 54)
                val rowKeyHash: Int = composer.E()
                val rowCompositionContext = composer.A()
                val rowFinalModifier = androidx.compose.ui.c_2.c(rowModifier, composer)
                if (composer.w() !is c1.e_2) va.a_2.c()
                composer.u()
                if (composer.n()) composer.y(nodeConstructor)
                else composer.B()
                a4_2.a(composer, setApplier, rowPolicy)
                a4_2.a(composer, setCompose, rowCompositionContext)
                if (composer.n() || composer.f() != rowKeyHash) {
                    dg.a_2.a(rowKeyHash, composer, rowKeyHash, setBlock)
                }
                a4_2.a(composer, setMeasure, rowFinalModifier)
                gc_2.b(
                    null,
                    0L, 0f, 0L,
                    0,
                    composer,
                    0,
                    31
                )
                ti_2.b(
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
                // This composer.I() matches the row node's u(). The optional button that follows
                // is therefore built at the background box's level, not inside the row.
                composer.I()
                composer.K(1259086594)
                // The button appears only after buttonVisible turns true. Its click runs
                // ResetOrEnableAction(loading, 1), built once and reused, so it acts on the same
                // loading flag as the configurer and LoadingEffect.
                if (buttonVisible.value) {
                    composer.K(1259090080)
                    var rememberedAction: Any? = composer.f()
                    if (rememberedAction === k_2.a_2.a) {
                        rememberedAction = ResetOrEnableAction(loading, 1)
                        composer.D(rememberedAction)
                    }
                    val onClick = rememberedAction as () -> Unit
                    composer.C()
                    n1_2.d(
                        onClick,
                        androidx.compose.foundation.layout.f_2.j(columnModifier.a(modifier, o1.b_2.a_2.h), 0f, 0f, 0f, 16f, 7),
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
                // These calls close the button-check group and then the background node, in
                // reverse order of opening.
                composer.C()
                composer.I()
            }
            // This closes the overlay group and then the outer node, whether or not loading.value
            // was false.
            composer.C()
            composer.I()
        }
    }
}
