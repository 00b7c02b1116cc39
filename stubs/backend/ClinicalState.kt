package stubs.backend

import java.io.File
import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * Stand-in for the app's backend: the state of the patient, survey, prescription and conference
 * endpoints (PatientEndpoints, SurveyEndpoints, PrescriptionEndpoints, ConferenceEndpoints), per
 * team, kept as the JSON objects the app's entities read; and the small reference files (beside the seed) that
 * ReferenceEndpoints, SurveyEndpoints and the prescription library search.
 */
class Clinical {

    class TeamRecords {
        val patients = linkedMapOf<String, MutableMap<String, Any?>>()
        val patientDocuments = linkedMapOf<String, MutableMap<String, Any?>>()
        val surveyPatients = linkedMapOf<String, MutableMap<String, Any?>>()
        val surveys = linkedMapOf<String, MutableMap<String, Any?>>()
        val prescriptions = linkedMapOf<String, MutableMap<String, Any?>>()
        val attachments = linkedMapOf<String, MutableMap<String, Any?>>()
        val starred = mutableSetOf<String>()
        val conferences = linkedMapOf<String, MutableMap<String, Any?>>()
        val recurrences = linkedMapOf<String, MutableMap<String, Any?>>()
        /** The PDFs generated for the team's prescriptions, by file name. */
        val pdfs = linkedMapOf<String, String>()
    }

    private val teams = mutableMapOf<String, TeamRecords>()
    private var next = 0

    fun of(team: String) = teams.getOrPut(team) { TeamRecords() }

    /** A new slug: [prefix] and a number never given before in this state. */
    fun slug(prefix: String) = "$prefix${++next}"

    companion object {
        private val dir = File(System.getProperty("syvator.backend.seed", "stubs/backend/seed.json")).absoluteFile.parentFile

        /** One of the small reference files beside the seed, read once. */
        private val files = mutableMapOf<String, Map<String, Any?>>()

        @Suppress("UNCHECKED_CAST")
        fun data(name: String, key: String): List<Map<String, Any?>> = synchronized(files) {
            files.getOrPut(name) { Json.obj(File(dir, name).readText()) }[key] as List<Map<String, Any?>>
        }

        fun now(): String = Instant.now().truncatedTo(ChronoUnit.MILLIS).toString()
    }
}

/** The team's clinical records. */
val Call.records: Clinical.TeamRecords get() = state.clinical.of(team!!)

@Suppress("UNCHECKED_CAST")
fun Call.map(name: String): Map<String, Any?> = body[name] as? Map<String, Any?> ?: emptyMap()

/** An Int of the body, as Moshi reads JSON numbers (Double). */
fun Any?.asInt(): Int? = (this as? Number)?.toInt()

/** A text matches a query when each of the query's words is in it, case aside. */
fun matches(text: String, query: String?): Boolean =
    query.isNullOrBlank() || query.lowercase().split(' ').filter { it.isNotBlank() }.all { it in text.lowercase() }

/**
 * One page of [items] (a SearchListResponse), after the request's sort: each entry of "sort" a
 * [key, direction] pair (or {"first": key, "second": direction}, as the app writes a Pair).
 */
@Suppress("UNCHECKED_CAST")
fun Call.page(items: List<Map<String, Any?>>, perPage: Int = 20): Response {
    val keys = (body["sort"] as? List<Any?>).orEmpty().mapNotNull { entry ->
        when (entry) {
            is List<*> -> entry.getOrNull(0) as? String to (entry.getOrNull(1).asInt() ?: 1)
            is Map<*, *> -> (entry["first"] ?: entry.keys.firstOrNull()) as? String to
                ((entry["second"] ?: entry.values.firstOrNull()).asInt() ?: 1)
            else -> null
        }?.takeIf { it.first != null } as Pair<String, Int>?
    }
    val sorted = keys.reversed().fold(items) { list, (key, direction) ->
        val byKey = list.sortedWith(compareBy(nullsFirst()) { sortable(it[key]) })
        if (direction < 0) byKey.reversed() else byKey
    }
    val page = body["page"].asInt()?.coerceAtLeast(1) ?: 1
    val pages = (sorted.size + perPage - 1) / perPage
    return ok(mapOf("results" to sorted.drop((page - 1) * perPage).take(perPage), "page" to page, "nbPerPage" to perPage,
        "total" to sorted.size, "nbPages" to pages))
}

private fun sortable(value: Any?): String? = when (value) {
    null -> null
    is List<*> -> value.joinToString(" ").lowercase()
    is Number -> "%020.4f".format(value.toDouble())
    else -> value.toString().toDoubleOrNull()?.let { "%020.4f".format(it) } ?: value.toString().lowercase()
}
