package stubs.backend

import stubs.backend.People.Companion.now

/**
 * Stand-in for the app's backend: the people, teams and settings endpoints that the app calls
 * (written from app/api/UserApi, ContactApi, UserMedicalShareApi, ReportingApi and AccountApi's
 * invitations and team details): the team users directory and user search, the member's med-apps
 * favourites, avatar, signature, favourite organisation and professional information; personal
 * contacts (load, add, create, ignore, delete, phone-contact sync); collaborator invitations
 * (check of an e-mail or phone, search in a team, list, invite, revive, reactivate, delete); medical shares given
 * and received; bug reports and feedback. Every answer is read from [State] ([State.people]) and
 * the request; what changes for another account reaches it on the team's socket (update-user,
 * update-contact, update-user-medical-share, update-user-medical-share-to).
 */
fun Router.peopleEndpoints() {
    // Every member has complete preferences (UserPreferences), as the team session gives them.
    state.teams.values.forEach { team -> team.users.values.forEach { preferencesOf(it) } }

    // --- UserApi: directory and search ---
    team("POST", "user/search/list/") {
        member()
        @Suppress("UNCHECKED_CAST")
        val filters = body["filters"] as? Map<String, Any?> ?: emptyMap()
        val users = state.teams.getValue(team!!).users.values.map { state.userJson(it) }.filter { user ->
            fun has(key: String, value: Any?) = value == null || (user[key] as? String).orEmpty().contains(value as String, ignoreCase = true)
            val query = (filters["globalQuery"] as? String)?.takeIf { it.isNotBlank() }
            (query == null || listOf("firstname", "lastname", "nickname").any { has(it, query) && user[it] != null }) &&
                has("firstname", filters["firstname"]) && has("lastname", filters["lastname"]) && has("nickname", filters["nickname"]) &&
                has("speciality", filters["speciality"]) &&
                ((filters["profession"] as? List<*>).isNullOrEmpty() || user["profession"] in filters["profession"] as List<*>) &&
                (filters["rights"] == null || filters["rights"] in (user["rights"] as? List<*>).orEmpty()) &&
                (filters["status"] == null || filters["status"] == user["status"])
        }
        // In the order the request's sort asks (UserHomeSortType: status, last and first names).
        page(users, People.PAGE_SIZE)
    }
    team("POST", "user/search/") {
        member()
        val search = string("search").trim().lowercase()
        val exclude = (body["exclude"] as? List<*>).orEmpty()
        val rights = (body["rights"] as? List<*>).orEmpty()
        ok(state.teams.getValue(team!!).users.values.map { state.userJson(it) }.filter { user ->
            user["slug"] !in exclude && rights.all { it in (user["rights"] as? List<*>).orEmpty() } &&
                listOf("firstname", "lastname", "nickname").any { (user[it] as? String).orEmpty().lowercase().contains(search) }
        }.map { mapOf("slug" to it["slug"], "firstname" to it["firstname"], "lastname" to it["lastname"],
            "nickname" to it["nickname"], "isVerified" to it["isVerified"]) })
    }

    // --- UserApi: the member's own details ---
    team("PATCH", "user/detail/{userSlug}/toggle-med-app/") {
        val user = ownTeamUser()
        val app = string("medicalApplication")
        val preferences = preferencesOf(user)
        @Suppress("UNCHECKED_CAST")
        val unfavorite = preferences["unfavoriteMedicalApplications"] as List<String>
        preferences["unfavoriteMedicalApplications"] = if (app in unfavorite) unfavorite - app else unfavorite + app
        userUpdated(team!!, user)
    }
    team("PATCH", "user/detail/{userSlug}/avatar/") { ownTeamUser().also { it.fields["avatarUrl"] = spendUpload() }.let { userUpdated(team!!, it) } }
    team("PATCH", "user/detail/{userSlug}/signature/") { ownTeamUser().also { it.fields["signatureUrl"] = spendUpload() }.let { userUpdated(team!!, it) } }
    team("PATCH", "user/detail/{userSlug}/set-favorite-organization/") {
        val user = ownTeamUser()
        // No organization clears the favorite.
        val slug = body["organizationSlug"] as? String
        @Suppress("UNCHECKED_CAST")
        if (slug != null && (user.fields["organizations"] as? List<Map<String, Any?>>).orEmpty().none { it["slug"] == slug })
            throw ApiError(404, "OrganizationNotFound", "Not one of your organizations")
        preferencesOf(user)["favoriteOrganization"] = slug
        userUpdated(team!!, user)
    }
    team("PATCH", "user/detail/{userSlug}/invitation/") {
        // What an invited user will join: kept on the invitation of the team.
        member()
        val invitation = state.people.invitations[team!!]?.get(param("userSlug")) ?: throw ApiError(404, "InvitationNotFound", "No invitation")
        invitation["access"] = mapOf("memberChans" to body["memberChans"], "moderatorChans" to body["moderatorChans"], "entities" to body["entities"])
        empty()
    }
    // Professional information (AccountApi.updateTeamAccountUser), on the balancer.
    balancer("PUT", "account/team/{teamSlug}/detail/{userSlug}/") {
        val user = teamUser(param("teamSlug"))
        if (user.slug != param("userSlug")) throw ApiError(403, "Forbidden", "Not your user")
        listOf("organizations", "profession", "professionalIdentifier", "speciality", "professionTitle").forEach { key ->
            if (body.containsKey(key)) user.fields[key] = body[key]
        }
        userUpdated(param("teamSlug"), user)
        empty()
    }

    // --- ContactApi ---
    state.sessionParts["contacts"] = { team, user -> state.contactsOf(team.slug, user.slug).values.toList() }
    team("GET", "contact/load/") { ok(contactsOf(team!!, member().slug).values.toList()) }
    team("DELETE", "contact/delete/") {
        val contacts = contactsOf(team!!, member().slug)
        contacts.clear()
        contactsChanged(contacts)
    }
    team("POST", "contact/add/{slug}/") {
        val owner = member()
        val user = state.teams.getValue(team!!).users[param("slug")] ?: throw ApiError(404, "UserNotFound", "No such user")
        val json = state.userJson(user)
        addContact(owner, json["firstname"] as? String, json["lastname"] as? String,
            (json["trustedPhones"] as? List<*>).orEmpty().map { it.toString() }, (json["trustedEmails"] as? List<*>).orEmpty().map { it.toString() },
            user.slug)
        contactsChanged(contactsOf(team, owner.slug))
        empty()
    }
    team("POST", "contact/create/") {
        val owner = member()
        @Suppress("UNCHECKED_CAST")
        val details = body["contactDetails"] as? Map<String, Any?> ?: throw ApiError(400, "BadRequest", "contactDetails is required")
        addContact(owner, details["firstname"] as? String, details["lastname"] as? String,
            (details["phones"] as? List<*>).orEmpty().map { it.toString() }, (details["emails"] as? List<*>).orEmpty().map { it.toString() })
        contactsChanged(contactsOf(team!!, owner.slug))
        empty()
    }
    team("POST", "contact/sync/") {
        val owner = member()
        @Suppress("UNCHECKED_CAST")
        val added = (body["contacts"] as? List<Map<String, Any?>>).orEmpty().count { contact ->
            addContact(owner, contact["firstname"] as? String, contact["lastname"] as? String,
                (contact["phones"] as? List<*>).orEmpty().map { it.toString() }, (contact["emails"] as? List<*>).orEmpty().map { it.toString() })
        }
        if (added > 0) contactsChanged(contactsOf(team!!, owner.slug))
        ok(mapOf("synchronized" to added))
    }
    team("POST", "contact/ignore/") {
        val contacts = contactsOf(team!!, member().slug)
        val ignore = body["ignore"] == true
        (body["contactSlugs"] as? List<*>).orEmpty().forEach { slug ->
            (contacts[slug] ?: throw ApiError(404, "ContactNotFound", "No contact $slug"))["ignored"] = ignore
        }
        contactsChanged(contacts)
        empty()
    }

    // --- UserMedicalShareApi ---
    state.sessionParts["userMedicalShare"] = { team, user -> state.userMedicalShare(team.slug, user.slug) }
    team("POST", "user-medical-share/") {
        val giver = member()
        val withUser = string("withUser")
        val users = state.teams.getValue(team!!).users
        if (withUser == giver.slug || withUser !in users) throw ApiError(400, "BadRequest", "Not a colleague of this team")
        state.people.shares.removeIf { it.team == team && it.user == giver.slug && it.withUser == withUser }
        (body["types"] as? List<*>).orEmpty().distinct().forEach { state.people.shares += People.Share(team, giver.slug, withUser, it.toString()) }
        listOf(giver.slug, withUser).forEach { slug ->
            val account = users.getValue(slug).account ?: return@forEach
            state.events?.publishTeam(team, "update-user-medical-share", userMedicalShare(team, slug), listOf(account))
            state.events?.publishTeam(team, "update-user-medical-share-to", umsList(team, slug, from = false), listOf(account))
        }
        empty()
    }
    team("POST", "user-medical-share/search-list-from/{userSlug}/") { ok(umsPage(from = true)) }
    team("POST", "user-medical-share/search-list-to/{userSlug}/") { ok(umsPage(from = false)) }

    // --- ReportingApi (balancer; a signed-out user may send too) ---
    balancer("POST", "reporting/") {
        state.people.reports += mapOf("account" to signedInAccount(), "report" to body["data"], "release" to body["release"])
        empty()
    }
    balancer("POST", "feedback/") {
        val message = string("message")
        if ((body["email"] as? String).isNullOrBlank() && (body["phone"] as? String).isNullOrBlank())
            throw ApiError(400, "ContactRequired", "An e-mail or a phone is required")
        state.people.feedback += mapOf("account" to signedInAccount(), "firstname" to string("firstname"), "lastname" to string("lastname"),
            "email" to body["email"], "phone" to body["phone"], "message" to message)
        empty()
    }

    // --- AccountApi: a team's invitations (balancer) ---
    balancer("POST", "account/invitation/check/") {
        // Who an e-mail or a phone already is: the account that holds it, with its teams (none: a null account).
        account()
        val code = listOf(body["email"], body["phone"]).firstNotNullOfOrNull { (it as? String)?.takeIf(String::isNotBlank) }
            ?: throw ApiError(400, "ContactRequired", "An e-mail or a phone is required")
        ok(mapOf("account" to state.accountByIdentifier(code)?.let { found ->
            mapOf("slug" to found.slug, "lastname" to found.lastname, "firstname" to found.firstname, "status" to "10-active",
                "teams" to state.teamsOf(found).map { (team, user) ->
                    mapOf("slug" to team.slug, "name" to team.name, "userSlug" to user.slug, "status" to (user.fields["status"] ?: "10-active"))
                },
                "emails" to found.emails, "phones" to found.phones)
        }))
    }
    balancer("POST", "account/invitation/team/{team}/search/") {
        // Who an e-mail or a phone is for the team: its invitation (an invited account, with its user
        // slug in the team), else the account that holds it (its user slug if a member), else none.
        teamUser(param("team"))
        val query = string("query").trim()
        val invited = invitationsOf(param("team")).values.firstOrNull { invitation ->
            listOf("trustedEmails", "pendingEmails", "trustedPhones", "pendingPhones").any { query in (invitation[it] as List<*>) }
        }
        ok(mapOf("account" to (invited?.let {
            mapOf("slug" to it["slug"], "lastname" to it["lastname"], "firstname" to it["firstname"], "status" to it["status"],
                "emails" to (it["trustedEmails"] as List<*>) + (it["pendingEmails"] as List<*>),
                "phones" to (it["trustedPhones"] as List<*>) + (it["pendingPhones"] as List<*>), "userSlug" to (it["team"] as Map<*, *>)["userSlug"])
        } ?: state.accountByIdentifier(query)?.let { found ->
            mapOf("slug" to found.slug, "lastname" to found.lastname, "firstname" to found.firstname, "status" to "10-active",
                "emails" to found.emails, "phones" to found.phones,
                "userSlug" to state.teamsOf(found).firstOrNull { it.first.slug == param("team") }?.second?.slug)
        })))
    }
    balancer("POST", "account/invitation/team/{team}/list/") {
        teamUser(param("team"))
        // InvitationSearchListSortType: {"invitation.created": 1 or -1}, the date the invitation was sent.
        val ascending = (body["sort"] as? Map<*, *>)?.get("invitation.created") == 1.0
        val all = invitationsOf(param("team")).values.sortedBy { java.time.Instant.parse(invitationDetails(it)["created"] as String) }
            .let { if (ascending) it else it.reversed() }
        ok(People.page(all, (body["page"] as? Double)?.toInt() ?: 1))
    }
    balancer("POST", "account/invitation/team/{team}/") {
        val sender = teamUser(param("team"))
        val teamSlug = param("team")
        val email = (body["email"] as? String)?.trim()?.takeIf { it.isNotEmpty() }
        val phone = (body["phone"] as? String)?.trim()?.takeIf { it.isNotEmpty() }
        if (email == null && phone == null) throw ApiError(400, "ContactRequired", "An e-mail or a phone is required")
        val known = state.accountByIdentifier(email ?: phone!!)
        if (known != null && state.teamsOf(known).any { it.first.slug == teamSlug })
            throw ApiError(409, "AlreadyMember", "Already a member of this team")
        if (invitationsOf(teamSlug).values.any { email != null && email in (it["pendingEmails"] as List<*>) || phone != null && phone in (it["pendingPhones"] as List<*>) })
            throw ApiError(409, "AlreadyInvited", "Already invited")
        val firstname = string("firstname")
        val lastname = string("lastname")
        val slug = generateSequence(0) { it + 1 }.map { n -> "$firstname-$lastname".lowercase().filter { it.isLetterOrDigit() || it == '-' } + (if (n == 0) "" else "-$n") }
            .first { it !in state.teams.getValue(teamSlug).users && it !in invitationsOf(teamSlug) }
        val code = state.token(8)
        val url = "https://${state.host}/$teamSlug/invitation/$code"
        val created = now()
        invitationsOf(teamSlug)[slug] = mutableMapOf(
            "slug" to slug, "lastname" to lastname, "firstname" to firstname, "gender" to null,
            "trustedEmails" to emptyList<String>(), "pendingEmails" to listOfNotNull(email),
            "trustedPhones" to emptyList<String>(), "pendingPhones" to listOfNotNull(phone),
            "created" to created, "lastUpdate" to created, "lastAccess" to null, "ignoreDoubleAuth" to false,
            "profession" to (body["profile"] as? String).orEmpty(), "speciality" to null, "professionalIdentifier" to null,
            "preferences" to mapOf("simple" to emptyList<String>()), "isGeneric" to (body["isGeneric"] == true),
            "status" to "20-invited", "hasPassword" to false, "associatedSSOProviders" to emptyList<Any>(),
            "team" to mutableMapOf("team" to teamSlug, "userSlug" to slug, "status" to "30-invited",
                "invitation" to mutableMapOf("code" to code, "sender" to sender.slug, "url" to url, "revives" to mutableListOf<Any?>(),
                    "comment" to body["comment"], "created" to created, "cancelationDate" to null,
                    "senderName" to "${sender.fields["firstname"]} ${sender.fields["lastname"]}"),
                "organizations" to null, "teamName" to state.teams.getValue(teamSlug).name),
            "medicalEncyclopediaToken" to null, "isPasswordRequired" to null, "rights" to body["rights"],
        )
        state.outbox += "${email ?: phone}: $url"
        ok(mapOf("url" to url, "code" to code, "accountSlug" to slug, "userSlug" to slug, "lastname" to lastname, "firstname" to firstname))
    }
    balancer("PUT", "account/invitation/team/{team}/detail/{userSlug}/accept/") {
        // The invited account joins the team under the invitation's user slug.
        val account = account()
        val invitation = invitation()
        if (state.pendingInvitations(account).none { it["team"] == param("team") && it["userSlug"] == param("userSlug") })
            throw ApiError(403, "Forbidden", "Not an invitation of this account")
        joins(account, invitation)
        empty()
    }
    balancer("GET", "account/invitation/team/{team}/code/{code}/") {
        // The invitation that a link's code opens, before any account is signed in.
        ok(invitationsOf(param("team")).values.firstOrNull { it["status"] == "20-invited" && invitationDetails(it)["code"] == param("code") }
            ?: throw ApiError(404, "InvitationNotFound", "No invitation for this code"))
    }
    balancer("PUT", "account/invitation/team/{team}/detail/{userSlug}/active/") {
        // A new account made from the invitation (CreateAccountRequest), which joins the team and is signed in.
        val invitation = invitation()
        if (invitation["status"] != "20-invited") throw ApiError(400, "NotInvited", "This invitation is not pending")
        (body["code"] as? String)?.let { if (it != invitationDetails(invitation)["code"]) throw ApiError(403, "BadCode", "Wrong invitation code") }
        @Suppress("UNCHECKED_CAST")
        val emails = (body["emails"] as? List<String>).orEmpty().ifEmpty { invitation["pendingEmails"] as List<String> }
        @Suppress("UNCHECKED_CAST")
        val phones = (body["phones"] as? List<String>).orEmpty().ifEmpty { invitation["pendingPhones"] as List<String> }
        if ((emails + phones).any { state.accountByIdentifier(it) != null }) throw ApiError(400, "AccountExists", "An account already uses this e-mail or phone")
        val password = string("password")
        if (password.length < 8) throw ApiError(400, "WeakPassword", "Password too short")
        val firstname = (body["firstname"] as? String)?.ifEmpty { null } ?: invitation["firstname"] as String
        val lastname = (body["lastname"] as? String)?.ifEmpty { null } ?: invitation["lastname"] as String
        val slug = generateSequence(0) { it + 1 }.map { "$firstname-$lastname${if (it == 0) "" else "-$it"}".lowercase() }.first { it !in state.accounts }
        val account = State.Account(slug, firstname, lastname, password, emails.toMutableList(), phones.toMutableList(), false, null, null)
        state.accounts[slug] = account
        joins(account, invitation)
        val session = state.newSession(account, request.header("user-agent"), request.header("x-drpanda-android-version"))
        Response(200, Json.write(state.accountJson(account)), mapOf("Set-Cookie" to "${State.COOKIE}=${session.apiKey}; Path=/; Max-Age=31536000"))
    }
    balancer("PUT", "account/invitation/team/{team}/detail/{userSlug}/revive/") {
        val sender = teamUser(param("team"))
        val invitation = invitation()
        if (invitation["status"] != "20-invited") throw ApiError(400, "NotInvited", "This invitation is not pending")
        val details = invitationDetails(invitation)
        @Suppress("UNCHECKED_CAST")
        (details["revives"] as MutableList<Any?>) += mapOf("sender" to sender.slug, "created" to now())
        invitation["lastUpdate"] = now()
        ((invitation["pendingEmails"] as List<*>) + (invitation["pendingPhones"] as List<*>)).forEach { state.outbox += "$it: ${details["url"]}" }
        empty()
    }
    balancer("PUT", "account/invitation/team/{team}/detail/{userSlug}/reactivate/") {
        teamUser(param("team"))
        val invitation = invitation()
        (body["firstname"] as? String)?.let { invitation["firstname"] = it }
        (body["lastname"] as? String)?.let { invitation["lastname"] = it }
        (body["email"] as? String)?.let { invitation["pendingEmails"] = listOf(it) }
        (body["phone"] as? String)?.let { invitation["pendingPhones"] = listOf(it) }
        (body["isGeneric"] as? Boolean)?.let { invitation["isGeneric"] = it }
        invitation["status"] = "20-invited"
        invitationDetails(invitation)["cancelationDate"] = null
        invitation["lastUpdate"] = now()
        empty()
    }
    balancer("DELETE", "account/invitation/team/{team}/detail/{userSlug}/") {
        val member = teamUser(param("team"))
        val invitation = invitation()
        if (invitationDetails(invitation)["sender"] != member.slug && "admin" !in (state.userJson(member)["rights"] as? List<*>).orEmpty())
            throw ApiError(403, "Forbidden", "Only its sender or an administrator can remove an invitation")
        invitationsOf(param("team")).remove(param("userSlug"))
        empty()
    }
}

