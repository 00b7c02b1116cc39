package stubs.backend

import java.time.Instant
import java.util.WeakHashMap

/**
 * Stand-in for the app's backend: a chan's modules (api/AsthmaApi, VhcApi, SurveyApi, MineDexApi):
 * the asthma, VHC and survey modules' config (created on a chan its moderator makes a module chan
 * of, read and changed), and the pain-care module ("pain-care", MineDex): its config, its patients
 * (searched, created, read, changed, deleted) and their reports (sent, searched by date, deleted);
 * the chemo module ("ok-chimio", PelbeVanApi): its record (patient, roles, cycle, first day), made on
 * a chan and changed, and its summary: the cycle's tasks, as the seed's "okChimioPlan" lays them
 * out (each task's actions, the role that does each, the day they are due), done one action at a
 * time (confirmation, validation, planning, evaluation, a check-up document's upload).
 * What the modules hold is kept in [Modules] beside the chans.
 */
fun Router.moduleEndpoints() {
    chemoEndpoints()
    listOf("asthma", "vhc", "survey").forEach { module ->
        team("GET", "chan/module/$module/{slug}/") {
            readable()
            ok(state.modules.configs["$team:$module:${param("slug")}"] ?: throw ApiError(404, "NotFound", "No $module module on ${param("slug")}"))
        }
        team("POST", "chan/module/$module/{slug}/") {
            val config = body.toMutableMap()
            makeModule(module, config)
            if (module == "survey") empty() else ok(config)
        }
        team("PUT", "chan/module/$module/{slug}/") {
            moduleChan(module, moderator = true)
            val config = state.modules.configs["$team:$module:${param("slug")}"] ?: throw ApiError(404, "NotFound", "No $module module on ${param("slug")}")
            config.putAll(body)
            ok(config)
        }
    }

    // --- pain care (MineDex) ---
    team("GET", "chan/module/pain-care/{slug}/") {
        readable()
        ok(painCare())
    }
    team("POST", "chan/module/pain-care/{slug}/") {
        makeModule(PAIN_CARE, mutableMapOf("chan" to param("slug"), "_id" to state.token(12), "doctor" to body["doctor"],
            "technician" to body["technician"], "painThreshold" to body["painThreshold"], "temperatureThreshold" to body["temperatureThreshold"]))
        empty()
    }
    team("PUT", "chan/module/pain-care/{slug}/") {
        moduleChan(PAIN_CARE, moderator = true)
        val config = painCare()
        listOf("doctor", "technician", "painThreshold", "temperatureThreshold").forEach { key -> body[key]?.let { config[key] = it } }
        ok(config)
    }
    team("POST", "chan/module/pain-care/{slug}/patient/search/") {
        moduleChan(PAIN_CARE)
        val filters = filters()
        @Suppress("UNCHECKED_CAST")
        val doctors = filters["doctor"] as List<String>?
        val lastname = filters["patientLastname"] as String?
        val found = patients(param("slug")).values.filter { patient ->
            (lastname == null || (patient["patientLastname"] as String).contains(lastname, ignoreCase = true)) &&
                @Suppress("UNCHECKED_CAST")
                (doctors.isNullOrEmpty() || (patient["doctor"] as List<String>).any { it in doctors }) &&
                (filters["activeQueue"] == null || filters["activeQueue"] == (patient["isArchived"] != true))
        }.sortedBy { (it["patientLastname"] as String).lowercase() }
        page(found) { patient ->
            patient.filterKeys { it in listOf("chan", "date", "doctor", "isArchived", "patientBirthday", "patientFirstname", "patientLastname", "protocol", "slug") }
        }
    }
    team("POST", "chan/module/pain-care/{chanSlug}/patient/") {
        moduleChan(PAIN_CARE, "chanSlug")
        val patient = patientDefaults(param("chanSlug"))
        patient.putAll(body)
        if (patient["patientLastname"] == null || patient["patientFirstname"] == null) throw ApiError(400, "BadRequest", "The patient's name is required")
        patients(param("chanSlug"))[patient["slug"] as String] = patient
        ok(patient)
    }
    team("PUT", "chan/module/pain-care/{chanSlug}/patient/detail/{patientSlug}/") {
        moduleChan(PAIN_CARE, "chanSlug")
        val patient = patient()
        patient.putAll(body - "slug" - "chan")
        ok(patient)
    }
    team("GET", "chan/module/pain-care/{chanSlug}/patient/detail/{patientSlug}/") {
        moduleChan(PAIN_CARE, "chanSlug")
        ok(patient())
    }
    team("DELETE", "chan/module/pain-care/{chanSlug}/patient/detail/{patientSlug}/") {
        moduleChan(PAIN_CARE, "chanSlug", moderator = true)
        patients(param("chanSlug")).remove(patient()["slug"])
        state.modules.reports.remove("$team:${param("chanSlug")}:${param("patientSlug")}")
        empty()
    }
    team("POST", "chan/module/pain-care/{chanSlug}/patient/detail/{patientSlug}/report/") {
        val me = moduleChan(PAIN_CARE, "chanSlug")
        patient()
        val fields = body.mapValues { it.value?.toString() }
        val image = fields["ephemeralToken"]?.let { token ->
            val url = state.uploads[token] ?: throw ApiError(400, "BadToken", "Unknown upload")
            val (filename, mimeType, bytes) = filePart(state.uploadBytes.getValue(token))
            mapOf("filename" to filename, "sha1" to null, "mimeType" to mimeType, "size" to bytes.size, "cdnUrl" to url)
        }
        val entries = fields.filterKeys { it !in listOf("ephemeralToken", "patientComment", "technicianComment") }
        if (entries.isEmpty()) throw ApiError(400, "EmptyReport", "A report holds at least one entry")
        reports().add(mutableMapOf("chan" to param("chanSlug"), "date" to Chats.iso(Instant.now()),
            "entries" to entries.map { (slug, value) -> mapOf("slug" to slug, "value" to value) }, "isArchived" to false,
            "patient" to param("patientSlug"), "patientComment" to fields["patientComment"], "slug" to state.token(12),
            "technicianComment" to fields["technicianComment"], "user" to me, "image" to image))
        empty()
    }
    team("POST", "chan/module/pain-care/{chanSlug}/patient/detail/{patientSlug}/report/search/") {
        moduleChan(PAIN_CARE, "chanSlug")
        patient()
        val from = Chats.iso(Chats.parseDate(string("from")))
        val to = Chats.iso(Chats.parseDate(string("to")))
        ok(reports().filter { (it["date"] as String) in from..to }.sortedByDescending { it["date"] as String })
    }
    team("DELETE", "chan/module/pain-care/{chanSlug}/patient/detail/{patientSlug}/report/detail/{reportSlug}/") {
        moduleChan(PAIN_CARE, "chanSlug")
        if (!reports().removeIf { it["slug"] == param("reportSlug") }) throw ApiError(404, "NotFound", "No report ${param("reportSlug")}")
        empty()
    }
}

