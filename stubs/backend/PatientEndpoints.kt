package stubs.backend

/**
 * Stand-in for the app's backend: the team's patients (app/api/PatientApi): the generic patients'
 * search (by name; the archived ones left out), record, creation, edit and archive; a patient's
 * documents (added from an ephemeral upload, searched by title, archived). Answers in the shapes of
 * PatientGeneric, BasePatient and PatientDocument, from [Clinical]'s records.
 */
fun Router.patientEndpoints() {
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
        member()
        val patient = patientJson(patient())
        @Suppress("UNCHECKED_CAST")
        ok(patient + mapOf("entities" to (patient["entities"] as List<String>?)?.map { mapOf("slug" to it, "roles" to emptyList<String>()) },
            "inheritedDoctors" to emptyList<String>()))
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
        val bytes = state.uploadBytes[token]
        state.uploads.remove(token)
        val slug = state.clinical.slug("document-")
        val name = url.substringAfterLast('/')
        val document = mutableMapOf<String, Any?>("slug" to slug, "patient" to patient["slug"], "title" to name,
            "attachment" to mapOf("filename" to name, "sha1" to bytes?.let { sha1(it) }, "mimeType" to null,
                "size" to bytes?.size, "cdnUrl" to url),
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
