package stubs.backend

/**
 * Stand-in for the app's backend: the reference data (app/api/ReferenceDataApi), each a search
 * over a small file, stubs/backend/reference.json: the drug list (by title or active principle,
 * drug or indication kind) and a drug's sheet (the paths of its documents on the reference site,
 * which the app opens there), the indication groups, their indications and each
 * indication's drugs; the literature search (by words of the title, author or abstract; by
 * relevance, recent first or by publication date) and an article's details with its similar
 * articles (sharing an author); places (cities by name or postal code); prescribers by their
 * professional identifier. A team with a medical encyclopedia token (State.Team.medicalEncyclopediaToken)
 * has these calls sent to the encyclopedia's host with the token in Authorization, not its members'
 * session: they are answered only with that token.
 */
fun Router.referenceEndpoints() {
    team("POST", "vidal/drug/list/") {
        reader()
        val filters = map("filters")
        val query = filters["globalQuery"] as String?
        val drugs = if (filters["type"] == "indication") {
            val indications = indications().filter { matches(it["title"] as String, query) }.flatMap { drugIds(it) }
            drugs().filter { it["id"] in indications }
        } else {
            drugs().filter { drug ->
                matches("${drug["title"]} ${joinedText(drug["activePrinciples"])}", query) &&
                    (drug["category"] != "vmp" || filters["includeVirtualMedicines"] != false) &&
                    (drug["category"] != "product" || filters["includeSpecialties"] != false)
            }
        }
        page(drugs.map { drugListJson(it, query) })
    }
    team("GET", "vidal/drug/{category}/{productId}/") {
        reader()
        val drug = drugs().firstOrNull { it["category"] == param("category") && (it["productId"] ?: it["id"]).asInt() == param("productId").toIntOrNull() }
            ?: throw ApiError(404, "NotFound", "No drug ${param("category")} ${param("productId")}")
        ok(mapOf("product" to mapOf("id" to drug["id"].asInt()), "documents" to mapOf("dci" to drug["dci"], "mono" to drug["mono"], "smrAsmr" to drug["smrAsmr"])))
    }
    team("POST", "vidal/indication-group/list/") {
        reader()
        val query = map("filters")["globalQuery"] as String?
        page(Clinical.data(FILE, "indicationGroups").filter { group ->
            matches(group["title"] as String, query) || indicationsOf(group).any { matches(it["title"] as String, query) }
        }.map { mapOf("id" to it["id"].asInt(), "title" to it["title"], "urlId" to it["urlId"]) })
    }
    team("POST", "vidal/indication-group/{indicationGroupId}/indication/list/") {
        reader()
        val group = Clinical.data(FILE, "indicationGroups").firstOrNull { it["id"].asInt() == param("indicationGroupId").toIntOrNull() }
            ?: throw ApiError(404, "NotFound", "No indication group")
        page(indicationsOf(group).map { mapOf("id" to it["id"].asInt(), "category" to it["category"], "title" to it["title"]) })
    }
    team("POST", "vidal/indication/{indicationId}/product/list/") {
        reader()
        val indication = indications().firstOrNull { it["id"].asInt() == param("indicationId").toIntOrNull() }
            ?: throw ApiError(404, "NotFound", "No indication")
        val ids = drugIds(indication)
        page(drugs().filter { it["id"].asInt() in ids }.map { drugListJson(it, null) })
    }

    // --- literature ---
    team("GET", "ncbi/search/{userInput}/") {
        reader()
        val query = param("userInput")
        val found = articles().filter { matches(articleText(it), query) }
        val sorted = when (request.query["sort"]) {
            "PublicationDate", "" -> found.sortedByDescending { it["date"] as String }
            else -> found.sortedByDescending { article -> query.lowercase().split(' ').count { it.isNotBlank() && it in (article["title"] as String).lowercase() } }
        }
        ok(sorted.map { articleResult(it) })
    }
    team("GET", "ncbi/details/{uuid}/") {
        reader()
        val article = articles().firstOrNull { it["id"] == param("uuid") } ?: throw ApiError(404, "NotFound", "No article")
        val authors = (article["authors"] as List<*>).toSet()
        val doi = (article["refs"] as List<*>).map { it as Map<*, *> }.firstOrNull { it["type"] == "doi" }?.get("value")
        ok(mapOf("details" to article + mapOf("link" to (doi?.let { "https://doi.org/$it" } ?: "")),
            "similars" to articles().filter { it["id"] != article["id"] && (it["authors"] as List<*>).any { a -> a in authors } }.map { articleResult(it) }))
    }

    // --- places and professions ---
    team("POST", "city/search/") {
        reader()
        val query = string("query").trim()
        ok(Clinical.data(FILE, "cities").filter { (it["postalCode"] as String).startsWith(query) || matches(it["city"] as String, query) })
    }
    // The register flow's professional identification step searches before any account (or
    // session) exists: the search needs no member's session (the encyclopedia's token still holds).
    team("POST", "prescriber/search/") {
        state.teams.getValue(team!!).medicalEncyclopediaToken?.let { token ->
            if (request.header("authorization") != token) throw ApiError(401, "NotAuthenticated", "No medical encyclopedia token")
        }
        val identifier = string("identifier").trim()
        ok(mapOf("prescribers" to prescribers().filter { identifier.isNotEmpty() && (it["identifier"] as Map<*, *>)["value"].toString().startsWith(identifier) }
            .map { it - "organizations" }))
    }
    team("POST", "prescriber/info/") {
        reader()
        val prescriber = prescribers().firstOrNull {
            val id = it["identifier"] as Map<*, *>
            id["value"] == body["identifier"] && id["type"] == body["identifierType"]
        } ?: throw ApiError(404, "NotFound", "No prescriber ${body["identifier"]}")
        ok(mapOf("prescriber" to prescriber))
    }
}

