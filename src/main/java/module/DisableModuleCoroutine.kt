package module

import fr.syvator.app.domain.entities.ChanModule
import fr.syvator.app.ui.chan.module.ChanModuleConfigViewModel

class DisableModuleCoroutine(
    private val viewModel: ChanModuleConfigViewModel,
) {
    suspend fun invoke() {
        val vm = viewModel
        val chanRepository = vm.chanRepository
        val moduleConfig = vm.moduleConfig
        val moduleKey = moduleConfig.key
        val outcome = chanRepository.disableModule(moduleKey, moduleConfig.module)
        // Null data ends the method here, leaving local pain-care state untouched.
        if (outcome.data == null) return

        val module: ChanModule = vm.moduleConfig.module
        when (module) {
            ChanModule.ASTHMA,
                ChanModule.EXCHANGE,
                ChanModule.OK_CHIMIO,
                ChanModule.MEDICAL_ADVICE,
                ChanModule.SURVEY,
                ChanModule.VHC -> {
            }
            // Only PAIN_CARE keeps state per key. Its cache entry is evicted, and any running job
            // for that key is removed and cancelled.
            ChanModule.PAIN_CARE -> {
                val key = vm.moduleConfig.key
                val repository = vm.mineDexRepository
                val dataSource = repository.dataSource
                dataSource.cache.evict(key)
                val job = repository.chanJobs.remove(key)
                if (job != null) job.cancel(null)
            }
        }
    }
}
