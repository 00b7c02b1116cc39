/*
 * Builds a three-piece "OU" separator inside a ConstraintLayout: a filled box, the label and a
 * filled spacer. Each piece is placed by a constraint object built from references to its
 * neighbours.
 */
package app.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope

/**
 * "OU" separator: a colored box, the label and a colored spacer, positioned relative to each other.
 */
@Composable
fun ConstraintLayoutScope.SearchEffectContent() {
    // createRefs hands out references in destructuring order, so these names only need to match
    // the constrainAs calls below.
    val (startLine, label, endLine) = createRefs()

    // Remembered per reference, so the constraint object is rebuilt only when a reference it uses
    // changes.
    val startLineConstraints = remember(label) { StartLineConstraints(label) }
    Box(
        Modifier
            .constrainAs(startLine, startLineConstraints)
            .background(MaterialTheme.colorScheme.onSurface)
    )

    // The label is tied to both lines, and each line to the label, which keeps the three pieces
    // positioned relative to each other.
    val labelConstraints = remember(startLine, endLine) { LabelConstraints(startLine, endLine) }
    Text("OU", Modifier.constrainAs(label, labelConstraints))

    val endLineConstraints = remember(label) { EndLineConstraints(label) }
    Spacer(
        Modifier
            .constrainAs(endLine, endLineConstraints)
            .background(MaterialTheme.colorScheme.onSurface)
    )
}
