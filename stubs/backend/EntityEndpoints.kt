package stubs.backend

import stubs.backend.People.Companion.now

/**
 * Stand-in for the app's backend: a team's directory of entities and care teams (written from
 * app/api/EntityApi and the Entity, SearchUser, UserEntity and AddBrateRel entities): create, edit,
 * archive, search (paged, by parent, or short by name), ensure, the entity's members and their
 * roles (user, assistant, admin; a role held in a parent entity counts in its children, as
 * "froms"), the medical shares its roles give (AddBrateRel), and a user's entities. Only an
 * administrator of the entity (or of a parent) changes it; its creator is its first administrator.
 */
fun Router.entityEndpoints() {
    team("POST", "directory-entity/") {
        val me = member()
        val slug = state.token(12)
        val parent = (body["topEntity"] as? String)?.let { entity(it) }
        if (parent != null) requireAdmin(parent, me)
        state.people.entities[slug] = mutableMapOf("slug" to slug, "team" to team, "name" to name(), "topEntity" to parent?.get("slug"),
            "isArchived" to false, "created" to now(), "userMedicalShareUserToAdmin" to emptyList<String>(),
            "userMedicalShareUserToAssistant" to emptyList<String>(), "userMedicalShareUserToUser" to emptyList<String>(),
            "userRights" to emptyList<String>(), "assistantRights" to emptyList<String>(),
            "members" to linkedMapOf(me.slug to mutableListOf("admin")))
        ok(entityJson(entity(slug), me))
    }
    team("GET", "directory-entity/entity/{slug}/") { ok(entityJson(entity(param("slug")), member())) }
    team("PUT", "directory-entity/entity/{slug}/") {
        val me = member()
        val entity = requireAdmin(entity(param("slug")), me)
        if (body.containsKey("name")) {
            entity["name"] = name()
            ok(entityJson(entity, me))
        } else {
            listOf("userMedicalShareUserToAdmin", "userMedicalShareUserToAssistant", "userMedicalShareUserToUser").forEach { key ->
                entity[key] = (body[key] as? List<*> ?: throw ApiError(400, "BadRequest", "$key is required")).map { it.toString() }
            }
            ok(entityJson(entity, me).filterKeys { it !in listOf("topEntities", "botEntities", "roles") } +
                mapOf("created" to entity["created"], "_id" to entity["slug"]))
        }
    }
    team("POST", "directory-entity/entity/{slug}/archive/") {
        val entity = requireAdmin(entity(param("slug")), member())
        entity["isArchived"] = true
        empty()
    }
    team("POST", "directory-entity/entity/{slug}/add-user/") { editRoles(add = true) }
    team("POST", "directory-entity/entity/{slug}/remove-user/") { editRoles(add = false) }
    team("POST", "directory-entity/entity/{slug}/search-user/") {
        member()
        val entity = entity(param("slug"))
        @Suppress("UNCHECKED_CAST")
        val filters = body["filters"] as? Map<String, Any?> ?: emptyMap()
        val users = state.teams.getValue(team!!).users
        val chain = listOf(entity) + ancestors(entity)
        val members = chain.flatMap { members(it).keys }.distinct().mapNotNull { slug ->
            val user = users[slug] ?: return@mapNotNull null
            val json = state.userJson(user)
            val query = (filters["globalQuery"] as? String)?.trim()?.lowercase()
            fun has(key: String, filter: String) = (filters[filter] as? String).isNullOrBlank() ||
                (json[key] as? String).orEmpty().contains(filters[filter] as String, ignoreCase = true)
            if (!query.isNullOrEmpty() && listOf("firstname", "lastname", "nickname").none { (json[it] as? String).orEmpty().lowercase().contains(query) }) return@mapNotNull null
            if (!has("lastname", "userLastname") || !has("firstname", "userFirstname") || !has("nickname", "userNickname")) return@mapNotNull null
            val roles = members(entity)[slug].orEmpty()
            val froms = ancestors(entity).flatMap { top -> members(top)[slug].orEmpty().map { mapOf("slug" to top["slug"], "name" to top["name"], "role" to it) } }
            if (filters["roles"] != null && filters["roles"] !in roles && froms.none { it["role"] == filters["roles"] }) return@mapNotNull null
            mapOf("userSlug" to slug, "entitySlug" to entity["slug"], "entityName" to entity["name"], "roles" to roles.toList(), "froms" to froms,
                "name" to "${json["lastname"]} ${json["firstname"]}".lowercase())
        }.sortedBy { it["name"] as String }.map { it - "name" }
        ok(People.page(members, (body["page"] as? Double)?.toInt() ?: 1))
    }
    team("POST", "directory-entity/search/short/") {
        val me = member()
        val query = string("query").trim().lowercase()
        val exclude = (body["exclude"] as? List<*>).orEmpty()
        val roles = (body["roles"] as? List<*>).orEmpty()
        ok(mapOf("results" to entities().filter { entity ->
            entity["isArchived"] != true && entity["slug"] !in exclude && (entity["name"] as String).lowercase().contains(query) &&
                (roles.isEmpty() || rolesOf(entity, me.slug).any { it in roles })
        }.map { entityJson(it, me) }))
    }
    team("POST", "directory-entity/search/") {
        val me = member()
        @Suppress("UNCHECKED_CAST")
        val filters = body["filters"] as? Map<String, Any?> ?: emptyMap()
        val name = (filters["name"] as? String)?.trim()?.lowercase()
        val ascending = (body["sort"] as? List<*>).orEmpty().any { (it as? Map<*, *>)?.get("second") == 1.0 || (it as? List<*>)?.getOrNull(1) == 1.0 } ||
            (body["sort"] as? Map<*, *>)?.values?.firstOrNull() == 1.0
        val found = entities().filter { entity ->
            entity["isArchived"] != true && entity["topEntity"] == filters["topEntity"] &&
                (name.isNullOrEmpty() || (entity["name"] as String).lowercase().contains(name))
        }.sortedBy { it["created"] as String }.let { if (ascending) it else it.reversed() }
        ok(People.page(found.map { entityJson(it, me) }, (body["page"] as? Double)?.toInt() ?: 1))
    }
    team("POST", "directory-entity/ensure/") {
        val me = member()
        ok((body["entitySlugs"] as? List<*>).orEmpty().mapNotNull { slug -> state.people.entities[slug]?.takeIf { it["team"] == team } }
            .map { entityJson(it, me) })
    }
    team("GET", "directory-entity/user-entity/{userSlug}/") {
        member()
        ok(entities().filter { param("userSlug") in members(it) }
            .map { mapOf("slug" to it["slug"], "name" to it["name"], "members" to members(it).keys.toList()) })
    }
}

