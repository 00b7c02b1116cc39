/*
 * Shows a tab item's label, looked up from its tab's string resource id.
 */
package fr.syvator.app.ui.prescription.selectdocuments

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import prescription.DocumentTabItem
import app.chan.form.ComposeUtils

@Composable
fun DoctorNameComposable(item: DocumentTabItem) {
    Text(text = ComposeUtils.getString(item.tab.labelRes))
}
