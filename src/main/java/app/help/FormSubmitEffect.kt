package app.help

// Collects form submission events and calls onFormValid for each one
internal suspend fun FormSubmitEffect(
    viewModel: BugReportViewModel,
    onFormValid: () -> Unit
) {
    // Suspends until the caller's coroutine is cancelled, because events comes from a channel that
    // is never closed.
    viewModel.events.collect(FormSubmitCollector(onFormValid))
}
