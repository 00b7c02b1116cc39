/*
 * Every document is a mutable map in records.prescriptions, stored under its slug, and a series is
 * simply the documents that share one "serie" value, regrouped on each request. A document stays a
 * draft while its "cdnUrl" is null. generate() fills that field, along with "hash" and the PDF in
 * records.pdfs, and after that deletion is refused. A document that names an attachment takes the
 * upload's URL when it is created, and generate() leaves any "attachment" template document
 * unchanged. Signing sets "doctorSign" before generating, so the PDF carries the signature date.
 * Models and packs are rebuilt from prescriptions.json on each call, with "star" read from
 * records.starred, which the star routes toggle.
 */
package stubs.backend

/**
 * Stand-in for the app's backend: the team's prescriptions (app/api/PrescriptionApi). A written
 * prescription is a series of documents (one per template, model or attachment asked), drafts
 * until generated; the series search lists them (drafts: a document not generated yet; history:
 * a document signed). Generation makes a small plain PDF from what each document holds (name,
 * patient, prescriber, doctor, instructions, fields), served on the CDN path
 * https://{host}/cdn/prescription/{team}/{file}; signing is the document's doctor's. Renewal copies
 * a document or a series into a new draft series. The models and packs are the library in
 * stubs/backend/prescriptions.json (starred per team); attachments come from ephemeral uploads.
 */
