/*
 * Turns off the view model's current module through the chan repository, then clears
 * module-specific cached state, but only when the outcome carries data. The key and the module are
 * read from moduleConfig before the suspending call, and moduleConfig is read again afterward to
 * choose the cleanup.
 */
package module

import fr.syvator.app.domain.entities.ChanModule
import fr.syvator.app.ui.chan.module.ChanModuleConfigViewModel
import app.repository.ChanRepository
import fr.syvator.app.store.TeamStoreKey
import results.Outcome

class DisableModuleCoroutine(
    private val viewModel: ChanModuleConfigViewModel,
) {
    suspend fun invoke() {
        val vm = viewModel
        val chanRepository = vm.chanRepository
        val moduleConfig = vm.moduleConfig
        val moduleKey = moduleConfig.key
        val outcome = chanRepository.disableModule(moduleKey, moduleConfig.module)
        // When the outcome has no data, the function returns before any cache entry is removed.
        if (outcome.dataOrNull == null) return

        // The module is read again after the suspending call, so the cleanup follows whatever
        // moduleConfig holds at that point.
        val module: ChanModule = vm.moduleConfig.module
        when (module) {
            ChanModule.ASTHMA,
                ChanModule.EXCHANGE,
                ChanModule.OK_CHIMIO,
                ChanModule.MEDICAL_ADVICE,
                ChanModule.SURVEY,
                ChanModule.VHC -> {
            }
            // Only PAIN_CARE keeps state per key: its cache entry is evicted.
            ChanModule.PAIN_CARE -> {
                val key = vm.moduleConfig.key
                val repository = vm.mineDexRepository
                val dataSource = repository.dataSource
                dataSource.chans.remove(key)
            }
        }
    }
}

/** Turns the chan's module off (app.repository's disableModule), as an Outcome the caller checks. */
internal suspend fun ChanRepository.disableModule(key: TeamStoreKey, module: ChanModule): Outcome<Unit> =
    runInDispatcher { app.repository.disableModule(this, key, module) }
