package stubs.backend

import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * Stand-in for the app's backend: the core of a team's API (https://{host}/{team}/api/): the
 * team's session for the signed-in member (app/api/AuthApi), its users (UserApi: ensure, the
 * member's own details and preferences) and the read tracks (TrackApi), and on the account
 * socket the push double auth's answers (approve or deny a request from another device).
 */
fun Router.teamEndpoints() {
    team("GET", "auth/") {
        val member = member()
        ok(state.teamSessionJson(state.teams.getValue(team!!), member))
    }

    // --- users ---
    team("POST", "user/ensure/") {
        member()
        ok(requestedUsers().map { state.userJson(it) })
    }
    team("POST", "user/ensure/light/") {
        member()
        ok(requestedUsers().map { user ->
            val json = state.userJson(user)
            mapOf("slug" to user.slug, "nickname" to json["nickname"], "lastname" to json["lastname"], "firstname" to json["firstname"],
                "avatarUrl" to json["avatarUrl"], "status" to json["status"], "isVerified" to json["isVerified"])
        })
    }
    team("PATCH", "user/detail/{userSlug}/") {
        val user = ownUser()
        // The preferences sent change only the lists they name (the favourite conversations); the rest stay.
        (body["preferences"] as? Map<*, *>)?.let { sent -> sent.forEach { (key, value) -> if (value != null) preferencesOf(user)[key as String] = value } }
        user.fields.putAll(body - "preferences")
        userChanged(user)
    }
    team("PATCH", "user/detail/{userSlug}/toggle-preference/") {
        val user = ownUser()
        val preferences = preferencesOf(user)
        @Suppress("UNCHECKED_CAST")
        val simple = preferences["simple"] as List<String>
        val preference = string("preference")
        preferences["simple"] = if (preference in simple) simple - preference else simple + preference
        userChanged(user)
    }

    // --- read tracks; a message counts as unread for each other member of its conversation until their track marks it read ---
    state.sessionParts["unreads"] = { team, user -> state.unreads(team.slug, user) }
    team("GET", "track/{type}/{slug}/") {
        val member = member()
        ok(state.tracks(team!!, member.account!!).filterKeys { it.startsWith("${param("type")}:${param("slug")}") }.values
            .map { state.trackJson(team, member, it) })
    }
    team("POST", "track/mark_as_read/{type}/{slug}/") {
        val member = member()
        val track = trackOf(member, param("type"), param("slug"))
        track["lastRead"] = Instant.now().truncatedTo(ChronoUnit.MILLIS).toString()
        state.events?.publishTeam(team!!, "track", state.trackJson(team, member, track), listOf(member.account!!))
        ok(mapOf("lastReadMessage" to state.lastMessage[team + ":" + param("type") + ":" + param("slug")]))
    }

    // --- push double auth: another signed-in device approves or denies ---
    sockets.onBalancer["push-double-auth-authorize"] = { connection, data -> answerPush(connection, data, approved = true) }
    sockets.onBalancer["push-double-auth-deny"] = { connection, data -> answerPush(connection, data, approved = false) }
    sockets.onBalancer["push-double-auth-cancel"] = { _, data ->
        state.lockers.values.firstOrNull { it.pushRequest == data["requestId"] }?.let { locker ->
            locker.pushRequest = null
            sockets.publishToAccount(locker.account, "push-double-auth-request-end", mapOf("requestId" to data["requestId"]))
        }
    }
}

private fun Router.answerPush(connection: Sockets.Connection, data: Map<String, Any?>, approved: Boolean) {
    val requestId = data["requestId"] as? String ?: return
    val locker = state.lockers.values.firstOrNull { it.pushRequest == requestId } ?: return
    if (connection.session?.account != locker.account || connection.session.locked) return
    val requester = sockets.balancerConnections().firstOrNull { it.id == locker.sentTo }
    if (approved && data["code"] == locker.code) {
        requester?.let { sockets.publish("push-double-auth-authorized", mapOf("requestId" to requestId, "code" to locker.code), connection = it) }
    } else {
        requester?.let { sockets.publish("push-double-auth-denied", mapOf("requestId" to requestId), connection = it) }
    }
    locker.pushRequest = null
    sockets.publishToAccount(locker.account, "push-double-auth-request-end", mapOf("requestId" to requestId))
}

@Suppress("UNCHECKED_CAST")
private fun Call.requestedUsers(): List<State.User> {
    val users = state.teams.getValue(team!!).users
    return (body["userSlugs"] as? List<String>).orEmpty().mapNotNull { users[it] }
}

private fun Call.ownUser(): State.User =
    member().also { if (it.slug != param("userSlug")) throw ApiError(403, "Forbidden", "Not your user") }

/** The member's details changed: the User answer, and an "update-user" event to the team's members. */
private fun Call.userChanged(user: State.User): Response {
    val json = state.userJson(user)
    val team = state.teams.getValue(team!!)
    state.events?.publishTeam(team.slug, "update-user", json, team.users.values.mapNotNull { it.account })
    return ok(json)
}

internal fun Call.trackOf(member: State.User, type: String, slug: String): MutableMap<String, Any?> =
    state.tracks(team!!, member.account!!).getOrPut("$type:$slug") {
        mutableMapOf("user" to member.slug, "chan" to slug.takeIf { type == "chan" }, "withUser" to slug.takeIf { type == "user" },
            "chanModule" to null, "unreadPrimary" to 0, "unreadSecondary" to 0, "unreadEmailed" to 0, "lastRead" to null,
            "lastUpdate" to null, "notification" to null, "archived" to false)
    }

/** The conversation a track follows: a chan, or [member] and another user. */
private fun trackConversation(team: String, member: State.User, track: Map<String, Any?>) =
    (track["chan"] as String?)?.let { "$team:chan:$it" } ?: Chats.userConversation(team, member.slug, track["withUser"] as String)

/** How many of [conversation]'s messages [member] has not read: the others' messages since its track's lastRead. */
private fun State.unread(member: State.User, conversation: String, lastRead: String?): Int =
    chats.messages[conversation].orEmpty().count { message ->
        message["sender"] != member.slug && message["dateRedacted"] == null &&
            (lastRead == null || Chats.parseDate(message["date"] as String).isAfter(Instant.parse(lastRead)))
    }

/** TrackConversation: the stored track with its unread count and last update as the conversation now has them. */
internal fun State.trackJson(team: String, member: State.User, track: Map<String, Any?>): Map<String, Any?> {
    val conversation = trackConversation(team, member, track)
    return track + mapOf("unreadPrimary" to unread(member, conversation, track["lastRead"] as String?),
        "lastUpdate" to chats.messages[conversation]?.lastOrNull()?.get("date"))
}

/** The session's Unreads of [member]: its chans' and user conversations' unread counts, those with any. */
internal fun State.unreads(team: String, member: State.User): Map<String, Any?> {
    val tracks = member.account?.let { tracks(team, it) }.orEmpty()
    fun count(type: String, slug: String, conversation: String) = unread(member, conversation, tracks["$type:$slug"]?.get("lastRead") as String?)
    val chans = chats.chansOf(team).filter { it.isMember(member.slug) }.map { chan ->
        chan.slug to mapOf("primary" to count("chan", chan.slug, "$team:chan:${chan.slug}"), "secondary" to 0,
            "conversation" to "$team:chan:${chan.slug}", "archived" to false)
    }
    val users = chats.messages.keys.filter { it.startsWith("$team:user:") && member.slug in it.split(':').drop(2) }.map { conversation ->
        val other = conversation.split(':').drop(2).firstOrNull { it != member.slug } ?: member.slug
        other to mapOf("primary" to count("user", other, conversation), "secondary" to 0, "conversation" to conversation)
    }
    return mapOf("chans" to chans.filter { it.second["primary"] != 0 }.toMap(), "users" to users.filter { it.second["primary"] != 0 }.toMap())
}
