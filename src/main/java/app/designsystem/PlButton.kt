/*
 * Wraps Material 3's filled Button unchanged: the click handler, modifier, enabled flag and row
 * content all pass straight through.
 */
package app.designsystem

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The app's filled button (the documents tab's upload button, app.prescription.documents.UploadButtonContent). */
@Composable
fun PlButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    Button(onClick = onClick, modifier = modifier, enabled = enabled, content = content)
}
