package fr.syvator.app.ui.chan

import androidx.compose.foundation.layout.HorizontalAlignElement

import b3.d0_2

import image.decode.o_2
import image.decode.x1_2

import app.util2.a4_2
import app.util2.k_2

import fr.syvator.app.R
import fr.syvator.app.domain.entities.IFullChan

import app.chan.form.b0_2

import app.form.pager.a0_2
import app.form.pager.b1_2

import z0.c1_2
import z0.f3_2
import z0.f7_2
import z0.g3_2
import z0.gc_2
import z0.n1_2
import z0.rk_2
import z0.sk_2
import z0.ti_2

/**
 * Card body for the join screen. While loading is true it shows only a spinner row, even if chan
 * is set. Otherwise it shows the chan details, or nothing when chan is null.
 */
class ChanJoinScreenContent(
    val padding: Float,
    val uiState: ChanJoinViewModel.UiState,
    val onJoin: (IFullChan) -> Unit,
) : (k_2, Int) -> Unit {
    override operator fun invoke(composer: k_2, changed: Int) {
        // Skips the body only when the low two bits of changed equal 2 and composer.v() allows it.
        // The padding, uiState and onJoin properties are fixed when the object is built.
        if ((changed and 3) == 2 && composer.v()) {
            composer.x()
        } else {
            val modifierCompanion = androidx.compose.ui.d_2.a_2.m
            val columnModifier = androidx.compose.foundation.layout.f_2.f(
                androidx.compose.foundation.layout.g_2.d(modifierCompanion, 1.0f),
                (composer.m(pf.f0_2.a) as a0_2).a,
            )
            val columnPolicy = o_2.a(c0.c_2.g(padding), o1.b_2.a_2.m, composer, 0)
            val compositeKeyHash = composer.E()
            val localMap = composer.A()
            val materializedModifier = androidx.compose.ui.c_2.c(columnModifier, composer)
            val nodeConstructor = n2.e_2.a_2.b_5
            // The column node is only emitted when composer.w() is a c1.e_2. Otherwise va.a_2.c()
            // is called first.
            if (composer.w() !is c1.e_2) {
                va.a_2.c()
            }
            composer.u()
            // composer.n() picks the path: nodeConstructor builds a new node, or composer.B() is
            // called instead.
            if (composer.n()) {
                composer.y(nodeConstructor)
            } else {
                composer.B()
            }
            val setMeasurePolicy = n2.e_2.a_2.f
            a4_2.a(composer, setMeasurePolicy, columnPolicy)
            val setLocalMap = n2.e_2.a_2.e_4
            a4_2.a(composer, setLocalMap, localMap)
            val setCompositeKeyHash = n2.e_2.a_2.g
            // The key hash is written only on the composer.n() path or when the stored value
            // differs from compositeKeyHash.
            if (composer.n() || composer.f() != compositeKeyHash) {
                dg.a_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            val setModifier = n2.e_2.a_2.d_4
            a4_2.a(composer, setModifier, materializedModifier)
            val state = uiState
            val chan = state.chan
            // loading is checked before chan, so a chan that arrives while loading is still true
            // is not shown.
            if (state.loading) {
                // Each branch opens its own keyed group with composer.K and closes it with
                // composer.C. The keys differ per branch.
                composer.K(464198228)
                val rowModifier = androidx.compose.foundation.layout.g_2.d(modifierCompanion, 1.0f)
                val rowPolicy = x1_2.b(c0.c_2.e, o1.b_2.a_2.k, composer, 54)
                val rowKeyHash = composer.E()
                val rowLocalMap = composer.A()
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
                a4_2.a(composer, setLocalMap, rowLocalMap)
                if (composer.n() || composer.f() != rowKeyHash) {
                    dg.a_2.a(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
                }
                a4_2.a(composer, setModifier, materializedRowModifier)
                gc_2.b(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                ti_2.b(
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
                val titleColor = (composer.m(sk_2.a_5) as rk_2).g.a.b
                val bold = d0_2.u
                ti_2.b(name, null, 0L, titleColor, null, bold, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131030)
                ti_2.b(
                    b0_2.g(composer, R.string.chan_join_title), null, 0L, 0L, null, null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                )
                f7_2.a(androidx.compose.foundation.layout.f_2.h(modifierCompanion, padding, 0.0f, 2), 0.0f, 0L, composer, 0, 6)
                ti_2.b(
                    b0_2.g(composer, R.string.chan_join_need_be_member), null, 0L, 0L, null, bold, null,
                    0L, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131038,
                )

                JoinSubtitle(chan, composer, 0)
                // This group opens whether or not isRequested is true, so the groups around it
                // don't depend on that flag.
                composer.K(1816128271)
                if (chan.isRequested) {
                    b1_2.e(b0_2.g(composer, R.string.chan_join_requested_success), null, composer, 0)
                }
                composer.C()

                // The error banner appears only when message() returns non-null. A present error
                // with a null message shows nothing.
                val errorMessage = state.error?.message()
                composer.K(1816134859)
                if (errorMessage != null) {
                    b1_2.b(errorMessage, androidx.compose.foundation.layout.g_2.d(modifierCompanion, 1.0f), composer, 48, 0)
                }
                composer.C()

                // Remembered click callback, recreated when the callback or the chan changes
                composer.K(1816140936)
                val onJoin = this.onJoin
                val invalid = composer.J(onJoin) or composer.k(chan)
                var remembered = composer.f()
                // c1.k_2.a_2.a means no lambda is stored yet, so the first pass always stores one.
                if (invalid || remembered === c1.k_2.a_2.a) {
                    remembered = { onJoin(chan) }
                    composer.D(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = remembered as () -> Unit
                composer.C()

                val alignElement = HorizontalAlignElement(o1.b_2.a_2.o)
                // The button stays disabled while requestLoading is true, so a second request
                // can't start before the first one ends.
                val enabled = !state.requestLoading
                val containerColor: Long
                // Requested chans use theme color w and all others use color a. Both branches end
                // at the shared composer.C() below.
                if (chan.isRequested) {
                    composer.K(1816150294)
                    containerColor = (composer.m(g3_2.a_5) as f3_2).w
                } else {
                    composer.K(1816151480)
                    containerColor = (composer.m(g3_2.a_5) as f3_2).a
                }
                composer.C()
                n1_2.a(
                    onClick, alignElement, enabled, null, c1_2.b(containerColor, 0L, composer, 14), null, null, null,
                    k1.b_2.b(624660643, { _: Any?, contentComposer: k_2, contentChanged: Int ->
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
