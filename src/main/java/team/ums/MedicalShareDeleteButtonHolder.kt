/*
 * Adapts the delete button object to the row-receiver lambda form, passing the receiver scope
 * straight through.
 */
package team.ums

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object MedicalShareDeleteButtonHolder {
    val deleteButtonContent: @Composable RowScope.() -> Unit = { DeleteButtonContent(this) }
}
