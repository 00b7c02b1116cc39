package app.navigation

/**
 * The exchange chat the app shows, as the app-wide state keeps it (AppUiState): the team's slug,
 * the slugs of its public (top) and private (sub) channels, and the selected tab.
 */
data class ExchangeChatUiState(
    val team: String,
    val topChan: String?,
    val subChan: String?,
    val currentTab: ChatTab,
)
