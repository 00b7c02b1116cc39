/*
 * Keeps each conversation's messages in shared chat state under a key, team:chan:slug for a chan
 * or the key Chats.userConversation gives for a direct conversation, and resolves that key from
 * the path before any read or send. Each route that changes a message first loads it through
 * readable, which checks that the caller can read its conversation, then edits the stored map in
 * place and passes it to updated, which publishes it and answers with it. History pages and
 * searches compare ISO date strings, so dates are normalised through Chats.iso first.
 */
package stubs.backend

import java.security.MessageDigest
import java.time.Instant

/**
 * Stand-in for the app's backend: a team's messages (app/api/MessageApi, MessageSearchApi): a
 * conversation's history by pages (before, after or around a date), sending text (mentions,
 * replies, polls as the message's extra, voice and other attachments from an ephemeral upload),
 * reactions, reminders, deletion, pins, poll votes, and the searches (a conversation's pins and
 * attachments, the team's documents, the messages' text). A new message reaches the team sockets
 * of the conversation's members as a "message" event, a changed or deleted one as "update-message".
 * An uploaded file is served back at the URL its upload gave (the CDN's download). A patient
 * observation links messages to a patient of the team, each kept as one of the patient's documents.
 */
fun Router.messageEndpoints() {
    // --- searches (before the conversation's routes, whose {type}/{slug} would take them) ---
    team("POST", "message/search/attachment/{chatType}/{slug}/") {
        val me = member().slug
        val key = conversationKey(me, param("chatType"), param("slug"))
        searched(state.chats.messages[key].orEmpty())
    }
    team("POST", "message/search/attachment/") {
        val me = member().slug
        searched(readableMessages(me))
    }
    team("POST", "search/message/") {
        val me = member().slug
        val query = string("query")
        ok(readableMessages(me).filter { (it["message"] as String?)?.contains(query, ignoreCase = true) == true }
            .sortedByDescending { it["date"] as String })
    }

    team("GET", "message/{type}/{slug}/") {
        val me = member().slug
        val all = state.chats.messages[conversation(me)].orEmpty().sortedBy { it["date"] as String }
        val dated = { key: String -> request.query[key]?.let { Chats.iso(Chats.parseDate(it)) } }
        val (page, hasMore) = when {
            dated("before") != null -> all.filter { (it["date"] as String) < dated("before")!! }.let { it.takeLast(PAGE) to (it.size > PAGE) }
            dated("after") != null -> all.filter { (it["date"] as String) > dated("after")!! }.let { it.take(PAGE) to (it.size > PAGE) }
            dated("around") != null -> {
                val older = all.filter { (it["date"] as String) < dated("around")!! }
                val newer = all.filter { (it["date"] as String) >= dated("around")!! }
                older.takeLast(PAGE / 2) + newer.take(PAGE / 2) to (older.size > PAGE / 2 || newer.size > PAGE / 2)
            }
            else -> all.takeLast(PAGE) to (all.size > PAGE)
        }
        ok(mapOf("messages" to page, "hasMore" to hasMore))
    }
    team("POST", "message/{type}/{slug}/") {
        val me = member().slug
        @Suppress("UNCHECKED_CAST")
        val extra = (body["extra"] as Map<String, Any?>?)?.let { extra ->
            // A new poll starts with no votes.
            pollOf(extra)?.let { poll ->
                @Suppress("UNCHECKED_CAST")
                withPoll(extra, poll + ("questions" to (poll["questions"] as List<Map<String, Any?>>).map { it + ("votes" to emptyList<Any>()) }))
            } ?: extra
        }
        send(me, mutableMapOf("message" to body["message"], "extra" to extra, "mentions" to body["mentions"], "reply" to body["reply"],
            "uniqId" to body["uniqId"]))
    }
    team("POST", "message/{type}/{slug}/attachment/ephemeral/") {
        val me = member().slug
        val token = string("ephemeralToken")
        val url = state.uploads[token] ?: throw ApiError(400, "BadToken", "Unknown upload")
        val (filename, mimeType, bytes) = filePart(state.uploadBytes.getValue(token))
        val attachment = mapOf("filename" to filename, "mimeType" to mimeType, "size" to bytes.size, "cdnUrl" to url,
            "sha1" to MessageDigest.getInstance("SHA-1").digest(bytes).joinToString("") { "%02x".format(it) })
        send(me, mutableMapOf("attachment" to attachment, "reply" to body["reply"], "uniqId" to body["uniqId"],
            "extra" to if (body["isMedicalImages"] == true) mapOf("type" to "medical-images") else null))
    }
    team("PUT", "message/react/{id}/") {
        val me = member().slug
        val message = readable(me)
        val emoji = string("emoji")
        @Suppress("UNCHECKED_CAST")
        val reactions = (message["reactions"] as List<Map<String, Any?>>?).orEmpty()
        val mine = reactions.firstOrNull { it["by"] == me && it["emoji"] == emoji && it["archivedAt"] == null }
        // The same emoji again takes the reaction back.
        message["reactions"] = if (mine != null) reactions.map { if (it === mine) it + ("archivedAt" to now()) else it }
        else reactions + mapOf("by" to me, "createdAt" to now(), "emoji" to emoji, "archivedAt" to null)
        updated(message)
    }
    team("PUT", "message/reminder/{id}/") {
        val me = member().slug
        val message = readable(me)
        val date = Chats.parseDate(string("date"))
        if (date.isBefore(Instant.now())) throw ApiError(400, "DateInPast", "A reminder is for a date to come")
        val reminder = mapOf("from" to me, "date" to Chats.iso(date), "message" to string("message"))
        @Suppress("UNCHECKED_CAST")
        message["pin"] = ((message["pin"] as Map<String, Any?>?) ?: mapOf("by" to me, "date" to now())) + ("reminder" to reminder)
        updated(message)
    }
    team("DELETE", "message/reminder/{id}/{user}/") {
        val me = member().slug
        val message = readable(me)
        @Suppress("UNCHECKED_CAST")
        val pin = message["pin"] as Map<String, Any?>?
        val reminder = pin?.get("reminder") as Map<*, *>?
        if (reminder == null || reminder["from"] != param("user")) throw ApiError(404, "NotFound", "No such reminder")
        message["pin"] = pin + ("reminder" to null)
        updated(message)
    }
    team("PUT", "message/delete/{id}/") {
        val me = member().slug
        val message = readable(me)
        val chan = conversationOf(message).split(':').takeIf { it[1] == "chan" }?.let { state.chats.chan(team!!, it[2]) }
        if (message["sender"] != me && chan?.isModerator(me) != true) throw ApiError(403, "Forbidden", "Not your message")
        message["dateRedacted"] = now()
        message["message"] = null
        message["attachment"] = null
        updated(message)
    }
    team("PUT", "message/poll/vote/{id}/") {
        val me = member().slug
        val message = readable(me)
        @Suppress("UNCHECKED_CAST")
        val extra = message["extra"] as Map<String, Any?>?
        val poll = extra?.let { pollOf(it) } ?: throw ApiError(400, "NotAPoll", "Not a poll")
        if ((poll["expireAt"] as String?)?.let { Chats.parseDate(it).isBefore(Instant.now()) } == true) throw ApiError(400, "PollClosed", "The poll is closed")
        @Suppress("UNCHECKED_CAST")
        val questions = poll["questions"] as List<Map<String, Any?>>
        val choice = (body["choice"] as? Number)?.toInt()?.takeIf { it in questions.indices } ?: throw ApiError(400, "BadChoice", "No such choice")
        @Suppress("UNCHECKED_CAST")
        val votedAlready = (questions[choice]["votes"] as List<Map<String, Any?>>).any { it["by"] == me }
        // A vote again on the same choice takes it back; a single-choice poll keeps one vote a user.
        message["extra"] = withPoll(extra, poll + ("questions" to questions.mapIndexed { index, question ->
            @Suppress("UNCHECKED_CAST")
            val votes = question["votes"] as List<Map<String, Any?>>
            val others = if (index == choice || poll["allowMultiple"] != true) votes.filter { it["by"] != me } else votes
            question + ("votes" to if (index == choice && !votedAlready) others + mapOf("by" to me, "at" to now()) else others)
        }))
        updated(message)
    }
    team("PUT", "message/{type}/pin/{id}/") {
        val me = member().slug
        val message = readable(me)
        message["pin"] = if (body["shouldPin"] == true) mapOf("by" to me, "date" to now(), "reminder" to null) else null
        updated(message)
    }

    // --- a patient observation: messages linked to a patient of the team, each as one of its documents ---
    team("POST", "patient/link-document/{slug}/") {
        val me = member().slug
        val records = state.clinical.of(team!!)
        val patient = records.patients[param("slug")] ?: throw ApiError(404, "NotFound", "No patient ${param("slug")}")
        if (patient["isArchived"] == true) throw ApiError(400, "PatientArchived", "The patient is archived")
        @Suppress("UNCHECKED_CAST")
        val linked = (body["messages"] as? List<Map<String, Any?>>).orEmpty().map { link ->
            val message = state.chats.message(link["_id"] as String) ?: throw ApiError(404, "MessageNotFound", "No message ${link["_id"]}")
            if (!reads(me, conversationOf(message))) throw ApiError(403, "Forbidden", "Not your conversation")
            message to link
        }
        if (linked.isEmpty()) throw ApiError(400, "BadRequest", "messages is required")
        linked.forEach { (message, link) ->
            @Suppress("UNCHECKED_CAST")
            val attachment = message["attachment"] as Map<String, Any?>?
            val slug = state.clinical.slug("document-")
            records.patientDocuments[slug] = mutableMapOf("slug" to slug, "_id" to slug, "patient" to patient["slug"],
                "title" to (attachment?.get("filename") ?: message["message"]), "attachment" to attachment, "message" to message["_id"],
                "module" to body["module"], "documentType" to link["documentType"], "comment" to link["comment"], "user" to me,
                "prescriptions" to emptyList<String>(), "created" to Chats.iso(Instant.now()), "isArchived" to false)
        }
        empty()
    }

    // --- the CDN: an uploaded file, served back at the URL its upload gave ---
    balancer("GET", "cdn/ephemeral/{token}") {
        val bytes = state.uploadBytes[param("token")] ?: throw ApiError(404, "NotFound", "No upload ${param("token")}")
        val (_, mimeType, content) = filePart(bytes)
        Response(200, "", mapOf("Content-Type" to mimeType), content)
    }

}

