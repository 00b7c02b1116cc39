package stubs.backend

/**
 * Stand-in for the app's backend: the team's patients (app/api/PatientApi): the generic patients'
 * search (by name; the archived ones left out), record, creation, edit and archive; a patient's
 * details (its entities with the member's roles there, and the doctors its entities give it); its
 * documents (added from an ephemeral upload, searched by title, archived); the partner patients of
 * the seed's "anthadinePatients" and "vaubanPatients" of a team (searched, a Vauban patient read). Answers
 * in the shapes of PatientGeneric, BasePatient, PatientDocument, PatientAnthadine and PatientVauban, from
 * [Clinical]'s records.
 */
fun Router.patientEndpoints() {
    @Suppress("UNCHECKED_CAST")
    val partners = (state.seedData["teams"] as List<Map<String, Any?>>).associate { team ->
        team["slug"] as String to listOf("anthadine", "vauban").associateWith { (team["${it}Patients"] as List<Map<String, Any?>>?).orEmpty() }
    }
    team("POST", "patient/anthadine/search/") {
        member()
        val query = map("filters")["queryName"] as String?
        page(partners[team].orEmpty()["anthadine"].orEmpty().filter { it["isArchived"] != true && matches(patientName(it), query) })
    }
    team("POST", "patient/vauban/search/") {
        member()
        val filters = map("filters")
        page(partners[team].orEmpty()["vauban"].orEmpty().filter { patient ->
            @Suppress("UNCHECKED_CAST")
            val connection = patient["externalConnection"] as Map<String, Any?>?
            (filters["searchInactive"] == true || patient["isArchived"] != true) && matches(patientName(patient), filters["queryName"] as String?) &&
                listOf("zip", "city", "stayNumber").all { filters[it] == null || filters[it] == patient[it] } &&
                filters.keys.filter { it.startsWith("externalConnection.") }
                    .all { filters[it] == null || filters[it] == connection?.get(it.removePrefix("externalConnection.")) }
        })
    }
    team("GET", "patient/vauban/{slug}/") {
        member()
        ok(partners[team].orEmpty()["vauban"].orEmpty().firstOrNull { it["slug"] == param("slug") }
            ?: throw ApiError(404, "NotFound", "No patient ${param("slug")}"))
    }
    team("POST", "patient/generic/search/") {
        member()
        val query = map("filters")["queryName"] as String?
        page(records.patients.values.filter { it["isArchived"] != true && matches(patientName(it), query) }.map { patientJson(it) })
    }
    team("POST", "patient/generic/") {
        member()
        val slug = state.clinical.slug("patient-")
        val patient = patientFields(body) + mapOf("slug" to slug, "isArchived" to false)
        records.patients[slug] = patient.toMutableMap().also { it["lastUpdate"] = Clinical.now() }
        ok(patientJson(records.patients.getValue(slug)))
    }
    team("GET", "patient/generic/{slug}/") { member(); ok(patientJson(patient())) }
    team("GET", "patient/{slug}/") {
        val me = member()
        val patient = patientJson(patient())
        @Suppress("UNCHECKED_CAST")
        val entities = (patient["entities"] as List<String>?)?.mapNotNull { state.people.entities[it]?.takeIf { entity -> entity["team"] == team } }
        @Suppress("UNCHECKED_CAST")
        val members = { entity: Map<String, Any?> -> entity["members"] as Map<String, List<String>> }
        // Its entities' users (their doctors) are its doctors too.
        ok(patient + mapOf("entities" to entities?.map { mapOf("slug" to it["slug"], "roles" to members(it)[me.slug].orEmpty()) },
            "inheritedDoctors" to entities.orEmpty().flatMap { entity -> members(entity).filterValues { "user" in it }.keys }.distinct()
                .filter { it !in patient["doctors"] as List<*> }))
    }
    team("PUT", "patient/generic/{slug}/") {
        member()
        val patient = patient()
        patient.putAll(patientFields(map("data")))
        patient["lastUpdate"] = Clinical.now()
        ok(patientJson(patient))
    }
    team("PUT", "patient/generic/{slug}/archive/") {
        member()
        val patient = patient()
        patient["isArchived"] = true
        patient["lastUpdate"] = Clinical.now()
        ok(patientJson(patient))
    }

    // --- documents ---
    team("POST", "patient/{slug}/document/") {
        member()
        val patient = patient()
        val token = string("ephemeralToken")
        val url = state.uploads[token] ?: throw ApiError(400, "BadToken", "Unknown upload")
        // The uploaded part names the file and its type.
        val (name, mimeType, bytes) = filePart(state.uploadBytes.getValue(token))
        state.uploads.remove(token)
        val slug = state.clinical.slug("document-")
        val document = mutableMapOf<String, Any?>("slug" to slug, "patient" to patient["slug"], "title" to name,
            "attachment" to mapOf("filename" to name, "sha1" to sha1(bytes), "mimeType" to mimeType,
                "size" to bytes.size, "cdnUrl" to url),
            "prescriptions" to emptyList<String>(), "created" to Clinical.now(), "isArchived" to false, "_id" to slug)
        records.patientDocuments[slug] = document
        ok(document)
    }
    team("POST", "patient/patient-documents/{slug}/search/") {
        member()
        val patient = patient()
        val title = map("filters")["title"] as String?
        page(records.patientDocuments.values.filter {
            it["patient"] == patient["slug"] && it["isArchived"] != true && matches(it["title"] as String, title)
        })
    }
    team("DELETE", "patient/archive-document/{slug}/") {
        member()
        val document = records.patientDocuments[param("slug")] ?: throw ApiError(404, "NotFound", "No such document")
        document["isArchived"] = true
        empty()
    }
}

private val patientKeys = listOf("lastname", "firstname", "address", "city", "zip", "phone", "email", "birthdate", "doctors",
    "entities", "matricule", "noMatricule", "ipp")

private fun patientFields(request: Map<String, Any?>) = patientKeys.associateWith { request[it] }

private fun Call.patient(): MutableMap<String, Any?> =
    records.patients[param("slug")] ?: throw ApiError(404, "NotFound", "No patient ${param("slug")}")

/** PatientGeneric: each of its members, null where the patient has none. */
private fun patientJson(patient: Map<String, Any?>) =
    (patientKeys + listOf("slug", "lastUpdate", "isArchived")).associateWith { patient[it] } +
        mapOf("doctors" to (patient["doctors"] ?: emptyList<String>()))

private fun patientName(patient: Map<String, Any?>) = "${patient["lastname"] ?: ""} ${patient["firstname"] ?: ""}"

private fun sha1(bytes: ByteArray) =
    java.security.MessageDigest.getInstance("SHA-1").digest(bytes).joinToString("") { "%02x".format(it) }
