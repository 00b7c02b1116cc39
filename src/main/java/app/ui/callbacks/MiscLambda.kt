/*
 * Runs one of several unrelated UI actions chosen by kind, casting owner and the argument to the
 * types that kind expects. The actions are sending an assign-to-self intent, creating a
 * select-documents view model, filling a date field from a chat-message filter, adding an
 * active-queue switch group to a form, and reporting whether a team-location view model is idle.
 * If kind does not match the owner or argument type, the cast throws.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui.callbacks

import app.compose.FormCallback
import strings.BoolReprHelper
import app.ui.form.LabelFieldHelpers
import app.update.DateConverter
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Organization
import fr.syvator.app.domain.entities.filter.ChatMessageSearchFilter
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import app.prescription.filter.MineDexHomeFiltersViewModel
import fr.syvator.app.ui.prescription.main.PrescriptionIntent
import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsViewModel
import fr.syvator.app.ui.prescription.seriesmodal.RxSeriesModalBottomSheet
import fr.syvator.app.ui.prescription.seriesmodal.RxSeriesModalBottomSheetPayload
import fr.syvator.app.ui.team.location.TeamSettingsLocationViewModel
import io.github.brarotro.kotoseform.dsl.*
import io.github.brarotro.kotoseform.fields.LocalDateField
import io.github.brarotro.kotoseform.fields.SwitchField
import java.time.LocalDate

/**
 * kind picks the branch. Kinds 0, 2 and 3 return Unit, kinds 1 and 5 return a value, and any
 * kind above 3 uses the last branch.
 */
class MiscLambda(
    val kind: Int,
    val owner: Any,
) : Function1<Any?, Any?> {

    override fun invoke(arg0: Any?): Any? {
        return when (kind) {
            0 -> {
                val organization = arg0 as Organization?
                val adj = PrescriptionIntent.AssignPrescriptionToSelf(organization)
                val callback = owner as Function1<Any?, Any?>
                // Owner must be a one-argument callback. A null organization is wrapped in the
                // intent unchanged.
                callback.invoke(adj)
                Unit
            }
            1 -> {
                val po = arg0 as SelectDocumentsViewModel.Factory
                val help = owner as RxSeriesModalBottomSheet
                val input: RxSeriesModalBottomSheetPayload = help.navArgs.payload
                // Only the first slug is used, and first() throws if slugs is empty.
                val s = help.navArgs.payload.slugs.first() as String

                po.create(
                    team = input.team,
                    prescriptionId = s,
                )
            }
            2 -> {
                val field = arg0 as LocalDateField

                val filter = owner as ChatMessageSearchFilter

                val date = filter.date
                // Only the to bound of the filter's date is used. The field becomes null when the
                // date or its to bound is missing.
                val instant = if (date != null) date.to else null
                val date2: LocalDate? = if (date == null || instant == null) null else {
                    DateConverter.toLocalDate(instant)
                }

                field.value = date2
                Unit
            }
            3 -> {
                val builder = arg0 as GroupBuilder

                val labelField = builder.label(
                    text = BoolReprHelper.title(
                        builder,
                        "\$this\$group",
                        R.string.pain_care_home_filter_active_queue_label,
                    ),
                )

                // The switch's init block is FormCallback kind 6 over owner, so owner must be a
                // MineDexHomeFiltersViewModel here.
                val switchField = builder.switch(
                    "activeQueue",
                    LabelFieldHelpers.addLabelField(
                        builder,
                        labelField,
                        R.string.pain_care_home_filter_active_queue_switch_label,
                    ),
                    init = FormCallback(6, owner as MineDexHomeFiltersViewModel) as SwitchField.() -> Unit,
                )

                builder.unaryPlus(switchField)
                Unit
            }
            else -> {
                val vm = owner as TeamSettingsLocationViewModel
                val isSubmitting = vm.isSubmitting
                // Any kind from 4 up lands here and yields true while the view model is not
                // submitting.
                !isSubmitting
            }
        }
    }
}