fun Router.prescriptionEndpoints() {
    team("POST", "prescription/search/serie/") {
        val member = member()
        val filters = map("filters")
        val series = records.prescriptions.values.filter { it["isArchived"] != true }.groupBy { it["serie"] as String }.values
            .map { seriesJson(it) }
            .filter { it["user"] == member.slug || it["doctor"] == member.slug }
            .filter { series ->
                (filters["hasDraft"] == null || series["hasDraft"] == filters["hasDraft"]) &&
                    (filters["hasSigned"] == null || series["hasSigned"] == filters["hasSigned"]) &&
                    listOf("patientNames", "names").all { matches(joined(series[it]), filters[it] as String?) } &&
                    (filters["doctor"] as List<*>?).let { it == null || series["doctor"] in it } &&
                    (filters["templates"] as List<*>?).let { it == null || joinedList(series["templates"]).any { t -> t in it } }
            }
        page(series)
    }
    team("POST", "prescription/document/") {
        val member = member()
        val composition = map("composition")
        val serie = state.clinical.slug("serie-")
        val created = documentsOf(body["documents"], serie, member, body["doctor"] as String?, composition, body["serieName"] as String?)
        ok(mapOf("documents" to created.map { documentJson(it) }))
    }
    team("POST", "prescription/document/{slug}/append/") {
        val member = member()
        val first = document()
        val created = documentsOf(body["documents"], first["serie"] as String, member, first["doctor"] as String?,
            first["composition"] as Map<*, *>?, first["serieName"] as String?)
        ok(mapOf("documents" to created.map { documentJson(it) }))
    }
    team("GET", "prescription/document/{slug}/") { member(); ok(documentJson(document())) }
    team("GET", "prescription/document/{slug}/series/") {
        member()
        val series = seriesOf(document())
        ok(mapOf("cdnUrl" to seriesPdf(series), "series" to series.map { seriesDocumentJson(it) }))
    }
    team("DELETE", "prescription/document/{slug}/") {
        member()
        val document = document()
        if (document["cdnUrl"] != null) throw ApiError(400, "DocumentGenerated", "A generated document can't be deleted")
        val answer = documentJson(document)
        records.prescriptions.remove(document["slug"])
        state.events?.publishTeam(team!!, "update-prescription-document", mapOf("document" to answer + ("isArchived" to true),
            "changes" to mapOf("isArchived" to true)), state.teams.getValue(team!!).users.values.mapNotNull { it.account })
        ok(answer)
    }
    team("DELETE", "prescription/series/{slug}/") {
        member()
        val series = seriesOf(document())
        if (series.any { it["cdnUrl"] != null }) throw ApiError(400, "DocumentGenerated", "A generated series can't be deleted")
        series.forEach { records.prescriptions.remove(it["slug"]) }
        empty()
    }
    team("PUT", "prescription/document/{slug}/assign/") {
        val member = member()
        val document = document()
        document["doctor"] = member.slug
        document["organization"] = body["organizationIdentifier"]
        document["lastUpdate"] = Clinical.now()
        ok(documentJson(document))
    }
    team("POST", "prescription/document/generate/") {
        member()
        @Suppress("UNCHECKED_CAST")
        val documents = (body["documentSlugs"] as? List<String>).orEmpty().map {
            records.prescriptions[it] ?: throw ApiError(404, "NotFound", "No document $it")
        }
        if (documents.isEmpty()) throw ApiError(400, "BadRequest", "documentSlugs is required")
        documents.forEach { generate(it) }
        empty()
    }
    team("POST", "prescription/document/{slug}/sign/") {
        val member = member()
        val document = document()
        if (document["doctor"] != member.slug) throw ApiError(403, "NotTheDoctor", "Only the document's doctor signs it")
        document["doctorSign"] = Clinical.now()
        generate(document)
        empty()
    }
    team("POST", "prescription/document/{slug}/renew/") {
        val member = member()
        ok(documentJson(renew(listOf(document()), member).single()))
    }
    team("POST", "prescription/serie/{slug}/renew/") {
        val member = member()
        ok(mapOf("documents" to renew(seriesOf(document()), member).map { documentJson(it) }))
    }

    // --- the library: models, packs, attachments ---
    team("POST", "prescription/search/model/") {
        member()
        val filters = map("filters")
        page(models().filter { model ->
            matches(model["name"] as String, filters["name"] as String?) &&
                (filters["tags"] as List<*>?).let { it == null || joinedList(model["tags"]).any { tag -> tag in it } } &&
                (filters["templates"] as List<*>?).let { it == null || model["template"] in it }
        })
    }
    team("PUT", "prescription/model/{slug}/star/") {
        member()
        val model = models().firstOrNull { it["slug"] == param("slug") } ?: throw ApiError(404, "NotFound", "No model")
        if (!records.starred.remove(param("slug"))) records.starred += param("slug")
        ok(models().first { it["slug"] == model["slug"] })
    }
    team("POST", "prescription/search/pack/") {
        member()
        val filters = map("filters")
        page(packs().filter { pack ->
            matches(pack["name"] as String, filters["name"] as String?) &&
                (filters["tags"] as List<*>?).let { it == null || joinedList(pack["tags"]).any { tag -> tag in it } }
        })
    }
    team("PUT", "prescription/pack/{slug}/star/") {
        member()
        packs().firstOrNull { it["slug"] == param("slug") } ?: throw ApiError(404, "NotFound", "No pack")
        if (!records.starred.remove(param("slug"))) records.starred += param("slug")
        ok(packs().first { it["slug"] == param("slug") })
    }
    team("POST", "prescription/attachment/list/") {
        member()
        page(records.attachments.values.filter { matches(it["name"] as String, map("filters")["name"] as String?) })
    }
    team("POST", "prescription/attachment/serie/") {
        val member = member()
        val first = records.prescriptions[string("documentSlug")] ?: throw ApiError(404, "NotFound", "No document")
        val token = string("ephemeralToken")
        val url = state.uploads.remove(token) ?: throw ApiError(400, "BadToken", "Unknown upload")
        val slug = state.clinical.slug("attachment-")
        records.attachments[slug] = mutableMapOf("slug" to slug, "name" to url.substringAfterLast('/'), "isArchived" to false,
            "sha1" to null, "mimeType" to null, "size" to state.uploadBytes[token]?.size, "cdnUrl" to url)
        documentsOf(listOf(mapOf("template" to "attachment", "attachment" to slug)), first["serie"] as String, member,
            first["doctor"] as String?, first["composition"] as Map<*, *>?, first["serieName"] as String?)
        empty()
    }

    // --- the generated documents ---
    balancer("GET", "cdn/prescription/{team}/{file}") {
        val pdf = state.teams[param("team")]?.let { state.clinical.of(it.slug).pdfs[param("file")] }
            ?: throw ApiError(404, "NotFound", "No such file")
        Response(200, pdf, mapOf("Content-Type" to "application/pdf"))
    }
}

private const val FILE = "prescriptions.json"

private fun Call.models() = Clinical.data(FILE, "models").map {
    mapOf("user" to null, "protocol" to null, "isArchived" to false) + it + mapOf("star" to (it["slug"] in records.starred))
}

@Suppress("UNCHECKED_CAST")
private fun Call.packs(): List<Map<String, Any?>> {
    val models = models()
    return Clinical.data(FILE, "packs").map { pack ->
        val documents = pack["documents"] as List<Map<String, Any?>>
        mapOf("user" to null, "isArchived" to false, "attachments" to emptyList<Any>()) + pack + mapOf(
            "star" to (pack["slug"] in records.starred),
            "models" to documents.filter { it["type"] == "model" }.mapNotNull { d -> models.firstOrNull { it["slug"] == d["slug"] } })
    }
}

private fun Call.document(): MutableMap<String, Any?> =
    records.prescriptions[param("slug")] ?: throw ApiError(404, "NotFound", "No document ${param("slug")}")

