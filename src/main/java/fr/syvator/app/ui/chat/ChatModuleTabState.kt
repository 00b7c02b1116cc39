package fr.syvator.app.ui.chat

import fr.syvator.app.domain.entities.ChanModule

/**
 * The chat screen's module tab. The defaults describe a chan still loading, with the tab hidden.
 */
data class ChatModuleTabState(
    val module: ChanModule? = null,
    val isChanLoading: Boolean = true,
    val isChanModuleTabVisible: Boolean = false,
)
