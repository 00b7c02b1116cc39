/*
 * Reacts to the patient switch by enabling or locking the chan's name and visibility fields.
 * Switching on forces the visibility fields to private and hidden and, when no patient is chosen
 * yet, launches navigateToPatient. Switching off clears a chosen patient through the same steps as
 * clearing it elsewhere.
 */
package app.fennetix

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import fr.syvator.app.ui.chan.fennetix.navigateToPatient
import fr.syvator.app.ui.chan.fennetix.FenneTixViewModel
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.SelectableField
import io.github.brarotro.kotoseform.fields.SwitchField

internal class PatientFieldsToggle(private val viewModel: FenneTixViewModel) : (Boolean?) -> Unit {
  override fun invoke(checked: Boolean?) {
    // Does nothing until the view model's state holds a form.
    val form = viewModel.state.value.form ?: return
    // A null state counts as not checked, so the fields stay enabled.
    val disabled = checked == true
    val condition = if (disabled) Condition.False else Condition.True
    (form.getFieldByTag("name") as? InputField)?.enabledCondition = condition
    (form.getFieldByTag("isPublic") as? SelectableField<Boolean>)?.also {
      if (disabled) it.value = null
      it.enabledCondition = condition
    }
    (form.getFieldByTag("isPrivate") as? SelectableField<Boolean>)?.also {
      if (disabled) it.value = true
      it.enabledCondition = condition
    }
    (form.getFieldByTag("isHidden") as? SwitchField)?.also {
      if (disabled) it.value = true
      it.enabledCondition = condition
    }
    // The launch runs in viewModelScope, so the toggle itself returns at once.
    if (disabled && viewModel.patient == null) {
      viewModel.viewModelScope.launch { viewModel.navigateToPatient() }
    }
    // Only an explicit false clears the patient; a null value leaves it as it is.
    if (checked == false && viewModel.patient != null) {
      viewModel.patient = null
      viewModel.uncheckPatientSwitch()
    }
  }
}
