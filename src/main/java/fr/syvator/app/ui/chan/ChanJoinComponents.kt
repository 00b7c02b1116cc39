package fr.syvator.app.ui.chan

import image.decode.o_2

import app.util2.a4_2
import app.util2.k_2

import support.d0_2

import fr.syvator.app.R
import fr.syvator.app.domain.entities.IFullChan

import app.form.pager.a0_2

import z0.a2_2
import z0.ti_2

/**
 * The label priority is isPublic, then isRequested, then private. A public chan gets the public
 * label even if isRequested is true.
 */
fun JoinButton(chan: IFullChan, composer: k_2, changed: Int) {
    val restartComposer = composer.s(1737699734)
    // chan checked by J gives 4 when changed and 2 when unchanged. The body is skipped only when
    // the result is 2 and v() allows it.
    if ((((if (restartComposer.J(chan)) 4 else 2) or changed) and 3) == 2 && restartComposer.v()) {
        restartComposer.x()
    } else {
        ti_2.b(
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
        scope.d = { nextComposer: k_2, _: Int -> JoinButton(chan, nextComposer, changed or 1) }
    }
}

/**
 * Padding (c_4) and column spacing (a) both come from the same pf.f0_2.a dimensions value.
 */
fun JoinCard(
    uiState: ChanJoinViewModel.UiState,
    onJoin: (IFullChan) -> Unit,
    modifier: androidx.compose.ui.d_2,
    composer: k_2,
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
        val columnModifier = androidx.compose.foundation.layout.f_2.f(modifier, (restartComposer.m(localDimensions) as a0_2).a)
        val columnPolicy = o_2.a(c0.c_2.c, o1.b_2.a_2.m, restartComposer, 0)
        val compositeKeyHash = restartComposer.P
        val localMap = restartComposer.P()
        val materializedModifier = androidx.compose.ui.c_2.c(columnModifier, restartComposer)
        val nodeConstructor = n2.e_2.a_2.b_5
        if (restartComposer.a !is c1.e_2) {
            va.a_2.c()
        }
        restartComposer.u()
        if (restartComposer.O) {
            restartComposer.y(nodeConstructor)
        } else {
            restartComposer.B()
        }
        a4_2.a(restartComposer, n2.e_2.a_2.f, columnPolicy)
        a4_2.a(restartComposer, n2.e_2.a_2.e_4, localMap)
        val setCompositeKeyHash = n2.e_2.a_2.g
        if (restartComposer.O || restartComposer.f() != compositeKeyHash) {
            t.b_2.a(compositeKeyHash, restartComposer, compositeKeyHash, setCompositeKeyHash)
        }
        a4_2.a(restartComposer, n2.e_2.a_2.d_4, materializedModifier)
        a2_2.a(
            null, null, null, null, null,
            k1.b_2.b(-551434702, ChanJoinCardContent(cardPadding, uiState, onJoin), restartComposer),
            restartComposer, 196608, 31,
        )
        // T(true) closes the column node started by u().
        restartComposer.T(true)
    }
    val scope = restartComposer.V()
    if (scope != null) {
        scope.d = { nextComposer: k_2, _: Int -> JoinCard(uiState, onJoin, modifier, nextComposer, changed or 1) }
    }
}

/**
 * Only public and private subtitles exist. A requested chan gets the private subtitle.
 */
fun JoinSubtitle(chan: IFullChan, composer: k_2, changed: Int) {
    val restartComposer = composer.s(-517721809)
    if ((((if (restartComposer.J(chan)) 4 else 2) or changed) and 3) == 2 && restartComposer.v()) {
        restartComposer.x()
    } else {
        ti_2.b(
            if (chan.isPublic) d0_2.a(restartComposer, 605514328, R.string.chan_join_public_subtitle, restartComposer, false)
            else d0_2.a(restartComposer, 605516633, R.string.chan_join_private_subtitle, restartComposer, false),
            null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, restartComposer, 0, 0, 131070,
        )
    }
    val scope = restartComposer.V()
    if (scope != null) {
        scope.d = { nextComposer: k_2, _: Int -> JoinSubtitle(chan, nextComposer, changed or 1) }
    }
}
