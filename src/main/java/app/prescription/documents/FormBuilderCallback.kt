/*
 * Implements one callback whose branch is picked by the kind fixed at construction, with context
 * and payload cast to whatever that branch needs. Each branch also casts value, so if a caller
 * pairs a kind with the wrong arguments, it gets a ClassCastException at call time rather than at
 * construction.
 */
package app.prescription.documents

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import fr.syvator.app.domain.entities.search.request.EntityMembersFilter
import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel
import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel.RecurrenceRepeatUnit
import fr.syvator.app.R
import app.search.MembersFilterGroupCallback
import app.text.StringResource
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.fields.DropDownField
import io.github.brarotro.kotoseform.fields.DropdownOption
import io.github.brarotro.kotoseform.fields.InputField
import app.core.recurrenceUnitOptions

/**
 * Callback whose behaviour depends on [kind]: forwarding a sort choice,
 * building the members filter form, converting a pixel size to a dp size,
 * or refreshing the recurrence unit labels.
 */
class FormBuilderCallback(
    private val kind: Int,
    private val context: Any,
    private val payload: Any,
) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The Boolean is only checked by this cast. The sort lambda always receives the
                // stored payload, never the received value.
                value as Boolean
                (context as (newSort: RxSelDocsSort) -> Unit)((payload as RxSelDocsSort))
            }

            1 -> {
                val builder = value as FormBuilder
                val list = context as ArrayList<*>
                val filter = payload as EntityMembersFilter
                // The group is built by MembersFilterGroupCallback kind 1 from the list and
                // filter, then added to the builder through its unaryPlus.
                builder.unaryPlus(builder.group(MembersFilterGroupCallback(1, list, filter)))
            }

            2 -> {
                val size = value as IntSize
                val density = payload as Density
                // toDp divides pixels by the density, so 300x150 px at density 2.0 becomes a
                // 150x75 dp size.
                val dpSize = with(density) { DpSize(size.width.toDp(), size.height.toDp()) }
                (context as (DpSize) -> Unit)(dpSize)
            }

            else -> {
                val selectedValue = value as String
                // Looks up the recurrence unit dropdown on the input field's form. If there is no
                // form, the tag is missing or the field is not a DropDownField, the result is null
                // and nothing changes.
                val field = (context as InputField).form?.getFieldByTag("recurrence-daily") as? DropDownField<RecurrenceRepeatUnit>
                if (field != null) {
                    val viewModel = payload as VideoConferencingCreationViewModel
                    // When the view model treats the entered value as multiple, each option keeps
                    // its value but gets its plural label. Otherwise the view model's options are
                    // put back unchanged. A value that is not a RecurrenceRepeatUnit makes the
                    // cast inside the when throw.
                    field.possibleValues = (
                        if (viewModel.isMultipleRecurrence(selectedValue)) {
                            viewModel.recurrenceUnitOptions.map {
                                DropdownOption(
                                    it.value,
                                    when (it.value as RecurrenceRepeatUnit) {
                                        RecurrenceRepeatUnit.Day -> StringResource(R.string.video_conferencing_recurrence_time_custom_day_plural_label)
                                        RecurrenceRepeatUnit.Week -> StringResource(R.string.video_conferencing_recurrence_time_custom_week_plural_label)
                                        RecurrenceRepeatUnit.Month -> StringResource(R.string.video_conferencing_recurrence_time_custom_month_plural_label)
                                        RecurrenceRepeatUnit.Year -> StringResource(R.string.video_conferencing_recurrence_time_custom_year_plural_label)
                                    },
                                )
                            }
                        } else {
                            viewModel.recurrenceUnitOptions
                        }
                    )
                }
            }
        }
    }
}
