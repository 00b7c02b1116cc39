package app.search

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** The separator's line before the label: from the parent's start to the label, level with it. */
class StartLineConstraints(private val label: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(parent.start)
        end.linkTo(label.start, margin = 8.dp)
        centerVerticallyTo(label)
        width = Dimension.fillToConstraints
        height = Dimension.value(1.dp)
    }
}
