package stubs.backend

import com.squareup.moshi.Moshi

/**
 * Stand-in for the app's backend: the one registry of its endpoints. Each endpoint file adds its
 * routes with [balancer] (paths under https://{host}/, as the balancer's Retrofit interfaces give
 * them) or [team] (paths under https://{host}/{team}/api/, the team's interfaces); `{name}` in a
 * path is a parameter. A handler reads the request and [State] and answers JSON built from that
 * state. An [ApiError] thrown by a handler becomes the backend's error answer.
 */
class Router(val state: State, val sockets: Sockets) {

    private class Route(val method: String, val segments: List<String>, val handler: Call.() -> Response)

    private val balancerRoutes = mutableListOf<Route>()
    private val teamRoutes = mutableListOf<Route>()

    fun balancer(method: String, path: String, handler: Call.() -> Response) {
        balancerRoutes += Route(method, split(path), handler)
    }

    fun team(method: String, path: String, handler: Call.() -> Response) {
        teamRoutes += Route(method, split(path), handler)
    }

    fun handle(request: Request): Response {
        val segments = split(request.path)
        val team = segments.getOrNull(0)?.takeIf { segments.getOrNull(1) == "api" && state.teams.containsKey(it) }
        val (routes, rest) = if (team != null) teamRoutes to segments.drop(2) else balancerRoutes to segments
        val found = routes.firstNotNullOfOrNull { route -> match(route, request.method, rest)?.let { route to it } }
            ?: return error(404, "NotFound", "No endpoint ${request.method} ${request.path}")
        val call = Call(request, state, team, found.second)
        state.log(request)
        return try {
            synchronized(state) { found.first.handler(call) }
        } catch (e: ApiError) {
            error(e.status, e.type, e.message ?: e.type)
        }
    }

    private fun match(route: Route, method: String, segments: List<String>): Map<String, String>? {
        if (route.method != method || route.segments.size != segments.size) return null
        val params = mutableMapOf<String, String>()
        route.segments.zip(segments).forEach { (expected, actual) ->
            if (expected.startsWith("{")) params[expected.trim('{', '}')] = actual else if (expected != actual) return null
        }
        return params
    }

    private fun split(path: String) = path.split('/').filter { it.isNotEmpty() }

    companion object {
        fun error(status: Int, type: String, message: String) =
            Response(status, Json.write(mapOf("error" to mapOf("type" to type, "message" to message, "name" to type))))
    }
}

/** A refusal the backend answers with [status] and {"error":{"type","message","name"}}. */
class ApiError(val status: Int, val type: String, message: String) : RuntimeException(message)

/** One request being answered: its path [params], the [team] whose API it is (null on the balancer). */
class Call(val request: Request, val state: State, val team: String?, val params: Map<String, String>) {

    val body: Map<String, Any?> get() = request.json

    fun param(name: String): String = params.getValue(name)

    fun string(name: String): String = body[name] as? String ?: throw ApiError(400, "BadRequest", "$name is required")

    /** The session the request's cookie names, refused when there is none (or it is locked). */
    fun session(allowLocked: Boolean = false): State.Session {
        val session = request.cookie(State.COOKIE)?.let { state.sessions[it] }
            ?: throw ApiError(401, "NotAuthenticated", "Not authenticated")
        if (session.locked && !allowLocked) throw ApiError(401, "SessionLocked", "Session locked")
        return session
    }

    fun account(allowLocked: Boolean = false): State.Account = state.accounts.getValue(session(allowLocked).account)

    /** The account's own slug in the path, refused for another account. */
    fun ownAccount(slugParam: String = "accountSlug", allowLocked: Boolean = false): State.Account =
        account(allowLocked).also { if (it.slug != param(slugParam)) throw ApiError(403, "Forbidden", "Not your account") }

    /** The signed-in account's member of this team; one the team made inactive ("40-inactive") is refused. */
    fun member(): State.User {
        val account = account()
        val member = state.teams.getValue(team!!).users.values.firstOrNull { it.account == account.slug }
            ?: throw ApiError(403, "NotAMember", "Not a member of $team")
        if (member.fields["status"] == "40-inactive") throw ApiError(403, "UserInactive", "Inactive in $team")
        return member
    }

    fun ok(value: Any?) = Response(200, Json.write(value))

    fun empty() = Response(200, "")
}

object Json {
    private val moshi = Moshi.Builder().build()
    private val adapter = moshi.adapter(Any::class.java).serializeNulls()

    @Suppress("UNCHECKED_CAST")
    fun obj(text: String): Map<String, Any?> = adapter.fromJson(text) as Map<String, Any?>

    fun parse(text: String): Any? = adapter.fromJson(text)

    fun write(value: Any?): String = adapter.toJson(value)
}
