/*
 * Turns attachments and extras into display-ready ExtraData, builds placeholder messages for
 * outgoing sends, and collects the user slugs a message refers to. Placeholders get a "tmp-" id,
 * which isTempMessage recognizes, and a date one day after now. Both setPollCurrentUser variants
 * rewrite the poll in extra and then copy that extra into extraData, so the two stay consistent.
 * The userSlugs functions work on a single message, on a list and on IMessages, and the list level
 * removes duplicates across messages.
 */
package fr.syvator.app.domain.entities

import app.text.StringResource
import fr.syvator.app.R
import fr.syvator.app.domain.entities.chat.ChatMessages
import fr.syvator.app.domain.entities.message.InternalLink
import fr.syvator.app.domain.entities.message.messageExtraInternalLinkAdapter
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlin.random.Random
import com.squareup.moshi.JsonDataException
import java.io.IOException
import timber.log.Timber
import strings.stringResourceOf

const val LONG_MESSAGE_SIZE = 1024

// Style prefix of a message: ESC, '.', optional bold/italic flags and hex color, then ';'.
val styledMessageRegex: Regex by lazy {
    Regex("^\\033\\.(b)?(i)?(c([0-9a-f]{6}))?;", RegexOption.IGNORE_CASE)
}

/**
 * A mimeType starting with "audio/", or equal to the cursor audio type, gives AUDIO_RECORD. Any
 * other value, null included, gives ATTACHMENT. The filename supplies both the title and
 * strResTitle, and cdnUrl becomes downloadUrl.
 */
fun IMessage.Attachment.asExtraData(): IMessage.ExtraData {
    val type = when {
        mimeType?.startsWith("audio/") == true || mimeType == "vnd.android.cursor.dir/audio" -> IExtra.Type.AUDIO_RECORD
        else -> IExtra.Type.ATTACHMENT
    }
    val extra = IMessage.Extra(
        preview = null,
        title = filename,
        description = null,
        type = type,
        option = null,
    )
    return IMessage.ExtraData(
        source = extra,
        strResTitle = stringResourceOf(filename),
        filename = filename,
        size = size,
        mimeType = mimeType,
        downloadUrl = cdnUrl,
        uploadProgress = null,
    )
}

/**
 * With an attachment, filename, size and mime come from it. IMAGE, DOCUMENT and MEDICAL_IMAGES
 * keep their type and expose cdnUrl as downloadUrl. Every other type is forced to ATTACHMENT, with
 * cdnUrl stored in option instead. Without an attachment, size is 0, and a default title resource
 * tr is chosen by type only when option is non-null.
 */
fun IMessage.Extra.buildExtraData(
    attachment: IMessage.Attachment? = null,
    uploadProgress: Float? = null,
): IMessage.ExtraData {
    // These are mutable copies because the branches below may replace type, title, description and
    // option before the result is assembled.
    var type = type
    var title = title
    var desc = description
    val prev = preview
    var opt = option
    val mime: String?
    val s: Long
    val f: String?
    val tr: Int?
    var link: InternalLink? = null
    var ur: String? = null

    if (attachment != null) {
        if (title == null) title = attachment.filename
        f = attachment.filename
        s = attachment.size
        mime = attachment.mimeType
        when (type) {
            IExtra.Type.IMAGE, IExtra.Type.DOCUMENT, IExtra.Type.MEDICAL_IMAGES -> ur =
                attachment.cdnUrl
            else -> {
                type = IExtra.Type.ATTACHMENT
                opt = attachment.cdnUrl
            }
        }
        tr = null
    } else {
        f = null
        s = 0
        mime = null

        // When option is null, no type gets a default title resource, so tr stays null.
        if (opt != null) {
            tr = when (type) {
                IExtra.Type.ATTACHMENT,
                IExtra.Type.AUDIO_RECORD,
                IExtra.Type.ASCIINEMA,
                IExtra.Type.DOCUMENT,
                IExtra.Type.IMAGE,
                IExtra.Type.MEDICAL_IMAGES,
                null -> null
                IExtra.Type.POLL,
                IExtra.Type.USER_ADD, IExtra.Type.USER_REMOVE,
                -> null
                // The default title resource applies only when title is null. A null description
                // falls back to the option text, so an option "x" with no description gives
                // description "x".
                IExtra.Type.LINK -> {
                    (if (title == null) R.string.message_extra_link_default_title else null)
                        .also { if (desc == null) desc = opt }
                }
                IExtra.Type.NCBI -> {
                    if (title == null) R.string.message_extra_ncbi_default_title
                    else null
                }
                IExtra.Type.CONFERENCE -> {
                    if (title == null) R.string.message_extra_conference_default_title
                    else null
                }
                // The try expression's value becomes tr. If fromJson returns null, link?.let
                // yields null, and tr ends up null as well.
                IExtra.Type.INTERNAL_LINK -> {
                    try {
                        // opt is non-null inside this branch. A JsonDataException or IOException parse failure is
                        // logged and leaves link and tr null. An Unknown link still gets the
                        // default title.
                        link = messageExtraInternalLinkAdapter.fromJson(opt!!)
                        link?.let {
                            if (it is InternalLink.Unknown) {
                                Timber.w("message.extra.internal-link: unknown type [${it.type}]")
                            }
                            (if (title == null) R.string.message_extra_internal_link_default_title else null)
                                .also { if (desc == null) desc = opt }
                        }
                    } catch (e: JsonDataException) {
                        Timber.e(e, "Fails to map internal link")
                        null
                    } catch (e: IOException) {
                        Timber.e(e, "Fails to map internal link")
                        null
                    }
                }
                IExtra.Type.DRUG -> {
                    if (title == null) R.string.message_extra_drug_default_title
                    else null
                }
            }
        } else tr = null
    }

    return IMessage.ExtraData(
        source = IMessage.Extra(
            preview = prev,
            title = title,
            description = desc,
            type = type,
            option = opt,
            poll = poll,
            userChanges = userChanges,
        ),
        strResTitle = title?.let { StringResource(it, kotlinx.collections.immutable.persistentListOf()) } ?: tr?.let { StringResource(it) },
        filename = f,
        internalLink = link,
        size = s,
        mimeType = mime,
        downloadUrl = ur,
        uploadProgress = uploadProgress,
    )
}

