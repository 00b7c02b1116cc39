package app.chat

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

class ChatBarConstraints(val margin: Float) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.c(q3.s_2(Dp(72f), null))
        scope.d(q3.s_2(null, "preferWrap"))
        val parent = scope.c
        // The first and last links to the parent have no gap; the two middle ones are inset by
        // margin.
        ad.y_2.a(scope.d, parent.c, 0.0f, 6)
        ad.s_2.d(scope.e, parent.d, margin, 4)
        ad.y_2.a(scope.f, parent.e, margin, 4)
        ad.s_2.d(scope.g, parent.f, 0.0f, 6)
    }
}
