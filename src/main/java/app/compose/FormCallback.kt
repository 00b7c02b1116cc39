/*
 * Packs many unrelated form and layout callbacks into one Function1. The branch is chosen by the
 * index fixed at construction, and both the argument and the captured object are cast to the types
 * that branch expects. Each index must be paired with the matching captured type and argument
 * type, otherwise invocation throws ClassCastException. Every branch returns Unit except index 3,
 * which returns a Boolean for use as a predicate. Any index outside 0 to 7 falls through to the
 * form-building branch.
 */
package app.compose

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.layout.Placeable
import app.compose.LocationSpecialityGroup as ChanLambda
import app.chan.form.ChanOptions2
import app.forms2.RegisterFormBuilder
import app.braterel.FormBuilderLambda
import app.braterel.MembersFormLambda
import app.prescription.filter.MineDexHomeFiltersViewModel
import app.ui.callbacks.FormConfigurator
import app.ui.form2.TextInputField
import app.ui.sharedfiles.FormFieldsConfigurer
import app.update.DateConverter
import fr.syvator.app.domain.entities.pelbevan.PelbeVanSummary
import fr.syvator.app.domain.entities.search.request.PatientVaubanFilter
import fr.syvator.app.ui.chan.module.ChanModuleConfigViewModel
import fr.syvator.app.ui.register.RegisterFormViewModel
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailFragment
import fr.syvator.app.ui.sharedfiles.ShareAction
import fr.syvator.app.ui.team.location.TeamSettingsLocationViewModel
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.dsl.singleSelectionGroup
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.LabelField
import io.github.brarotro.kotoseform.fields.SwitchField
import java.time.LocalDate

/**
 * Callback shared by several forms and screens: [index] selects the behaviour,
 * [captured] is the object that behaviour works on.
 */
class FormCallback(@JvmField val index: Int, @JvmField val captured: Any) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                // Index 0 places the captured Placeable at the origin using place, so its position
                // is not mirrored in right-to-left layouts.
                with(p1 as Placeable.PlacementScope) {
                    (captured as Placeable).place(0, 0)
                }
                return Unit
            }
            // Index 1 copies the incoming string into the captured text field.
            1 -> {
                (captured as TextInputField).value = p1 as String
                return Unit
            }
            2 -> {
                val content = p1 as LabelField
                val viewModel = captured as RegisterFormViewModel
                // The label's visibility predicate comes from the FormCallback class in
                // app.ui.form, not from this class, and it wraps the same view model.
                content.visibleCondition = Condition(predicate = app.ui.form.FormCallback(2, viewModel))
                // The label's view becomes a tracked composable lambda wrapping LabelFieldContent
                // for this field, and the integer is that lambda's key.
                content.view = composableLambdaInstance(
                    410345872,
                    true,
                    RegisterFormViewModel.LabelFieldContent(content),
                ) as @androidx.compose.runtime.Composable () -> Unit
                return Unit
            }
            3 -> {
                val formState = p1 as Form
                val localOptions = captured as ChanOptions2
                val isPrivateField = formState.getFieldByTag("isPrivate")
                // The field counts as private only when the tag resolves to a field whose value is
                // exactly true. A missing field or a null value gives false.
                val isPrivate = isPrivateField != null && isPrivateField.value == true
                // The result is true only when both conditions hold. For example, isPrivate true
                // with isHidden false gives false.
                return isPrivate && localOptions.isHidden
            }
            4 -> {
                val inputField = p1 as InputField
                // Index 4 seeds the input with the captured filter's zip.
                inputField.value = (captured as PatientVaubanFilter).zip
                return Unit
            }
            5 -> {
                val data = p1 as PelbeVanSummary
                val model = data.model
                val cycle = model.cycle.toString()
                val day1 = DateConverter.toLocalDate(model.day1)
                val patientBirthday = model.patientBirthday
                // The birthday is optional and goes into the map as null when the model has none,
                // while day1 is always converted.
                var patientBirthday2: LocalDate? = null
                if (patientBirthday != null) {
                    patientBirthday2 = DateConverter.toLocalDate(patientBirthday)
                }
                val patientFirstname = model.patientFirstname
                val patientIpp = model.patientIpp
                val patientLastname = model.patientLastname
                // The map is passed as-is to fillGroup, with cycle sent in its string form and the
                // other values unconverted apart from the dates.
                val values = mapOf(
                    Pair("cycle", cycle),
                    Pair("day1", day1),
                    Pair("patientBirthday", patientBirthday2),
                    Pair("patientFirstname", patientFirstname),
                    Pair("patientIpp", patientIpp),
                    Pair("patientLastname", patientLastname),
                )
                val viewModel = captured as ChanModuleConfigViewModel
                // The steps run in a fixed order: first the group is filled from the map, then the
                // users are loaded from the same model, and finally ensureUsers is called.
                viewModel.fillGroup(values)
                viewModel.getUsers().loadDataWith(data.model)
                viewModel.ensureUsers()
                return Unit
            }
            6 -> {
                val field = p1 as SwitchField
                // Index 6 mirrors the activeQueue filter flag into the switch.
                field.value = (captured as MineDexHomeFiltersViewModel).filters.activeQueue
                return Unit
            }
            7 -> {
                // Index 7 treats the argument as an Int file identifier and sends a remove action
                // to the fragment's view model.
                SharedFilesDetailFragment.viewModelOf(captured as SharedFilesDetailFragment)
                    .process(ShareAction.RemoveFile(p1 as Int))
                return Unit
            }
            else -> {
                val context = p1 as FormBuilder
                // The groups are appended to the builder in this order, and the last two share the
                // captured view model.
                with(context) {
                    +group(ChanLambda(6))
                    +group(ChanLambda(7))
                    +singleSelectionGroup<List<String>>(FormFieldsConfigurer(2))
                    +group(FormConfigurator(4) as GroupBuilder.() -> Unit)
                    val viewModel = captured as TeamSettingsLocationViewModel
                    +group(FormBuilderLambda(5, viewModel) as GroupBuilder.() -> Unit)
                    +group(MembersFormLambda(6, viewModel) as GroupBuilder.() -> Unit)
                }
                return Unit
            }
        }
    }
}
