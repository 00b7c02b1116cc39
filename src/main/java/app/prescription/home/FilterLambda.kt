/*
 * Groups six single-argument callbacks selected by kind: hiding the keyboard, applying a sort
 * option to models or invitations, checking whether a register value is selected, and filling form
 * inputs from filter values. Kind 1 and the default branch share one path, where the selected key
 * becomes an enum by name. In both, a missing option, a missing key or an unknown name leaves the
 * sort unchanged. Kind 2 returns a Boolean and the others return Unit.
 */
package app.prescription.home

import fr.syvator.app.domain.entities.search.InvitationSearchListSortType
import fr.syvator.app.domain.entities.search.PrescriptionModelSortType
import fr.syvator.app.domain.entities.search.request.PatientVaubanFilter
import fr.syvator.app.ui.invitations.InvitationFragment
import fr.syvator.app.ui.register.RegisterViewModel
import io.github.brarotro.kotoseform.fields.InputField
import androidx.compose.ui.platform.SoftwareKeyboardController as KeyboardController
import app.prescription.documents.RxSelDocsModelTabViewModel as ModelsViewModel
import app.ui.search.SortActivityPayload as SortOption
import app.prescription.filter.PrescriptionHomeFiltersViewModel

class FilterLambda(val kind: Int, val target: Any?) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> {
                (target as KeyboardController?)?.hide()
                Unit
            }
            1 -> {
                val option = p1 as SortOption?
                if (option != null) {
                    val key = option.selected
                    if (key != null) {
                        // valueOf throws for a name that is not a constant, and catching it turns
                        // an unknown key into null rather than a crash.
                        val sortType = try {
                            PrescriptionModelSortType.valueOf(key)
                        } catch (e: Exception) {
                            null
                        }
                        if (sortType != null) {
                            (target as ModelsViewModel).searchStore.updateFilters(sortType = sortType)
                        }
                    }
                }
                Unit
            }
            2 -> {
                (target as RegisterViewModel).uiState.value.selectedValue != null
            }
            3 -> {
                (p1 as InputField).setValue((target as PatientVaubanFilter).externalConnectionDoctor)
                Unit
            }
            4 -> {
                (p1 as InputField).setValue((target as PrescriptionHomeFiltersViewModel).filters.names)
                Unit
            }
            else -> {
                // Same flow as kind 1, but with InvitationSearchListSortType and the invitation
                // fragment's view model; kind 5 and any other value land here.
                val option = p1 as SortOption?
                if (option != null) {
                    val key = option.selected
                    if (key != null) {
                        val sortType = try {
                            InvitationSearchListSortType.valueOf(key)
                        } catch (e: Exception) {
                            null
                        }
                        if (sortType != null) {
                            (target as InvitationFragment).viewModel.updateSortType(sortType)
                        }
                    }
                }
                Unit
            }
        }
    }
}
