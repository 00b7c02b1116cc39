/*
 * Keeps survey patients and surveys as mutable maps in records.surveyPatients and records.surveys,
 * keyed by the slugs that state.clinical.slug hands out; each route calls member() before touching
 * them. Score and nextTest are not stored: surveyJson works them out again on each answer, from
 * the stored answers, the templates read from the data file and the patient's other surveys.
 * Through survey() an archived survey counts as not found, so after the archive route only the
 * patient search hides it, and deleting a patient also drops all of its surveys. Survey codes are
 * not sent anywhere: they are only added to state.outbox.
 */
package stubs.backend

/**
 * Stand-in for the app's backend: the patient surveys (app/api/PatientSurveyApi). The survey
 * patients (patient/survey-generic/: search by type and name, record, creation and edit from the
 * form's raw JSON, deletion, the creation form's template of each patient type, the modules'
 * definitions) and their surveys (survey/: created from a template of the team's configuration
 * and, when asked, its code sent to the patient by e-mail; answered, scored from the answers,
 * validated, archived, reminded, listed per patient). The templates and modules are in
 * stubs/backend/surveys.json; the team session's config lists the survey templates.
 */
fun Router.surveyEndpoints() {
    state.configParts["patientSurveyTemplates"] = { _ -> surveyTemplates().map { it - "fields" } }

    team("GET", "patient/survey-generic/module/definitions/") {
        member()
        ok(Clinical.data(FILE, "modules").associate { it["patientType"] as String to mapOf("moduleOptions" to it["moduleOptions"]) })
    }
    team("GET", "patient/survey-generic/template/{patientSurveySlug}/") {
        member()
        ok(Clinical.data(FILE, "patientTemplates").firstOrNull { it["slug"] == param("patientSurveySlug") }
            ?: throw ApiError(404, "NotFound", "No template ${param("patientSurveySlug")}"))
    }
    team("POST", "patient/survey-generic/search/") {
        member()
        val filters = map("filters")
        page(records.surveyPatients.values.filter {
            it["isArchived"] != true && (filters["patientType"] == null || it["patientType"] == filters["patientType"]) &&
                matches("${it["lastname"] ?: ""} ${it["firstname"] ?: ""}", filters["queryName"] as String?)
        }.map { surveyPatientJson(it) })
    }
    team("POST", "patient/survey-generic/") {
        member()
        if (body["patientType"] !is String) throw ApiError(400, "BadRequest", "patientType is required")
        val slug = state.clinical.slug("survey-patient-")
        records.surveyPatients[slug] = body.toMutableMap().also {
            it["slug"] = slug
            it["isArchived"] = false
            it["lastUpdate"] = Clinical.now()
        }
        ok(surveyPatientJson(records.surveyPatients.getValue(slug)))
    }
    team("GET", "patient/survey-generic/{patientSlug}/") { member(); ok(surveyPatientJson(surveyPatient(param("patientSlug")))) }
    team("PUT", "patient/survey-generic/{patientSlug}/") {
        member()
        val patient = surveyPatient(param("patientSlug"))
        patient.putAll(body - "slug")
        patient["lastUpdate"] = Clinical.now()
        ok(surveyPatientJson(patient))
    }
    team("DELETE", "patient/survey-generic/{slug}/") {
        member()
        surveyPatient(param("slug"))
        records.surveyPatients.remove(param("slug"))
        records.surveys.values.removeIf { it["patient"] == param("slug") }
        empty()
    }

    // --- surveys ---
    team("POST", "survey/create/{patientSlug}/") {
        member()
        val patient = surveyPatient(param("patientSlug"))
        val template = surveyTemplates().firstOrNull { it["slug"] == string("template") }
            ?: throw ApiError(400, "BadTemplate", "No survey template ${body["template"]}")
        val slug = state.clinical.slug("survey-")
        val survey = mutableMapOf<String, Any?>("code" to state.code(), "patient" to patient["slug"], "slug" to slug,
            "template" to template["slug"], "created" to Clinical.now(), "answers" to emptyMap<String, Any>(),
            "isComplete" to false, "isConsent" to false, "isValidate" to null, "nextTest" to null, "comment" to null,
            "completedBy" to null, "isArchived" to false)
        records.surveys[slug] = survey
        if (body["sendEmail"] == true) sendCode(patient, survey)
        ok(surveyJson(survey))
    }
    team("GET", "survey/{surveySlug}/") { member(); ok(surveyJson(survey())) }
    team("POST", "survey/edit/{surveySlug}/") {
        val member = member()
        val survey = survey()
        survey["answers"] = map("answers")
        survey["isComplete"] = body["isComplete"] == true
        survey["isConsent"] = body["isConsent"] == true
        survey["comment"] = body["comment"]
        if (survey["isComplete"] == true) survey["completedBy"] = member.slug
        ok(surveyJson(survey))
    }
    team("PUT", "survey/{slug}/archive/") {
        member()
        (records.surveys[param("slug")] ?: throw ApiError(404, "NotFound", "No survey")).set("isArchived", true)
        empty()
    }
    team("POST", "survey/{surveySlug}/validate-diagnostic/") {
        member()
        val survey = survey()
        if (survey["isComplete"] != true) throw ApiError(400, "SurveyIncomplete", "The survey is not complete")
        survey["isValidate"] = body["validation"] == true
        ok(surveyJson(survey)["survey"])
    }
    team("POST", "survey/{surveySlug}/send-reminder-to-patient/") {
        member()
        val survey = survey()
        if (survey["isComplete"] == true) throw ApiError(400, "SurveyComplete", "The survey is already complete")
        sendCode(surveyPatient(survey["patient"] as String), survey)
        empty()
    }
    team("POST", "survey/{patientSlug}/search/") {
        member()
        surveyPatient(param("patientSlug"))
        val template = map("filters")["template"] as String?
        page(records.surveys.values.filter {
            it["patient"] == param("patientSlug") && it["isArchived"] != true && (template == null || it["template"] == template)
        }.map { mapOf("template" to it["template"], "slug" to it["slug"], "completedBy" to it["completedBy"],
            "created" to it["created"], "isComplete" to it["isComplete"]) })
    }
}

