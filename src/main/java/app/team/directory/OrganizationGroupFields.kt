package app.team.directory

import fr.syvator.app.domain.entities.WrappedOrg
import io.github.brarotro.kotoseform.Group

/**
 * Puts [organizations] into an "organization-group" (OrganizationsCollectJob, inside its form
 * transaction): an organization whose slug a field of the group already holds updates that field,
 * any other is appended as a new editor field, so the same organization is never added twice (as
 * OrganizationFormUpdateCoroutine matches them).
 */
fun Group.insertFields(organizations: List<WrappedOrg>) {
    val editorFields = fields.filterIsInstance<WrappedOrgEditorField>()
    val added = organizations.mapNotNull { org ->
        val existing = editorFields.find { it.value?.organization?.slug == org.organization.slug }
        if (existing != null) {
            existing.value = org
            null
        } else {
            WrappedOrgEditorField(null).apply { value = org }
        }
    }
    if (added.isNotEmpty()) addFields(added)
}
