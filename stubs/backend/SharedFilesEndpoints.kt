package stubs.backend

import stubs.backend.People.Companion.now
import java.time.Instant

/**
 * Stand-in for the app's backend: the shared-file spaces of a team (written from app/api/SharedFilesApi
 * and the SharedFiles entity): create, search, list, detail, rename, archive, guests and files. A
 * space belongs to a member ("user"); a member sees and handles the spaces of those whose shared
 * files they may handle (themselves, and whoever gave them that medical share). A file comes as an
 * attachment already on the CDN or as an ephemeral upload's token (spent). Each change is written
 * in the space's history and sent to the members concerned (update-shared-files).
 */
fun Router.sharedFilesEndpoints() {
    team("POST", "shared-files/") {
        val me = member()
        val owner = string("userSelected")
        if (owner !in actingFor(me)) throw ApiError(403, "Forbidden", "You may not create a space for this user")
        val slug = state.token(12)
        @Suppress("UNCHECKED_CAST")
        val space = mutableMapOf<String, Any?>("slug" to slug, "team" to team, "user" to owner, "title" to string("title"),
            "guests" to (body["guests"] as? List<Map<String, Any?>>).orEmpty().map { guest(it) }.toMutableList(),
            "expirationDate" to Instant.parse(string("expirationDate")).toString(), "isArchived" to false,
            "files" to (body["files"] as? List<Map<String, Any?>>).orEmpty().map { file(it) }.toMutableList(),
            "history" to mutableListOf<Any?>(), "created" to now(), "totalMaxSize" to MAX_SIZE)
        state.people.sharedFiles[slug] = space
        history(space, me, "creation", null, null)
        changed(space)
    }
    team("POST", "shared-files/search/") {
        val query = string("query").trim().lowercase()
        ok(mapOf("results" to visible(member()).filter { it["isArchived"] != true && (it["title"] as String).lowercase().contains(query) }.map { json(it) }))
    }
    team("POST", "shared-files/search/list/") {
        @Suppress("UNCHECKED_CAST")
        val filters = body["filters"] as? Map<String, Any?> ?: emptyMap()
        val title = (filters["title"] as? String)?.trim()?.lowercase()
        val spaces = visible(member()).map { json(it) }.filter { space ->
            (title.isNullOrEmpty() || (space["title"] as String).lowercase().contains(title)) &&
                (filters["running"] == null || filters["running"] == space["running"])
        }
        // The sort: (field, direction) pairs, the first deciding; by expiration date, newest first, when none.
        val pairs = (body["sort"] as? List<*>).orEmpty().mapNotNull { pair ->
            when (pair) {
                is Map<*, *> -> (pair["first"] as? String)?.let { it to ((pair["second"] as? Double)?.toInt() ?: 1) }
                is List<*> -> (pair.getOrNull(0) as? String)?.let { it to ((pair.getOrNull(1) as? Double)?.toInt() ?: 1) }
                else -> null
            }
        }.ifEmpty { listOf("expirationDate" to -1) }
        val sorted = spaces.sortedWith { a, b ->
            pairs.firstNotNullOfOrNull { (field, direction) ->
                compareValues(a[field] as? Comparable<Any>, b[field] as? Comparable<Any>).takeIf { it != 0 }?.times(if (direction < 0) -1 else 1)
            } ?: 0
        }
        ok(People.page(sorted, (body["page"] as? Double)?.toInt() ?: 1))
    }
    team("GET", "shared-files/detail/{slug}/") {
        val me = member()
        val space = space(me)
        ok(json(space))
    }
    team("PATCH", "shared-files/detail/{slug}/") {
        val me = member()
        val space = space(me)
        (body["title"] as? String)?.let { space["title"] = it }
        (body["isArchived"] as? Boolean)?.let { archived ->
            space["isArchived"] = archived
            if (archived) history(space, me, "terminate", null, null)
        }
        changed(space)
    }
    team("PATCH", "shared-files/detail/{slug}/add-guest/") {
        val me = member()
        val space = open(space(me))
        val guest = guest(body)
        @Suppress("UNCHECKED_CAST")
        val guests = space["guests"] as MutableList<Map<String, Any?>>
        if (guests.any { it["email"] != null && it["email"] == guest["email"] || it["phone"] != null && it["phone"] == guest["phone"] })
            throw ApiError(409, "AlreadyGuest", "Already a guest of this space")
        guests += guest
        state.outbox += "${guest["email"] ?: guest["phone"]}: https://${state.host}/$team/shared-files/${space["slug"]}/${guest["token"]}"
        history(space, me, "add-guest", guest["name"], null)
        changed(space)
    }
    team("PATCH", "shared-files/detail/{slug}/remove-guest/") {
        val me = member()
        val space = open(space(me))
        @Suppress("UNCHECKED_CAST")
        val guests = space["guests"] as MutableList<Map<String, Any?>>
        val guest = guests.firstOrNull { body["token"] != null && it["token"] == body["token"] }
            ?: guests.firstOrNull { it["name"] == body["name"] && it["email"] == body["email"] && it["phone"] == body["phone"] }
            ?: throw ApiError(404, "GuestNotFound", "No such guest")
        guests.remove(guest)
        history(space, me, "remove-guest", guest["name"], null)
        changed(space)
    }
    team("PATCH", "shared-files/detail/{slug}/add-file/") {
        val me = member()
        val space = open(space(me))
        val file = (body["ephemeralToken"] as? String)?.let { uploaded(it) } ?: file(body)
        @Suppress("UNCHECKED_CAST")
        val files = space["files"] as MutableList<Map<String, Any?>>
        if (files.sumOf { (it["size"] as? Number)?.toLong() ?: 0 } + ((file["size"] as? Number)?.toLong() ?: 0) > MAX_SIZE)
            throw ApiError(400, "SpaceFull", "The space is full")
        files += file
        history(space, me, "add-file", file["name"], if (body.containsKey("ephemeralToken")) "external" else "internal")
        changed(space)
    }
    team("PATCH", "shared-files/detail/{slug}/remove-file/") {
        val me = member()
        val space = open(space(me))
        @Suppress("UNCHECKED_CAST")
        val files = space["files"] as MutableList<Map<String, Any?>>
        val file = files.firstOrNull { it["cdnUrl"] == body["cdnUrl"] } ?: throw ApiError(404, "FileNotFound", "No such file")
        files.remove(file)
        history(space, me, "remove-file", file["name"], null)
        changed(space)
    }
}