private const val PAGE = 30

/** A poll message's poll: its extra (type "poll") holds it as JSON in "option". */
@Suppress("UNCHECKED_CAST")
private fun pollOf(extra: Map<String, Any?>): Map<String, Any?>? =
    (extra["option"] as String?)?.takeIf { extra["type"] == "poll" }?.let { Json.parse(it) as Map<String, Any?> }

private fun withPoll(extra: Map<String, Any?>, poll: Map<String, Any?>) = extra + ("option" to Json.write(poll))

private fun now() = Chats.iso(Instant.now())

/** The conversation of the path's {type}/{slug} for [me], refused when [me] may not read it. */
private fun Call.conversation(me: String): String = conversationKey(me, param("type"), param("slug"))

private fun Call.conversationKey(me: String, type: String, slug: String): String = when (type) {
    "chan" -> {
        val chan = state.chats.chan(team!!, slug) ?: throw ApiError(404, "ChanNotFound", "No chan $slug")
        if (!chan.isMember(me)) throw ApiError(403, "NotAMember", "Not a member of $slug")
        "$team:chan:$slug"
    }
    "user" -> {
        if (slug !in state.teams.getValue(team!!).users) throw ApiError(404, "UserNotFound", "No user $slug")
        Chats.userConversation(team, me, slug)
    }
    else -> throw ApiError(400, "BadType", "No conversation type $type")
}