// --- helpers ---

/**
 * [account] joins the invitation's team under its user slug, with the access that the invitation gives: a member of its
 * chans (a moderator of its moderator chans) and of its entities with their roles.
 */
@Suppress("UNCHECKED_CAST")
private fun Call.joins(account: State.Account, invitation: MutableMap<String, Any?>) {
    val team = param("team")
    val slug = param("userSlug")
    invitation["status"] = "10-active"
    val fields = mutableMapOf<String, Any?>("firstname" to account.firstname, "lastname" to account.lastname)
    (invitation["profession"] as String?)?.ifEmpty { null }?.let { fields["profession"] = it }
    (invitation["rights"] as List<String>?)?.let { fields["rights"] = it }
    state.teams.getValue(team).users[slug] = State.User(slug, account.slug, fields)
    val access = invitation["access"] as Map<String, Any?>? ?: return
    val moderated = (access["moderatorChans"] as List<String>?).orEmpty()
    ((access["memberChans"] as List<String>?).orEmpty() + moderated).forEach { chanSlug ->
        val chan = state.chats.chan(team, chanSlug) ?: return@forEach
        chan.members[slug] = Chats.Member(slug, Chats.USER, chanSlug in moderated, true, false, emptyList(), java.time.Instant.now(),
            invitationDetails(invitation)["sender"] as String)
        chan.invitations -= slug
    }
    (access["entities"] as List<Map<String, Any?>>?).orEmpty().forEach { entity ->
        val members = state.people.entities[entity["slug"]]?.takeIf { it["team"] == team }?.get("members") as MutableMap<String, MutableList<String>>?
        members?.getOrPut(slug) { mutableListOf() }?.addAll((entity["roles"] as List<String>?).orEmpty())
    }
}