private const val FILE = "reference.json"

/** Who may read the reference data: with the team's encyclopedia token when it has one, else a member. */
private fun Call.reader() {
    val token = state.teams.getValue(team!!).medicalEncyclopediaToken
    if (token == null) member()
    else if (request.header("authorization") != token) throw ApiError(401, "NotAuthenticated", "No medical encyclopedia token")
}

private fun drugs() = Clinical.data(FILE, "drugs")

private fun prescribers() = Clinical.data(FILE, "prescribers")

private fun articles() = Clinical.data(FILE, "articles")

@Suppress("UNCHECKED_CAST")
private fun indicationsOf(group: Map<String, Any?>) = group["indications"] as List<Map<String, Any?>>

private fun indications() = Clinical.data(FILE, "indicationGroups").flatMap { indicationsOf(it) }

private fun drugIds(indication: Map<String, Any?>) = (indication["drugs"] as List<*>).map { it.asInt() }

private fun joinedText(value: Any?) = (value as? List<*>).orEmpty().joinToString(" ")

/** VidalDrugListResponse, its score how many of the query's words its title holds. */
private fun drugListJson(drug: Map<String, Any?>, query: String?) = drug.filterKeys { it !in listOf("dci", "mono", "smrAsmr") } + mapOf(
    "id" to drug["id"].asInt(), "productId" to drug["productId"].asInt(),
    "score" to query.orEmpty().lowercase().split(' ').count { it.isNotBlank() && it in (drug["title"] as String).lowercase() },
)

@Suppress("UNCHECKED_CAST")
private fun articleText(article: Map<String, Any?>) = listOf(article["title"]).plus(
    (article["authors"] as List<Map<String, Any?>>).map { "${it["firstname"]} ${it["lastname"]}" }
).plus((article["abstract"] as List<Map<String, Any?>>).map { it["text"] }).joinToString(" ")

private fun articleResult(article: Map<String, Any?>) = mapOf("title" to article["title"], "authors" to article["authors"], "id" to article["id"])
