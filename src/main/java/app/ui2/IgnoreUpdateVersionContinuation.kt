/*
 * Suspends while updating the view model's preferences data store by applying
 * IgnoredUpdateVersionJob for the given version.
 */
package app.ui2

import app.storage.IgnoredUpdateVersionJob

internal class IgnoreUpdateVersionContinuation(
  private val viewModel: MainViewModel,
  private val version: Int,
) {
  suspend fun invokeSuspend(): Unit {
    viewModel.dataStoreHelper.preferencesDataStore.updateData { IgnoredUpdateVersionJob(version)(it) }
  }
}