private fun Call.name(): String = string("name").trim().ifEmpty { throw ApiError(400, "BadRequest", "name is required") }

private fun Call.entities() = state.people.entities.values.filter { it["team"] == team }

private fun Call.entity(slug: String): MutableMap<String, Any?> =
    state.people.entities[slug]?.takeIf { it["team"] == team } ?: throw ApiError(404, "NotFound", "No entity $slug")

@Suppress("UNCHECKED_CAST")
private fun members(entity: Map<String, Any?>) = entity["members"] as LinkedHashMap<String, MutableList<String>>

private fun Call.ancestors(entity: Map<String, Any?>): List<MutableMap<String, Any?>> =
    generateSequence(entity["topEntity"] as String?) { state.people.entities[it]?.get("topEntity") as String? }
        .mapNotNull { state.people.entities[it] }.toList()

/** [user]'s roles in [entity], its own and those held in its parents. */
private fun Call.rolesOf(entity: Map<String, Any?>, user: String): Set<String> =
    (listOf(entity) + ancestors(entity)).flatMap { members(it)[user].orEmpty() }.toSet()

private fun Call.requireAdmin(entity: MutableMap<String, Any?>, me: State.User): MutableMap<String, Any?> {
    if ("admin" !in rolesOf(entity, me.slug)) throw ApiError(403, "Forbidden", "Only an administrator of ${entity["name"]} can do this")
    return entity
}

private fun Call.editRoles(add: Boolean): Response {
    val entity = requireAdmin(entity(param("slug")), member())
    val role = string("role")
    if (role !in listOf("user", "assistant", "admin")) throw ApiError(400, "BadRequest", "Unknown role $role")
    val users = ((body["userSlugs"] as? List<*>).orEmpty().map { it.toString() } + listOfNotNull(body["userSlug"] as? String)).distinct()
    if (users.isEmpty()) throw ApiError(400, "BadRequest", "userSlug is required")
    val teamUsers = state.teams.getValue(team!!).users
    users.forEach { user ->
        if (user !in teamUsers) throw ApiError(404, "UserNotFound", "No user $user")
        val roles = members(entity).getOrPut(user) { mutableListOf() }
        if (add && role !in roles) roles += role
        if (!add) roles -= role
        if (roles.isEmpty()) members(entity).remove(user)
    }
    return empty()
}

/** Entity as the app reads it, [me]'s own roles in it. */
private fun Call.entityJson(entity: Map<String, Any?>, me: State.User): Map<String, Any?> {
    val descendants = mutableListOf<Map<String, Any?>>()
    fun children(of: Any?, direct: Boolean) {
        entities().filter { it["topEntity"] == of }.forEach { child ->
            descendants += mapOf("slug" to child["slug"], "name" to child["name"], "isDirectChild" to direct)
            children(child["slug"], false)
        }
    }
    children(entity["slug"], true)
    return mapOf("slug" to entity["slug"], "name" to entity["name"], "topEntity" to entity["topEntity"], "isArchived" to entity["isArchived"],
        "userMedicalShareUserToAssistant" to entity["userMedicalShareUserToAssistant"], "userMedicalShareUserToUser" to entity["userMedicalShareUserToUser"],
        "userRights" to entity["userRights"], "assistantRights" to entity["assistantRights"],
        "topEntities" to ancestors(entity).map { mapOf("slug" to it["slug"], "name" to it["name"], "topEntity" to it["topEntity"]) },
        "botEntities" to descendants, "roles" to members(entity)[me.slug].orEmpty().toList())
}
