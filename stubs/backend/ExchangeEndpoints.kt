/*
 * Copies each seeded team's exchange services, tagged with the team's slug, and its forms, keyed
 * team:formSlug, into shared people state when these routes are registered; every route then sees
 * only its own team's entries. Creating a request checks that the service is not archived, that it
 * offers the type, and that any named or required doctor is one of its doctors; it then opens the
 * two chats and publishes the change. Access to an existing exchange rests on concerned, so only
 * the sender and the service's current doctors and assistants may archive, find or see it, and
 * answers drop the internal "team" key.
 */
package stubs.backend

import stubs.backend.People.Companion.now
import java.time.Instant

/**
 * Stand-in for the app's backend: a team's exchange requests between services (written from
 * api/ExchangeApi and the ExchangeImpl, ExchangeService and ExchangeForm entities): the services
 * catalogue and the forms of their exchange types (from the seed's "exchangeServices" and
 * "exchangeForms" of a team), a request made to a service (its conversation's chan and sub-chan
 * named; their messages are the messaging endpoints'), the requests a member sent or receives
 * (paged, filtered), one found by either of its chans, and its closing. Each change goes to the
 * sender and the service's doctors and assistants (exchange-update).
 */
fun Router.exchangeEndpoints() {
    @Suppress("UNCHECKED_CAST")
    (state.seedData["teams"] as List<Map<String, Any?>>).forEach { team ->
        val slug = team["slug"] as String
        (team["exchangeServices"] as List<Map<String, Any?>>?).orEmpty().forEach { state.people.services[it["slug"] as String] = (it + ("team" to slug)).toMutableMap() }
        (team["exchangeForms"] as List<Map<String, Any?>>?).orEmpty().forEach { state.people.exchangeForms["$slug:${it["slug"]}"] = it }
    }

    team("GET", "module/exchange/service/list/") { member(); ok(services().map { it - "team" }) }
    team("GET", "module/exchange/service/detail/{slug}/") { member(); ok(service(param("slug")) - "team") }
    team("POST", "module/exchange/forms/") {
        member()
        ok((body["exchangeTypes"] as? List<*>).orEmpty().mapNotNull { type -> state.people.exchangeForms["$team:$type"]?.let { type.toString() to it } }.toMap())
    }
    team("POST", "module/exchange/") {
        val me = member()
        val service = service(string("service"))
        if (service["isArchived"] == true) throw ApiError(400, "ServiceArchived", "This service no longer takes requests")
        val type = string("type")
        if (type !in service["exchangeTypes"] as List<*>) throw ApiError(400, "BadRequest", "The service takes no $type request")
        val doctor = (body["doctor"] as? String)?.takeIf { it.isNotEmpty() }
        if (doctor == null && service["doctorMandatory"] == true) throw ApiError(400, "DoctorRequired", "A doctor is required")
        if (doctor != null && doctor !in service["doctors"] as List<*>) throw ApiError(400, "BadRequest", "Not a doctor of this service")
        val slug = state.token(12)
        state.people.exchanges[slug] = mutableMapOf("slug" to slug, "team" to team, "chan" to "exchange-$slug", "subChan" to "exchange-$slug-service",
            "sender" to me.slug, "service" to service["slug"], "doctor" to doctor, "patientName" to null, "description" to body["description"],
            "subject" to string("subject"), "additionalDetails" to (body["additionalDetails"] as? Map<*, *>).orEmpty(), "created" to now(),
            "nextStep" to emptyList<Any>(), "isArchived" to false, "conclusion" to null, "otherConclusion" to null, "type" to type,
            "closingValues" to null)
        exchangeChats(state.people.exchanges.getValue(slug))
        exchangeChanged(state.people.exchanges.getValue(slug))
    }
    team("POST", "module/exchange/archive/{slug}/") {
        val me = member()
        val exchange = state.people.exchanges[param("slug")]?.takeIf { it["team"] == team && concerns(it, me) }
            ?: throw ApiError(404, "NotFound", "No such exchange")
        if (exchange["isArchived"] == true) throw ApiError(400, "AlreadyClosed", "This exchange is closed")
        exchange["isArchived"] = true
        exchange["closingValues"] = (body["closingValues"] as? Map<*, *>).orEmpty()
        exchange["conclusion"] = (body["closingValues"] as? Map<*, *>)?.get("conclusion")
        exchangeChanged(exchange)
    }
    team("POST", "module/exchange/search/") {
        val me = member()
        @Suppress("UNCHECKED_CAST")
        val filters = body["filters"] as? Map<String, Any?> ?: emptyMap()
        val ascending = (body["sort"] as? List<*>).orEmpty().any { (it as? Map<*, *>)?.let { pair -> pair["first"] == "created" && pair["second"] == 1.0 } == true ||
            (it as? List<*>)?.let { pair -> pair.getOrNull(0) == "created" && pair.getOrNull(1) == 1.0 } == true }
        val found = state.people.exchanges.values.filter { it["team"] == team && concerns(it, me) }.filter { exchange ->
            listOf("doctor", "sender", "service").all { key -> filters[key] == null || filters[key] == exchange[key] } &&
                listOf("subject", "patientName").all { key ->
                    (filters[key] as? String).isNullOrBlank() || (exchange[key] as? String).orEmpty().contains(filters[key] as String, ignoreCase = true)
                }
        }.sortedWith(compareBy<Map<String, Any?>> { it["isArchived"] == true }.thenBy { if (ascending) it["created"] as String else "" }
            .thenByDescending { if (ascending) "" else it["created"] as String })
        ok(People.page(found.map { it - "team" }, (body["page"] as? Double)?.toInt() ?: 1))
    }
    team("GET", "chan/module/exchange/{slug}/") {
        val me = member()
        val exchange = state.people.exchanges.values.firstOrNull { it["team"] == team && (it["chan"] == param("slug") || it["subChan"] == param("slug")) }
            ?: throw ApiError(404, "NotFound", "No exchange for this chan")
        if (!concerns(exchange, me)) throw ApiError(403, "Forbidden", "Not your exchange")
        ok(exchange - "team")
    }
}

