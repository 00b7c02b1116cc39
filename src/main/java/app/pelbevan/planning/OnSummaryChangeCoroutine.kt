package app.pelbevan.planning

import kotlinx.coroutines.CoroutineScope

internal class OnSummaryChangeCoroutine(private val viewModel: PelbeVanPlanningViewModel) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspending, so it runs inside a coroutine; emits one PopBackStack event.
     */
    suspend operator fun invoke() {
        viewModel.eventChannel.emit(NavigationAction.PopBackStack)
    }

    /** Runs as the coroutine that PlanningInitializer launches when the summary has no action to plan. */
    override suspend fun invoke(scope: CoroutineScope) = invoke()
}
