package stubs.backend

import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.WeakHashMap

/**
 * Stand-in for the app's backend: the messaging state beside [State] (its chans and the messages of
 * every conversation), seeded from the "chans" and "messages" of each team in stubs/backend/seed.json.
 * A chan's members, moderators, invitations and join requests are the team's user slugs; a
 * conversation is a chan ("team:chan:slug") or two users ("team:user:a:b"). Its messages are kept
 * as the app's Message JSON; a chan's JSON is the app's Chan as the member who asks sees it.
 */
class Chats(private val state: State) {

    class Member(val slug: String, val type: String, var moderator: Boolean, var history: Boolean,
                 var displayAs: Boolean, var roles: List<String>, val created: Instant, val creator: String)

    class Chan(val team: String, val slug: String, var name: String, val created: Instant) {
        var description: String? = null
        var avatarUrl: String? = null
        var isPublic = false
        var isHidden = false
        var archived = false
        var onlyModerators = false
        var module: String? = null
        var patient: Map<String, Any?>? = null
        /** An exchange's conversation: its chan (top) and its service's sub-chan. */
        var exchangeTopchan: String? = null
        var exchangeSubchan: String? = null
        /** Members (users and entities) by slug. */
        val members = linkedMapOf<String, Member>()
        val invitations = mutableListOf<String>()
        val requests = mutableListOf<String>()
        val moderatorRequests = mutableListOf<String>()

        fun isMember(user: String) = members[user]?.type == USER
        fun isModerator(user: String) = members[user]?.moderator == true
    }

    /** Chans by "team:slug". */
    val chans = linkedMapOf<String, Chan>()

    /** Messages (the Message JSON) by conversation, oldest first; [conversationOf] finds a message's. */
    val messages = linkedMapOf<String, MutableList<MutableMap<String, Any?>>>()
    val conversationOf = mutableMapOf<String, String>()
    private var nextId = 1

    init {
        @Suppress("UNCHECKED_CAST")
        (state.seed["teams"] as List<Map<String, Any?>>).forEach { team ->
            val slug = team["slug"] as String
            (team["chans"] as List<Map<String, Any?>>?).orEmpty().forEach { seed ->
                val chan = Chan(slug, seed["slug"] as String, seed["name"] as String, Instant.parse(seed["created"] as String? ?: "2026-12-01T08:00:00Z"))
                chan.description = seed["description"] as String?
                chan.isPublic = seed["public"] == true
                chan.isHidden = seed["hidden"] == true
                chan.onlyModerators = seed["onlyModerators"] == true
                chan.module = seed["module"] as String?
                val moderators = (seed["moderators"] as List<String>?).orEmpty()
                (seed["members"] as List<String>).forEach { user ->
                    chan.members[user] = Member(user, USER, user in moderators, true, false, emptyList(), chan.created, moderators.firstOrNull() ?: user)
                }
                chan.invitations += (seed["invitations"] as List<String>?).orEmpty()
                chans["$slug:${chan.slug}"] = chan
            }
            (team["messages"] as List<Map<String, Any?>>?).orEmpty().forEach { seed ->
                val chan = seed["chan"] as String?
                val key = if (chan != null) "$slug:chan:$chan" else userConversation(slug, seed["sender"] as String, seed["user"] as String)
                add(key, seed.toMutableMap().apply { put("date", iso(Instant.parse(seed["date"] as String))) })
            }
        }
    }

    fun chan(team: String, slug: String): Chan? = chans["$team:$slug"]

    fun chansOf(team: String) = chans.values.filter { it.team == team }

    /** The chan as [user] sees it (fr.syvator.app.domain.entities.Chan). */
    fun chanJson(chan: Chan, user: String): Map<String, Any?> = mapOf(
        "slug" to chan.slug, "name" to chan.name, "description" to chan.description, "avatarUrl" to chan.avatarUrl,
        "isMember" to chan.isMember(user), "isModerator" to chan.isModerator(user), "isRequested" to (user in chan.requests),
        "moderators" to chan.members.values.filter { it.type == USER && it.moderator }.map { it.slug },
        "members" to chan.members.values.filter { it.type == USER }.map { it.slug },
        "invitations" to chan.invitations.toList(), "isPublic" to chan.isPublic, "isHidden" to chan.isHidden,
        "module" to chan.module, "isArchived" to chan.archived, "onlyModeratorsCanSendMessages" to chan.onlyModerators,
        "created" to iso(chan.created), "patient" to chan.patient, "exchangeSubchan" to chan.exchangeSubchan, "exchangeTopchan" to chan.exchangeTopchan,
        "history" to chan.members[user]?.history, "joinedAt" to chan.members[user]?.created?.let { iso(it) },
    )

    /** Whether [user] sees [chan] in lists: a member, or a public chan that is not hidden. */
    fun visible(chan: Chan, user: String) = chan.isMember(user) || (chan.isPublic && !chan.isHidden)

    /** The team's accounts that follow a conversation: a chan's members, or the two users. */
    fun accountsOf(team: String, conversation: String): List<String> {
        val users = state.teams.getValue(team).users
        val slugs = conversation.split(':').let { parts ->
            if (parts[1] == "chan") chan(team, parts[2])?.members?.values?.filter { it.type == USER }?.map { it.slug }.orEmpty()
            else parts.drop(2)
        }
        return slugs.mapNotNull { users[it]?.account }.distinct()
    }

    fun add(conversation: String, message: MutableMap<String, Any?>): MutableMap<String, Any?> {
        val id = message["_id"] as String? ?: "m${nextId++}"
        message["_id"] = id
        messages.getOrPut(conversation) { mutableListOf() } += message
        conversationOf[id] = conversation
        val parts = conversation.split(':')
        if (parts[1] == "chan") state.lastMessage["${parts[0]}:chan:${parts[2]}"] = message
        else parts.drop(2).forEach { state.lastMessage["${parts[0]}:user:$it"] = message }
        return message
    }

    fun message(id: String): MutableMap<String, Any?>? = conversationOf[id]?.let { key -> messages[key]?.firstOrNull { it["_id"] == id } }

    companion object {
        const val USER = "30-user"
        const val ENTITY = "20-entity"
        const val INVITATION = "10-invitation"

        private val chats = WeakHashMap<State, Chats>()

        fun of(state: State): Chats = synchronized(chats) { chats.getOrPut(state) { Chats(state) } }

        fun userConversation(team: String, a: String, b: String) = "$team:user:" + listOf(a, b).sorted().joinToString(":")

        private val format = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)

        fun iso(instant: Instant): String = format.format(instant)

        fun parseDate(text: String): Instant = runCatching { Instant.parse(text) }.getOrElse { OffsetDateTime.parse(text).toInstant() }
    }
}

val State.chats: Chats get() = Chats.of(this)
