package fr.syvator.app.ui.team.ums

import app.repository.UserRepository
import fr.syvator.app.domain.entities.FullUser
import kotlinx.coroutines.flow.Flow

/**
 * [UserRepository.getUsers] under the parameter name TeamSettingsMedicalShareFormViewModel passes:
 * the known users among [userIds] of [team].
 */
fun UserRepository.getUsers(team: String, userIds: List<String>): Flow<List<FullUser>> = getUsers(team, slugs = userIds)
