/*
 * Shows the screen for a prescription not yet assigned to the current user. It displays one of two
 * messages, depending on whether another doctor holds the prescription, then an optional radio
 * list of organizations, then a button that passes the chosen organization to assignRxToSelf. The
 * selection is held in remembered state that starts at the first organization. The radio list
 * appears only when there are two or more organizations, so with exactly one the button uses it
 * without asking, and with none the button does nothing.
 */
package fr.syvator.app.ui.prescription.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Organization
import prescription.assignToSelfButtonContent
import resources.getFormattedString
import resources.getString2
import theme.themedText

@Composable
fun PrescriptionNoDoctorScreen(
    pageDoc: PrescriptionPage.NoDoctor,
    assignRxToSelf: (Organization) -> Unit
) {
    val organizations = pageDoc.organizations
    Column(modifier = Modifier.padding(0.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // When hasDoctor is false the generic message is shown; otherwise doctorName is inserted
        // into the formatted string resource.
        if (!pageDoc.hasDoctor) themedText(
            getString2(R.string.prescription_not_assigned_to_any_doctor), Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
        )
        else themedText(
            getFormattedString(
                R.string.prescription_not_assigned_to_another_doctor_with_name_arg,
                arrayOf(pageDoc.doctorName)
            ), Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
        )
        Spacer(Modifier.height(16.dp))
        // remember has no key, so this initial value is computed only on first composition and is
        // not recomputed when the organizations list changes.
        val selected = remember {
            mutableStateOf(organizations.firstOrNull())
        }
        LaunchedEffect(organizations) {
            // Runs again each time the organizations list changes and fills a still-empty
            // selection with the first entry, but only when the new list holds more than one
            // organization.
            if (selected.value == null && pageDoc.organizations.size > 1) selected.value = pageDoc.organizations.firstOrNull()
        }
        if (organizations.size > 1) {
            // Select organization through radio buttons
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                for (organization in organizations) {
                    // The row's click handler and the RadioButton's onClick set the same value, so
                    // tapping anywhere on the row selects that organization; the checked state
                    // relies on Organization equality.
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .clickable { selected.value = organization }
                            .padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RadioButton(
                            selected = selected.value == organization,
                            onClick = { selected.value = organization }
                        )
                        Spacer(Modifier.width(8.dp))
                        // An organization with a null name is listed with empty text.
                        Text(text = organization.name ?: "")
                    }
                }
            }
            Spacer(Modifier.height(8.dp))
        }
        // If no organization is selected, the click does nothing.
        Button(
            onClick = {
                selected.value?.let { assignRxToSelf(it) }
            },
            content = assignToSelfButtonContent
        )
    }
}
