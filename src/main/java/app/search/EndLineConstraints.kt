package app.search

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** The separator's line after the label: from the label to the parent's end, level with it. */
class EndLineConstraints(private val label: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(label.end, margin = 8.dp)
        end.linkTo(parent.end)
        centerVerticallyTo(label)
        width = Dimension.fillToConstraints
        height = Dimension.value(1.dp)
    }
}