private fun Call.conversationOf(message: Map<String, Any?>) = state.chats.conversationOf.getValue(message["_id"] as String)

/** Whether [me] may read [conversation] now. */
private fun Call.reads(me: String, conversation: String): Boolean {
    val parts = conversation.split(':')
    if (parts[0] != team) return false
    return if (parts[1] == "chan") state.chats.chan(team, parts[2])?.isMember(me) == true else me in parts.drop(2)
}

/** The path's {id} message, refused unless [me] reads its conversation. */
private fun Call.readable(me: String): MutableMap<String, Any?> {
    val message = state.chats.message(param("id")) ?: throw ApiError(404, "MessageNotFound", "No message ${param("id")}")
    if (!reads(me, conversationOf(message))) throw ApiError(403, "Forbidden", "Not your conversation")
    return message
}

private fun Call.readableMessages(me: String) =
    state.chats.messages.filterKeys { reads(me, it) }.values.flatten()

/** A new message from [me] in the path's conversation: stored, sent to its members' sockets, answered. */
private fun Call.send(me: String, fields: MutableMap<String, Any?>): Response {
    val key = conversation(me)
    val parts = key.split(':')
    if (parts[1] == "chan") {
        val chan = state.chats.chan(team!!, parts[2])!!
        if (chan.archived) throw ApiError(403, "ChanArchived", "The chan is archived")
        if (chan.onlyModerators && !chan.isModerator(me)) throw ApiError(403, "OnlyModerators", "Only moderators write here")
    }
    if (fields["message"] == null && fields["attachment"] == null && fields["extra"] == null) throw ApiError(400, "EmptyMessage", "Nothing to send")
    fields["sender"] = me
    fields["date"] = now()
    if (parts[1] == "chan") fields["chan"] = parts[2] else fields["user"] = param("slug")
    val message = state.chats.add(key, fields)
    publish(key, "message", message)
    return ok(message)
}

