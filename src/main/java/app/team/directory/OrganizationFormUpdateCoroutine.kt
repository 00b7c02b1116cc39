/*
 * Handles an organization handed back by the organization form. Its teams are refreshed from the
 * view model. Then, in the current organization step's "organization-group", the editor field
 * holding the same slug is marked selected, or, when no field matches, the organization is added
 * through a SaveOrgTransaction form transaction. The class runs as a suspend lambda taking scope
 * and organization, or is built with an extra continuation argument that it ignores. Navigation
 * pops back in every case, even for a null organization or when no organization step or group
 * exists.
 */
package app.team.directory

import androidx.navigation.NavHostController
import fr.syvator.app.domain.entities.WrappedOrg
import fr.syvator.app.ui.team.profession.ProfessionViewModel
import io.github.brarotro.kotoseform.formTransaction

class OrganizationFormUpdateCoroutine(
    private val viewModel: ProfessionViewModel,
    private val navController: NavHostController,
) : suspend (kotlinx.coroutines.CoroutineScope, WrappedOrg?) -> Unit {

    /** As the organization form's events collector builds it (TeamSettingsDirectoryContent), no continuation yet. */
    constructor(
        viewModel: ProfessionViewModel,
        navController: NavHostController,
        @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
    ) : this(viewModel, navController)

    /** Each organization the organization form hands back. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope, organization: WrappedOrg?) = execute(organization)

    suspend fun execute(organization: WrappedOrg?) {
        organization?.let {
            // teams is overwritten with the view model's current organizationsState value,
            // whatever the form returned.
            val org = it.copy(
                teams = viewModel.organizationsState.value
            )
            val form = (viewModel.uiState.value.step as? ProfessionViewModel.Step.OrganizationStep)?.form
            val groupTag = "organization-group"
            form?.let { consultationForm ->

                consultationForm.getGroupByTag(groupTag)?.let { group ->
                    val organizationFields =
                        group.fields.filterIsInstance<WrappedOrgEditorField>()

                    // Fields are matched by organization slug, and only the first match is
                    // updated.
                    val matchingOrg =
                        organizationFields.find { it.value?.organization?.slug == org.organization.slug }

                    if (matchingOrg != null) {
                        matchingOrg.value = org.copy(selected = true)
                    } else {
                        consultationForm.formTransaction(init = SaveOrgTransaction(
                            viewModel = viewModel,
                            org = org,
                            group = group
                        ))
                    }
                }
            }

        }
        navController.popBackStack()
    }
}
