package fr.syvator.app.ui.chat

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import app.chat.MessageModalOutPayload
import app.navigation.ChatNavigator
import app.navigation.readMessageStoreKey
import fr.syvator.app.domain.entities.message.TargetMessage
import fr.syvator.app.domain.entities.patient.ObservationMessage
import fr.syvator.app.store.MessageStoreKey

/**
 * The chat sheets' answers, read from their bundles: the message menu's payload, the message to
 * reply to, the message to scroll to and the observation picked. An answer without its store key
 * or its value is dropped.
 */
fun ChatNavigator.registerMessageRequestListeners(
    fr: Fragment,
    messageModalRequestKey: String,
    messageIdRequestKey: String,
    targetMessageRequestKey: String,
    observationExtraRequestKey: String,
    onAction: (MessageStoreKey, MessageModalOutPayload) -> Unit,
    onMessageListener: (MessageStoreKey, String) -> Unit,
    onMessagePlus: (MessageStoreKey, TargetMessage) -> Unit,
    onMessageMinus: (ObservationMessage) -> Unit,
) {
    // Registered here rather than through the (String, Bundle) variant: that one hands the
    // observation listener's callback the decoded key and observation, not the bundle.
    registerMessageAnswers(fr, messageModalRequestKey, messageIdRequestKey, targetMessageRequestKey, onAction, onMessageListener, onMessagePlus)
    fr.parentFragmentManager.setFragmentResultListener(observationExtraRequestKey, fr) { _, bundle ->
        readObservation(bundle)?.let(onMessageMinus)
    }
}

/**
 * The same answers, the observation picked handed on with its chat's store key as the other three
 * are (the exchange chat's `ExchangeChatMessageCallback`); one without its key is dropped.
 */
fun ChatNavigator.registerMessageRequestListeners(
    fr: Fragment,
    messageModalRequestKey: String,
    messageIdRequestKey: String,
    targetMessageRequestKey: String,
    observationExtraRequestKey: String,
    onAction: (MessageStoreKey, MessageModalOutPayload) -> Unit,
    onMessageListener: (MessageStoreKey, String) -> Unit,
    onMessagePlus: (MessageStoreKey, TargetMessage) -> Unit,
    onObservation: (MessageStoreKey, ObservationMessage) -> Unit,
) {
    registerMessageAnswers(fr, messageModalRequestKey, messageIdRequestKey, targetMessageRequestKey, onAction, onMessageListener, onMessagePlus)
    fr.parentFragmentManager.setFragmentResultListener(observationExtraRequestKey, fr) { _, bundle ->
        val key = readMessageStoreKey(bundle)
        val observation = readObservation(bundle)
        if (key != null && observation != null) onObservation(key, observation)
    }
}

/** The message menu's payload, the message to reply to and the message to scroll to. */
private fun registerMessageAnswers(
    fr: Fragment,
    messageModalRequestKey: String,
    messageIdRequestKey: String,
    targetMessageRequestKey: String,
    onAction: (MessageStoreKey, MessageModalOutPayload) -> Unit,
    onMessageListener: (MessageStoreKey, String) -> Unit,
    onMessagePlus: (MessageStoreKey, TargetMessage) -> Unit,
) {
    val manager = fr.parentFragmentManager
    manager.setFragmentResultListener(messageModalRequestKey, fr) { _, bundle ->
        val key = readMessageStoreKey(bundle)
        val payload = BundleCompat.getParcelable(bundle, "message_modal_out_payload_result", MessageModalOutPayload::class.java)
        if (key != null && payload != null) onAction(key, payload)
    }
    manager.setFragmentResultListener(messageIdRequestKey, fr) { _, bundle ->
        val key = readMessageStoreKey(bundle)
        val messageId = bundle.getString("message_to_reply_id")
        if (key != null && messageId != null) onMessageListener(key, messageId)
    }
    manager.setFragmentResultListener(targetMessageRequestKey, fr) { _, bundle ->
        val key = readMessageStoreKey(bundle)
        val target = BundleCompat.getParcelable(bundle, TargetMessage.BundleKey, TargetMessage::class.java)
        if (key != null && target != null) onMessagePlus(key, target)
    }
}

private fun readObservation(bundle: Bundle): ObservationMessage? =
    BundleCompat.getParcelable(bundle, "observation_message_bundle_key", ObservationMessage::class.java)

/** A message picked on the search screen: the chat scrolls to it (loading around it if needed). */
class ChatTargetMessageHandler(private val fragment: ChatFragment) : (MessageStoreKey, TargetMessage) -> Unit {
    override fun invoke(key: MessageStoreKey, target: TargetMessage) {
        fragment.viewModel.setTarget(target, false)
    }
}
