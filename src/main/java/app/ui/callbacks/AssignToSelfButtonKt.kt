/*
 * Holds the label for the assign-to-self button as a RowScope composable that shows the localized
 * assign-to-self text, plus a ComposableLambda instance wrapping it for callers that need that
 * form.
 */
package app.ui.callbacks

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

val AssignToSelfButtonText: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.prescription_assign_to_self))
}

val assignToSelfButtonContent: androidx.compose.runtime.internal.ComposableLambda = androidx.compose.runtime.internal.composableLambdaInstance(947637995, false, AssignToSelfButtonText)
