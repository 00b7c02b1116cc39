package fr.syvator.app.ui.exchange.chat

import android.os.Parcelable
import fr.syvator.app.ui.share.ResolvedShareData
import kotlinx.parcelize.Parcelize

/**
 * The exchange chat screen's argument: the team, the exchange's two chans (top and sub), and the
 * shared data with the chan it goes to.
 */
@Parcelize
data class ExchangeChatPayload(
    val team: String,
    val topChan: String,
    val subChan: String,
    val shareChan: Chan,
    val shareData: ResolvedShareData?,
) : Parcelable {
    enum class Chan { TOP, SUB }

    /** The same two chans under the name ChatLoaderFragment reads them by. */
    object Kind {
        val TOP = Chan.TOP
        val SUB = Chan.SUB
    }
}
