package pelbevan.ui

import fr.syvator.app.domain.entities.BaseAttachment

/**
 * Turns the summary view model's events into the screen's navigation (PelbeVanSummaryScreen
 * collects them): an attachment opens through [openAttachment], the module configuration through
 * [openChanModuleConfig], and PopBackStack goes back through [popBackStack].
 */
class SummaryEffectHandler(
    private val openAttachment: (BaseAttachment) -> Unit,
    private val openChanModuleConfig: () -> Unit,
    private val popBackStack: () -> Boolean,
) {
    operator fun invoke(effect: ViewEvent) {
        when (effect) {
            is ViewEvent.OpenAttachment -> openAttachment(effect.attachment)
            ViewEvent.OpenChanModuleConfig -> openChanModuleConfig()
            ViewEvent.PopBackStack -> popBackStack()
        }
    }
}
