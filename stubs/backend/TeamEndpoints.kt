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
    team("PATCH", "user/detail/{userSlug}/") { ownUser().also { it.fields.putAll(body) }.let { userChanged(it) } }
    team("PATCH", "user/detail/{userSlug}/toggle-preference/") {
        val user = ownUser()
        val preferences = preferencesOf(user)
        @Suppress("UNCHECKED_CAST")
        val simple = preferences["simple"] as List<String>
        val preference = string("preference")
        preferences["simple"] = if (preference in simple) simple - preference else simple + preference
        userChanged(user)
    }

    // --- read tracks ---
    team("GET", "track/{type}/{slug}/") {
        val member = member()
        ok(state.tracks(team!!, member.account!!).filterKeys { it.startsWith("${param("type")}:${param("slug")}") }.values.toList())
    }
    team("POST", "track/mark_as_read/{type}/{slug}/") {
        val member = member()
        val track = trackOf(member, param("type"), param("slug"))
        track["lastRead"] = Instant.now().truncatedTo(ChronoUnit.MILLIS).toString()
        track["unreadPrimary"] = 0
        track["unreadSecondary"] = 0
        state.events?.publishTeam(team!!, "track", track.toMap(), listOf(member.account!!))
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
        mutableMapOf("user" to slug.takeIf { type == "user" }, "chan" to slug.takeIf { type == "chan" }, "withUser" to null,
            "chanModule" to null, "unreadPrimary" to 0, "unreadSecondary" to 0, "unreadEmailed" to 0, "lastRead" to null,
            "lastUpdate" to null, "notification" to null, "archived" to false)
    }
