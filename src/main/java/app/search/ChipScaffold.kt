/*
 * Two composable functions that take a composer and a changed bit mask directly: one lays out a
 * collapsing header and one a scaffold whose header collapses. collapsingHeader binds a
 * CollapsingHeaderMeasurePolicy to the CollapseState it is given. collapsingScaffold obtains its
 * own offset holder, CollapseState and CollapsingNestedScrollConnection, adds the connection to
 * the modifier and passes it on with a CollapsingScaffoldMeasurePolicy built from state, content,
 * elevation, top bar and header. Both end by setting a restart object holding their arguments on
 * the scope that V() returns.
 */
package app.search

import app.util2.a4_2

/**
 * Lays out the [content] of a collapsing header with a measure policy bound to [state].
 */
fun collapsingHeader(
    modifier: androidx.compose.ui.d_2.a_2?,
    state: CollapseState,
    content: k1.a_2,
    composer: c1.k_2,
    changed: Int,
) {
    var headerModifier = modifier
    val composerImpl = composer.s(838467196)
    // (changed or 6) always sets bit 0x02, so the result is 146 only when changed has bits 0x10
    // and 0x80 set and bit 0x01 clear; with changed 0 it is 2, and the body runs.
    if (((changed or 6) and 0x93) == 146 && composerImpl.v()) {
        composerImpl.x()
    } else {
        headerModifier = androidx.compose.ui.d_2.a_2.m
        composerImpl.K(-756174318)
        var remembered = composerImpl.f()
        // Only when f() returns the sentinel a is a new policy made and handed to D; any other
        // value is cast and used as the policy.
        if (remembered === c1.k_2.a_2.a) {
            remembered = CollapsingHeaderMeasurePolicy(state)
            composerImpl.D(remembered)
        }
        val measurePolicy = remembered as CollapsingHeaderMeasurePolicy
        composerImpl.T(false)
        val layoutModifier = ae.h_2.d(headerModifier)
        val keyHash = composerImpl.P
        val locals = composerImpl.P()
        val materialized = androidx.compose.ui.c_2.c(layoutModifier, composerImpl)
        val nodeFactory = n2.e_2.a_2.b_5
        if (composerImpl.a !is c1.e_2) {
            va.a_2.c()
        }
        composerImpl.u()
        if (composerImpl.O) {
            composerImpl.y(nodeFactory)
        } else {
            composerImpl.B()
        }
        a4_2.a(composerImpl, n2.e_2.a_2.f, measurePolicy)
        a4_2.a(composerImpl, n2.e_2.a_2.e_4, locals)
        val setKeyHash = n2.e_2.a_2.g
        // t.b_2.a runs when O is true or when f() differs from the keyHash read before the node
        // step.
        if (composerImpl.O || composerImpl.f() != keyHash) {
            t.b_2.a(keyHash, composerImpl, keyHash, setKeyHash)
        }
        a4_2.a(composerImpl, n2.e_2.a_2.d_4, materialized)
        // The content receives CollapsingHeaderScope as its receiver together with the composer.
        content.g(CollapsingHeaderScope, composerImpl, 54)
        composerImpl.T(true)
    }
    val scope = composerImpl.V()
    if (scope != null) {
        // The restart object keeps the modifier as it stands after the branch above, along with
        // state, content and changed.
        scope.d = CollapsingHeaderRestart(headerModifier, state, content, changed)
    }
}

/**
 * A subcomposing layout whose header collapses while nested content is scrolled.
 */
