/*
 * Draws the footer of the document selection list: a 16 dp spacer, then a full-width button. The
 * button's click lambda is built from the selection callbacks and both request states. The button
 * is enabled from the doctor and organization chosen in the form state.
 */
package app.prescription.documents

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fr.syvator.app.ui.prescription.selectdocuments.RxConfigFormState
import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsCallbacks
import render.frame.FetchRequest

class SelectDocumentsItemContent(
  private val viewModel: SelectDocumentsCallbacks,
  private val selectedDocs: MutableState<FetchRequest>,
  private val documents: MutableState<FetchRequest>,
  private val state: RxConfigFormState
) {

  @Composable
  fun Content(scope: LazyItemScope) {
    Spacer(Modifier.height(16.dp))
    // Remembered on its three inputs, so the click handler is rebuilt only when one of them
    // changes.
    val onNext = remember(viewModel, selectedDocs, documents) { VidalFilterLambda(viewModel, selectedDocs, documents) }
    val doctor = state.selectedDoctor
    // Enabled only when a doctor is chosen and either an organization is chosen or that doctor has
    // no organizations. For example, a doctor with two organizations and none selected leaves the
    // button disabled.
    val enabled = doctor != null && (state.selectedOrganization != null || doctor.organizations.isEmpty())
    Button(onClick = onNext, modifier = Modifier.fillMaxWidth(1.0f), enabled = enabled, content = ButtonContents.selectDocumentsButtonContent)
  }
}
