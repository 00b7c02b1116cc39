/*
 * Nests EditMembersRole, which holds a nullable role, a single userSlug and a userSlugs list.
 */
package fr.syvator.app.domain.entities

class MembersRoleRequest {
    data class EditMembersRole(
        val role: String?, val userSlug: String?, val userSlugs: List<String>?
    )
}
