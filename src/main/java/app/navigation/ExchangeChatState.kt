package app.navigation

import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.domain.entities.VideoConference

/**
 * What an exchange's chat screen shows: its public (top) and private (sub) channels, each with its
 * video conference, and the selected tab. A channel the user is not a member of is null.
 */
data class ExchangeChatState(
    val topChan: FullChan? = null,
    val topChanVc: VideoConference? = null,
    val subChan: FullChan? = null,
    val subChanVc: VideoConference? = null,
    val currentTab: ChatTab = ChatTab.Public,
)
