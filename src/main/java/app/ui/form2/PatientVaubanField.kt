/*
 * Form field holding an AggregatedPatientVauban, rendered as a patient card by PatientVaubanViews.
 */
package app.ui.form2

import androidx.compose.runtime.Composable
import fr.syvator.app.domain.entities.patient.AggregatedPatientVauban
import io.github.brarotro.kotoseform.Field

class PatientVaubanField(
    key: String? = null,
) : Field<AggregatedPatientVauban>(tag = key) {
    override var view: @Composable () -> Unit = { PatientVaubanViews.renderPatientCard(this) }
    /**
     * Used as the click action of the card's button; it does nothing by default.
     */
    var placeholderContent: () -> Unit = { }

    override fun setBaseValue(value: Any?) {
        this.value = value as? AggregatedPatientVauban?
    }
}
