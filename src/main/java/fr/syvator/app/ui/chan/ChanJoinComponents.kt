package fr.syvator.app.ui.chan

import androidx.compose.foundation.layout.ColumnKt

import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer

import support.d0_2

import fr.syvator.app.R
import fr.syvator.app.domain.entities.IFullChan

import app.form.pager.a0_2

import z0.a2_2
import androidx.compose.material3.TextKt

/**
 * The label priority is isPublic, then isRequested, then private. A public chan gets the public
 * label even if isRequested is true.
 */
fun JoinButton(chan: IFullChan, composer: Composer, changed: Int) {
    val restartComposer = composer.s(1737699734)
    // chan checked by J gives 4 when changed and 2 when unchanged. The body is skipped only when
    // the result is 2 and v() allows it.
    if ((((if (restartComposer.J(chan)) 4 else 2) or changed) and 3) == 2 && restartComposer.v()) {
        restartComposer.x()
    } else {
        TextKt.Text(
            when {
                chan.isPublic -> d0_2.a(restartComposer, 559610723, R.string.chan_join_public_button_title, restartComposer, false)
                chan.isRequested -> d0_2.a(restartComposer, 559613542, R.string.chan_join_requested_button_title, restartComposer, false)
                else -> d0_2.a(restartComposer, 559616068, R.string.chan_join_private_button_title, restartComposer, false)
            },
            null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, restartComposer, 0, 0, 131070,
        )
    }
    // V() returns null when no restart scope was recorded, and then no restart lambda is set.
    val scope = restartComposer.V()
    if (scope != null) {
        scope.d = { nextComposer: Composer, _: Int -> JoinButton(chan, nextComposer, changed or 1) }
    }
}

/**
 * Padding (c_4) and column spacing (a) both come from the same pf.f0_2.a dimensions value.
 */
fun JoinCard(
    uiState: ChanJoinViewModel.UiState,
    onJoin: (IFullChan) -> Unit,
    modifier: androidx.compose.ui.Modifier,
    composer: Composer,
    changed: Int,
) {
    val restartComposer = composer.s(68388938)
    // Mask 0x93 checks uiState, onJoin and one caller-supplied bit for modifier, which is never
    // compared here. Skipping needs 2 | 16 | 128 = 146.
    if ((((if (restartComposer.J(uiState)) 4 else 2) or changed or (if (restartComposer.k(onJoin)) 32 else 16)) and 0x93) == 146 &&
        restartComposer.v()
    ) {
        restartComposer.x()
    } else {
        val localDimensions = pf.f0_2.a
        val cardPadding = (restartComposer.m(localDimensions) as a0_2).c_4
        val columnModifier = androidx.compose.foundation.layout.PaddingKt.padding(modifier, (restartComposer.m(localDimensions) as a0_2).a)
        val columnPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Companion.Start, restartComposer, 0)
        val compositeKeyHash = restartComposer.P
        val localMap = restartComposer.P()
        val materializedModifier = androidx.compose.ui.materializeModifier(columnModifier, restartComposer)
        val nodeConstructor = androidx.compose.ui.node.ComposeUiNode.Companion.Constructor
        if (restartComposer.a !is androidx.compose.runtime.Applier) {
            androidx.compose.runtime.invalidApplier()
        }
        restartComposer.u()
        if (restartComposer.O) {
            restartComposer.y(nodeConstructor)
        } else {
            restartComposer.B()
        }
        Updater.set(restartComposer, androidx.compose.ui.node.ComposeUiNode.Companion.SetMeasurePolicy, columnPolicy)
        Updater.set(restartComposer, androidx.compose.ui.node.ComposeUiNode.Companion.SetResolvedCompositionLocals, localMap)
        val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.SetModifier
        if (restartComposer.O || restartComposer.f() != compositeKeyHash) {
            t.b_2.a(compositeKeyHash, restartComposer, compositeKeyHash, setCompositeKeyHash)
        }
        Updater.set(restartComposer, androidx.compose.ui.node.ComposeUiNode.Companion.SetCompositeKeyHash, materializedModifier)
        a2_2.a(
            null, null, null, null, null,
            androidx.compose.runtime.internal.rememberComposableLambda(-551434702, ChanJoinCardContent(cardPadding, uiState, onJoin), restartComposer),
            restartComposer, 196608, 31,
        )
        // T(true) closes the column node started by u().
        restartComposer.T(true)
    }
    val scope = restartComposer.V()
    if (scope != null) {
        scope.d = { nextComposer: Composer, _: Int -> JoinCard(uiState, onJoin, modifier, nextComposer, changed or 1) }
    }
}

/**
 * Only public and private subtitles exist. A requested chan gets the private subtitle.
 */
fun JoinSubtitle(chan: IFullChan, composer: Composer, changed: Int) {
    val restartComposer = composer.s(-517721809)
    if ((((if (restartComposer.J(chan)) 4 else 2) or changed) and 3) == 2 && restartComposer.v()) {
        restartComposer.x()
    } else {
        TextKt.Text(
            if (chan.isPublic) d0_2.a(restartComposer, 605514328, R.string.chan_join_public_subtitle, restartComposer, false)
            else d0_2.a(restartComposer, 605516633, R.string.chan_join_private_subtitle, restartComposer, false),
            null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, restartComposer, 0, 0, 131070,
        )
    }
    val scope = restartComposer.V()
    if (scope != null) {
        scope.d = { nextComposer: Composer, _: Int -> JoinSubtitle(chan, nextComposer, changed or 1) }
    }
}
