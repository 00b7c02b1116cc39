package stubs.backend

import java.time.Instant

/**
 * Stand-in for the app's backend: a team's chans (app/api/ChanApi): the chans home and search,
 * ensure and detail, creation (the FenneTix wizard), edit and archive, leave, join and join
 * requests, members and their settings, and a module chan's deletion. Each change reaches the
 * team socket of the chan's members as a "chan" event; the team's session lists the member's chans.
 */
fun Router.chanEndpoints() {
    state.sessionParts["chans"] = { team, user -> state.chats.chansOf(team.slug).filter { it.isMember(user.slug) }.map { state.chats.chanJson(it, user.slug) } }

    team("POST", "chan/search/") {
        val me = member().slug
        @Suppress("UNCHECKED_CAST")
        val exclude = (body["exclude"] as List<String>?).orEmpty()
        val query = (body["query"] as String?).orEmpty()
        ok(mapOf("results" to state.chats.chansOf(team!!).filter { chan ->
            state.chats.visible(chan, me) && chan.slug !in exclude && chan.name.contains(query, ignoreCase = true) &&
                (body["moderator"] != true || chan.isModerator(me)) &&
                (body["onlyModeratorsCanSendMessages"] != true || !chan.onlyModerators || chan.isModerator(me))
        }.map { state.chats.chanJson(it, me) }))
    }
    team("POST", "chan/search/list/") {
        val me = member().slug
        val name = filters()["name"] as String?
        val chans = state.chats.chansOf(team!!).filter { state.chats.visible(it, me) && (name == null || it.name.contains(name, ignoreCase = true)) }
            .sortedWith(compareBy<Chats.Chan> { it.archived }.thenBy(String.CASE_INSENSITIVE_ORDER) { it.name })
        page(if (sortOf("name") < 0) chans.sortedWith(compareBy<Chats.Chan> { it.archived }.thenByDescending(String.CASE_INSENSITIVE_ORDER) { it.name }) else chans) {
            state.chats.chanJson(it, me)
        }
    }
    team("POST", "chan/ensure/") {
        val me = member().slug
        @Suppress("UNCHECKED_CAST")
        ok((body["chanSlugs"] as List<String>?).orEmpty().mapNotNull { state.chats.chan(team!!, it) }.map { state.chats.chanJson(it, me) })
    }
    team("POST", "chan/") {
        val me = member().slug
        val slug = string("slug")
        if (state.chats.chan(team!!, slug) != null) throw ApiError(400, "ChanExists", "A chan $slug exists")
        val chan = Chats.Chan(team, slug, string("name"), Instant.now())
        edit(chan, body)
        @Suppress("UNCHECKED_CAST")
        ((body["moderators"] as List<String>?).orEmpty() + me).distinct().forEach { user ->
            chan.members[user] = Chats.Member(user, Chats.USER, true, true, false, emptyList(), chan.created, me)
        }
        state.chats.chans["$team:$slug"] = chan
        changed(chan)
    }
    team("GET", "chan/detail/{slug}/") { ok(state.chats.chanJson(chan(), member().slug)) }
    team("PUT", "chan/detail/{slug}/") {
        val chan = moderated()
        edit(chan, body)
        if (body["reset"] == true) chan.avatarUrl = null
        changed(chan)
    }
    team("PUT", "chan/detail/{slug}/archive/") {
        val chan = moderated()
        chan.archived = body["archive"] == true
        changed(chan)
    }
    team("DELETE", "chan/module/{module}/{slug}/") {
        val chan = moderated()
        if (chan.module != param("module")) throw ApiError(400, "NotAModuleChan", "${chan.slug} is no ${param("module")} chan")
        val accounts = state.chats.accountsOf(team!!, "$team:chan:${chan.slug}")
        state.chats.chans.remove("$team:${chan.slug}")
        state.events?.publishTeam(team, "invalid-chan-list", mapOf("chans" to listOf(chan.slug)), accounts)
        empty()
    }
    team("PUT", "chan/detail/{slug}/ask-to-be-moderator/") {
        val me = member().slug
        val chan = chan()
        if (!chan.isMember(me)) throw ApiError(403, "NotAMember", "Not a member of ${chan.slug}")
        if (me !in chan.moderatorRequests) chan.moderatorRequests += me
        empty()
    }
    team("DELETE", "chan/detail/{slug}/leave/") {
        val me = member().slug
        val chan = chan()
        if (chan.members.remove(me) == null) throw ApiError(403, "NotAMember", "Not a member of ${chan.slug}")
        changed(chan, also = listOfNotNull(member().account))
        empty()
    }

    // --- members ---
    team("POST", "chan/detail/{slug}/member/settings/") {
        val me = member().slug
        val chan = moderated()
        val type = string("type")
        @Suppress("UNCHECKED_CAST")
        (body["values"] as List<Map<String, Any?>>).forEach { value ->
            val slug = value["slug"] as String
            if (type == Chats.USER && slug !in state.teams.getValue(team!!).users) throw ApiError(400, "UnknownUser", "Unknown user $slug")
            @Suppress("UNCHECKED_CAST")
            chan.members[slug] = Chats.Member(slug, type, value["moderator"] == true, value["history"] == true, value["displayAs"] == true,
                (value["roles"] as List<String>?).orEmpty(), Instant.now(), me)
            chan.invitations.remove(slug)
            chan.requests.remove(slug)
        }
        changed(chan)
        empty()
    }
    team("POST", "chan/detail/{slug}/member/search/list/") {
        member()
        val chan = chan()
        val query = filters()["globalQuery"] as String?
        val users = state.teams.getValue(team!!).users
        val items = chan.members.values.filter { it.type == Chats.USER }.mapNotNull { m -> users[m.slug]?.let { m to it } }
            .filter { (m, user) -> (query == null || name(user).contains(query, ignoreCase = true)) &&
                (filters()["moderator"] == null || filters()["moderator"] == m.moderator) }
        page(items) { (m, user) ->
            mapOf("chanSlug" to chan.slug, "slug" to m.slug, "moderator" to m.moderator, "firstname" to user.fields["firstname"],
                "lastname" to user.fields["lastname"], "froms" to listOf(mapOf("slug" to m.slug, "type" to m.type)))
        }
    }
    team("POST", "chan/detail/{slug}/member/settings/search/list/") {
        member()
        val chan = chan()
        val query = filters()["globalQuery"] as String?
        val users = state.teams.getValue(team!!).users
        val items = chan.members.values.filter { m ->
            (filters()["type"] == null || filters()["type"] == m.type) &&
                (query == null || (users[m.slug]?.let { name(it) } ?: m.slug).contains(query, ignoreCase = true))
        }
        // The join requests are the settings' invitations ("10-invitation"), which a moderator accepts or declines.
        if (filters()["type"] == Chats.INVITATION) return@team page(chan.requests.filter { query == null || it.contains(query, ignoreCase = true) }) { slug ->
            mapOf("chanSlug" to chan.slug, "type" to Chats.INVITATION, "slug" to slug, "moderator" to false, "history" to false,
                "created" to Chats.iso(chan.created), "creator" to slug, "options" to mapOf("displayAs" to false, "roles" to emptyList<String>()))
        }
        page(items) { m ->
            mapOf("chanSlug" to chan.slug, "type" to m.type, "slug" to m.slug, "moderator" to m.moderator, "history" to m.history,
                "created" to Chats.iso(m.created), "creator" to m.creator, "options" to mapOf("displayAs" to m.displayAs, "roles" to m.roles))
        }
    }
    team("PUT", "chan/detail/{chanSlug}/member/settings/detail/{slug}/") {
        val chan = moderated("chanSlug")
        val m = chan.members[param("slug")] ?: throw ApiError(404, "NotFound", "No member ${param("slug")}")
        m.moderator = body["moderator"] == true
        m.history = body["history"] == true
        @Suppress("UNCHECKED_CAST")
        (body["options"] as Map<String, Any?>?)?.let { m.displayAs = it["displayAs"] == true; m.roles = (it["roles"] as List<String>?).orEmpty() }
        changed(chan)
        empty()
    }
    team("DELETE", "chan/detail/{chanSlug}/member/settings/detail/{slug}/") {
        val chan = moderated("chanSlug")
        val removed = chan.members.remove(param("slug")) ?: throw ApiError(404, "NotFound", "No member ${param("slug")}")
        changed(chan, also = listOfNotNull(state.teams.getValue(team!!).users[removed.slug]?.account))
        empty()
    }

    // --- join and join requests ---
    team("POST", "chan/detail/{chanSlug}/request/") {
        val me = member().slug
        val chan = chan("chanSlug")
        if (chan.isMember(me)) throw ApiError(400, "AlreadyMember", "Already a member")
        if (me !in chan.requests) chan.requests += me
        changed(chan)
    }
    team("POST", "chan/detail/{chanSlug}/join/") {
        val me = member().slug
        val chan = chan("chanSlug")
        if (!chan.isPublic && me !in chan.invitations) throw ApiError(403, "Forbidden", "${chan.slug} is not open to you")
        chan.members[me] = Chats.Member(me, Chats.USER, false, true, false, emptyList(), Instant.now(), me)
        chan.invitations.remove(me)
        chan.requests.remove(me)
        changed(chan)
    }
    team("PUT", "chan/detail/{chanSlug}/request/{userSlug}/accept/") {
        val chan = moderated("chanSlug")
        val user = param("userSlug")
        if (!chan.requests.remove(user)) throw ApiError(404, "NoRequest", "No request from $user")
        chan.members[user] = Chats.Member(user, Chats.USER, false, true, false, emptyList(), Instant.now(), member().slug)
        changed(chan)
    }
    team("DELETE", "chan/detail/{chanSlug}/request/{userSlug}/") {
        val chan = moderated("chanSlug")
        if (!chan.requests.remove(param("userSlug"))) throw ApiError(404, "NoRequest", "No request from ${param("userSlug")}")
        changed(chan, also = listOfNotNull(state.teams.getValue(team!!).users[param("userSlug")]?.account))
    }
    team("DELETE", "chan/detail/{chanSlug}/request/") {
        val chan = chan("chanSlug")
        if (!chan.requests.remove(member().slug)) throw ApiError(404, "NoRequest", "No request to cancel")
        changed(chan)
    }
}

