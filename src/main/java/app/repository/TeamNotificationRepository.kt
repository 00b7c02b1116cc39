package app.repository

import app.snooze.NotificationSettings
import app.snooze.TeamSlug
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The teams whose notifications the snooze screen leaves out: the account's disabled teams, each
 * with its general notification settings where the cache holds some (else null).
 */
class TeamNotificationRepository(
    private val accountRepository: AccountRepository,
    private val trackRepository: TrackRepository,
) {
    fun getExcludedNotification(): Flow<Map<TeamSlug, NotificationSettings?>> =
        combine(accountRepository.getAccount(), trackRepository.getNotifications()) { account, notifications ->
            account?.disabledTeams.orEmpty().associate { it.slug to notifications[it.slug] }
        }
}
