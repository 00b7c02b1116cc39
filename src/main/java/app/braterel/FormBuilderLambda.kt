/*
 * Bundles form-building callbacks behind an integer id, where value carries the captured list,
 * filter or view model and p is the field, group, record or form being configured. Branches that
 * set up fields return Unit, while branch 3 returns a Boolean and so serves as a record predicate.
 * Instances are also passed as field init blocks, for example by FormGroupLambda, and in that case
 * the receiver arrives as p.
 */
package app.braterel

import app.forms2.PhoneSyncAction
import fr.syvator.app.R
import fr.syvator.app.domain.entities.search.request.EntityMembersFilter
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import fr.syvator.app.ui.register.RegisterEmailPhoneFormViewModel
import fr.syvator.app.ui.team.location.TeamSettingsLocationViewModel
import fr.syvator.app.ui.team.profession.ProfessionViewModel
import app.braterel.GroupContentLambda
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.switch
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.SelectableField
import membersteam.BuilderLambda
import records.Record
import app.ui.search.FormFieldsLambda
import app.text.StringResource

class FormBuilderLambda(val id: Int, val value: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p: Any?): Any? = when (id) {
        0 -> {
            val field = p as SelectableField<*>
            // Selects the conference choice only when shares contains it, so an empty list leaves
            // it unselected.
            if ((value as List<String>).contains("conference")) {
                field.select()
            }
            Unit
        }
        1 -> {
            val group = p as GroupBuilder
            val viewModel = value as RegisterEmailPhoneFormViewModel
            group.tag = "phones"
            // The order fixes the layout: the label, then the phone field from the view model,
            // then the add button, whose click runs PhoneSyncAction(0) on the same view model.
            with(group) {
                +label(label = StringResource(R.string.register_form_phones_label))

                +viewModel.createPhoneField()

                +buttonField(
                    title = StringResource(R.string.register_form_phone_add),
                    appearance = RegisterEmailPhoneFormViewModel.TextButtonAppearanceAlt,
                    onClick = { PhoneSyncAction(0, viewModel)() }
                )
            }
            Unit
        }
        2 -> {
            val field = p as InputField
            // Copies the filter's nickname into the input, replacing whatever it held.
            field.value = (value as EntityMembersFilter).userNickname
            Unit
        }
        3 -> {
            val key = (p as Record).key
            // This is equality on nullable strings, so a null value matches only records whose key
            // is null.
            key == value as String?
        }
        4 -> {
            (value as PrilaTorViewModel).refreshState()
            Unit
        }
        5 -> {
            val group = p as GroupBuilder
            val viewModel = value as TeamSettingsLocationViewModel
            // The zipcode entry is a button field that opens the search (onSearchButtonClicked).
            // The consent switch follows it.
            with(group) {
                +buttonField(
                    "nav-to-location-list",
                    StringResource(R.string.team_settings_location_form_zipcode_label),
                    onClick = viewModel::onSearchButtonClicked
                )
                +switch(
                    "is-consent",
                    StringResource(R.string.team_settings_location_form_isConsent_label)
                )
            }
            Unit
        }
        else -> {
            val form = p as FormBuilder
            val viewModel = value as ProfessionViewModel
            // Assembles three groups in this order, and only the last one receives the view model.
            with(form) {
                +group(GroupContentLambda(4))
                +group(BuilderLambda(5))
                +group(FormFieldsLambda(5, viewModel))
            }
            Unit
        }
    }
}
