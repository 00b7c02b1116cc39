package fr.syvator.app.ui.invitations

import androidx.lifecycle.viewModelScope
import io.github.brarotro.kotoseform.fields.InputField
import kotlinx.coroutines.launch

/**
 * Implemented as a () -> Unit so it can be passed directly as an action callback.
 */
internal class EmailOrPhoneSearchFunction(private val searchFilterPackage: PrilaTorViewModel): () -> Unit {

    // ACTION : lancer la recherche
    override fun invoke() {
        // Nothing happens without a form, a field tagged "email-or-phone-input" that is an
        // InputField, or a non-blank value. A value containing "@" is sent as email, anything else
        // as phone; exactly one of the two is non-null.
        searchFilterPackage.form?.run {
            getFieldByTag("email-or-phone-input")?.let { formField ->
                // Conversion en champ de saisie
                val inputField = formField as? InputField

                // Valeur du champ
                inputField?.value?.let { inputFieldValue ->
                    // Valeur non vide
                    inputFieldValue.takeIf { it.isNotBlank() }?.let { formValue ->

                        // Email ?
                        val email = formValue.takeIf { it.contains("@") }

                        // Téléphone ?
                        val phone = formValue.takeUnless { it.contains("@") }

                        // Group de champs
                        val group = searchFilterPackage.form?.getGroupByTag("search-group")
                        // Runs in the view model's scope, so it is cancelled with it.
                        searchFilterPackage.viewModelScope.launch {
                            // Clique sur le bouton suivant
                            searchFilterPackage.onSearchFormNextClicked(
                                next = group,
                                content = formValue,
                                email = email,
                                phone = phone,
                            )
                        }
                    }
                }
            }
        }
    }
}
