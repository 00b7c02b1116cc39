/*
 * Builds the registration form group and supplies handlers for the lazy field list, the profession
 * search filter and PIN entry. In the form, both profession dropdowns share one enabled condition,
 * the terms checkbox starts checked from team and invitation data, a switch toggles a warning
 * label, and the submit button follows the view model's loading flag. The search handler stores
 * the typed text, then rebuilds the filter state from the profession store. The PIN handler stores
 * each edit and saves once four characters are present.
 */
package app.forms2

import agreement.RequiredRule
import app.fields.TosCheckboxField
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import formfields.stateDropDown
import fr.syvator.app.R
import fr.syvator.app.domain.entities.toDropdownOption
import fr.syvator.app.ui.lock.PinCodeEvent
import fr.syvator.app.ui.register.RegisterFormViewModel
import fr.syvator.app.ui.search.FilterActivity
import fr.syvator.app.ui.search.ProfessionFilterViewModel
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.dropDown
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.switch
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.update
import professions.ProfessionData
import app.text.StringResource
import switches.switchLabel

fun RegisterFormLambda2(
    professionData: ProfessionData,
    viewModel: RegisterFormViewModel,
): GroupBuilder.() -> Unit = {
    val isProfessionGroupEnabled = Condition {
        // Re-read on each evaluation, so the category and profession dropdowns lock and unlock
        // together.
        viewModel.isProfessionEditable
    }
    +label(text = StringResource(R.string.profession))
    val categoryField = stateDropDown(professionData.categoryState)
    categoryField.enabledCondition = isProfessionGroupEnabled
    +categoryField

    +dropDown(
        "profession",
        professionData.professions.values.map {
            it.toDropdownOption()
        }
    ) {
        // Uses the same condition object as the category dropdown.
        enabledCondition = isProfessionGroupEnabled
    }

    // Pre-checked when the current team is public and matches the stored team slug
    val team = viewModel.registerRepository.teamFlow.value
    val isPublicTeamMember = if (team != null && team.public) {
        // An invitation's team takes precedence; without one, the current slug is compared with
        // itself and the result is true.
        val teamSlug = viewModel.invitationState.value?.team?.team ?: team.slug
        // Example: current public team slug "a", invitation team "b", so the checkbox starts
        // unchecked.
        teamSlug == viewModel.registerRepository.teamFlow.value?.slug
    } else {
        // A missing or non-public current team leaves the box unchecked.
        false
    }
    val tos = TosCheckboxField(isPublicTeamMember)
    tos.addRule(RequiredRule)
    +tos

    +switch(
        "isGeneric",
        switchLabel(
            label(
                "genericWarningLabel",
                StringResource(R.string.register_generic_account_warning_label)
            ) {
                // The warning appears only while the "isGeneric" switch is on; a missing field
                // yields null and keeps it hidden.
                visibleCondition = Condition(arrayOf("isGeneric")) { it.getFieldByTag("isGeneric")?.value == true }
            },
            R.string.register_generic_account_switch_label
        )
    ) {
        // The view model is told of every switch change.
        onValueChange = viewModel::onGenericAccountChanged
    }
    +buttonField(
        "registerButton",
        StringResource(R.string.register_registration),
        RegisterFormViewModel.ButtonAppearanceFactory,
        viewModel::onSubmitButtonClicked
    ) {
        // Reads uiState on each evaluation, so the button stays disabled while a request is
        // loading.
        enabledCondition = Condition { !viewModel.uiState.value.loading }
    }

    +label(
        label = StringResource(R.string.register_bottom_note),
        appearance = RegisterFormViewModel.LabelAppearanceDefaultFactory
    )
}

/**
 * Reads fields.value when the lambda runs and keys each lazy item by its field's hashCode.
 */
fun <T : Any> FormScreenListContent(
    fields: State<ImmutableList<T>>,
    fieldContent: @Composable (T) -> Unit,
): LazyListScope.() -> Unit = {
    items(fields.value, key = { it.hashCode() }) { field ->
        fieldContent(field)
    }
}

fun ProfessionSearchQueryLambda(
    activity: FilterActivity,
    queryState: MutableState<TextFieldValue>,
): (TextFieldValue) -> Unit = { value ->
    queryState.value = value
    val viewModel = activity.professionFilterViewModel
    val query = value.text
    viewModel.mutableState.update { state ->
        val selectedProfessions = state.datasource
            .filter { it.selected }
            .map { it.profession }
        // Selected professions stay listed whatever the query
        val items = viewModel.professionStore.professions.values.mapNotNull { profession ->
            if (query.isBlank() || profession.default.contains(query, true)
                || selectedProfessions.contains(profession)
            ) {
                // Example: query "car" matches "Cardiologue" because case is ignored, and a
                // selected profession stays listed with its selection kept even if it does not
                // match.
                ProfessionFilterViewModel.ProfessionItem(profession, selectedProfessions.contains(profession))
            } else {
                // Unselected professions that do not match are dropped from the list.
                null
            }
        }
        // Replaces the state with a new list built in the profession store's iteration order.
        ProfessionFilterViewModel.State(items.toImmutableList())
    }
}

fun RegisterFormLambdaPinCodeScreen(
    onComposeChangeValue: MutableState<String>,
    onChangeValueSubmit: (PinCodeEvent) -> Unit
): (String) -> Unit = { newCode ->
    onComposeChangeValue.value = newCode
    if (newCode.length == 4) {
        // Only an exact length of four triggers a save; a fifth character does not, and deleting
        // back to four saves again.
        onChangeValueSubmit(PinCodeEvent.Save(newCode))
    }
}
