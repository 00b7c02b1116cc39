/*
 * Sets up or reacts to form fields and search inputs for several screens through one callback
 * type. Depending on kind, it forwards a query change, pre-checks a box, sets a video status
 * dropdown, copies a patient name into an input, or replaces zip code fields with a hint label.
 * Each branch works only on the objects passed to it and keeps no state between calls.
 */
package app.prescription.documents

import androidx.compose.ui.unit.dp
import fr.syvator.app.R
import fr.syvator.app.domain.entities.pelbevan.PelbeVanEntity
import fr.syvator.app.domain.entities.pelbevan.PelbeVanSummary
import fr.syvator.app.domain.entities.search.request.VideoConferencingFilter
import fr.syvator.app.domain.entities.search.request.VideoConferencingStatus
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.register.RegisterEmailPhoneFormViewModel
import fr.syvator.app.ui.chan.module.ChanModuleConfigViewModel
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.Transaction
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.fields.DropDownField
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.LabelField
import io.github.brarotro.kotoseform.fields.SelectableField
import app.support.spacer
import app.fields.SpacerField
import app.fields.SsoProviderField
import app.conditions.ConditionLambda as RegisterConditionLambda
import app.prescription.filter.ExchangeFilterState as PatientFormState
import app.text.StringResource
import app.ui.nav.LabelStyle
import app.ui.form2.ZipCodeField
import render.frame.FetchRequest

/**
 * One class serves several callbacks. kind picks the branch and fixes the types of captured and
 * value, so a mismatched pair throws ClassCastException. Kinds 2, 4 and any kind above 5 run the
 * last branch.
 */
class SearchFilterLambda(
    val kind: Int,
    val captured: Any?,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val request = value as FetchRequest
                // Only the query from the request params is forwarded. It is wrapped as a
                // QueryChanged action for the captured handler.
                val queryAction = DocumentTabAction.QueryChanged(request.params.query)
                (captured as (Any?) -> Unit).invoke(queryAction)
            }
            1 -> {
                val checkBox = value as SelectableField<*>
                val items = (captured as List<*>)
                // The box is selected only when the captured list holds the exact string
                // "patient". Otherwise it is left as it was, not unselected.
                if (items.contains("patient")) {
                    checkBox.select()
                }
            }
            3 -> {
                val dropdown = value as DropDownField<VideoConferencingStatus?>
                // A default filter shows as an empty dropdown (null) instead of its status, and
                // any other filter shows its status. For example, a filter that is not the default
                // and has status S sets the dropdown to S.
                if (!(captured as VideoConferencingFilter).isDefault) {
                    dropdown.value = captured.status
                } else {
                    dropdown.value = null
                }
            }
            5 -> {
                val field = value as InputField
                field.value = (captured as PatientFormState).patient.patientName
            }
            else -> {
                val txn = value as Transaction
                val group = captured as Group
                // Every ZipCodeField in the group is collected, possibly none, and removed in the
                // same transaction that then adds the hint label.
                val removeFields = group.fields.filter { it is ZipCodeField }
                txn.remove(removeFields, group)

                // The hint label stands in the group where the removed zip code fields were,
                // styled as hint text.
                val label = LabelField(
                    "no-postalCode",
                    StringResource(R.string.team_settings_professional_information_location_empty),
                    LabelStyle.Hint,
                )
                txn.add(label, group)
            }
        }
    }
}
