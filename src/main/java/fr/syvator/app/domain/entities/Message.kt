/*
 * Holds one chat message as read by Moshi from JSON, where the keys "_id" and "message" map to id
 * and the raw text. It also carries client-only transient fields for send status, error and upload
 * progress. At construction it derives a local date-time, a styled copy of the text, an internal
 * id and a screen key. extraData is built from extra first and falls back to the attachment.
 */
package fr.syvator.app.domain.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fr.syvator.app.annotation.IsoInstant
import fr.syvator.app.annotation.IsoOffsetInstant
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

@JsonClass(generateAdapter = true)
data class Message(
    @Json(name = "_id") override val id: String,
    @Json(name = "message") internal val _message: String? = null,
    override val attachment: IMessage.Attachment? = null,
    override val sender: String?,
    override val displayAs: IMessage.DisplayAs? = null,
    override val chan: String? = null,
    override val user: String? = null,
    override val mentions: List<String>? = null,
    override val hook: String? = null,
    @IsoInstant override val date: Instant,
    override val extra: IMessage.Extra? = null,
    override val patient: IMessage.Patient? = null,
    override val reply: IMessage.Reply? = null,
    override val pin: IMessage.Pin? = null,
    @IsoOffsetInstant override val dateRedacted: Instant? = null,
    override val reactions: List<IMessage.Reaction>? = null,

    override val trackConversation: Boolean? = null,
    override val uniqId: String? = null,
    @Transient override val sendState: SendStatus = SendStatus.NONE,
    @Transient val error: String? = null,
    @Transient val uploadProgress: Float? = null,
    @Transient override val extraData: IMessage.ExtraData? =
        extra?.buildExtraData(attachment, uploadProgress)
            ?: attachment?.asExtraData(),
) : IMessage {

    /**
     * Returns null when there is no raw text; otherwise strips every styledMessageRegex match and
     * turns the matched groups into flags.
     */
    fun getStyledMessage(truncate: Boolean = true): IMessage.StyledMessage? {
        return _message?.let {
            var bold = false
            var italic = false
            var color: String? = null

            val truncated = it.length > 1024
            // The range is inclusive, so a 2000-character text keeps 1025 characters.
            val textMessage = if (truncate && truncated) it.slice(0..1024) else it
            // Style markers are removed from the text; the styles they set are kept as flags
            val styledMessage = styledMessageRegex.replace(textMessage) { res ->
                bold = res.groups[1] != null
                // Each match overwrites bold and italic, so the last marker in the text decides
                // them.
                italic = res.groups[2] != null
                val colorOk = res.groups[3] != null
                val hexColor = res.groups[4]?.value
                // The color is only set and never cleared, so a later marker without a color keeps
                // an earlier one.
                if (colorOk && hexColor != null) {
                    color = "#$hexColor"
                }

                ""
            }

            IMessage.StyledMessage(styledMessage, bold, italic, truncated, color)
        }
    }

    /**
     * Uses the device's default zone when the object is built.
     */
    override val dateTime: LocalDateTime = LocalDateTime.ofInstant(date, ZoneId.systemDefault())
    override val message: IMessage.StyledMessage? = getStyledMessage()

    @Transient
    override val internalId: String = if (uniqId != null && sender != null) "$uniqId-$sender" else id
    @Transient
    override val chatScreenKey: String = "${internalId}_${System.currentTimeMillis()}"
}