/** The chemo module (PelbeVanApi): its record, and its summary computed from the plan and the actions done. */
private fun Router.chemoEndpoints() {
    team("POST", "chan/module/$CHEMO/{slug}/") {
        val model = body.toMutableMap()
        model["chan"] = param("slug")
        model["cycle"] = body["cycle"].toString().toIntOrNull() ?: throw ApiError(400, "BadRequest", "The cycle is a number")
        model += listOf("end", "stopCycle", "skipFirstAdministration", "skipFirstEvaluation", "skipSecondAdministration",
            "skipSecondEvaluation", "skipThirdAdministration").associateWith { false }
        model["planning"] = body["planning"] ?: ""
        makeModule(CHEMO, mutableMapOf("model" to model, "done" to linkedMapOf<String, Map<String, Any?>>(), "bilans" to mutableListOf<Any?>()))
        ok(model)
    }
    team("GET", "chan/module/$CHEMO/{slug}/summary/") {
        moduleChan(CHEMO)
        ok(chemoSummary())
    }
    team("PUT", "chan/module/$CHEMO/{slug}/") {
        moduleChan(CHEMO, moderator = true)
        val model = chemoModel()
        model.putAll(body - "chan")
        ok(model)
    }
    mapOf("confirmation" to "confirmation", "validation" to "validation", "planning" to "planning", "evaluation" to "evaluation",
        "upload-document" to "upload").forEach { (path, type) ->
        team("POST", "chan/module/$CHEMO/{slug}/action/$path/{actionSlug}/") {
            val me = moduleChan(CHEMO)
            val action = (chemoSummary()["todo"] as Map<*, *>)["actions"].let { it as List<*> }.map { it as Map<*, *> }
                .firstOrNull { it["slug"] == param("actionSlug") && it["user"] == null }
                ?: throw ApiError(400, "NotToDo", "${param("actionSlug")} is not to do now")
            if (action["type"] != type) throw ApiError(400, "WrongAction", "${param("actionSlug")} is a ${action["type"]} action")
            val now = Chats.iso(Instant.now())
            var attachment: Map<String, Any?>? = null
            val done = when (type) {
                "validation" -> string("validate")
                "evaluation" -> Json.write(body["fields"])
                "planning" -> string("actionPlanning").also {
                    chemoModel().putAll(body.filterKeys { key -> key in listOf("cycle", "day1", "planning", "skipFirstEvaluation", "skipSecondEvaluation") })
                }
                "upload" -> {
                    val token = string("ephemeralToken")
                    val url = state.uploads.remove(token) ?: throw ApiError(400, "BadToken", "Unknown upload")
                    val (filename, mimeType, bytes) = filePart(state.uploadBytes.getValue(token))
                    attachment = mapOf("filename" to filename, "sha1" to null, "mimeType" to mimeType, "size" to bytes.size, "cdnUrl" to url)
                    @Suppress("UNCHECKED_CAST")
                    (chemo()["bilans"] as MutableList<Any?>).add(mapOf("attachment" to attachment, "cycle" to chemoModel()["cycle"], "date" to now, "user" to me))
                    null
                }
                else -> null
            }
            @Suppress("UNCHECKED_CAST")
            (chemo()["done"] as MutableMap<String, Map<String, Any?>>)["${chemoModel()["cycle"]}:${param("actionSlug")}"] =
                mapOf("user" to me, "date" to now, "action" to done, "attachment" to attachment)
            ok(chemoSummary())
        }
    }
}