private fun Call.chan(param: String = "slug"): Chats.Chan =
    state.chats.chan(team!!, param(param)) ?: throw ApiError(404, "ChanNotFound", "No chan ${param(param)}")

/** The chan, refused unless the member moderates it. */
private fun Call.moderated(param: String = "slug"): Chats.Chan =
    chan(param).also { if (!it.isModerator(member().slug)) throw ApiError(403, "NotModerator", "Not a moderator of ${it.slug}") }

/** What FenneTixRequest and UpdateChanRequest set. */
@Suppress("UNCHECKED_CAST")
private fun Call.edit(chan: Chats.Chan, body: Map<String, Any?>) {
    body["name"]?.let { chan.name = it as String }
    if ("description" in body) chan.description = body["description"] as String?
    (body["isPublic"] as Boolean?)?.let { chan.isPublic = it }
    (body["isHidden"] as Boolean?)?.let { chan.isHidden = it }
    (body["onlyModeratorsCanSendMessages"] as Boolean?)?.let { chan.onlyModerators = it }
    if ("patient" in body) chan.patient = body["patient"] as Map<String, Any?>?
    (body["avatarToken"] as String?)?.let { chan.avatarUrl = state.uploads[it] ?: throw ApiError(400, "BadToken", "Unknown upload") }
}

