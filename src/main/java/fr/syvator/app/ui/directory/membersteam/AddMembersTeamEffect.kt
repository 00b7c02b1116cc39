/*
 * One-shot effects for the add-members screen; popping the back stack is the only case.
 */
package fr.syvator.app.ui.directory.membersteam

sealed interface AddMembersTeamEffect {
    data object PopBackStack: AddMembersTeamEffect
}
