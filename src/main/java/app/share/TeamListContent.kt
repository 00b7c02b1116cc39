package app.share

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer
import fr.syvator.app.domain.entities.Team
import androidx.compose.material3.TextKt
import androidx.compose.material3.SurfaceKt

/**
 * Builds one row per index into teams. A click passes that row's Team to onTeamClick.
 */
class TeamListContent(
    val onTeamClick: (Team) -> Unit,
    val teams: List<Team>,
) : (androidx.compose.foundation.lazy.LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var changed = changed
        // If bits 1 and 2 are both clear, 4 or 2 is set from composer.J(scope). Bits 16 and 32 are
        // filled the same way from composer.h(index).
        if ((changed and 6) == 0) {
            changed = changed or if (composer.J(scope)) 4 else 2
        }
        if ((changed and 48) == 0) {
            changed = changed or if (composer.h(index)) 32 else 16
        }
        // Mask 147 is 128+16+2+1. The skip happens only when those bits read 146 (128+16+2) and
        // composer.v() is true.
        if ((changed and 147) == 146 && composer.v()) {
            composer.x()
            return
        }

        // index must lie within teams, otherwise IndexOutOfBoundsException is thrown.
        val team = teams[index]

        // Each K here is paired with a C: the inner one at the remember block's end, the outer one
        // at the function's end. The early return above happens before either is opened.
        composer.K(-1088097678)
        composer.K(-1974762212)
        val onTeamClick = this.onTeamClick
        // The click lambda is rebuilt if composer.J or composer.k reports true, or if nothing is
        // stored yet. Otherwise the stored lambda is reused.
        val invalid = composer.J(onTeamClick) or composer.k(team)
        var rememberedValue = composer.f()
        if (invalid || rememberedValue === Composer.Companion.Empty) {
            rememberedValue = {
                onTeamClick.invoke(team)
            }
            composer.D(rememberedValue)
        }
        val onClick = rememberedValue as () -> Unit
        composer.C()

        androidx.compose.material3.Surface(
            onClick,
            androidx.compose.foundation.layout.SizeKt.fillMaxWidth(Modifier, 1.0f),
            false, null, 0L,
            0L, 0.0f, 0.0f, null, null,
            androidx.compose.runtime.internal.rememberComposableLambda(1515891523, { rowComposer: Composer, rowChanged: Int ->
                if ((rowChanged and 3) == 2 && rowComposer.v()) {
                    rowComposer.x()
                } else {
                    val modifier = androidx.compose.foundation.layout.PaddingKt.padding(Modifier, 16f, 8f)
                    val measurePolicy = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, androidx.compose.ui.Alignment.Companion.Top, rowComposer, 0)
                    val compoundKeyHash = rowComposer.E()
                    val currentCompositionLocalMap = rowComposer.A()
                    val materializedModifier = androidx.compose.ui.materializeModifier(modifier, rowComposer)
                    val factory = androidx.compose.ui.node.ComposeUiNode.Companion.Constructor
                    // Throws NullPointerException, after calling androidx.compose.runtime.invalidApplier(), when rowComposer.w()
                    // is not a androidx.compose.runtime.Applier.
                    if (rowComposer.w() !is androidx.compose.runtime.Applier) {
                        androidx.compose.runtime.invalidApplier()
                        throw NullPointerException()
                    }
                    rowComposer.u()
                    // composer.y(factory) is called when rowComposer.n() is true, and composer.B()
                    // otherwise.
                    if (rowComposer.n()) {
                        rowComposer.y(factory)
                    } else {
                        rowComposer.B()
                    }
                    Updater.set(rowComposer, androidx.compose.ui.node.ComposeUiNode.Companion.SetMeasurePolicy, measurePolicy)
                    Updater.set(rowComposer, androidx.compose.ui.node.ComposeUiNode.Companion.SetResolvedCompositionLocals, currentCompositionLocalMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.SetModifier
                    // The key hash is written only when n() is true or the stored value differs
                    // from compoundKeyHash.
                    if (rowComposer.n() || rowComposer.f() != compoundKeyHash) {
                        dg.a_2.a(compoundKeyHash, rowComposer, compoundKeyHash, setCompositeKeyHash)
                    }
                    Updater.set(rowComposer, androidx.compose.ui.node.ComposeUiNode.Companion.SetCompositeKeyHash, materializedModifier)
                    TextKt.Text(
                        team.name,
                        null, 0L, 0L, null,
                        null, null, 0L, null, 0L,
                        0, false, 0, 0, null,
                        rowComposer, 0, 0, 131070,
                    )
                    rowComposer.I()
                }
            }, composer),
            composer,
            48,
            1020,
        )
        composer.C()
    }
}
