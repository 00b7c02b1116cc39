package app.team.certification

import app.storage.UpdateCertificationIgnoreTimestampBlock
import java.time.Instant

internal class IgnoreModalCoroutine(private val viewModel: TeamCertificationViewModel, private val modalKey: String) {
  suspend operator fun invoke() {
    // Stores the current time as the ignore time for this modal key and team slug.
    val now = Instant.now()
      viewModel.accountConfigRepository.accountConfigDataStore.updateData(UpdateCertificationIgnoreTimestampBlock(modalKey, viewModel.teamSlug, now, null))
  }
}