private fun Call.signedInAccount(): String? = request.cookie(State.COOKIE)?.let { state.sessions[it] }?.takeIf { !it.locked }?.account

/** The signed-in account's member of [teamSlug] (a balancer call that names the team). */
internal fun Call.teamUser(teamSlug: String): State.User {
    val account = account()
    val team = state.teams[teamSlug] ?: throw ApiError(404, "TeamNotFound", "No team $teamSlug")
    return team.users.values.firstOrNull { it.account == account.slug } ?: throw ApiError(403, "NotAMember", "Not a member of $teamSlug")
}

private fun Call.ownTeamUser(): State.User =
    member().also { if (it.slug != param("userSlug")) throw ApiError(403, "Forbidden", "Not your user") }

/** The user's UserPreferences, made complete the first time it changes. */
@Suppress("UNCHECKED_CAST")
internal fun preferencesOf(user: State.User): MutableMap<String, Any?> {
    val preferences = (user.fields["preferences"] as? Map<String, Any?>).orEmpty().toMutableMap()
    preferences.putIfAbsent("global", mapOf("simple" to emptyList<String>()))
    listOf("simple", "unfavoriteMedicalApplications", "favoriteConversationChan", "favoriteConversationUser")
        .forEach { preferences.putIfAbsent(it, emptyList<String>()) }
    preferences.putIfAbsent("favoriteOrganization", null)
    user.fields["preferences"] = preferences
    return preferences
}

