/*
 * Runs one of three captured no-argument actions chosen by kind. Kind 0 opens document selection
 * for the view model's team, kind 1 removes matching phone fields from a registration form, and
 * any other kind passes second to the one-argument function held in first. Callers must pair each
 * kind with the right types in first and second, because a mismatch only fails with a
 * ClassCastException when the action runs.
 */
package app.prescription.home

import android.os.Bundle
import androidx.navigation.NavController
import fr.syvator.app.R
import fr.syvator.app.ui.register.RegisterEmailPhoneFormViewModel
import io.github.brarotro.kotoseform.fields.PhoneField
import io.github.brarotro.kotoseform.formTransaction

// region PhoneRemoveAction
// Shared no-argument callback: [kind] selects the action, [first] and [second] hold its captured values.
class PhoneFieldAction2(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val team = (second as PrescriptionHomeViewModel).team
                val navController = first as NavController
                val args = Bundle()
                args.putString("team", team)
                // The slug key is always sent, with a null value.
                args.putString("slug", null)
                navController.navigate(R.id.to__select_documents_fragment, args)
            }
            1 -> {
                val formViewModel = first as RegisterEmailPhoneFormViewModel
                val group = formViewModel.form.getGroupByTag("phones")
                // When the form has no "phones" group, the click does nothing.
                if (group != null) {
                    val field = second as PhoneField
                    val value = field.value?.phone

                    // Enabled phone fields holding the same number, or both empty
                    val items = group.fields.filter { p ->
                        p is PhoneField && p.isEnabled && (
                            p.value?.phone == value ||
                                p.value?.phone.isNullOrBlank() && value.isNullOrBlank()
                            )
                    }

                    // All matches are removed together in one transaction. The tapped field
                    // matches its own number, so it is removed too if it is enabled and in the
                    // group.
                    formViewModel.form.formTransaction {
                        removeItems(items, group)
                    }

                    // Editing stops only when the tapped field is actually gone. A disabled tapped
                    // field stays, because the filter skips disabled fields.
                    if (!formViewModel.form.fields.value.contains(field)) {
                        formViewModel.form.stopEditing(true)
                    }
                }
            }
            else -> {
                (first as (Any?) -> Unit)(second)
            }
        }
    }
// endregion
}
