package fr.syvator.app.ui.chat

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.navigation.fragment.findNavController
import app.navigation.ChatNavigator
import fr.syvator.app.domain.entities.chat.ChatMessage
import timber.log.Timber

/** The message menu (reactions, reply, copy ...) for a long-pressed message of this chat. */
fun ChatFragment.openMessageModal(message: ChatMessage) {
    ChatNavigator.openMessageModal(
        findNavController(),
        storeKey,
        message,
        false,
        viewModel.selectedMembers,
        ChatFragment.REQUEST_KEYS
    )
}

/** Opens the message's attachment in the viewer that fits its type. */
fun ChatFragment.openAttachment(message: ChatMessage) {
    sharedService.openMessageAttachment(message)
}

/** Images go through the same opener, which sends them to the image viewer. */
fun ChatFragment.openImage(message: ChatMessage) {
    sharedService.openMessageAttachment(message)
}

/** A link of a message opens in the app that handles it; without one, it is only logged. */
fun ChatFragment.openLink(url: String) {
    val uri = Uri.parse(if (url.contains("://")) url else "https://$url")
    try {
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    } catch (e: ActivityNotFoundException) {
        Timber.w(e, "No activity for link")
    }
}

/** A user named in the chat (sender or mention): opens the direct chat with them. */
fun ChatFragment.openUserProfile(slug: String) {
    viewModel.mentionUser(slug)
}

/**
 * Plays an audio message in the fragment's player. A press on the message already loaded pauses
 * or resumes it; another message replaces it.
 */
fun ChatFragment.playAudio(message: ChatMessage) {
    val url = message.attachment?.cdnUrl ?: return
    val current = player.currentMediaItem?.localConfiguration?.uri?.toString()
    if (current == url) {
        if (player.isPlaying) player.pause() else player.play()
        return
    }
    player.setMediaItem(MediaItem.fromUri(url))
    player.prepare()
    player.play()
}
