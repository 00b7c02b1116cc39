package app.team.directory

import actions.ViewAction
import android.graphics.PointF
import androidx.compose.ui.platform.ComposeView
import app.util2.a4_2
import callbacks.ViewModelCallback
import fr.syvator.app.R
import theme.LocalSpacing
import theme.Spacing
import app.chan.form.ComposeUtils
import z0.f3_2
import z0.f7_2
import z0.g3_2
import z0.rk_2
import z0.sk_2
import z0.ti_2

/**
 * Body of the signature panel: the drawing view, a hint text, then a row with clear and save
 * buttons. The four leading properties feed the remembered view factory; all seven go into it.
 */
public class SignatureContent(
    val composeView: ComposeView,
    val penState: c1.p1_2<*>,
    val viewModel: ViewModel2,
    val drawingState: c1.p1_2<*>,
    val enabledState: c1.p1_2<Boolean>,
    val pointState: c1.p1_2<PointF>,
    val sizeState: c1.p1_2<u1.c_2>,
) : Function2<c1.k_2, Int, Unit> {
    override fun invoke(composer: c1.k_2, changed: Int) {
        // Else branch is skipped only when changed has low bits 10 and composer.v() is true; e.g.
        // changed = 6 gives 6 and 3 = 2.
        if (changed and 3 == 2 && composer.v()) {
            composer.x()
        } else {
            val modifier = androidx.compose.ui.d_2.a_2.m
            val fillWidth = androidx.compose.foundation.layout.g_2.d(modifier, 1.0f)
            val localSpacing = LocalSpacing
            val paddedModifier = androidx.compose.foundation.layout.f_2.f(
                fillWidth, (composer.m(localSpacing) as Spacing).smallPadding
            )
            // Outer layout node holding the drawing view, the hint text and the button row
            val columnPolicy = c0.o_2.a(c0.c_2.e, o1.b_2.a_2.m, composer, 6)
            val columnKeyHash = composer.E()
            val columnLocals = composer.A()
            val columnModifier = androidx.compose.ui.c_2.c(paddedModifier, composer)
            val nodeConstructor = n2.e_2.a_2.b_5
            // Same check repeats before the button row, whose node setup reuses the constructor
            // and setters taken here.
            if (composer.w() !is c1.e_2) {
                va.a_2.c()
            }
            composer.u()
            if (composer.n()) {
                composer.y(nodeConstructor)
            } else {
                composer.B()
            }
            val setMeasurePolicy = n2.e_2.a_2.f
            a4_2.a(composer, setMeasurePolicy, columnPolicy)
            val setLocals = n2.e_2.a_2.e_4
            a4_2.a(composer, setLocals, columnLocals)
            val setKeyHash = n2.e_2.a_2.g
            // The hash read above is written only when composer.n() is true or the stored slot
            // differs, so an unchanged hash is not rewritten.
            if (composer.n() || composer.f() != columnKeyHash) {
                dg.a_2.a(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            val setModifier = n2.e_2.a_2.d_4
            a4_2.a(composer, setModifier, columnModifier)

            // Remembered factory of the drawing view
            composer.K(-1460653377)
            val composeView = this.composeView
            var invalid = composer.k(composeView)
            invalid = invalid or composer.J(penState)
            invalid = invalid or composer.k(viewModel)
            invalid = invalid or composer.J(drawingState)
            var factory = composer.f()
            val empty = c1.k_2.a_2.a
            // The factory is rebuilt when composeView, penState, viewModel or drawingState reports
            // a change, or when the slot still holds the `empty` marker; otherwise the stored one
            // is reused.
            if (invalid || factory === empty) {
                factory = SignatureViewFactory(
                    composeView, penState, viewModel, drawingState, enabledState, pointState, sizeState
                )
                composer.D(factory)
            }
            val viewFactory = factory as Function1<*, *>
            composer.C()
            androidx.compose.ui.viewinterop.a_2.a(viewFactory, null, null, composer, 0)
            f7_2.a(null, 0.0f, 0L, composer, 0, 7)
            c0.d2_2.h(
                androidx.compose.foundation.layout.g_2.e(modifier, (composer.m(localSpacing) as Spacing).smallPadding),
                composer
            )
            // Hint text between two spacers, both sized from the same smallPadding read of
            // LocalSpacing.
            ti_2.b(
                ComposeUtils.getString2(composer, R.string.team_settings_professional_information_signature_draw_info),
                null, 0L, 0L, null, null,
                null, 0L, null, 0L,
                0, false, 0, 0,
                (composer.m(sk_2.a_5) as rk_2).k, composer, 0, 0, 65534
            )
            c0.d2_2.h(
                androidx.compose.foundation.layout.g_2.e(modifier, (composer.m(localSpacing) as Spacing).smallPadding),
                composer
            )

            // Button row
            val rowModifier = androidx.compose.foundation.layout.g_2.d(modifier, 1.0f)
            val rowPolicy = c0.x1_2.b(c0.c_2.b, o1.b_2.a_2.j, composer, 6)
            val rowKeyHash = composer.E()
            val rowLocals = composer.A()
            val materializedRowModifier = androidx.compose.ui.c_2.c(rowModifier, composer)
            if (composer.w() !is c1.e_2) {
                va.a_2.c()
            }
            composer.u()
            if (composer.n()) {
                composer.y(nodeConstructor)
            } else {
                composer.B()
            }
            a4_2.a(composer, setMeasurePolicy, rowPolicy)
            a4_2.a(composer, setLocals, rowLocals)
            if (composer.n() || composer.f() != rowKeyHash) {
                dg.a_2.a(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            a4_2.a(composer, setModifier, materializedRowModifier)
            val buttonPadding = z0.c1_2.a
            // Only the clear button receives these colours; the save button passes null in that
            // slot.
            val buttonColors = z0.c1_2.b((composer.m(g3_2.a_5) as f3_2).w, 0L, composer, 14)
            composer.K(-410569760)
            val clearChanged = composer.k(viewModel)
            var onClear = composer.f()
            if (clearChanged || onClear === empty) {
                onClear = ViewModelCallback(1, viewModel)
                composer.D(onClear)
            }
            val clearAction = onClear as Function0<*>
            composer.C()
            z0.n1_2.a(
                clearAction, null, false, null, buttonColors, null, null, null,
                SignatureButtonLambdas.clearButtonContent, composer, 805306368, 494
            )
            c0.d2_2.h(
                androidx.compose.foundation.layout.g_2.q(modifier, (composer.m(localSpacing) as Spacing).smallPadding),
                composer
            )
            composer.K(-410558004)
            // Keyed on both viewModel and composeView because ViewAction captures both; the clear
            // callback captures only viewModel.
            val saveChanged = composer.k(viewModel) or composer.k(composeView)
            var onSave = composer.f()
            if (saveChanged || onSave === empty) {
                onSave = ViewAction(3, viewModel, composeView)
                composer.D(onSave)
            }
            val saveAction = onSave as Function0<*>
            composer.C()
            z0.n1_2.a(
                saveAction, null, false, null, null, null, null, null,
                SignatureButtonLambdas.saveButtonContent, composer, 805306368, 510
            )
            composer.I()
            composer.I()
        }
    }
}