fun collapsingScaffold(
    topBar: k1.a_2,
    header: k1.a_2,
    modifier: androidx.compose.ui.d_2,
    collapsible: Boolean,
    scrollModifier: androidx.compose.ui.d_2.a_2?,
    elevation: Float,
    content: k1.a_2,
    composer: c1.k_2,
    changed: Int,
) {
    var collapsibleValue = collapsible
    val composerImpl = composer.s(279816910)
    var dirty: Int
    // Each argument's bits are filled only when changed leaves them at zero: the higher value (4,
    // 32, 256, 131072, 1048576) when k, J or g returns true for that argument, and the lower one
    // (2, 16, 128, 65536, 524288) otherwise.
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.k(topBar)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.k(header)) 32 else 16)
    }
    var dirty2 = (if ((changed and 0x180) == 0) dirty or (if (composerImpl.J(modifier)) 256 else 128) else dirty) or 0x6c00
    if ((0x30000 and changed) == 0) {
        dirty2 = dirty2 or (if (composerImpl.g(elevation)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty2 = dirty2 or (if (composerImpl.k(content)) 1048576 else 524288)
    }
    val resolvedScrollModifier: androidx.compose.ui.d_2.a_2?
    if ((0x92493 and dirty2) == 599186 && composerImpl.v()) {
        composerImpl.x()
        resolvedScrollModifier = scrollModifier
    } else {
        resolvedScrollModifier = androidx.compose.ui.d_2.a_2.m
        composerImpl.K(-1234697979)
        var rememberedOffset = composerImpl.f()
        val empty = c1.k_2.a_2.a
        // Offset holder, CollapseState and connection are each created only when f() or a4.c_2.b
        // returns the sentinel, and the connection is built from that same offset and state.
        if (rememberedOffset === empty) {
            rememberedOffset = a2.a_2.h(0)
            composerImpl.D(rememberedOffset)
        }
        val offset = rememberedOffset as c1.n1_2
        var rememberedState = a4.c_2.b(-1234696184, composerImpl, false)
        if (rememberedState === empty) {
            rememberedState = CollapseState(0)
            composerImpl.D(rememberedState)
        }
        val state = rememberedState as CollapseState
        var rememberedConnection = a4.c_2.b(-1234693812, composerImpl, false)
        if (rememberedConnection === empty) {
            rememberedConnection = CollapsingNestedScrollConnection(offset, state)
            composerImpl.D(rememberedConnection)
        }
        val connection = rememberedConnection as CollapsingNestedScrollConnection
        composerImpl.T(false)
        // The supplied modifier is combined with the nestedscroll package's a applied to the
        // scroll modifier and the connection, so scrolling passes through
        // CollapsingNestedScrollConnection.
        val layoutModifier = modifier.J(androidx.compose.ui.input.nestedscroll.a_2.a(resolvedScrollModifier, connection, null))
        composerImpl.K(-1234678680)
        // The measure policy is recreated whenever one of its inputs changed.
        val inputsChanged = (if ((dirty2 and 0x380000) == 1048576) 1 else 0) or ((if ((dirty2 and 0xe) == 4) 1 else 0)
                or ((if ((0x70000 and dirty2) == 131072) 1 else 0) or (if ((0xe000 and dirty2) == 16384) 1 else 0))
                or (if ((dirty2 and 0x70) == 32) 1 else 0))
        var rememberedPolicy = composerImpl.f()
        // The modifier bits are not among the tested ones, so a changed modifier alone keeps the
        // earlier policy.
        if (inputsChanged != 0 || rememberedPolicy === empty) {
            val policy = CollapsingScaffoldMeasurePolicy(state, content, elevation, topBar, header)
            composerImpl.D(policy)
            rememberedPolicy = policy
        }
        val measurePolicy = rememberedPolicy as CollapsingScaffoldMeasurePolicy
        composerImpl.T(false)
        // The combined modifier and the chosen policy are passed on together.
        l2.l1_2.a(layoutModifier, measurePolicy, composerImpl, 0, 0)
        collapsibleValue = true
    }
    val scope = composerImpl.V()
    if (scope != null) {
        // collapsibleValue is true here whenever the else branch ran, and otherwise it is the
        // value that was passed in.
        scope.d = CollapsingScaffoldRestart(
            topBar, header, modifier, collapsibleValue, resolvedScrollModifier, elevation, content, changed,
        )
    }
}
