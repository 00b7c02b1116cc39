package app.ui.actions

import app.ui.attachment.AttachmentPickerFragment
import app.teamsettings2.TeamSettingsInformationViewModel
import androidx.compose.runtime.MutableState
import fr.syvator.app.ui.exchange.chat.ExchangeChatFragment
import fr.syvator.app.ui.team.TeamSettingsHome
import mediasource.MediaSourceFactoryWrapper
import mediautil.DeviceInfo
import mediautil.StateChecks
import playback.MediaSourceFactoryWrapper2
import playback.Player
import playback.PlayerImpl

/**
 * Only mode 1 returns a value, the built player. Any mode above 2 expects a TeamSettingsHome.
 */
class ScreenSupplier(val mode: Int, val target: Any?) : () -> Any? {
    override fun invoke(): Any? {
        if(mode == 0) {
            (target as (ArchiveAction.OnArchive) -> Unit)(ArchiveAction.OnArchive)
        } else if(mode == 1) {
            val requestKeys = ExchangeChatFragment.requestKeys
            val fragment = target as ExchangeChatFragment
            val context = fragment.W()
            val builder = Player.Builder(context)
            val mediaSourceFactory = MediaSourceFactoryWrapper(fragment.datasourceFactory)
            // checkState rejects configuring an already built builder. The built flag is set only
            // after the supplier is assigned, so this order must hold.
            StateChecks.checkState(!builder.built)
            builder.mediaSourceFactorySupplier = MediaSourceFactoryWrapper2(mediaSourceFactory)
            StateChecks.checkState(!builder.built)
            builder.built = true
            val sdkVersion = DeviceInfo.sdkVersion
            val player = PlayerImpl(builder)
            player.verifyApplicationThread()
            // The internal player is messaged only when the flag actually changes, which avoids a
            // redundant message.
            if (!player.pauseAtEndOfMediaItems) {
                player.pauseAtEndOfMediaItems = true
                player.internalPlayer.handler.obtainMessage(23, 1, 0).sendToTarget()
            }
            return player
        } else if(mode == 2) {
            (target as MutableState<Boolean>).value = false
        } else {
            val home = target as TeamSettingsHome
            val host = home.l()
            // With no host, no picker is shown and no callbacks are registered.
            if (host != null) {
                val attachmentPickerFragment =
                    AttachmentPickerFragment.Builder.NONE.build()
                attachmentPickerFragment.h0(
                    host.m(),
                    attachmentPickerFragment.toString()
                )
                val viewModelLazy = home.directoryViewModel
                // A captured photo and a picked document both go to uploadAvatar.
                attachmentPickerFragment.onPhotoCaptured =
                    (viewModelLazy.value as TeamSettingsInformationViewModel)::uploadAvatar
                attachmentPickerFragment.onDocumentPicked =
                    (viewModelLazy.value as TeamSettingsInformationViewModel)::uploadAvatar
            }
        }
        return Unit
    }
}
