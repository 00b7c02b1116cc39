package app.team.certification

import app.storage.updateCertificationIgnoreTimestampBlock
import java.time.Instant

internal class IgnoreModalCoroutine(private val viewModel: TeamCertificationViewModel, private val modalKey: String) {
  suspend operator fun invoke() {
    // Stores the current time as the ignore time of this team's modal in the account's entry
    // (modalKey is the account slug, as the router reads it).
    val now = Instant.now()
      viewModel.dataStoreHelper.accountConfigDataStore.updateData { updateCertificationIgnoreTimestampBlock(it, modalKey, viewModel.teamSlug, now) }
  }
}