private fun Call.seriesOf(document: Map<String, Any?>) = records.prescriptions.values.filter { it["serie"] == document["serie"] }

/** The documents asked ([requested]: PrescriptionDocumentRequest.Document), added to [serie]. */
@Suppress("UNCHECKED_CAST")
private fun Call.documentsOf(requested: Any?, serie: String, member: State.User, doctor: String?, composition: Map<*, *>?,
                             serieName: String?): List<MutableMap<String, Any?>> {
    val asked = (requested as? List<Map<String, Any?>>).orEmpty()
    if (asked.isEmpty()) throw ApiError(400, "BadRequest", "documents is required")
    val templates = Clinical.data(FILE, "templates")
    val models = models()
    return asked.map { request ->
        val template = request["template"] as? String ?: throw ApiError(400, "BadRequest", "template is required")
        val model = (request["model"] as String?)?.let { slug -> models.firstOrNull { it["slug"] == slug } ?: throw ApiError(400, "BadModel", "No model $slug") }
        val attachment = (request["attachment"] as String?)?.let { records.attachments[it] ?: throw ApiError(400, "BadAttachment", "No attachment $it") }
        val name = model?.get("name") ?: attachment?.get("name") ?: templates.firstOrNull { it["slug"] == template }?.get("name")
            ?: throw ApiError(400, "BadTemplate", "No template $template")
        val slug = state.clinical.slug("rx-")
        val now = Clinical.now()
        mutableMapOf<String, Any?>("slug" to slug, "serie" to serie, "serieName" to serieName, "template" to template,
            "model" to model?.get("slug"), "instructions" to model?.get("instructions"), "doctor" to doctor?.takeIf { it.isNotEmpty() },
            "user" to member.slug, "name" to name, "composition" to composition,
            "fields" to ((model?.get("fields") as Map<String, Any?>?).orEmpty().mapValues { it.value.toString() }),
            "prescriberName" to "${member.fields["firstname"] ?: ""} ${member.fields["lastname"] ?: ""}".trim(),
            "organization" to (composition?.get("organization") as Map<*, *>?)?.get("name"),
            "attachmentUrl" to attachment?.get("cdnUrl"), "cdnUrl" to attachment?.get("cdnUrl"),
            "created" to now, "lastUpdate" to now, "isArchived" to false,
        ).also { records.prescriptions[slug] = it }
    }
}

/** New drafts copying [documents] (one series), for [member]. */
private fun Call.renew(documents: List<Map<String, Any?>>, member: State.User): List<Map<String, Any?>> {
    if (documents.any { it["template"] == "attachment" }) throw ApiError(400, "CantRenew", "An attachment is not renewed")
    val serie = state.clinical.slug("serie-")
    val now = Clinical.now()
    return documents.map { document ->
        val slug = state.clinical.slug("rx-")
        (document.filterKeys { it !in listOf("cdnUrl", "hash", "doctorSign", "lastDownload") } + mapOf("slug" to slug, "serie" to serie,
            "user" to member.slug, "created" to now, "lastUpdate" to now)).toMutableMap().also { records.prescriptions[slug] = it }
    }
}

/** The document's PDF, made from what it holds, and its CDN URL. */
private fun Call.generate(document: MutableMap<String, Any?>) {
    if (document["template"] == "attachment") return
    val file = "${document["slug"]}-${state.token(12)}.pdf"
    @Suppress("UNCHECKED_CAST")
    val lines = listOfNotNull(
        document["name"] as String,
        "Patient: ${patientName(document)}",
        "Prescriber: ${document["prescriberName"]}",
        document["doctor"]?.let { "Doctor: ${doctorName(it as String)}" },
        (document["organization"] as String?)?.let { "Organization: $it" },
        "Date: ${(document["created"] as String).take(10)}",
        document["doctorSign"]?.let { "Signed: ${(it as String).take(10)}" },
    ) + listOfNotNull(document["instructions"] as String?) + (document["fields"] as Map<String, String>).map { (k, v) -> "$k: $v" }
    records.pdfs[file] = pdf(lines)
    document["cdnUrl"] = "https://${state.host}/cdn/prescription/$team/$file"
    document["hash"] = records.pdfs.getValue(file).hashCode().toUInt().toString(16)
    document["lastUpdate"] = Clinical.now()
}

/** The whole series' PDF once each of its documents is generated (its pages one after the other). */
private fun Call.seriesPdf(series: List<Map<String, Any?>>): String? {
    if (series.isEmpty() || series.any { it["cdnUrl"] == null }) return null
    return series.filter { it["template"] != "attachment" }.singleOrNull()?.get("cdnUrl") as String? ?: series.last()["cdnUrl"] as String?
}

