package app.pelbevan.planning

internal class OnSummaryChangeCoroutine(private val viewModel: PelbeVanPlanningViewModel) {

    /**
     * Suspending, so it runs inside a coroutine; emits one PopBackStack event.
     */
    suspend operator fun invoke() {
        viewModel.eventChannel.emit(NavigationAction.PopBackStack)
    }
}