private fun Call.services() = state.people.services.values.filter { it["team"] == team }

private fun Call.service(slug: String): Map<String, Any?> =
    state.people.services[slug]?.takeIf { it["team"] == team } ?: throw ApiError(404, "NotFound", "No service $slug")

/** The members an exchange concerns: its sender, and its service's doctors and assistants. */
private fun Call.concerned(exchange: Map<String, Any?>): List<String> {
    val service = state.people.services[exchange["service"]].orEmpty()
    return (listOf(exchange["sender"]) + (service["doctors"] as? List<*>).orEmpty() + (service["assistants"] as? List<*>).orEmpty())
        .map { it.toString() }.distinct()
}

/**
 * The exchange's conversation: its chan, where the sender and the service talk, and the service's
 * sub-chan (its doctors and assistants); both name the two, as the app's loader reads them.
 */
private fun Call.exchangeChats(exchange: Map<String, Any?>) {
    val service = state.people.services[exchange["service"]].orEmpty()
    val serviceMembers = ((service["doctors"] as? List<*>).orEmpty() + (service["assistants"] as? List<*>).orEmpty()).map { it.toString() }.distinct()
    val top = exchange["chan"] as String
    val sub = exchange["subChan"] as String
    val created = Instant.now()
    listOf(top to concerned(exchange), sub to serviceMembers).forEach { (slug, members) ->
        val chan = Chats.Chan(team!!, slug, exchange["subject"] as String, created)
        chan.module = "exchange"
        chan.exchangeTopchan = top
        chan.exchangeSubchan = sub
        members.forEach { chan.members[it] = Chats.Member(it, Chats.USER, false, true, false, emptyList(), created, exchange["sender"] as String) }
        state.chats.chans["${team!!}:$slug"] = chan
    }
}

private fun Call.concerns(exchange: Map<String, Any?>, me: State.User) = me.slug in concerned(exchange)

private fun Call.exchangeChanged(exchange: Map<String, Any?>): Response {
    val users = state.teams.getValue(team!!).users
    state.events?.publishTeam(team, "exchange-update", mapOf("exchange" to exchange - "team"), concerned(exchange).mapNotNull { users[it]?.account })
    return ok(exchange - "team")
}
