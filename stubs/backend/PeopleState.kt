package stubs.backend

import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * Stand-in for the app's backend: the part of its in-memory state ([State.people]) that the
 * people, teams and settings endpoints keep (PeopleEndpoints.kt, EntityEndpoints.kt,
 * ExchangeEndpoints.kt, SharedFilesEndpoints.kt): each team's invitations, personal contacts,
 * medical shares, directory entities, exchanges and their services, shared-file spaces, and the
 * bug reports and feedback received. Each record is kept as the JSON object the app reads.
 */
class People {
    /** A team's invitations (AccountInvitation), by team then invited user slug. */
    val invitations = linkedMapOf<String, LinkedHashMap<String, MutableMap<String, Any?>>>()

    /** Personal contacts (Contact), by "team:owner user slug" then contact slug. */
    val contacts = linkedMapOf<String, LinkedHashMap<String, MutableMap<String, Any?>>>()

    /** Medical shares of a team: (giver, receiver, type). */
    class Share(val team: String, val user: String, val withUser: String, val type: String)

    val shares = mutableListOf<Share>()

    /** Directory entities (Entity) by slug, each with its "team" (the team whose directory holds it). */
    val entities = linkedMapOf<String, MutableMap<String, Any?>>()

    /** Exchange services (ExchangeService) and exchanges (ExchangeImpl), by slug, each with its team. */
    val services = linkedMapOf<String, MutableMap<String, Any?>>()
    val exchanges = linkedMapOf<String, MutableMap<String, Any?>>()

    /** Exchange forms (ExchangeForm) by "team:exchange type". */
    val exchangeForms = linkedMapOf<String, Map<String, Any?>>()

    /** Shared-file spaces (SharedFiles) by slug. */
    val sharedFiles = linkedMapOf<String, MutableMap<String, Any?>>()

    /** What ReportingApi received: the crash reports and the feedback, each with the account that sent it (null: signed out). */
    val reports = mutableListOf<Map<String, Any?>>()
    val feedback = mutableListOf<Map<String, Any?>>()

    companion object {
        const val PAGE_SIZE = 10

        fun now(): String = Instant.now().truncatedTo(ChronoUnit.MILLIS).toString()

        /** SearchListResponse: page [page] (1-based) of [all]. */
        fun page(all: List<Any?>, page: Int) = mapOf(
            "results" to all.drop((page - 1).coerceAtLeast(0) * PAGE_SIZE).take(PAGE_SIZE),
            "page" to page, "nbPerPage" to PAGE_SIZE, "total" to all.size,
            "nbPages" to ((all.size + PAGE_SIZE - 1) / PAGE_SIZE).coerceAtLeast(1),
        )
    }
}
