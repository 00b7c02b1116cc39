/*
 * DispatchLambda2 is one (Any?) -> Unit whose invoke picks a branch by mode and casts arg, first
 * and second to the types that branch expects. Mode 0 filters professions by category the same way
 * categoryDropdown does. Mode 1 handles chat input focus, and mode 2 sends a modal's text result.
 * Any other mode opens a generic patient's details.
 */
package app.ui.form2

import androidx.compose.runtime.MutableState
import app.chat.InputMode
import app.flow.getNavigationController
import app.ui.patient.ToPatientsDetails
import app.ui.search.ListItem
import fr.syvator.app.domain.entities.Category
import fr.syvator.app.domain.entities.Profession
import fr.syvator.app.domain.entities.ProfessionComparator
import fr.syvator.app.domain.entities.patient.PatientType
import fr.syvator.app.domain.entities.toDropdownOption
import fr.syvator.app.ui.chat.ChatInputCallbacks
import fr.syvator.app.ui.chat.ChatMessageModalBottomSheet
import fr.syvator.app.ui.chat.MessageModalInPayload
import fr.syvator.app.ui.patient.PatientsGenericHomeFragment
import io.github.brarotro.kotoseform.fields.DropDownField

/**
 * Regroupe plusieurs callbacks à un argument ; [mode] choisit le traitement,
 * [first] et [second] sont les valeurs capturées.
 */
class DispatchLambda2(
    val mode: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        // Callers must pair mode with matching first and second types: a plain as cast on the
        // wrong class throws ClassCastException.
        when (mode) {
            // Mode 0: arg is the chosen Category, first is the category map, and second is the
            // category DropDownField.
            0 -> {
                // Filtre la liste des professions selon la catégorie choisie
                var category = arg as Category?
                if (category == allCategoryOption.value) category = null
                // The generic cast is unchecked, so a map with wrong element types fails only
                // later, when the values are read.
                @Suppress("UNCHECKED_CAST")
                val categoryMap = first as Map<Category, Collection<Profession>>
                val filteredProfessions: Collection<Profession> = if (category == null) {
                    // The sentinel or a null category both reach this branch and show every
                    // profession, sorted.
                    categoryMap.values.flatten().sortedWith(ProfessionComparator)
                } else {
                    categoryMap[category] ?: emptyList()
                }

                // The profession field is found through the form of the category field passed as
                // second.
                @Suppress("UNCHECKED_CAST")
                val professionField = (second as DropDownField<*>).form?.getFieldByTag("profession") as? DropDownField<Profession>

                professionField?.possibleValues = filteredProfessions.map {
                    it.toDropdownOption()
                }
            }
            // Mode 1: arg is the visibility flag, first is ChatInputCallbacks, and second is the
            // MutableState<InputMode>.
            1 -> {
                val visible = arg as Boolean
                // On becoming visible, the input mode is reset to NONE before the callbacks hear
                // of it; when hidden, the mode is left as it is.
                if (visible) {
                    @Suppress("UNCHECKED_CAST")
                    (second as MutableState<InputMode>).value = InputMode.NONE
                }
                (first as ChatInputCallbacks).onInputTextFocused(visible)
            }
            // Mode 2: arg is the text, first is the bottom sheet, and second carries the
            // messageId; the last argument is passed as null.
            2 -> {
                val text = arg as String
                val messageId = (second as MessageModalInPayload).messageId
                ChatMessageModalBottomSheet.sendModalResult(first as ChatMessageModalBottomSheet, messageId, text, null)
            }
            else -> {
                // Reached for any mode outside 0 to 2, negative values included; first is the
                // fragment and second is the clicked patient item.
                val fragment = first as PatientsGenericHomeFragment
                val navController = fragment.getNavigationController()
                // Without a navigation controller the click does nothing.
                if (navController != null) {
                    navController.navigate(
                        ToPatientsDetails(
                            team = fragment.args.team,
                            patientSlug = (second as ListItem.PatientGenericItem).slug,
                            patientType = PatientType.Generic,
                        )
                    )
                }
            }
        }
    }
}
