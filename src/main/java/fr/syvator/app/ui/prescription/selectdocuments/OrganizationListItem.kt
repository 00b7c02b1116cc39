/*
 * Renders the linked-organization section: a label, an 8dp gap and an OrganizationCard, tappable
 * into a change only when the selected doctor has more than one organization.
 */
package fr.syvator.app.ui.prescription.selectdocuments

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fr.syvator.app.R
import resources.stringResource

@Composable
fun OrganizationListItem(state: RxConfigFormState, actions: SelectDocumentsCallbacks) {
    // A missing doctor or a null organization list counts as zero, so nothing is selectable.
    val selected = (state.selectedDoctor?.organizations?.size ?: 0) > 1
    Text(text = R.string.rx_config_form_linked_organization.stringResource())
    Spacer(modifier = Modifier.height(8.dp))
    // With no selected organization, return exits after the label and spacer are already drawn.
    OrganizationCard(organization = state.selectedOrganization ?: return, selected = selected) {
        if (selected) actions.onChangeOrganizationClicked()
    }

}
