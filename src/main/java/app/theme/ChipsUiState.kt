package app.theme

/**
 * Chip colours, packed Color values.
 */
data class ChipsUiState(
    val containerColor: Long,
    val contentColor: Long,
    val borderColor: Long,
    val disabledColor: Long,
)
