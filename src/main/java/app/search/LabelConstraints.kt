package app.search

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** The separator's label: between both lines, vertically centred in the parent. */
class LabelConstraints(
    private val startLine: ConstrainedLayoutReference,
    private val endLine: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(startLine.end)
        end.linkTo(endLine.start)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
    }
}
