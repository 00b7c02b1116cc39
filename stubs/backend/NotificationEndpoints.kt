package stubs.backend

import java.time.Instant
import java.util.WeakHashMap

/**
 * Stand-in for the app's backend: a member's notification settings in a team (app/api/TrackApi):
 * per chan and per user (all, mentions, none), the team-wide ones and the snooze, and the archive
 * of a conversation's track. They are the "notification" of the team's session, and each change
 * reaches the member's other devices as an "update-notif-pref" (or "track") event.
 */
fun Router.notificationEndpoints() {
    state.sessionParts["notification"] = { team, user -> user.account?.let { notificationJson(state.notifications.of(team.slug, it)) } }

    team("PATCH", "track/notification/user/{slug}/") {
        val member = member()
        if (param("slug") !in state.teams.getValue(team!!).users) throw ApiError(404, "UserNotFound", "No user ${param("slug")}")
        state.notifications.of(team, member.account!!).users[param("slug")] = string("type")
        notified(member, mapOf("general" to null, "type" to string("type"), "chan" to null, "user" to param("slug")))
        ok(mapOf("user" to param("slug"), "type" to string("type")))
    }
    team("PATCH", "track/notification/chan/{slug}/") {
        val member = member()
        val chan = state.chats.chan(team!!, param("slug")) ?: throw ApiError(404, "ChanNotFound", "No chan ${param("slug")}")
        if (!chan.isMember(member.slug)) throw ApiError(403, "NotAMember", "Not a member of ${chan.slug}")
        state.notifications.of(team, member.account!!).chans[chan.slug] = string("type")
        notified(member, mapOf("general" to null, "type" to string("type"), "chan" to chan.slug, "user" to null))
        ok(mapOf("chan" to chan.slug, "type" to string("type")))
    }
    team("PATCH", "track/notification/") {
        val member = member()
        val settings = state.notifications.of(team!!, member.account!!)
        // What the request names changes, a null included (the snooze's message and end).
        settings.general.putAll(body.filterKeys { it in GENERAL })
        val general = generalJson(settings.general)
        notified(member, mapOf("general" to general, "type" to null, "chan" to null, "user" to null))
        ok(mapOf("general" to general))
    }
    team("POST", "track/archive/{slug}/") { archived("user") }
    team("POST", "track/archive/chan/{slug}/") { archived("chan") }
}

/** A member's notification settings in a team. */
class Notifications {
    class Settings {
        val general = linkedMapOf<String, Any?>()
        val users = linkedMapOf<String, String>()
        val chans = linkedMapOf<String, String>()
    }

    private val settings = mutableMapOf<String, Settings>()

    fun of(team: String, account: String) = settings.getOrPut("$team:$account") { Settings() }

    companion object {
        private val all = WeakHashMap<State, Notifications>()

        fun of(state: State): Notifications = synchronized(all) { all.getOrPut(state) { Notifications() } }
    }
}

val State.notifications: Notifications get() = Notifications.of(this)

/** The team-wide settings that track/notification/ changes (fr.syvator.app.domain.entities.Notification). */
private val GENERAL = listOf("isSnoozed", "snoozedUntil", "snoozeMessage", "isSnoozedAtNight", "snoozeDays", "snoozeStartHours",
    "snoozeStartMinutes", "snoozeEndHours", "snoozeEndMinutes", "isMentionsOnly", "forceMentionsWhileSnoozed", "snoozedException")

/** Notification: the settings, and whether the snooze holds now (until its end, when it has one). */
private fun generalJson(general: Map<String, Any?>): Map<String, Any?> {
    val until = (general["snoozedUntil"] as String?)?.let { Chats.parseDate(it) }
    // isSnoozed is the snooze with no end (SnoozeViewModel.save); one with an end holds until then.
    val snoozed = general["isSnoozed"] == true || until?.isAfter(Instant.now()) == true
    return general + mapOf("isCurrentlySnoozed" to snoozed, "nextDateSnoozeUntil" to until?.takeIf { snoozed }?.let { Chats.iso(it) })
}

private fun notificationJson(settings: Notifications.Settings) =
    mapOf("general" to generalJson(settings.general), "users" to settings.users.toMap(), "chans" to settings.chans.toMap())

private fun Call.notified(member: State.User, data: Map<String, Any?>) =
    state.events?.publishTeam(team!!, "update-notif-pref", data, listOf(member.account!!))

/** The conversation's track archived or brought back for the member; the member's sockets get the track. */
private fun Call.archived(type: String): Response {
    val member = member()
    val track = trackOf(member, type, param("slug"))
    track["archived"] = body["archive"] == true
    state.events?.publishTeam(team!!, "track", track.toMap(), listOf(member.account!!))
    return empty()
}
