package fr.syvator.app.ui.team.location

import app.repository.AccountRepository
import app.repository.UserRepository
import fr.syvator.app.domain.entities.Account
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/**
 * Loads the team's current user again (TeamSettingsLocationViewModel.refreshTeam, after the
 * location changed what the profile shows). Nothing happens while the team has no session user.
 */
internal suspend fun UserRepository.refreshTeam(team: String) {
    val slug = observeSession(team).first() ?: return
    loadUsers(team, listOf(slug))
}

/**
 * Marks the account's location as refused (TeamSettingsLocationViewModel.skipLocation: the user
 * ignored the location modal), so hasRefused holds in the account the screens read. The account
 * API has no refusal call, so only the app's account state changes; another account is left as it
 * is.
 */
internal fun AccountRepository.refuseLocation(accountSlug: String) {
    @Suppress("UNCHECKED_CAST")
    val state = accountState as? MutableStateFlow<Account?> ?: return
    state.update { account ->
        if (account?.slug == accountSlug) account.copy(location = account.location.copy(hasRefused = true)) else account
    }
}
