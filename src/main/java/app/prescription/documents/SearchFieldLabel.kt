/*
 * Shows the packs tab's search placeholder as the search field's label.
 */
package app.prescription.documents

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

/** The packs tab's search field's label ([PrescriptionPackItemContent]). */
@Composable
fun SearchFieldLabel() {
    // The text comes from string resources, so it follows the device language.
    Text(stringResource(R.string.prescription_select_documents_pack_tab_search_placeholder))
}
