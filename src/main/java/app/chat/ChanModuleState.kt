/*
 * Holds the chat screen's channel-module state; the defaults describe a channel still loading,
 * with no module, no module tab and no unread data.
 */
package app.chat

import fr.syvator.app.domain.entities.ChanModule
import fr.syvator.app.domain.entities.ModuleUnread

data class ChanModuleState(
    val module: ChanModule? = null,
    val isChanLoading: Boolean = true,
    val isChanModuleTabVisible: Boolean = false,
    val moduleUnread: ModuleUnread? = null
)
