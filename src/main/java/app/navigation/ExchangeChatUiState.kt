package app.navigation

/** The exchange chat on screen: its team, top chan, subchan and the tab shown. */
data class ExchangeChatUiState(
    val team: String,
    val topChan: String?,
    val subChan: String?,
    val currentTab: ChatTab,
)