private const val CHEMO = "ok-chimio"

private fun Call.chemo() = state.modules.configs["$team:$CHEMO:${param("slug")}"]
    ?: throw ApiError(404, "NotFound", "No $CHEMO module on ${param("slug")}")

@Suppress("UNCHECKED_CAST")
private fun Call.chemoModel() = chemo()["model"] as MutableMap<String, Any?>

/**
 * The chemo module's summary: the current day of the cycle (day 1 is the record's "day1"), the
 * plan's tasks of this cycle with what was done of each action, the first task not done as the
 * one to do (with the days left until it is due and who its open actions fall to), the tasks
 * before it as the history, and the check-up documents uploaded.
 */
@Suppress("UNCHECKED_CAST")
private fun Call.chemoSummary(): Map<String, Any?> {
    val module = chemo()
    val model = module["model"] as Map<String, Any?>
    val done = module["done"] as Map<String, Map<String, Any?>>
    val day = java.time.Duration.between(Chats.parseDate(model["day1"] as String), Instant.now()).toDays().toInt() + 1
    val tasks = (state.seed["okChimioPlan"] as List<Map<String, Any?>>).map { task ->
        mapOf("name" to task["name"], "before" to task["before"], "actions" to (task["actions"] as List<Map<String, Any?>>).map { action ->
            val did = done["${model["cycle"]}:${action["slug"]}"]
            mapOf("action" to did?.get("action"), "attachment" to did?.get("attachment"), "by" to action["by"], "date" to did?.get("date"),
                "name" to action["name"], "notification" to null, "slug" to action["slug"], "type" to action["type"],
                "user" to did?.get("user"), "options" to action["options"])
        })
    }
    val open = { task: Map<String, Any?> -> (task["actions"] as List<Map<String, Any?>>).filter { it["user"] == null } }
    val todo = tasks.firstOrNull { open(it).isNotEmpty() }
    return mapOf(
        "bilans" to module["bilans"], "currentDay" to day, "history" to tasks.takeWhile { it !== todo }, "model" to model,
        "nextActionDays" to todo?.let { (it["before"] as Number).toInt() - day },
        "nextActionPeople" to todo?.let { task -> open(task).flatMap { (model[it["by"]] as List<String>?).orEmpty() }.distinct() }.orEmpty(),
        "todo" to (todo ?: mapOf("actions" to emptyList<Any>(), "before" to null, "name" to null)),
    )
}