/** An ephemeral upload's URL, its token spent; an unknown token is refused. */
private fun Call.spendUpload(): String {
    val token = string("ephemeralToken")
    state.uploadBytes.remove(token)
    return state.uploads.remove(token) ?: throw ApiError(400, "UnknownToken", "Unknown or expired upload")
}

/** The User answer, and an "update-user" event to the team's members. */
internal fun Call.userUpdated(teamSlug: String, user: State.User): Response {
    val json = state.userJson(user)
    val team = state.teams.getValue(teamSlug)
    state.events?.publishTeam(team.slug, "update-user", json, team.users.values.mapNotNull { it.account })
    return ok(json)
}

private fun Call.contactsOf(team: String, owner: String) = state.contactsOf(team, owner)

private fun State.contactsOf(team: String, owner: String) = people.contacts.getOrPut("$team:$owner") { linkedMapOf() }

/**
 * Adds a contact of [owner] unless one with the same phone or e-mail (or, with neither, the same
 * name) is there; its "contact" is the team's user whose account has that phone or e-mail.
 */
private fun Call.addContact(owner: State.User, firstname: String?, lastname: String?, phones: List<String>, emails: List<String>,
                            user: String? = null): Boolean {
    val contacts = contactsOf(team!!, owner.slug)
    val same = contacts.values.any { contact ->
        (contact["phones"] as List<*>).any { it in phones } || (contact["emails"] as List<*>).any { it in emails } ||
            (user != null && contact["contact"] == user) ||
            (phones.isEmpty() && emails.isEmpty() && contact["firstname"] == firstname.orEmpty() && contact["lastname"] == lastname.orEmpty())
    }
    if (same) return false
    val match = user ?: state.teams.getValue(team).users.values.firstOrNull { candidate ->
        val account = candidate.account?.let { state.accounts[it] } ?: return@firstOrNull false
        account.phones.any { it in phones } || account.emails.any { email -> emails.any { it.equals(email, ignoreCase = true) } }
    }?.slug
    val slug = state.token(12)
    contacts[slug] = mutableMapOf("slug" to slug, "owner" to owner.slug, "contact" to match,
        "firstname" to firstname.orEmpty(), "lastname" to lastname.orEmpty(), "phones" to phones, "emails" to emails,
        "ignored" to false, "invited" to null, "messages" to null)
    return true
}