private const val FILE = "surveys.json"

private fun surveyTemplates() = Clinical.data(FILE, "surveyTemplates")

private fun Call.surveyPatient(slug: String): MutableMap<String, Any?> =
    records.surveyPatients[slug] ?: throw ApiError(404, "NotFound", "No survey patient $slug")

private fun Call.survey(): MutableMap<String, Any?> =
    records.surveys[param("surveySlug")]?.takeIf { it["isArchived"] != true } ?: throw ApiError(404, "NotFound", "No survey")

/** The survey's code, e-mailed to its patient (State.outbox). */
private fun Call.sendCode(patient: Map<String, Any?>, survey: Map<String, Any?>) {
    val email = patient["email"] as? String ?: throw ApiError(400, "NoEmail", "The patient has no e-mail")
    state.outbox += "$email: survey code ${survey["code"]}"
}

/** PatientSurveyGeneric. */
private fun surveyPatientJson(patient: Map<String, Any?>): Map<String, Any?> =
    listOf("slug", "lastname", "firstname", "address", "city", "zip", "phone", "email", "birthdate", "matricule", "ipp",
        "lastUpdate", "isArchived", "idMedoc", "idAgency", "noMatricule", "patientType").associateWith { patient[it] } +
        mapOf("doctors" to (patient["doctors"] ?: emptyList<String>()), "entities" to (patient["entities"] ?: emptyList<String>()),
            "noMatricule" to patient["noMatricule"]?.toString(), "extraData" to null)

/** PatientSurveyCreateSurvey: the survey with its patient and score, and its template. */
private fun Call.surveyJson(survey: Map<String, Any?>): Map<String, Any?> {
    val patient = surveyPatientJson(surveyPatient(survey["patient"] as String))
    val template = surveyTemplates().firstOrNull { it["slug"] == survey["template"] }
    return mapOf(
        "survey" to mapOf("code" to survey["code"], "patient" to survey["patient"], "patientObject" to patient,
            "slug" to survey["slug"], "created" to survey["created"], "answers" to survey["answers"],
            "isComplete" to survey["isComplete"], "score" to score(survey, template), "isConsent" to survey["isConsent"],
            "isValidate" to survey["isValidate"], "nextTest" to nextTest(survey, patient), "comment" to survey["comment"]),
        "surveyTemplate" to template,
    )
}

/** The score: the sum of the numeric answers to the template's questions, out of the questions answered. */
@Suppress("UNCHECKED_CAST")
private fun score(survey: Map<String, Any?>, template: Map<String, Any?>?): List<Map<String, Any?>> {
    val answers = survey["answers"] as Map<String, Any?>
    val questions = (template?.get("fields") as List<Map<String, Any?>>?).orEmpty().map { it["slug"] as String }
    val numbers = questions.mapNotNull { answers[it]?.toString()?.toDoubleOrNull() }
    if (numbers.isEmpty()) return emptyList()
    return listOf(mapOf("bold" to true, "content" to "Score: ${numbers.sum().toInt()}"),
        mapOf("bold" to false, "content" to "${numbers.size}/${questions.size} answered"))
}

/** The next template of the patient's type that the patient has not been given yet, once this survey is complete. */
private fun Call.nextTest(survey: Map<String, Any?>, patient: Map<String, Any?>): String? {
    if (survey["isComplete"] != true) return null
    val given = records.surveys.values.filter { it["patient"] == patient["slug"] }.map { it["template"] }
    @Suppress("UNCHECKED_CAST")
    return surveyTemplates().firstOrNull { patient["patientType"] in (it["patientType"] as List<String>) && it["slug"] !in given }
        ?.get("slug") as String?
}
