package app.team.directory

import actions.ViewAction
import android.graphics.PointF
import androidx.compose.ui.platform.ComposeView
import androidx.compose.runtime.Updater
import callbacks.ViewModelCallback
import fr.syvator.app.R
import theme.LocalSpacing
import theme.Spacing
import app.chan.form.ComposeUtils
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.DividerKt
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.material3.TextKt

/**
 * Body of the signature panel: the drawing view, a hint text, then a row with clear and save
 * buttons. The four leading properties feed the remembered view factory; all seven go into it.
 */
public class SignatureContent(
    val composeView: ComposeView,
    val penState: androidx.compose.runtime.MutableState<*>,
    val viewModel: ViewModel2,
    val drawingState: androidx.compose.runtime.MutableState<*>,
    val enabledState: androidx.compose.runtime.MutableState<Boolean>,
    val pointState: androidx.compose.runtime.MutableState<PointF>,
    val sizeState: androidx.compose.runtime.MutableState<androidx.compose.ui.geometry.Offset>,
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // Else branch is skipped only when changed has low bits 10 and composer.v() is true; e.g.
        // changed = 6 gives 6 and 3 = 2.
        if (changed and 3 == 2 && composer.v()) {
            composer.x()
        } else {
            val modifier = androidx.compose.ui.Modifier.Companion
            val fillWidth = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0f)
            val localSpacing = LocalSpacing
            val paddedModifier = androidx.compose.foundation.layout.PaddingKt.padding(
                fillWidth, (composer.m(localSpacing) as Spacing).smallPadding
            )
            // Outer layout node holding the drawing view, the hint text and the button row
            val columnPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Center, androidx.compose.ui.Alignment.Companion.Start, composer, 6)
            val columnKeyHash = composer.E()
            val columnLocals = composer.A()
            val columnModifier = androidx.compose.ui.materializeModifier(paddedModifier, composer)
            val nodeConstructor = androidx.compose.ui.node.ComposeUiNode.Companion.Constructor
            // Same check repeats before the button row, whose node setup reuses the constructor
            // and setters taken here.
            if (composer.w() !is androidx.compose.runtime.Applier) {
                androidx.compose.runtime.invalidApplier()
            }
            composer.u()
            if (composer.n()) {
                composer.y(nodeConstructor)
            } else {
                composer.B()
            }
            val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.Companion.SetMeasurePolicy
            Updater.set(composer, setMeasurePolicy, columnPolicy)
            val setLocals = androidx.compose.ui.node.ComposeUiNode.Companion.SetResolvedCompositionLocals
            Updater.set(composer, setLocals, columnLocals)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.SetModifier
            // The hash read above is written only when composer.n() is true or the stored slot
            // differs, so an unchanged hash is not rewritten.
            if (composer.n() || composer.f() != columnKeyHash) {
                dg.a_2.a(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.ComposeUiNode.Companion.SetCompositeKeyHash
            Updater.set(composer, setModifier, columnModifier)

            // Remembered factory of the drawing view
            composer.K(-1460653377)
            val composeView = this.composeView
            var invalid = composer.k(composeView)
            invalid = invalid or composer.J(penState)
            invalid = invalid or composer.k(viewModel)
            invalid = invalid or composer.J(drawingState)
            var factory = composer.f()
            val empty = androidx.compose.runtime.Composer.Companion.Empty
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
            DividerKt.HorizontalDivider(null, 0.0f, 0L, composer, 0, 7)
            androidx.compose.foundation.layout.Spacer(
                androidx.compose.foundation.layout.SizeKt.e(modifier, (composer.m(localSpacing) as Spacing).smallPadding),
                composer
            )
            // Hint text between two spacers, both sized from the same smallPadding read of
            // LocalSpacing.
            TextKt.Text(
                ComposeUtils.getString2(composer, R.string.team_settings_professional_information_signature_draw_info),
                null, 0L, 0L, null, null,
                null, 0L, null, 0L,
                0, false, 0, 0,
                (composer.m(TypographyKt.LocalTypography) as Typography).k, composer, 0, 0, 65534
            )
            androidx.compose.foundation.layout.Spacer(
                androidx.compose.foundation.layout.SizeKt.e(modifier, (composer.m(localSpacing) as Spacing).smallPadding),
                composer
            )

            // Button row
            val rowModifier = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0f)
            val rowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.End, androidx.compose.ui.Alignment.Companion.Top, composer, 6)
            val rowKeyHash = composer.E()
            val rowLocals = composer.A()
            val materializedRowModifier = androidx.compose.ui.materializeModifier(rowModifier, composer)
            if (composer.w() !is androidx.compose.runtime.Applier) {
                androidx.compose.runtime.invalidApplier()
            }
            composer.u()
            if (composer.n()) {
                composer.y(nodeConstructor)
            } else {
                composer.B()
            }
            Updater.set(composer, setMeasurePolicy, rowPolicy)
            Updater.set(composer, setLocals, rowLocals)
            if (composer.n() || composer.f() != rowKeyHash) {
                dg.a_2.a(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            Updater.set(composer, setModifier, materializedRowModifier)
            val buttonPadding = androidx.compose.material3.ButtonDefaults.a
            // Only the clear button receives these colours; the save button passes null in that
            // slot.
            val buttonColors = androidx.compose.material3.ButtonDefaults.buttonColors((composer.m(ColorSchemeKt.LocalColorScheme) as ColorScheme).w, 0L, composer, 14)
            composer.K(-410569760)
            val clearChanged = composer.k(viewModel)
            var onClear = composer.f()
            if (clearChanged || onClear === empty) {
                onClear = ViewModelCallback(1, viewModel)
                composer.D(onClear)
            }
            val clearAction = onClear as Function0<*>
            composer.C()
            androidx.compose.material3.Button(
                clearAction, null, false, null, buttonColors, null, null, null,
                SignatureButtonLambdas.clearButtonContent, composer, 805306368, 494
            )
            androidx.compose.foundation.layout.Spacer(
                androidx.compose.foundation.layout.height(modifier, (composer.m(localSpacing) as Spacing).smallPadding),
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
            androidx.compose.material3.Button(
                saveAction, null, false, null, null, null, null, null,
                SignatureButtonLambdas.saveButtonContent, composer, 805306368, 510
            )
            composer.I()
            composer.I()
        }
    }
}
