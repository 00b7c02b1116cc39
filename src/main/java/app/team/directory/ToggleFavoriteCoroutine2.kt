/*
 * Sets or clears a user's favorite organization through the repository, then mirrors the result
 * into the organization editor fields of the current organization step. The targeted organization
 * gains or loses the user in favoriteIn, depending on whether the returned user still has a
 * favorite. Every other field that lists the user drops them. A null repository result skips the
 * form update, but the cache entry for the slug is reset to false in every case.
 */
package app.team.directory

import app.repository.setFavoriteOrganization
import fr.syvator.app.ui.team.profession.ProfessionViewModel

class ToggleFavoriteCoroutine2(
    private val viewModel: ProfessionViewModel,
    private val userSlug: String,
    private val accountSlug: String,
    private val clearFavorite: Boolean,
    private val organizationSlug: String,
) {

    suspend fun execute() {
        val result =
            viewModel.userRepository.setFavoriteOrganization(
                userSlug,
                accountSlug,
                if (clearFavorite) null else organizationSlug
            )
        result?.let { user ->
            val newFavorite = user.preferences?.favoriteOrganization
            val form = (viewModel.uiState.value.step as? ProfessionViewModel.Step.OrganizationStep)?.form
            val groupTag = "organization-group"
            form?.let {
                it.getGroupByTag(groupTag)?.let { group ->
                    val organizationFields =
                        group.fields.filterIsInstance<WrappedOrgEditorField>()

                    organizationFields.forEach { field ->
                        val wrappedOrg = field.value

                        if (wrappedOrg != null) {
                            if (wrappedOrg.organization?.slug == organizationSlug) {
                                // This check reads the favorite on the user the repository
                                // returned, not clearFavorite, so the form follows what was
                                // actually stored.
                                if (newFavorite == null) {
                                    field.value = wrappedOrg.copy(
                                        favoriteIn = wrappedOrg.favoriteIn - userSlug
                                    )
                                } else field.value = wrappedOrg.copy(
                                    favoriteIn = wrappedOrg.favoriteIn + userSlug
                                )
                            } else {
                                if (wrappedOrg.favoriteIn?.contains(userSlug) == true) {
                                    field.value = wrappedOrg.copy(
                                        favoriteIn = wrappedOrg.favoriteIn - userSlug
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        viewModel.cache[organizationSlug] = false
    }
}