/** The chan as the member sees it, and a "chan" event with it to each member's (and [also]'s) team socket. */
internal fun Call.changed(chan: Chats.Chan, also: List<String> = emptyList()): Response {
    val users = state.teams.getValue(team!!).users.values
    val accounts = state.chats.accountsOf(team, "$team:chan:${chan.slug}") + also
    accounts.distinct().forEach { account ->
        val user = users.first { it.account == account }.slug
        state.events?.publishTeam(team, "chan", mapOf("chan" to state.chats.chanJson(chan, user), "changes" to null), listOf(account))
    }
    return ok(state.chats.chanJson(chan, member().slug))
}

@Suppress("UNCHECKED_CAST")
internal fun Call.filters(): Map<String, Any?> = body["filters"] as Map<String, Any?>? ?: emptyMap()

/** The direction the request's sort gives [field] (1, -1; 0 when it names none): a list of {field: 1}. */
internal fun Call.sortOf(field: String): Int =
    (body["sort"] as? List<*>).orEmpty().firstNotNullOfOrNull { ((it as? Map<*, *>)?.get(field) as? Number)?.toInt() } ?: 0

/** One page (the request's "page", from 1) of [items] as a SearchListResponse. */
internal fun <T> Call.page(items: List<T>, perPage: Int = 20, json: (T) -> Any?): Response {
    val page = ((body["page"] as? Number)?.toInt() ?: 1).coerceAtLeast(1)
    return ok(mapOf("results" to items.drop((page - 1) * perPage).take(perPage).map(json), "page" to page, "nbPerPage" to perPage,
        "total" to items.size, "nbPages" to (items.size + perPage - 1) / perPage))
}

internal fun name(user: State.User) = "${user.fields["firstname"] ?: ""} ${user.fields["lastname"] ?: ""} ${user.slug}"
