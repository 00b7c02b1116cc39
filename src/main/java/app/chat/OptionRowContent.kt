/*
 * Places a filled circle and an accent box in a constraint layout and swaps their sides by checked
 * state. It writes the tracker and resets the scope before creating its references.
 */
package app.chat

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.constraintlayout.compose.ConstraintLayoutScope

@Composable
fun OptionRowContent(
    contentTracker: MutableState<Unit>,
    scope: ConstraintLayoutScope,
    onSelect: () -> Unit,
    checked: Boolean,
    accent: @Composable BoxScope.() -> Unit,
    color: Color,
) {
    // Makes the measure policy re-read the content in the same pass.
    contentTracker.value = Unit
    scope.reset()
    with(scope) {
        val (indicator, content) = createRefs()
        Box(
            modifier = Modifier.constrainAs(content) {
                // When checked, the circle sits at the parent's end and the content ends at its
                // start. When unchecked, the circle sits at the parent's start and the content
                // begins at its end.
                if (checked) end.linkTo(indicator.start) else start.linkTo(indicator.end)
            },
        ) {
            accent()
        }
        Canvas(
            modifier = Modifier.constrainAs(indicator) {
                top.linkTo(content.top)
                if (checked) end.linkTo(parent.end) else start.linkTo(parent.start)
            },
        ) {
            drawCircle(color)
        }
    }
}
