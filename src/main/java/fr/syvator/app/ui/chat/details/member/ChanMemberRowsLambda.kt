/*
 * Builds one UI row per member settings item by resolving a display label, a creator label and,
 * for entity members only, a roles label. It is passed to combine in ChanMembersSearchLambda, so
 * it runs again with the newest entity and user lists and rebuilds every row each time.
 */
package fr.syvator.app.ui.chat.details.member

import fr.syvator.app.R
import fr.syvator.app.domain.entities.ChanMemberType
import fr.syvator.app.domain.entities.Entity
import fr.syvator.app.domain.entities.FullLightUser
import fr.syvator.app.domain.entities.chan.ChanMemberSettingsItem

@Suppress("ClassName")
internal class ChanMemberRowsLambda(
    private val items: List<ChanMemberSettingsItem>,
    private val viewModel: ChanMembersSettingsViewModel
) {
    suspend operator fun invoke(
        entities: List<Entity>,
        users: List<FullLightUser>
    ) = items.map {
        // Entity members are matched by slug in the entity list, and users and invitations in the
        // user list; when nothing matches, the item's own slug is used.
        val label = when (it.type) {
            ChanMemberType.ENTITY -> entities.find { resource ->
                resource.slug == it.slug
            }?.name
            ChanMemberType.USER, ChanMemberType.INVITATION -> users.find { usr ->
                usr.slug == it.slug
            }?.label
        } ?: it.slug

        // The creator falls back to the raw creator value when no loaded user has that slug.
        val creator = users.find { usr -> usr.slug == it.creator }?.label ?: it.creator

        val rolesLabel: String? = if (it.type == ChanMemberType.ENTITY) {
            when {
                // Two roles are read as all roles, and this is checked before the single-role
                // cases: roles ["user","assistant"] give the all-roles label, while ["assistant"]
                // gives the assistant label. Non-entity members get null.
                it.options.roles.size == 2 -> viewModel.resourceHelper
                    .getStringResource(R.string.chan_member_settings_all_roles_label)
                it.options.roles.contains("assistant") -> viewModel.resourceHelper
                    .getStringResource(R.string.chan_member_settings_assistant_role_label)
                it.options.roles.contains("user") -> viewModel.resourceHelper
                    .getStringResource(R.string.chan_member_settings_user_role_label)
                else -> viewModel.resourceHelper
                    .getStringResource(R.string.value_not_available)
            }
        }
        else null

        ChanMembersSettingsViewModel.UiState.Item(
            it,
            label,
            creator,
            rolesLabel
        )
    }
}
