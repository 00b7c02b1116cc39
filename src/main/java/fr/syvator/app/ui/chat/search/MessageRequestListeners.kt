package fr.syvator.app.ui.chat.search

import android.os.Bundle
import androidx.core.os.BundleCompat
import app.chat.MessageModalOutPayload
import app.navigation.readMessageStoreKey
import fr.syvator.app.domain.entities.message.TargetMessage
import fr.syvator.app.domain.entities.patient.ObservationMessage
import fr.syvator.app.store.MessageStoreKey

/*
 * Fragment results the search screen's child screens send back, read from their bundles: every
 * result carries the chat's key under "message_store_key". A result missing its key or its value
 * is dropped.
 */

/** The message modal's answer ("message_modal_out_payload_result"). */
internal fun messageModalListener(onPayload: (MessageStoreKey, MessageModalOutPayload) -> Unit): (String, Bundle) -> Unit =
    { _, bundle ->
        val key = readMessageStoreKey(bundle)
        val payload = BundleCompat.getParcelable(bundle, "message_modal_out_payload_result", MessageModalOutPayload::class.java)
        if (key != null && payload != null) onPayload(key, payload)
    }

/** The id of the message to reply to ("message_to_reply_id"). */
internal fun replyIdListener(onReply: (MessageStoreKey, String) -> Any?): (String, Bundle) -> Unit =
    { _, bundle ->
        val key = readMessageStoreKey(bundle)
        val messageId = bundle.getString("message_to_reply_id")
        if (key != null && messageId != null) onReply(key, messageId)
    }

/** The message to show in the chat (TargetMessage.BundleKey). */
internal fun targetMessageListener(onTarget: (TargetMessage) -> Unit): (String, Bundle) -> Unit =
    { _, bundle ->
        BundleCompat.getParcelable(bundle, TargetMessage.BundleKey, TargetMessage::class.java)?.let(onTarget)
    }

/** An observation extra ("observation_message_bundle_key"). */
internal fun observationExtraListener(onExtra: (MessageStoreKey, ObservationMessage) -> Unit): (String, Bundle) -> Unit =
    { _, bundle ->
        val key = readMessageStoreKey(bundle)
        val message = BundleCompat.getParcelable(bundle, "observation_message_bundle_key", ObservationMessage::class.java)
        if (key != null && message != null) onExtra(key, message)
    }