private fun Call.updated(message: Map<String, Any?>): Response {
    publish(conversationOf(message), "update-message", message)
    return ok(message)
}

/** Sends [message] to the team socket of each account that follows [conversation]. */
private fun Call.publish(conversation: String, type: String, message: Map<String, Any?>) =
    state.events?.publishTeam(team!!, type, message.toMap(), state.chats.accountsOf(team, conversation))

/** A SearchListResponse of [messages] by the request's filters (messageType pins, attachments or all; text; file name; extra type; dates). */
private fun Call.searched(messages: List<Map<String, Any?>>): Response {
    val filters = filters()
    val name = filters["name"] as String?
    val filename = filters["attachment.filename"] as String?
    val extraTypes = when (val type = filters["extra.type"]) { is String -> listOf(type); is List<*> -> type.map { it as String }; else -> null }
    @Suppress("UNCHECKED_CAST")
    val dates = filters["date"] as Map<String, Any?>?
    val from = (dates?.get("from") as String?)?.let { Chats.iso(Chats.parseDate(it)) }
    val to = (dates?.get("to") as String?)?.let { Chats.iso(Chats.parseDate(it)) }
    val found = messages.filter { message ->
        @Suppress("UNCHECKED_CAST")
        val attachment = message["attachment"] as Map<String, Any?>?
        @Suppress("UNCHECKED_CAST")
        val extra = message["extra"] as Map<String, Any?>?
        val date = message["date"] as String
        message["dateRedacted"] == null &&
            when (filters["messageType"]) { "pins" -> message["pin"] != null; "attachments" -> attachment != null; else -> true } &&
            (name == null || listOfNotNull(message["message"] as String?, attachment?.get("filename") as String?).any { it.contains(name, ignoreCase = true) }) &&
            (filename == null || (attachment?.get("filename") as String?)?.contains(filename, ignoreCase = true) == true) &&
            (extraTypes == null || extra?.get("type") in extraTypes) &&
            (from == null || date >= from) && (to == null || date <= to)
    }.sortedBy { it["date"] as String }
    return page(if (sortOf("date") > 0) found else found.reversed()) { it }
}

/** The "file" part of an ephemeral upload's multipart body: its file name, type and bytes. */
internal fun filePart(body: ByteArray): Triple<String, String, ByteArray> {
    val text = String(body, Charsets.ISO_8859_1)
    val boundary = text.substringBefore("\r\n")
    val part = text.split(boundary).firstOrNull { "name=\"file\"" in it } ?: throw ApiError(400, "NoFile", "The upload holds no file")
    val head = part.substringBefore("\r\n\r\n")
    val filename = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: "file"
    val mimeType = Regex("(?i)content-type: *([^\r\n]+)").find(head)?.groupValues?.get(1)?.trim() ?: "application/octet-stream"
    val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
    return Triple(String(filename.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8), mimeType, content.toByteArray(Charsets.ISO_8859_1))
}
