package stubs.backend

import java.time.Instant

/**
 * Stand-in for the app's backend: the team's video conferences (app/api/VideoConferenceApi).
 * A conference created now is running; one scheduled is scheduled for its date (with its
 * recurrence, when asked, kept as a recurrence until its end). The search gives the conferences
 * the member organises or is invited to (itself, or as a member of a chan invited), by status
 * (or all but one status) and kind; invitations are added (a conversation's invitation shares it
 * to that conversation's members); the edit changes date, invitations, subject and title; the
 * deletion archives it. Each has its own join code and token. Recurrences are listed by kind and
 * deleted with their scheduled conferences.
 */
fun Router.conferenceEndpoints() {
    team("POST", "conference/") {
        val member = member()
        ok(conferenceJson(newConference(member, Clinical.now(), "10-running")))
    }
    team("POST", "conference/schedule/") {
        val member = member()
        val date = body["date"] as? String ?: throw ApiError(400, "BadRequest", "date is required")
        val conference = newConference(member, date, "20-scheduled")
        map("recurrence").takeIf { it.isNotEmpty() }?.let { recurrence ->
            val slug = state.clinical.slug("recurrence-")
            records.recurrences[slug] = mutableMapOf("slug" to slug, "name" to conference["title"], "type" to (recurrence["type"] ?: "weekly"),
                "typeOfRecurrence" to if (conference["teleconsult"] == true) "conference-teleconsult" else "conference",
                "period" to (recurrence["period"] as Map<*, *>?)?.let { mapOf("everyNumber" to it["everyNumber"].asInt()) },
                "until" to recurrence["until"], "nextRecurrence" to date, "user" to member.slug)
            conference["recurrence"] = slug
        }
        ok(conferenceJson(conference))
    }
    team("POST", "conference/search/") {
        val member = member()
        val filters = map("filters")
        val status = filters["status"]
        page(records.conferences.values.filter { conference ->
            conference["isArchived"] != true && isFor(conference, member) &&
                (filters["teleconsult"] == null || conference["teleconsult"] == filters["teleconsult"]) &&
                when (status) {
                    is Map<*, *> -> status["\$ne"] == null || conference["status"] != status["\$ne"]
                    null -> true
                    else -> conference["status"] == status
                }
        }.map { conferenceJson(it) })
    }
    team("GET", "conference/{id}/") {
        val member = member()
        ok(conferenceJson(conference().also { if (!isFor(it, member)) throw ApiError(403, "Forbidden", "Not invited") }))
    }
    team("PUT", "conference/{id}/") {
        val member = member()
        val conference = owned(member)
        conference["date"] = body["date"] ?: conference["date"]
        conference["invitations"] = invitations(body["invitations"])
        conference["subject"] = body["subject"]
        conference["title"] = string("title")
        ok(conferenceJson(conference))
    }
    team("DELETE", "conference/{id}/") {
        val member = member()
        val conference = owned(member)
        conference["isArchived"] = true
        ok(conferenceJson(conference))
    }
    team("POST", "conference/{id}/invitations/") {
        val member = member()
        val conference = conference()
        if (!isFor(conference, member)) throw ApiError(403, "Forbidden", "Not invited")
        @Suppress("UNCHECKED_CAST")
        val known = conference["invitations"] as List<Map<String, Any?>>
        conference["invitations"] = known + invitations(body["invitations"]).filter { it !in known }
        ok(conferenceJson(conference))
    }
    team("POST", "recurrence/search/") {
        val member = member()
        val type = map("filters")["typeOfRecurrence"]
        page(records.recurrences.values.filter { it["user"] == member.slug && (type == null || it["typeOfRecurrence"] == type) }
            .map { it - "user" })
    }
    team("DELETE", "recurrence/{recurrenceSlug}/") {
        val member = member()
        val recurrence = records.recurrences[param("recurrenceSlug")]?.takeIf { it["user"] == member.slug }
            ?: throw ApiError(404, "NotFound", "No recurrence")
        records.recurrences.remove(recurrence["slug"])
        records.conferences.values.filter { it["recurrence"] == recurrence["slug"] && it["status"] == "20-scheduled" }
            .forEach { it["isArchived"] = true }
        state.events?.publishTeam(team!!, "update-recurrence", mapOf("recurrence" to recurrence - "user", "changes" to mapOf("archived" to true)), listOfNotNull(member.account))
        empty()
    }
}

private fun Call.newConference(member: State.User, date: String, status: String): MutableMap<String, Any?> {
    val slug = state.clinical.slug("conference-")
    val conference = mutableMapOf<String, Any?>(
        "slug" to slug, "user" to member.slug, "title" to string("title"), "subject" to body["subject"], "date" to date,
        "dateTerminate" to null, "status" to status, "teleconsult" to (body["teleconsult"] == true),
        "availableBefore" to body["availableBefore"].asInt(), "durationEstimated" to body["durationEstimated"].asInt()?.toString(),
        "invitations" to invitations(body["invitations"]), "isArchived" to false, "messagesCount" to 0, "rapportUrl" to null,
        "code" to state.code(), "token" to state.token(), "recurrence" to null,
    )
    // A conference already past its date when scheduled is not waited for.
    if (status == "20-scheduled" && Instant.parse(date).isBefore(Instant.now().minusSeconds(3600))) throw ApiError(400, "DateInPast", "The date is past")
    records.conferences[slug] = conference
    return conference
}

@Suppress("UNCHECKED_CAST")
private fun invitations(value: Any?): List<Map<String, Any?>> = (value as? List<Map<String, Any?>>).orEmpty()

private fun Call.conference(): MutableMap<String, Any?> =
    records.conferences[param("id")]?.takeIf { it["isArchived"] != true } ?: throw ApiError(404, "NotFound", "No conference ${param("id")}")

private fun Call.owned(member: State.User) =
    conference().also { if (it["user"] != member.slug) throw ApiError(403, "Forbidden", "Only its organiser changes a conference") }

/** The members: the organiser, the users invited and the members of the chans invited. */
private fun Call.members(conference: Map<String, Any?>): List<String> =
    (listOf(conference["user"] as String) + invitations(conference["invitations"]).flatMap { invitation ->
        when (invitation["type"]) {
            "user" -> listOfNotNull(invitation["user"] as String?)
            "chan" -> (invitation["chan"] as String?)?.let { state.chats.chan(team!!, it) }?.members?.values
                ?.filter { it.type == Chats.USER }?.map { it.slug }.orEmpty()
            else -> emptyList()
        }
    }).distinct()

private fun Call.isFor(conference: Map<String, Any?>, member: State.User) = member.slug in members(conference)

/** VideoConference. */
private fun Call.conferenceJson(conference: Map<String, Any?>) = conference + mapOf("members" to members(conference))
