package app.chat

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstraintLambda(
    val margin: Float,
    val refs: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(param: ConstrainScope) {
        // Both c and d get the same Dp built from margin, so margin is a size here, not a gap.
        param.c(q3.s_2(Dp(margin), null))
        param.d(q3.s_2(Dp(margin), null))
        val end = param.e
        val start = refs.d
        // Two edges link to refs.d and two to refs.e, all with no gap.
        ad.s_2.d(end, start, 0.0f, 6)
        ad.s_2.d(param.g, start, 0.0f, 6)
        val top = param.d
        val bottom = refs.e
        ad.y_2.a(top, bottom, 0.0f, 6)
        ad.y_2.a(param.f, bottom, 0.0f, 6)
    }
}
