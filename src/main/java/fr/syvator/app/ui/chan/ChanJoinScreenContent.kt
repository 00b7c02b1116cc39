package fr.syvator.app.ui.chan

import androidx.compose.foundation.layout.HorizontalAlignElement

import androidx.compose.ui.text.font.FontWeight

import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt

import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer

import fr.syvator.app.R
import fr.syvator.app.domain.entities.IFullChan

import androidx.compose.ui.res.StringResources_androidKt

import app.form.pager.a0_2
import app.form.pager.b1_2

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.DividerKt
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.material3.TextKt

/**
 * Card body for the join screen. While loading is true it shows only a spinner row, even if chan
 * is set. Otherwise it shows the chan details, or nothing when chan is null.
 */
class ChanJoinScreenContent(
    val padding: Float,
    val uiState: ChanJoinViewModel.UiState,
    val onJoin: (IFullChan) -> Unit,
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        // Skips the body only when the low two bits of changed equal 2 and composer.v() allows it.
        // The padding, uiState and onJoin properties are fixed when the object is built.
        if ((changed and 3) == 2 && composer.v()) {
            composer.x()
        } else {
            val modifierCompanion = androidx.compose.ui.Modifier.Companion
            val columnModifier = androidx.compose.foundation.layout.PaddingKt.padding(
                androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifierCompanion, 1.0f),
                (composer.m(pf.f0_2.a) as a0_2).a,
            )
            val columnPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.SpaceBetween(padding), androidx.compose.ui.Alignment.Companion.Start, composer, 0)
            val compositeKeyHash = composer.E()
            val localMap = composer.A()
            val materializedModifier = androidx.compose.ui.materializeModifier(columnModifier, composer)
            val nodeConstructor = androidx.compose.ui.node.ComposeUiNode.Companion.Constructor
            // The column node is only emitted when composer.w() is a androidx.compose.runtime.Applier. Otherwise androidx.compose.runtime.invalidApplier()
            // is called first.
            if (composer.w() !is androidx.compose.runtime.Applier) {
                androidx.compose.runtime.invalidApplier()
            }
            composer.u()
            // composer.n() picks the path: nodeConstructor builds a new node, or composer.B() is
            // called instead.
            if (composer.n()) {
                composer.y(nodeConstructor)
            } else {
                composer.B()
            }
            val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.Companion.SetMeasurePolicy
            Updater.set(composer, setMeasurePolicy, columnPolicy)
            val setLocalMap = androidx.compose.ui.node.ComposeUiNode.Companion.SetResolvedCompositionLocals
            Updater.set(composer, setLocalMap, localMap)
            val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.SetModifier
            // The key hash is written only on the composer.n() path or when the stored value
            // differs from compositeKeyHash.
            if (composer.n() || composer.f() != compositeKeyHash) {
                dg.a_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            val setModifier = androidx.compose.ui.node.ComposeUiNode.Companion.SetCompositeKeyHash
            Updater.set(composer, setModifier, materializedModifier)
            val state = uiState
            val chan = state.chan
            // loading is checked before chan, so a chan that arrives while loading is still true
            // is not shown.
            if (state.loading) {
                // Each branch opens its own keyed group with composer.K and closes it with
                // composer.C. The keys differ per branch.
                composer.K(464198228)
                val rowModifier = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifierCompanion, 1.0f)
                val rowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Center, androidx.compose.ui.Alignment.Companion.CenterVertically, composer, 54)
                val rowKeyHash = composer.E()
                val rowLocalMap = composer.A()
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
                Updater.set(composer, setLocalMap, rowLocalMap)
                if (composer.n() || composer.f() != rowKeyHash) {
                    dg.a_2.a(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
                }
                Updater.set(composer, setModifier, materializedRowModifier)
                androidx.compose.material3.CircularProgressIndicator(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                TextKt.Text(
                    io.sentry.d_2.a(modifierCompanion, 8, composer, R.string.loading, composer), null, 0L, 0L, null,
                    null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                )
                // composer.I() closes the row node before the group for the loading branch is
                // closed.
                composer.I()
                composer.C()
            } else if (chan != null) {
                composer.K(464759483)
                val name = chan.name
                val titleColor = (composer.m(TypographyKt.LocalTypography) as Typography).g.a.b
                val bold = FontWeight.Bold
                TextKt.Text(name, null, 0L, titleColor, null, bold, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131030)
                TextKt.Text(
                    androidx.compose.ui.res.stringResource(composer, R.string.chan_join_title), null, 0L, 0L, null, null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                )
                DividerKt.HorizontalDivider(androidx.compose.foundation.layout.PaddingKt.padding$default(modifierCompanion, padding, 0.0f, 2), 0.0f, 0L, composer, 0, 6)
                TextKt.Text(
                    androidx.compose.ui.res.stringResource(composer, R.string.chan_join_need_be_member), null, 0L, 0L, null, bold, null,
                    0L, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131038,
                )

                JoinSubtitle(chan, composer, 0)
                // This group opens whether or not isRequested is true, so the groups around it
                // don't depend on that flag.
                composer.K(1816128271)
                if (chan.isRequested) {
                    b1_2.e(androidx.compose.ui.res.stringResource(composer, R.string.chan_join_requested_success), null, composer, 0)
                }
                composer.C()

                // The error banner appears only when message() returns non-null. A present error
                // with a null message shows nothing.
                val errorMessage = state.error?.message()
                composer.K(1816134859)
                if (errorMessage != null) {
                    b1_2.b(errorMessage, androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifierCompanion, 1.0f), composer, 48, 0)
                }
                composer.C()

                // Remembered click callback, recreated when the callback or the chan changes
                composer.K(1816140936)
                val onJoin = this.onJoin
                val invalid = composer.J(onJoin) or composer.k(chan)
                var remembered = composer.f()
                // androidx.compose.runtime.Composer.Companion.Empty means no lambda is stored yet, so the first pass always stores one.
                if (invalid || remembered === androidx.compose.runtime.Composer.Companion.Empty) {
                    remembered = { onJoin(chan) }
                    composer.D(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = remembered as () -> Unit
                composer.C()

                val alignElement = HorizontalAlignElement(androidx.compose.ui.Alignment.Companion.End)
                // The button stays disabled while requestLoading is true, so a second request
                // can't start before the first one ends.
                val enabled = !state.requestLoading
                val containerColor: Long
                // Requested chans use theme color w and all others use color a. Both branches end
                // at the shared composer.C() below.
                if (chan.isRequested) {
                    composer.K(1816150294)
                    containerColor = (composer.m(ColorSchemeKt.LocalColorScheme) as ColorScheme).w
                } else {
                    composer.K(1816151480)
                    containerColor = (composer.m(ColorSchemeKt.LocalColorScheme) as ColorScheme).a
                }
                composer.C()
                androidx.compose.material3.Button(
                    onClick, alignElement, enabled, null, ButtonDefaults.buttonColors(containerColor, 0L, composer, 14), null, null, null,
                    androidx.compose.runtime.internal.rememberComposableLambda(624660643, { _: Any?, contentComposer: Composer, contentChanged: Int ->
                        if ((contentChanged and 0x11) == 16 && contentComposer.v()) {
                            contentComposer.x()
                        } else {
                            JoinButton(chan, contentComposer, 0)
                        }
                    }, composer),
                    composer, 805306368, 488,
                )
                composer.C()
            } else {
                // With loading false and no chan, an empty group keeps the branch structure and
                // nothing is drawn.
                composer.K(466256721)
                composer.C()
            }
            // Closes the column node opened by composer.u() above.
            composer.I()
        }
    }
}
