/*
 * Enables the form's "save-button" only while patientFlag is false; it does nothing if there is no
 * form or if that field is not a ButtonField.
 */
package fr.syvator.app.ui.chan.fennetix

import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.setEnabledCondition
import io.github.brarotro.kotoseform.fields.ButtonField
import kotlinx.coroutines.CoroutineScope

class UpdateSaveButtonJob(
    private val viewModel: FenneTixViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(createScope: CoroutineScope) {
        val resetChanElement = viewModel.form?.getFieldByTag("save-button") as? ButtonField
        resetChanElement?.setEnabledCondition(
            Condition(!viewModel.patientFlag.value)
        )
    }
}
