/*
 * When invoked, records the last conversation for a team in the account configuration.
 */
package app.navigation2

import app.storage.updateLastConversationBlock
import fr.syvator.app.AccountConfigurationEntry

internal class SafeNavigateCoroutine(
  private val router: RouterImpl,
  private val team: String,
  private val destination: Destination,
  private val conversation: AccountConfigurationEntry.Conversation,
) {

  suspend operator fun invoke() {
    // The cast throws ClassCastException unless destination is a Destination.Chat.
    router.dataStoreHelper.accountConfigDataStore
      .updateData { updateLastConversationBlock(it, team, (destination as Destination.Chat).team, conversation) }
  }

}
