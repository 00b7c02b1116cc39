/*
 * Constraint block that centres a composable in its parent and makes it square, using
 * micButtonSize for both width and height.
 */
package app.chat

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ConstraintMarginLambda : (ConstrainScope)->Unit
{
    override operator fun invoke(p1:ConstrainScope)
    {
        p1.centerTo(p1.parent)
        val size=micButtonSize
        p1.width=Dimension.value(size)
        p1.height=Dimension.value(size)
    }
}