/** A space's files may take this many bytes in all. */
private const val MAX_SIZE = 100L * 1024 * 1024

/** The members whose shared files [me] may handle: itself, and who gave it that medical share. */
private fun Call.actingFor(me: State.User): List<String> =
    listOf(me.slug) + state.people.shares.filter { it.team == team && it.withUser == me.slug && it.type == "sharedFiles" }.map { it.user }

private fun Call.visible(me: State.User): List<MutableMap<String, Any?>> {
    val users = actingFor(me)
    return state.people.sharedFiles.values.filter { it["team"] == team && it["user"] in users }
}

private fun Call.space(me: State.User): MutableMap<String, Any?> {
    val space = state.people.sharedFiles[param("slug")]?.takeIf { it["team"] == team } ?: throw ApiError(404, "NotFound", "No such space")
    if (space["user"] !in actingFor(me)) throw ApiError(403, "Forbidden", "Not your space")
    return space
}

/** A space that still takes changes (not archived, not expired). */
private fun open(space: MutableMap<String, Any?>): MutableMap<String, Any?> {
    if (json(space)["running"] != true) throw ApiError(400, "SpaceClosed", "This space is closed")
    return space
}

/** SharedFiles as the app reads it. */
private fun json(space: Map<String, Any?>): Map<String, Any?> = space.filterKeys { it != "team" } + mapOf(
    "running" to (space["isArchived"] != true && Instant.parse(space["expirationDate"] as String).isAfter(Instant.now())),
    "totalSize" to (space["files"] as List<*>).sumOf { ((it as Map<*, *>)["size"] as? Number)?.toLong() ?: 0 },
)

private fun Call.guest(request: Map<String, Any?>): Map<String, Any?> {
    val name = request["name"] as? String ?: throw ApiError(400, "BadRequest", "name is required")
    val email = (request["email"] as? String)?.takeIf { it.isNotBlank() }
    val phone = (request["phone"] as? String)?.takeIf { it.isNotBlank() }
    if (email == null && phone == null) throw ApiError(400, "ContactRequired", "An e-mail or a phone is required")
    return mapOf("name" to name, "phone" to phone, "email" to email, "token" to state.token(16))
}

/** An attachment (SharedFilesAttachment, or the app's BaseAttachmentImpl) already on the CDN. */
private fun file(attachment: Map<String, Any?>): Map<String, Any?> = mapOf(
    "name" to (attachment["name"] ?: attachment["filename"]), "mimeType" to attachment["mimeType"],
    "size" to (attachment["size"] as? Number)?.toLong(),
    "cdnUrl" to (attachment["cdnUrl"] as? String ?: throw ApiError(400, "BadRequest", "cdnUrl is required")),
)

/** The file an ephemeral upload holds (its multipart part's name, type and size), the token spent. */
private fun Call.uploaded(token: String): Map<String, Any?> {
    val url = state.uploads.remove(token) ?: throw ApiError(400, "UnknownToken", "Unknown or expired upload")
    val bytes = state.uploadBytes.remove(token) ?: ByteArray(0)
    val text = String(bytes, Charsets.ISO_8859_1)
    val head = text.substringBefore("\r\n\r\n", "")
    val name = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
    val mimeType = Regex("(?i)content-type: *([^\r\n]+)").find(head)?.groupValues?.get(1)?.trim()
    val boundary = text.substringBefore("\r\n")
    val content = if (head.isEmpty()) text else text.substringAfter("\r\n\r\n").substringBefore("\r\n$boundary")
    return mapOf("name" to name, "mimeType" to mimeType, "size" to content.length.toLong(), "cdnUrl" to url)
}

private fun history(space: MutableMap<String, Any?>, by: State.User, type: String, name: Any?, payloadType: String?) {
    @Suppress("UNCHECKED_CAST")
    (space["history"] as MutableList<Any?>) += mapOf("type" to type, "payload" to mapOf("name" to name, "type" to payloadType),
        "date" to now(), "user" to by.slug)
}

/** The space's answer, and an update-shared-files event to the members who may see it. */
private fun Call.changed(space: Map<String, Any?>): Response {
    val users = state.teams.getValue(team!!).users
    val concerned = listOf(space["user"] as String) +
        state.people.shares.filter { it.team == team && it.user == space["user"] && it.type == "sharedFiles" }.map { it.withUser }
    state.events?.publishTeam(team, "update-shared-files", mapOf("sharedFiles" to json(space)), concerned.mapNotNull { users[it]?.account })
    return ok(json(space))
}