/** What the chans' modules hold: each module chan's config by "team:module:chan", pain-care patients and reports. */
class Modules {
    val configs = linkedMapOf<String, MutableMap<String, Any?>>()
    val patients = linkedMapOf<String, LinkedHashMap<String, MutableMap<String, Any?>>>()
    val reports = linkedMapOf<String, MutableList<MutableMap<String, Any?>>>()

    companion object {
        private val modules = WeakHashMap<State, Modules>()

        fun of(state: State): Modules = synchronized(modules) { modules.getOrPut(state) { Modules() } }
    }
}

val State.modules: Modules get() = Modules.of(this)

private const val PAIN_CARE = "pain-care"

/** The path's chan, read by a member; [moderator]: changed by its moderator. Answers the member's slug. */
private fun Call.readable(slugParam: String = "slug", moderator: Boolean = false): String {
    val me = member().slug
    val chan = state.chats.chan(team!!, param(slugParam)) ?: throw ApiError(404, "ChanNotFound", "No chan ${param(slugParam)}")
    if (!chan.isMember(me)) throw ApiError(403, "NotAMember", "Not a member of ${chan.slug}")
    if (moderator && !chan.isModerator(me)) throw ApiError(403, "NotModerator", "Not a moderator of ${chan.slug}")
    return me
}

/** As [readable], for a chan that is a [module] chan. */
private fun Call.moduleChan(module: String, slugParam: String = "slug", moderator: Boolean = false): String =
    readable(slugParam, moderator).also {
        if (state.chats.chan(team!!, param(slugParam))!!.module != module) throw ApiError(400, "NotAModuleChan", "${param(slugParam)} is no $module chan")
    }

/** The moderator makes the path's chan a [module] chan with [config]; its members' sockets hear of the change. */
private fun Call.makeModule(module: String, config: MutableMap<String, Any?>) {
    readable(moderator = true)
    val chan = state.chats.chan(team!!, param("slug"))!!
    if (chan.module != null) throw ApiError(400, "ModuleExists", "${chan.slug} is a ${chan.module} chan already")
    chan.module = module
    state.modules.configs["$team:$module:${chan.slug}"] = config
    changed(chan)
}

private fun Call.painCare() = state.modules.configs["$team:$PAIN_CARE:${param("slug")}"]
    ?: throw ApiError(404, "NotFound", "No pain-care module on ${param("slug")}")

private fun Call.patients(chan: String) = state.modules.patients.getOrPut("$team:$chan") { linkedMapOf() }

private fun Call.patient(): MutableMap<String, Any?> =
    patients(param("chanSlug"))[param("patientSlug")] ?: throw ApiError(404, "NotFound", "No patient ${param("patientSlug")}")

private fun Call.reports() = state.modules.reports.getOrPut("$team:${param("chanSlug")}:${param("patientSlug")}") { mutableListOf() }

/** A new pain-care patient (MineDexPatient) of [chan], before the request's fields. */
private fun Call.patientDefaults(chan: String): MutableMap<String, Any?> = mutableMapOf(
    "activatedConstants" to emptyList<String>(), "chan" to chan, "date" to Chats.iso(Instant.now()), "doctor" to emptyList<String>(),
    "doctorAlertPush" to false, "doctorAlertSMS" to false, "generalComment" to null, "isArchived" to false, "nurseInformation" to null,
    "patientAddress" to null, "patientBirthday" to null, "patientMatricule" to null, "patientPhone" to "", "protocol" to "standard",
    "slug" to state.token(12), "technicianAlertPush" to false, "technicianAlertSMS" to false, "thresholds" to emptyList<Any>(),
)