private fun Call.doctorName(slug: String) =
    state.teams.getValue(team!!).users[slug]?.fields?.let { "${it["firstname"] ?: ""} ${it["lastname"] ?: ""}".trim() } ?: slug

private fun patientName(document: Map<String, Any?>): String {
    val composition = document["composition"] as Map<*, *>?
    return listOfNotNull((composition?.get("patientLastname") as String?)?.uppercase(), composition?.get("patientFirstname") as String?)
        .filter { it.isNotBlank() }.joinToString(" ")
}

/** PrescriptionDocument. */
private fun Call.documentJson(document: Map<String, Any?>) = mapOf(
    "slug" to document["slug"], "template" to document["template"], "model" to document["model"],
    "series" to seriesOf(document).map { it["slug"] }.ifEmpty { listOf(document["slug"]) }, "instructions" to document["instructions"], "doctor" to document["doctor"],
    "name" to document["name"], "patientName" to patientName(document), "patientBirthdate" to null, "patient" to null,
    "meta" to metaJson(document), "fields" to document["fields"], "externalConnection" to null, "hash" to document["hash"],
    "cdnUrl" to document["cdnUrl"], "preview" to null, "patientSignatureUrl" to null, "created" to document["created"],
    "lastUpdate" to document["lastUpdate"], "lastDownload" to null, "doctorSign" to document["doctorSign"], "patientSign" to null,
    "isArchived" to document["isArchived"], "isImmutable" to (document["doctorSign"] != null), "isModelImmutable" to false,
)

private fun metaJson(document: Map<String, Any?>) = mapOf("prescriber" to document["user"],
    "organization" to document["organization"], "prescriberName" to document["prescriberName"], "patientMatricule" to null)

/** PrescriptionDocumentSeries.Document. */
private fun seriesDocumentJson(document: Map<String, Any?>) = listOf("slug", "template", "model", "doctor", "name",
    "hash", "cdnUrl", "created", "doctorSign").associateWith { document[it] } +
    mapOf("patientName" to patientName(document), "meta" to metaJson(document), "externalConnection" to null, "patientSignatureUrl" to null)

/** PrescriptionSeries: one series' documents side by side. */
private fun Call.seriesJson(documents: List<Map<String, Any?>>): Map<String, Any?> {
    val first = documents.first()
    val generated = documents.all { it["cdnUrl"] != null }
    return mapOf(
        "slugs" to documents.map { it["slug"] }, "templates" to documents.map { it["template"] }, "serieName" to first["serieName"],
        "models" to documents.map { it["model"] }, "user" to first["user"], "doctor" to first["doctor"],
        "patientNames" to documents.map { patientName(it) }, "patientBirthdates" to documents.map { null },
        "names" to documents.map { it["name"] }, "metas" to documents.map { metaJson(it) },
        "externalConnections" to documents.map { null }, "created" to first["created"],
        "lastUpdate" to documents.maxOf { it["lastUpdate"] as String }, "lastUpdates" to documents.map { it["lastUpdate"] },
        "lastDownload" to null, "lastDownloads" to documents.map { null },
        "doctorSign" to documents.mapNotNull { it["doctorSign"] as String? }.maxOrNull(), "doctorSigns" to documents.map { it["doctorSign"] },
        "cdnUrl" to (if (generated) seriesPdf(documents) else null), "cdnUrls" to documents.map { it["cdnUrl"] },
        "hasDraft" to documents.any { it["cdnUrl"] == null }, "hasSigned" to documents.any { it["doctorSign"] != null },
        "certificationStatus" to emptyList<String>(),
    )
}

private fun joined(value: Any?) = joinedList(value).joinToString(" ")

private fun joinedList(value: Any?): List<String> = (value as? List<*>).orEmpty().mapNotNull { it?.toString() }

/** A one-page PDF (PDF 1.4, Helvetica) of [lines]: plain ASCII, its cross-reference table counted here. */
fun pdf(lines: List<String>): String {
    val text = lines.flatMap { it.chunked(90) }.joinToString("\n") { line ->
        val ascii = line.map { if (it.code in 32..126) it else '?' }.joinToString("")
        "(" + ascii.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj T*"
    }
    val stream = "BT /F1 12 Tf 14 TL 56 780 Td\n$text\nET"
    val objects = listOf(
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        "<< /Length ${stream.length} >>\nstream\n$stream\nendstream",
    )
    val out = StringBuilder("%PDF-1.4\n")
    val offsets = objects.mapIndexed { index, body ->
        out.length.also { out.append("${index + 1} 0 obj\n$body\nendobj\n") }
    }
    val xref = out.length
    out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
    out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return out.toString()
}
