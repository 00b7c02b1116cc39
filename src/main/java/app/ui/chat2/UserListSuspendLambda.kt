/*
 * Feeds a Compose produceState with the rows of the user list screen for one message. It observes
 * the message by store key and id. For each emission it switches to a flow of aggregated users for
 * the message's member changes and appends a title resource for the kind of change. Every
 * resulting list is written into the state. The call suspends for as long as the collection runs.
 */
package app.ui.chat2

import app.text.StringResource
import androidx.compose.runtime.ProduceStateScope
import fr.syvator.app.R
import fr.syvator.app.domain.entities.IExtra
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chat.userlist.UserListViewModel
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import timber.log.Timber

class UserListSuspendLambda(
    val viewModel: UserListViewModel,
    val key: MessageStoreKey,
    val messageId: String
) : suspend (ProduceStateScope<List<Any>>) -> Unit {

    override suspend fun invoke(scope: ProduceStateScope<List<Any>>) {
        // flatMapLatest cancels the previous users flow whenever a new version of the message
        // arrives, so only the latest member list is shown.
        viewModel.messageRepository.observeMessage(key, messageId)
            .flatMapLatest { message ->
                val members = message?.extra?.userChanges?.members
                when {
                    // A missing message, missing extra or empty member list all yield an empty
                    // list, with no title.
                    members.isNullOrEmpty() -> {
                        flowOf(emptyList<Any>())
                    }

                    else -> {
                        // At this point members is non-null, so message and extra are known to be
                        // non-null too.
                        val title = when (message.extra.type) {
                            IExtra.Type.USER_ADD -> StringResource(R.string.user_list_add_user_title)
                            IExtra.Type.USER_REMOVE -> StringResource(R.string.user_list_remove_user_title)
                            else -> {
                                // Types other than add or remove are logged and still produce a
                                // list, with an empty title.
                                Timber.Forest.e("UserListFragment - Unknown type ${message.extra.type}")
                                StringResource.EMPTY
                            }
                        }
                        val users = viewModel.userRepository.getAggregatedLightUsersFlow(key.team, members)
                        // The title is appended after the users
                        users.map {
                            // For example, three users give a four-item list whose last element is
                            // the title.
                            it + listOf(title)
                        }
                    }
                }
            }
            .collect {
                // Each emission replaces the whole state value.
                scope.value = it
            }
    }
}