fun emptyChatMessages() = ChatMessages(
    source = emptyOrganizedMessages(),
    kotlinx.collections.immutable.persistentListOf(),
)

fun emptyOrganizedMessages() = OrganizedMessages(Messages(), emptyList(), null)

/**
 * This matches the id prefix that tempMessage assigns.
 */
fun IMessage.isTempMessage() = id.startsWith("tmp-")

/**
 * This can return any Long, negatives included.
 */
fun randomUniqId() = Random.nextLong()

fun OrganizedMessage.setPollCurrentUser(user: String?): OrganizedMessage {
    // If the source is not a Message, the same OrganizedMessage is returned unchanged.
    val m = source as? Message ?: return this
    val extra = if (m.extra != null) m.extra.copy(poll = m.extra.poll?.copy(currentUser = user)) else null
    // extraData is rebuilt only when both the new extra and the old extraData exist. Otherwise the
    // old extraData is kept, even when extra is null.
    val extraData = (if (extra != null && m.extraData != null) m.extraData.copy(source = extra) else null) ?: m.extraData
    return copy(source = m.copy(extra = extra, extraData = extraData))
}

fun Message.setPollCurrentUser(user: String?): Message {
    val extra = if (extra != null) extra.copy(poll = extra.poll?.copy(currentUser = user)) else null
    // The local extra shadows the property, so this check tests the rewritten extra rather than
    // the original one.
    val extraData = (if (extra != null && extraData != null) extraData.copy(source = extra) else null) ?: extraData
    return copy(extra = extra, extraData = extraData)
}

/**
 * chan is filled from the slug only for CHAN keys, and user only for USER keys. Any other ChatType
 * leaves both null. An attachment request produces a message whose attachment carries only the
 * upload's filename and size, while a text request carries the text, mentions and extra.
 */
fun tempMessage(
    key: MessageStoreKey,
    sender: String?,
    request: SendMessageRequest,
): Message {
    val type = key.type
    val slug = key.slug
    return when (request) {
        is SendMessageRequest.Attachment -> Message(
            id = "tmp-${UUID.randomUUID()}",
            date = Instant.now().plus(1, ChronoUnit.DAYS),
            chan = if (type == ChatType.CHAN) slug else null,
            user = if (type == ChatType.USER) slug else null,
            sender = sender,
            attachment = IMessage.Attachment(
                request.uploadFileRequest.filename,
                null,
                "",
                request.uploadFileRequest.fileSize,
                "",
            ),
            uniqId = request.uniqId,
            reply = request.reply,
        )
        is SendMessageRequest.Message -> Message(
            id = "tmp-${UUID.randomUUID()}",
            date = Instant.now().plus(1, ChronoUnit.DAYS),
            chan = if (type == ChatType.CHAN) slug else null,
            user = if (type == ChatType.USER) slug else null,
            sender = sender,
            mentions = request.mentions,
            _message = request.message,
            extra = request.extra,
            uniqId = request.uniqId,
            reply = request.reply,
        )
    }
}

fun IMessage.userSlugs(): List<String> {
    // Mentions equal to "all" or "tous" are excluded. Duplicates are removed only when mentions
    // exist, so user "a", sender "a" and null mentions give ["a", "a"].
    val users = mentions?.filter { it != "all" && it != "tous" }?.toTypedArray()
    return if (users != null) {
        listOfNotNull(user, sender, *users).distinct()
    } else {
        listOfNotNull(user, sender)
    }
}

fun IMessages.userSlugs(): List<String> = messages.userSlugs()

fun List<IMessage>.userSlugs(): List<String> {
    // Per-message slugs are flattened and deduplicated, keeping the order in which each slug first
    // appears.
    return mapTo(mutableListOf()) { it.userSlugs() }.flatten().distinct()
}
