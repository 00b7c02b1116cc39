/*
 * Handles the profession step's submit: it validates the profession form and turns its values into
 * an AccountUserDetailRequest stored on the view model. Without a prescriber, the request is saved
 * at once through SaveCoroutine. With a prescriber, the step is replaced by an organization form.
 * That form's group is filled with the prescriber's organizations the user lacks plus the user's
 * own, and the request is left there with no organizations.
 */
package fr.syvator.app.ui.team.profession

import androidx.lifecycle.viewModelScope
import app.braterel.FormBuilderLambda
import app.team.directory.FieldsTransaction
import app.util.generateUUID
import fr.syvator.app.domain.entities.AccountUserDetailRequest
import fr.syvator.app.domain.entities.Profession
import fr.syvator.app.domain.entities.WrappedOrg
import io.github.brarotro.kotoseform.dsl.form
import io.github.brarotro.kotoseform.fields.DropDownField
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.formTransaction
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Submit Profession.
 */
class SubmitProfessionAction(private val viewModel: ProfessionViewModel) : () -> Unit {
    override fun invoke() {

        // result is null, and nothing happens, outside the profession step, when validate reports
        // any error, or when no profession is picked.
        val result = (viewModel.uiState.value.step as? ProfessionViewModel.Step.ProfessionStep)?.takeIf {
            it.form.validate().isEmpty()
        }?.let { editor ->

            val profession = (editor.form.getFieldByTag("profession") as? DropDownField)?.value as Profession?


            profession?.let {
                // Speciality and title stay null when their tagged field is missing or holds no
                // value, and are sent as null.
                val speciality = (editor.form.getFieldByTag("speciality") as? InputField)?.value as String?
                val professionTitle =
                    (editor.form.getFieldByTag("professionTitle") as? InputField)
                        ?.value as String?

                AccountUserDetailRequest(
                    organizations = emptyList(),
                    profession = it.slug,
                    professionalIdentifier = viewModel.prescriber?.identifier?.toRequestIdentifier(),
                    speciality = speciality,
                    professionTitle = professionTitle
                )
            }
        }
        // Stored before branching so the save below and SyncOrganizationsAction's later copy both
        // read the same request.
        if (result != null) {
            viewModel.accountRequest = result

            // Manual entry: the request is saved at once, but only if the user detail has loaded;
            // otherwise nothing is saved.
            if (viewModel.prescriber == null) {
                viewModel.userDetailState.value?.let { user ->
                    viewModel.accountRequest?.let { request ->
                        viewModel.viewModelScope.launch(block = SaveCoroutine(viewModel, user, request))
                    }
                }
            } else {

                // The new step must be in uiState first, because the fill below reads it back as
                // an OrganizationStep.
                viewModel.uiState.update { currentState ->
                    currentState.copy(
                        step = ProfessionViewModel.Step.OrganizationStep(
                            form = form { FormBuilderLambda(6, viewModel)(this) }
                        )
                    )
                }

                // users holds the user's current organizations; the chain stops silently if the
                // prescriber, the step or the organization group is missing.
                viewModel.userOrganizationsState.value.let { users ->
                    viewModel.prescriber?.let { p ->
                        (viewModel.uiState.value.step as? ProfessionViewModel.Step.OrganizationStep)?.let { editor ->
                            editor.form.getGroupByTag("organization-group")?.let { organizations ->
                                val remainingOrganizations = (p.organizations ?: emptyList()).filter { organization ->
                                    organization.identifier !in users.map { wrappedOrg -> wrappedOrg.organization.identifier }
                                }

                                val organizationsValue = viewModel.organizationsState.value
                                // Prescriber organizations whose identifier matches one of the
                                // user's are left out, and the rest come before the user's own.
                                // Example: a prescriber with A and B and a user with B give A,
                                // then B. A null organization list on the prescriber adds none.
                                val allOrganizations = remainingOrganizations.map {
                                    // A missing slug is replaced by a UUID, so selectOrganization
                                    // and the favorite toggle can key on the organization later.
                                    WrappedOrg(
                                        it.copy(slug = it.slug ?: generateUUID()),
                                        organizationsValue,
                                        emptyList(),
                                        true
                                    )
                                } + users

                                // The group and the combined list are handed to FieldsTransaction,
                                // which runs as the init of a form transaction on the new form.
                                editor.form.formTransaction(
                                    init = FieldsTransaction(
                                        organizations,
                                        allOrganizations,
                                        viewModel
                                    )
                                )
                            }
                        }
                    }
                }
            }

        }
    }
}
