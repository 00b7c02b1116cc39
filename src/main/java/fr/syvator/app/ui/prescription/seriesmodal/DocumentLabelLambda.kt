/*
 * Shows a tab label by resolving the document tab's string resource through the current Compose
 * context and rendering it as text.
 */
package fr.syvator.app.ui.prescription.seriesmodal

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import prescription.DocumentTabItem

@Composable
fun DocumentLabelLambda(document: DocumentTabItem) {
    val context = LocalContext.current
    val text = context.getString(document.tab.labelRes)
    Text(text = text)
}
