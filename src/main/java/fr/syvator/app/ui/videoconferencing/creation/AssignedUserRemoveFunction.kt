/*
 * Exposes the visio access check of TeamRightsChecker as a suspend function taking a list and an
 * optional user.
 */
package fr.syvator.app.ui.videoconferencing.creation

import fr.syvator.app.domain.entities.IUser
import app.repository.TeamRightsChecker

internal class AssignedUserRemoveFunction(private val checker: TeamRightsChecker) {
    suspend operator fun invoke(list: List<String>, user: IUser?) = checker.hasVisioAccess(list, user)
}
