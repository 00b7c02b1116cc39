/*
 * Runs one of six captured no-argument actions chosen by kind. These are: launching the
 * prescription-document sort screen, removing matching email fields from a registration form,
 * clearing a text field, forwarding a captured string, launching the channel-members sort screen,
 * or opening an image picker and then setting a flag to false. The email branch follows the phone
 * removal in PhoneFieldAction2, but it compares whole InputField values and finally notifies the
 * view model. Kinds above 5 also fall to the image-picker branch.
 */
package app.prescription.home

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.search.SortActivityPayload
import fr.syvator.app.domain.entities.search.ChanMemberSettingsSearchRequest
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.ui.chat.details.member.ChanMembersSettingsFragment
import fr.syvator.app.ui.register.RegisterEmailPhoneFormViewModel
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.formTransaction

// region PrescriptionSeriesAction
// Shared no-argument callback: [kind] selects the action, [first] and [second] hold its captured values.
class SeriesEventAction(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                // The current sort of the tab's request is read when the action runs and sent as
                // its name.
                val payload = SortActivityPayload(
                    SearchListIdentifier.PrescriptionDocument,
                    (second as PrescriptionHomeUiState.TabState).request.sort.name,
                )
                (first as ActivityResultLauncher<SortActivityPayload>).launch(payload)
            }
            1 -> {
                val formViewModel = first as RegisterEmailPhoneFormViewModel
                // When the form has no "emails" group, nothing happens, and the change
                // notification is skipped too.
                val group = formViewModel.form.getGroupByTag("emails")
                if (group != null) {
                    val field = second as InputField
                    val value = field.value
                    // Enabled email fields holding the same value, or both empty
                    val items = group.fields.filter { candidate ->
                        candidate is InputField && candidate.isEnabled && (
                            candidate.value == value ||
                                candidate.value.isNullOrBlank() && value.isNullOrBlank()
                            )
                    }

                    // All matches are removed in one transaction, including the tapped field when
                    // it is enabled and in the group.
                    formViewModel.form.formTransaction {
                        removeItems(items, group)
                    }

                    // A disabled tapped field is skipped by the filter and survives, so editing
                    // continues in that case.
                    if (!formViewModel.form.fields.value.contains(field)) {
                        formViewModel.form.stopEditing(true)
                    }
                    // This runs after removal and any stopEditing, so the view model sees the
                    // form's final set of fields.
                    formViewModel.onEmailsChanged()
                }
            }
            // Only the text changes. TextFieldValue carries the rest of the value over and clamps
            // the selection into the now-empty text.
            2 -> {
                (first as (TextFieldValue) -> Unit)((second as TextFieldValue).copy(text = ""))
            }
            3 -> {
                (first as (String) -> Unit)(second as String)
            }
            4 -> {
                val fragment = first as ChanMembersSettingsFragment
                val payload = SortActivityPayload(
                    SearchListIdentifier.ChanMembersEdit,
                    ((second as MutableState<*>).value as ChanMemberSettingsSearchRequest).sort.name,
                )
                // The launch uses the fragment's own launcher, so the result arrives at the
                // callback that fragment registered.
                fragment.resultLauncher.launch(payload)
            }
            else -> {
                (first as ManagedActivityResultLauncher<Array<String>, *>).launch(arrayOf("image/*"))
                (second as MutableState<Boolean>).value = false
            }
        }
    }
// endregion
}
