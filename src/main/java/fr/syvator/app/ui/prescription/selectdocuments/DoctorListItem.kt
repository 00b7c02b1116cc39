/*
 * Renders the selected-doctor section: a label, an 8dp gap and a DoctorCard, or just the label and
 * gap when no doctor is selected.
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
fun DoctorListItem(state: RxConfigFormState, actions: SelectDocumentsCallbacks) {
    // Change is offered only with two or more doctors; otherwise the hint is hidden and taps do
    // nothing.
    val selected = state.doctors.size > 1
    Text(text = R.string.rx_config_form_selected_doctor.stringResource())
    Spacer(modifier = Modifier.height(8.dp))
    state.selectedDoctor?.let {
        DoctorCard(
            doctor = it,
            selected = selected,
            onClick = {
                if (selected) actions.onChangeDoctorClicked()
            }
        )
    }

}
