/*
 * Gets the team directory for teamId and asks it to remove the given role edit from memberId,
 * returning nothing.
 */
package app.repository

import fr.syvator.app.domain.entities.MembersRoleRequest

class MembersRoleRemoveCoroutine(
    private val repository: DirectoryEntityRepository,
    private val teamId: String,
    private val memberId: String,
    private val role: MembersRoleRequest.EditMembersRole
) {
    suspend operator fun invoke() {
        repository.getTeamDirectory(teamId).removeMember(memberId, role)
    }
}
