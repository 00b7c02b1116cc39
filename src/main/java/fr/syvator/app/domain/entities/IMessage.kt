/*
 * Models one chat message as an interface of read-only fields, with nested data classes for
 * replies, styled text, pins, extras, reactions, attachments, patients, display labels and audio
 * playback state. Several nested types implement Parcelable. Extra writes its parcel by hand,
 * while the other Parcelable types use Parcelize. ExtraData wraps an Extra and forwards the IExtra
 * members to it by class delegation.
 */
package fr.syvator.app.domain.entities

import android.os.Parcel
import android.os.Parcelable
import fr.syvator.app.annotation.IsoOffsetInstant
import fr.syvator.app.domain.entities.message.InternalLink
import java.time.Instant
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize
import app.text.StringResource

interface IMessage {
    data class Reply(
        val preview: String?,
        val title: String,
        val description: String,
        val type: String,
        val option: String,
        @IsoOffsetInstant
        val date: Instant,
    )

    data class StyledMessage(
        val message: String,
        val isBold: Boolean,
        val isItalic: Boolean,
        val isTruncated: Boolean,
        val color: String?,
    ) {
        /**
         * Set once at construction. It is true only when the text has no bold, no italic and no
         * color, and isTruncated plays no part. Because it is declared in the body, equals and
         * copy ignore it.
         */
        val isRaw = !isBold && !isItalic && color == null
    }

    data class Pin(
        val by: String,
        @IsoOffsetInstant
        val date: Instant,
        val reminder: Reminder?,
    ) {
        @Parcelize
        data class Reminder(
            val from: String,
            @IsoOffsetInstant
            val date: Instant,
            val message: String,
        ) : Parcelable
    }

    data class Extra(
        override val preview: String?,
        override val title: String?,
        override val description: String?,
        override val type: IExtra.Type?,
        override val option: String?,
        @Transient
        val poll: Poll? = null,
        @Transient
        val userChanges: UserChanges? = null,
    ) : IExtra, Parcelable {
        data class Poll(
            val allowMultiple: Boolean,
            @IsoOffsetInstant
            val expireAt: Instant?,
            val questions: List<Question>,
            val isAnonyme: Boolean = false,
            @Transient
            val currentUser: String? = null,
        ) {
            data class Question(
                val label: String,
                val votes: List<Vote>,
            ) {
                data class Vote(
                    val by: String,
                    @IsoOffsetInstant
                    val at: Instant,
                )
            }
        }

        data class UserChanges(val entity: String?, val members: List<String>?)

        override fun describeContents(): Int = 0

        // Poll and user changes are not written to the parcel.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(preview)
            dest.writeString(title)
            dest.writeString(description)
            // An int flag marks a null type: 0 means null and nothing follows, 1 means the enum
            // name follows.
            if (type == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(type.name)
            }
            dest.writeString(option)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Extra> =
                object : Parcelable.Creator<Extra> {
                    override fun createFromParcel(source: Parcel): Extra {
                        // poll and userChanges are not read back, so a parcelled Extra comes out
                        // with both set to null by default.
                        return Extra(
                            preview = source.readString(),
                            title = source.readString(),
                            description = source.readString(),
                            type =
                                if (source.readInt() == 0) {
                                    null
                                } else {
                                    // valueOf throws if the parcelled name matches no IExtra.Type
                                    // constant.
                                    IExtra.Type.valueOf(source.readString()!!)
                                },
                            option = source.readString(),
                        )
                    }

                    override fun newArray(size: Int): Array<Extra?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    data class Reaction(
        val by: String,
        @IsoOffsetInstant
        val createdAt: Instant,
        val emoji: String,
        @IsoOffsetInstant
        val archivedAt: Instant?,
    )

    @Parcelize
    data class Attachment(
        override val filename: String,
        override val sha1: String?,
        override val mimeType: String,
        override val size: Long,
        override val cdnUrl: String,
    ) : Parcelable,
        BaseAttachment {
        /**
         * Both overrides return the BaseAttachment defaults through super, so Attachment adds no
         * behaviour of its own here.
         */
        override val toImpl: BaseAttachmentImpl
            get() = super.toImpl

        override val isValid: Boolean
            get() = super.isValid
    }

    data class Patient(
        val slug: String,
        val name: String,
    )

    data class DisplayAs(
        val type: String,
        val label: String,
        val slug: String?,
    ) {
        /**
         * Like isRaw, this is computed once from the exact string and is left out of equals.
         */
        val isDirectoryEntity = type == "directory-entity"
    }

    /**
     * Every IExtra member not declared here is answered by source, so title and type come from the
     * wrapped Extra. uploadProgress has no default and must always be passed, even when it is
     * null.
     */
    @Parcelize
    data class ExtraData(
        val source: Extra,
        val strResTitle: StringResource? = null,
        val filename: String? = null,
        val internalLink: InternalLink? = null,
        val size: Long = 0L,
        val mimeType: String? = null,
        val downloadUrl: String? = null,
        val uploadProgress: Float?,
    ) : Parcelable, IExtra by source

    @Parcelize
    data class AudioRecordData(
        val isPlaying: Boolean = false,
        val isPaused: Boolean = false,
        val loading: Boolean = false,
        val buffering: Boolean = false,
        val durationMillis: Long = -1L,
        val currentPositionMillis: Long = -1L,
    ) : Parcelable

    val id: String

    val uniqId: String?

    val attachment: Attachment?

    val sendState: SendStatus

    val message: StyledMessage?

    val sender: String?

    val user: String?

    val chan: String?

    val dateTime: LocalDateTime

    val date: Instant

    val patient: Patient?

    val reply: Reply?

    val reactions: List<Reaction>?

    val trackConversation: Boolean?

    val pin: Pin?

    val dateRedacted: Instant?

    val mentions: List<String>?

    val extra: Extra?

    val displayAs: DisplayAs?

    val extraData: ExtraData?

    val internalId: String?

    val hook: String?

    val chatScreenKey: String
}