/** The contact list as it now is, to the owner's sockets (reset-contact) and as the answer. */
private fun Call.contactsChanged(contacts: Map<String, MutableMap<String, Any?>>): Response {
    val list = contacts.values.map { it.toMap() }
    state.events?.publishTeam(team!!, "reset-contact", list, listOfNotNull(member().account))
    return ok(list)
}

/** The session's UserMedicalShare of [user]: per type, the users whose data [user] may handle (itself and who shared it). */
private fun Call.userMedicalShare(team: String, user: String) = state.userMedicalShare(team, user)

private fun State.userMedicalShare(team: String, user: String): Map<String, List<String>> =
    listOf("conference", "prescription", "prescriptionSignaturePatient", "patient", "sharedFiles", "teleconsult").associateWith { type ->
        listOf(user) + people.shares.filter { it.team == team && it.withUser == user && it.type == type }.map { it.user }.distinct()
    }

/** UmsTo of [user]: the shares it gives ([from]) or receives, one per other user. */
private fun Call.umsList(team: String, user: String, from: Boolean): List<Map<String, Any?>> =
    state.people.shares.filter { it.team == team && (if (from) it.user else it.withUser) == user }
        .groupBy { it.user to it.withUser }
        .map { (pair, shares) -> mapOf("user" to pair.first, "withUser" to pair.second,
            "types" to shares.map { mapOf("slug" to it.type, "froms" to listOf(mapOf("slug" to it.user))) }) }

private fun Call.umsPage(from: Boolean): Map<String, Any?> {
    member()
    @Suppress("UNCHECKED_CAST")
    val query = ((body["filters"] as? Map<String, Any?>)?.get("globalQuery") as? String)?.trim()?.lowercase()
    val users = state.teams.getValue(team!!).users
    val list = umsList(team, param("userSlug"), from).filter { ums ->
        val other = users[(if (from) ums["withUser"] else ums["user"]) as String]?.fields ?: return@filter false
        query.isNullOrEmpty() || listOf("firstname", "lastname").any { (other[it] as? String).orEmpty().lowercase().contains(query) }
    }
    return People.page(list, (body["page"] as? Double)?.toInt() ?: 1)
}

private fun Call.invitationsOf(team: String) = state.people.invitations.getOrPut(team) { linkedMapOf() }

private fun Call.invitation(): MutableMap<String, Any?> =
    invitationsOf(param("team"))[param("userSlug")] ?: throw ApiError(404, "InvitationNotFound", "No invitation ${param("userSlug")}")

@Suppress("UNCHECKED_CAST")
private fun invitationDetails(invitation: MutableMap<String, Any?>) =
    (invitation["team"] as MutableMap<String, Any?>)["invitation"] as MutableMap<String, Any?>
