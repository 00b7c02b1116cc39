/*
 * Packs several small form and layout callbacks into one Function1, choosing the branch by the
 * index given at construction. Each branch casts the argument and the captured object to its own
 * types, updates a field, a view model or a group builder, and returns Unit. A mismatched pairing
 * throws ClassCastException when invoked. Every index above 5 builds the recurrence group of the
 * video conference creation form.
 */
package app.compose

import android.net.Uri
import androidx.compose.ui.layout.Placeable
import io.github.brarotro.kotoseform.dsl.label
import app.prescription.filter.MineDexHomeFiltersViewModel
import app.text.StringResource
import app.update.DateConverter
import fr.syvator.app.R
import fr.syvator.app.domain.entities.chan.VhcConfig
import fr.syvator.app.domain.entities.search.request.PatientVaubanFilter
import fr.syvator.app.ui.chan.module.ChanModuleConfigViewModel
import fr.syvator.app.ui.register.RegisterFormViewModel
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailFragment
import fr.syvator.app.ui.sharedfiles.ShareAction
import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.dropDown
import io.github.brarotro.kotoseform.fields.ButtonField
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.LocalDateField

/**
 * Callback shared by several form fields and screens: [index] selects the behaviour,
 * [captured] is the object that behaviour works on.
 */
class FormFieldCallback(@JvmField val index: Int, @JvmField val captured: Any) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        when (index) {
            // Index 0 uses placeRelative, so in right-to-left layouts the child's position is
            // mirrored.
            0 -> {
                with(p1 as Placeable.PlacementScope) {
                    (captured as Placeable).placeRelative(0, 0)
                }
                return Unit
            }
            1 -> {
                val content = p1 as ButtonField
                val viewModel = captured as RegisterFormViewModel
                // The button's enabled state follows a predicate built over the same view model.
                content.enabledCondition = Condition(predicate = app.forms2.FormBuilderLambda(0, viewModel))
                return Unit
            }
            2 -> {
                val field = p1 as InputField
                // This local shadows the property, so from here on captured refers to the filter.
                val captured = captured as PatientVaubanFilter
                field.value = captured.stayNumber
                return Unit
            }
            3 -> {
                val data = p1 as VhcConfig
                val viewModel = captured as ChanModuleConfigViewModel
                // Only the first and last names are sent, and no other keys are included in the
                // map.
                val values = mapOf(
                    Pair("firstname", data.firstname),
                    Pair("lastname", data.lastname),
                )
                viewModel.fillGroup(values)
                return Unit
            }
            4 -> {
                val value = p1
                val viewModel = captured as MineDexHomeFiltersViewModel
                // When either the date filter or its from value is null, the field is set to null
                // rather than left untouched.
                val from = viewModel.filters.date?.from
                val date = from?.let(DateConverter::toLocalDate)
                (value as LocalDateField).value = date
                return Unit
            }
            5 -> {
                val uri = p1 as Uri
                // Index 5 hands the picked Uri to the fragment's view model as an upload action.
                SharedFilesDetailFragment.viewModelOf(captured as SharedFilesDetailFragment)
                    .process(ShareAction.UploadExternalAttachment(uri))
                return Unit
            }
            else -> {
                val context = p1 as GroupBuilder
                val viewModel = captured as VideoConferencingCreationViewModel
                with(context) {
                    // The tag names this group for lookup, and its visibility uses
                    // isRecurrenceHidden as read at build time.
                    context.tag = "recurrence-group"
                    context.visibleCondition = Condition(!viewModel.isRecurrenceHidden)
                    +context.label(StringResource(R.string.video_conferencing_creation_form_recurrence_label))
                    val recurrenceTypes = viewModel.recurrenceOptions
                    val field = context.dropDown("recurrence-type", recurrenceTypes)
                    // The dropdown defaults to the first option's value, and to null when there
                    // are no options.
                    val value = recurrenceTypes.firstOrNull()?.value as VideoConferencingCreationViewModel.RecurrenceType?
                    field.value = value
                    +field
                }
                return Unit
            }
        }
    }
}
