/*
 * Builds the list of per-user and per-channel notification exceptions shown in the
 * userChanNotificationList paragraph. The team's channel and user scope maps are combined into
 * pairs. For each new pair, flatMapLatest switches to observing the matching channels and users,
 * dropping the earlier lookups. Each snapshot is filtered to scopes other than ALL, joined to
 * display names and written as localized lines.
 */
package app.snooze2

import app.datasource2.getTeamScopesFlow
import app.text.StringResource
import fr.syvator.app.R
import fr.syvator.app.domain.entities.NotificationScope
import fr.syvator.app.navigation.ChatType
import io.github.brarotro.kotoseform.fields.ParagraphField
import io.github.brarotro.kotoseform.setValue
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Combines notification scopes with channel and user metadata to render scope summaries.
 */
class ScopesCollector(
    private val viewModel: NotificationSettingsViewModel,
) {
    suspend operator fun invoke() {
        // combine first emits once both scope flows have produced a value, then again whenever
        // either one changes.
        val scopesFlow =
            combine(
                viewModel.trackRepository.notificationDataSource.chanScopes
                    .getTeamScopesFlow(viewModel.teamKey.slug),
                viewModel.trackRepository.notificationDataSource.scopes
                    .getTeamScopesFlow(viewModel.teamKey.slug),
            ) { chanScopes, userScopes ->
                chanScopes to userScopes
            }

        // The key slugs of each scope map choose which chans and users to observe, and a new scope
        // pair cancels the previous inner combine.
        scopesFlow
            .flatMapLatest { (chanScopes, userScopes) ->
                combine(
                    viewModel.chanRepository.observeChans(viewModel.teamKey.slug, chanScopes.keys.map { it.slug }),
                    viewModel.userRepository.getFullLightUsers(viewModel.teamKey.slug, userScopes.keys.map { it.slug }),
                ) { chans, users ->
                    NotificationSettingsViewModel.ScopeSnapshot(chanScopes, userScopes, chans, users)
                }
            }.collectLatest { snapshot ->
                val displayedScopes =
                    snapshot.userScopes
                        .filterValues { it != NotificationScope.ALL }
                        .map { (key, scope) ->
                            val user = snapshot.users.find { it.slug == key.slug }
                            // Users come before channels in the list, and a user missing from
                            // snapshot.users gets a null label.
                            DisplayedNotificationScope(ChatType.USER, key.slug, user?.label, scope)
                        } +
                        snapshot.chanScopes
                            .filterValues { it != NotificationScope.ALL }
                            .map { (key, scope) ->
                                val chan = snapshot.chans.find { it.slug == key.slug }
                                // A channel missing from snapshot.chans gets a null name, so its
                                // slug is shown instead.
                                DisplayedNotificationScope(ChatType.CHAN, key.slug, chan?.name, scope)
                            }

                // If the field is absent or not a ParagraphField, the safe cast yields null and
                // the update is skipped.
                val displayedPreferencesField = viewModel.form.getFieldByTag("userChanNotificationList") as? ParagraphField
                displayedPreferencesField?.setValue(
                    displayedScopes.map {
                        val type =
                            when (it.type) {
                                ChatType.CHAN -> viewModel.stringProvider.getStringResource(R.string.team_settings_notification_scope_group)
                                else -> viewModel.stringProvider.getStringResource(R.string.team_settings_notification_scope_user)
                            }
                        val scope =
                            when (it.scope) {
                                // ALL was filtered out above, so this branch is not reached, but
                                // it keeps the when exhaustive.
                                NotificationScope.ALL -> viewModel.stringProvider.getStringResource(R.string.team_settings_notification_scope_all)
                                NotificationScope.MENTION -> viewModel.stringProvider.getStringResource(R.string.team_settings_notification_scope_mentions_only)
                                NotificationScope.NONE -> viewModel.stringProvider.getStringResource(R.string.team_settings_notification_scope_none)
                                NotificationScope.SNOOZED -> viewModel.stringProvider.getStringResource(R.string.team_settings_notification_scope_snoozed)
                            }
                        // Each line is the type label, a space, the name (or the slug when the
                        // name is null), then " : " and the scope label.
                        StringResource("$type ${it.name ?: it.slug} : $scope")
                    }.toImmutableList(),
                )
            }
    }
}
