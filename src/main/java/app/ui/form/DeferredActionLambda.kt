/*
 * Each instance holds a variant number and an untyped target that invoke casts to the type that
 * variant needs, so the caller must pair them correctly. Variants 0 to 5 forward to a view model,
 * activity, callback or form, and variant 7 builds and sends the add-patient request.
 */
package app.ui.form

import androidx.lifecycle.viewModelScope
import network.jsonMediaType
import app.help.BugReportViewModel
import kotlinx.collections.immutable.ImmutableList
import app.update.DateConverter
import app.json.DateFormats
import fr.syvator.app.ui.account.information.AccountInformationSubFormViewModel
import fr.syvator.app.ui.account.information.AccountInformationViewModel
import fr.syvator.app.ui.chat.module.minedex.MineDexAddPatientSubmitCoroutine
import fr.syvator.app.ui.chat.module.minedex.MineDexAddPatientViewModel
import fr.syvator.app.ui.register.RegisterActivity
import fr.syvator.app.ui.register.RegisterActivity.Companion.finishWithResult
import fr.syvator.app.ui.search.FilterActivity
import fr.syvator.app.ui.search.SortActivity
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.form
import java.time.LocalDate
import java.time.ZoneId
import java.util.ArrayList
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * Runs one deferred action on target, chosen by variant; a target of the wrong type throws
 * ClassCastException. Unknown variants return the ImmutableList size.
 */
class DeferredActionLambda(val variant: Int, val target: Any?) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (this.variant) {
            0 -> {
                (this.target as AccountInformationViewModel).showStep(
                    AccountInformationSubFormViewModel.Type.PhoneType
                )
                return Unit
            }
            1 -> {
                (this.target as () -> Any?).invoke()
                return Unit
            }
            2 -> {
                (this.target as RegisterActivity).finishWithResult(null)
                return Unit
            }
            3 -> return (this.target as Form).currentFocus
            4 -> {
                val activity = this.target as FilterActivity
                // 0 is Activity.RESULT_CANCELED, so the caller learns the filter screen closed
                // without a result.
                activity.setResult(0)
                activity.finish()
                return Unit
            }
            5 -> {
                SortActivity.finishWithSort(this.target as SortActivity)
                return Unit
            }
            7 -> {
                val viewModel = this.target as MineDexAddPatientViewModel
                // Runs only when no submission is in flight and validate reports nothing;
                // otherwise the branch just returns Unit, which keeps repeated taps from sending
                // the request twice.
                if (!viewModel.isSubmitting && viewModel.form.validate().isEmpty()) {
                    viewModel.isSubmitting = true
                    val form = viewModel.form
                    // Re-evaluates the submit button's enabled state now that isSubmitting has
                    // changed; a missing button is skipped.
                    form.getFieldByTag("submit-button")?.evaluateEnabled()
                    val values = form.allValues().toMutableMap()
                    // The doctor entry is always a one-element list holding the current slug.
                    values["doctor"] = kotlin.collections.listOf(viewModel.doctorSlugState.value)
                    val birthdate = values["patientBirthdate"] as? LocalDate
                    // A birthdate that is missing or not a LocalDate is left as it is; otherwise
                    // it becomes an ISO offset date-time string in the device's time zone.
                    if (birthdate != null) {
                        values["patientBirthdate"] = DateFormats.isoOffsetDateTime.format(
                            DateConverter.toDateTime(birthdate).atZone(ZoneId.systemDefault())
                        )
                    }
                    val activatedConstants = ArrayList<String>()
                    val thresholds = ArrayList<JSONObject>()
                    for (item in viewModel.constantStore.constantsBySlug.values) {
                        // Only a Boolean true counts as activated; null or any other value leaves
                        // the constant out.
                        val isActivated = values[item.slug] == true
                        val suffix = viewModel.thresholdInputId
                        if (isActivated) {
                            activatedConstants.add(item.slug)
                            val threshold = values[item.slug + suffix] as? String
                            // A threshold is kept only when its text parses as a Double: for slug
                            // "a" with text "12.5" the entry is {"slug":"a","value":12.5}, while
                            // text such as "abc" adds nothing.
                            threshold?.toDoubleOrNull()?.let { thresholdValue ->
                                thresholds.add(
                                    JSONObject().put("slug", item.slug).put("value", thresholdValue)
                                )
                            }
                        }
                        // Constant flags and thresholds are sent in their own entries
                        values.remove(item.slug)
                        values.remove(item.slug + suffix)
                    }
                    // Both lists are written even when empty, so the request always carries these
                    // two keys.
                    values["activatedConstants"] = activatedConstants
                    values["thresholds"] = JSONArray(thresholds)
                    val body = JSONObject(values).toString().toRequestBody(jsonMediaType)
                    // The request runs in the view model's scope, and invoke returns at once
                    // without waiting for it.
                    viewModel.viewModelScope.launch(
                        block = MineDexAddPatientSubmitCoroutine(viewModel, body, null)
                    )
                }
                return Unit
            }
            else -> return (this.target as ImmutableList<*>).size
        }
    }
}
