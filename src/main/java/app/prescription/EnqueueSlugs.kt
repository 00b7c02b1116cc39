package app.prescription

import app.repository.UserRepository
import fr.syvator.app.domain.entities.user.EnsureUserRequest
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

private val userLoads = CoroutineScope(SupervisorJob() + Dispatchers.IO)

/**
 * Loads the users of [team] among [slugs] in the background and stores them; without [refresh], only
 * the slugs the store does not hold yet. The load becomes [UserRepository.fullJob]; null when nothing
 * is loaded. A failed load stores nothing. While it runs, its slugs are among [UserRepository.pendingSlugs].
 */
fun UserRepository.enqueueSlugs(team: String, refresh: Boolean, slugs: List<String>): Job? {
    val store = userDataSource
    val wanted = slugs.distinct().filter { refresh || store.userStore[TeamStoreKey(team, it)] == null }
    if (wanted.isEmpty()) return null
    val api = getTeamApi(team) ?: return null
    pendingSlugs.merge(team, wanted) { old, new -> old + new }
    return userLoads.launch {
        try {
            runCatching { api.ensureUsers(EnsureUserRequest(wanted)) }
                .onSuccess { users -> users.forEach { store.putUser(team, it) } }
        } finally {
            pendingSlugs.computeIfPresent(team) { _, pending -> (pending - wanted.toSet()).ifEmpty { null } }
        }
    }.also { fullJob = it }
}
