package app.prescription.home

/**
 * Pairs a tab with its content so both are handed on together.
 */
class PrescriptionHomeStateHolder(
    val state: PrescriptionHomeTab,
    val content: @androidx.compose.runtime.Composable () -> Unit
)
