/*
 * User actions passed to MembersTeamViewModel.process; a role text change is the only one.
 */
package fr.syvator.app.ui.directory.membersteam

sealed interface MembersTeamAction {
    data class OnRoleChange(val role:String): MembersTeamAction
}
