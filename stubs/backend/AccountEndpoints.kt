package stubs.backend

import java.time.Instant
import java.util.Base64

/**
 * Stand-in for the app's backend: the balancer's endpoints that the start and the sign-in jobs
 * call (app/api/AccountApi, HealthApi, EphemeralUploadApi): the auth sync, identification by
 * e-mail or phone, password sign-in, double auth by code and by push, forgotten password, SSO
 * (the providers of State.ssoProviders, none by default: a redirect to the provider's page),
 * sessions and their revoke, lock/unlock and PIN, the account's
 * e-mails, phones and password, registration, joining the public team and team certification.
 * The session is the "sessionid" cookie that the sign-in sets.
 */
fun Router.accountEndpoints() {
    // --- health ---
    balancer("GET", "api/health/check/") {
        // An incident is running until its end (none yet, or one announced ahead).
        val open = state.incidents.filter { (it["endedAt"] as String?)?.let { end -> Instant.parse(end).isAfter(Instant.now()) } ?: true }
        ok(mapOf("status" to (open.lastOrNull()?.get("state") ?: "up"), "incident" to open.lastOrNull(), "incidents" to state.incidents))
    }

    // --- sync and sign-in ---
    balancer("POST", "session/auth/sync/") {
        val session = request.cookie(State.COOKIE)?.let { state.sessions[it] }
        session?.lastUse = Instant.now()
        session?.describe(request.header("user-agent"), request.header("x-drpanda-android-version"))
        val account = session?.takeIf { !it.locked }?.let { state.accounts.getValue(it.account) }
        val locked = session?.takeIf { it.locked }?.let { state.accounts.getValue(it.account) }
        ok(mapOf(
            "account" to account?.let { state.accountJson(it) },
            "announcements" to if (account != null) state.announcements.toList() else emptyList(),
            "certifications" to mapOf("teams" to account?.certifications?.values?.toList().orEmpty()),
            "externalAuth" to null,
            "ssoProviders" to state.ssoProviders.toList(),
            "lockedSessions" to listOfNotNull(locked?.let { lockedAccount ->
                mapOf("firstname" to lockedAccount.firstname, "lastname" to lockedAccount.lastname, "slug" to lockedAccount.slug,
                    "teams" to state.teamsOf(lockedAccount).map { (team, _) -> mapOf("slug" to team.slug, "teamName" to team.name) })
            }),
            "wsUrl" to state.host,
        ))
    }
    balancer("POST", "session/connect/") {
        val account = state.accountByIdentifier(string("code"))
            ?: throw ApiError(404, "AccountNotFound", "No account for this e-mail or phone")
        ok(mapOf("slug" to account.slug, "hasPassword" to account.password.isNotEmpty(),
            "emails" to account.emails.toList(), "phones" to account.phones.toList()))
    }
    balancer("POST", "session/auth/") {
        val account = state.accounts[string("accountSlug")] ?: throw ApiError(404, "AccountNotFound", "Unknown account")
        if (account.password.isEmpty() || account.password != string("password")) throw ApiError(401, "WrongPassword", "Wrong password")
        if (!account.doubleAuth) return@balancer signedIn(account, emptyMap())
        val locker = State.Locker(state.token(), account.slug, "double-auth").also { state.lockers[it.key] = it }
        ok(mapOf("apiKey" to null, "lockerKey" to locker.key, "doubleAuth" to true, "emails" to account.emails.toList(),
            "phones" to account.phones.toList(),
            "sessions" to state.sessions.values.filter { it.account == account.slug && !it.locked }.map { it.name }))
    }
    balancer("POST", "session/auth/double-auth-method/") {
        val locker = locker("double-auth")
        val account = state.accounts.getValue(locker.account)
        val value = string("value")
        locker.code = state.code()
        when (string("type")) {
            "email", "sms" -> {
                if (value !in account.emails && value !in account.phones) throw ApiError(400, "UnknownContact", "Unknown contact")
                locker.sentTo = value
                state.outbox += "$value: ${locker.code}"
                ok(mapOf("requestId" to null, "requesterSessionId" to null, "timeout" to null, "verificationIdentifier" to null))
            }
            "notification" -> {
                // value: the requester's account socket id, where the answer goes.
                val requestId = state.token(12)
                locker.pushRequest = requestId
                locker.sentTo = value
                val request = mapOf("code" to locker.code, "requestId" to requestId, "requesterSessionId" to value,
                    "timeout" to PUSH_TIMEOUT * 1000, "verificationIdentifier" to Base64.getEncoder().encodeToString(locker.code!!.toByteArray()))
                state.events?.publishToAccount(account.slug, "push-double-auth-request", request)
                ok(mapOf("requestId" to requestId, "requesterSessionId" to value, "timeout" to PUSH_TIMEOUT,
                    "verificationIdentifier" to request["verificationIdentifier"]))
            }
            else -> throw ApiError(400, "UnknownMethod", "Unknown double auth method")
        }
    }
    balancer("POST", "session/auth/double-auth/") {
        val locker = locker("double-auth")
        if (locker.code == null || locker.code != string("token")) throw ApiError(400, "WrongToken", "Wrong code")
        state.lockers.remove(locker.key)
        signedIn(state.accounts.getValue(locker.account), emptyMap(), answer = false)
    }
    balancer("POST", "session/auth/recover-password/ask/") {
        val account = state.accounts[string("accountSlug")] ?: throw ApiError(404, "AccountNotFound", "Unknown account")
        // The contact goes by its index in the account's phones ("sms") or e-mails.
        val contacts = if (string("type") == "sms") account.phones else account.emails
        val choice = string("choice").toIntOrNull()?.let(contacts::getOrNull) ?: throw ApiError(400, "UnknownContact", "Unknown contact")
        val locker = State.Locker(state.token(), account.slug, "recover-password").also { state.lockers[it.key] = it }
        locker.code = state.code()
        locker.sentTo = choice
        state.outbox += "$choice: ${locker.code}"
        ok(mapOf("lockerKey" to locker.key))
    }
    balancer("POST", "session/auth/recover-password/update/") {
        val locker = locker("recover-password")
        if (locker.code != string("token")) throw ApiError(400, "BadToken", "Wrong code")
        val account = state.accounts.getValue(locker.account)
        account.password = string("password")
        state.lockers.remove(locker.key)
        signedIn(account, emptyMap(), answer = false)
    }
    balancer("POST", "session/auth/sso/action/{identifier}/") {
        val identifier = param("identifier")
        if (state.ssoProviders.none { it["identifier"] == identifier }) {
            throw ApiError(400, "UnknownSsoProvider", "Unknown SSO provider $identifier")
        }
        if (body["action"] != "build-redirection") throw ApiError(400, "UnknownSsoAction", "Unknown SSO action ${body["action"]}")
        // The provider's page on this server; it sends the user back to the "front" address.
        val front = (body["parameters"] as? Map<*, *>)?.get("front") as? String
            ?: throw ApiError(400, "BadRequest", "front is required")
        val csrf = state.token()
        state.ssoRedirections[csrf] = front
        ok(mapOf("next" to "redirect", "csrf" to csrf,
            "url" to "https://${state.host}/sso/$identifier/authorize/$csrf/"))
    }
    // The provider's page: it sends the user straight back to the address its redirect was built for.
    balancer("GET", "sso/{identifier}/authorize/{csrf}/") {
        val front = state.ssoRedirections[param("csrf")] ?: throw ApiError(404, "UnknownSsoRedirection", "No such redirection")
        Response(302, "", mapOf("Location" to front))
    }
    balancer("POST", "session/ensure-fcm-key/") {
        val session = session()
        session.fcmKey = string("fcmKey")
        session.fcmSecret = ByteArray(32).also { java.security.SecureRandom().nextBytes(it) }.joinToString("") { "%02x".format(it) }
        ok(mapOf("secretKey" to session.fcmSecret))
    }

    // --- sessions ---
    balancer("GET", "session/detail/{accountSlug}/") {
        val account = ownAccount()
        val current = session()
        ok(mapOf("sessions" to state.sessions.values.filter { it.account == account.slug }.map { state.sessionDetailJson(it, current) }))
    }
    balancer("POST", "session/detail/{accountSlug}/revoke/") {
        val account = ownAccount()
        @Suppress("UNCHECKED_CAST")
        val keys = body["apiKeys"] as? List<String> ?: throw ApiError(400, "BadRequest", "apiKeys is required")
        val revoked = keys.mapNotNull { state.sessions[it] }.filter { it.account == account.slug }
        if (revoked.size != keys.size) throw ApiError(404, "SessionNotFound", "Unknown session")
        revoked.forEach { state.sessions.remove(it.apiKey) }
        empty()
    }
    balancer("DELETE", "session/auth/detail/{accountSlug}/") {
        val session = session(allowLocked = true)
        ownAccount(allowLocked = true)
        state.sessions.remove(session.apiKey)
        Response(200, "", mapOf("Set-Cookie" to "${State.COOKIE}=; Path=/; Max-Age=0"))
    }
    balancer("PUT", "session/auth/detail/{slug}/lock/") {
        val account = ownAccount("slug")
        val pin = body["pinCode"] as String?
        if (pin != null && account.pinCode != null && pin != account.pinCode) throw ApiError(403, "WrongPinCode", "Wrong PIN code")
        session().locked = true
        empty()
    }
    balancer("PUT", "session/auth/detail/{slug}/unlock/") {
        val account = ownAccount("slug", allowLocked = true)
        if (account.pinCode == null || body["pinCode"] != account.pinCode) throw ApiError(403, "WrongPinCode", "Wrong PIN code")
        session(allowLocked = true).locked = false
        empty()
    }

    // --- the account's details ---
    balancer("PUT", "account/detail/{accountSlug}/set-pin-code/") {
        ownAccount().pinCode = body["pinCode"] as String?
        empty()
    }
    balancer("PUT", "account/detail/{accountSlug}/set-location/") {
        val account = ownAccount()
        account.location += mapOf("city" to string("city"), "postalCode" to string("postalCode"),
            "type" to (body["type"] as? List<*>).orEmpty(), "hasRefused" to false, "canShowModal" to false)
        account.speciality = (body["speciality"] as? String)?.ifEmpty { null } ?: account.speciality
        accountChanged(account)
    }
    balancer("PUT", "account/detail/{accountSlug}/toggle-preference/") {
        val account = ownAccount()
        val preference = string("preference")
        if (!account.preferences.remove(preference)) account.preferences += preference
        accountChanged(account)
        empty()
    }
    balancer("PUT", "account/detail/{accountSlug}/password/") {
        val account = ownAccount()
        if (string("oldPassword") != account.password) throw ApiError(400, "WrongPassword", "Wrong password")
        account.password = string("password")
        accountChanged(account)
    }
    for (kind in listOf("email", "phone")) {
        balancer("PUT", "account/detail/{accountSlug}/send-$kind-token/") {
            val account = ownAccount()
            val value = string(kind)
            val locker = State.Locker("${account.slug}:$kind", account.slug, "check-$kind").also { state.lockers[it.key] = it }
            locker.code = state.code()
            locker.sentTo = value
            state.outbox += "$value: ${locker.code}"
            empty()
        }
        balancer("PUT", "account/detail/{accountSlug}/check-$kind-token/") {
            val account = ownAccount()
            val locker = state.lockers["${account.slug}:$kind"]
            if (locker == null || locker.code != string("token")) throw ApiError(400, "BadToken", "Wrong code")
            state.lockers.remove(locker.key)
            (if (kind == "email") account.emails else account.phones) += locker.sentTo!!
            (if (kind == "email") account.pendingEmails else account.pendingPhones) -= locker.sentTo!!
            accountChanged(account)
        }
        balancer("PUT", "account/detail/{accountSlug}/add-$kind/") {
            val account = ownAccount()
            val value = string(kind)
            val pending = if (kind == "email") account.pendingEmails else account.pendingPhones
            if (value !in pending) pending += value
            accountChanged(account)
        }
    }
    balancer("PUT", "account/detail/{accountSlug}/remove-email/") {
        val account = ownAccount()
        val email = string("email")
        if (!account.emails.remove(email) && !account.pendingEmails.remove(email)) throw ApiError(404, "NotFound", "Unknown e-mail")
        accountChanged(account)
    }
    balancer("PUT", "account/detail/{accountSlug}/remove-phone/") {
        val account = ownAccount()
        val list = if (body["isTrusted"] == true) account.phones else account.pendingPhones
        val index = (body["phoneIndex"] as? Double)?.toInt() ?: -1
        if (index !in list.indices) throw ApiError(404, "NotFound", "Unknown phone")
        list.removeAt(index)
        accountChanged(account)
    }
    balancer("PUT", "account/detail/{accountSlug}/remove-sso/") {
        throw ApiError(400, "UnknownSsoProvider", "Unknown SSO provider ${string("providerIdentifier")}")
    }

    // --- teams, registration, certification, uploads ---
    balancer("GET", "teams/public/") { ok(state.teams.values.filter { it.public }.map { teamDetails(it) }) }
    balancer("POST", "account/search/") {
        val asked = listOf("emails", "phones").associateWith { key -> (body[key] as? List<*>).orEmpty().map { it.toString() } }
        val found = asked.values.flatten().firstNotNullOfOrNull { state.accountByIdentifier(it) }
        ok(mapOf("account" to found?.let { account -> asked.mapValues { (_, codes) -> codes.filter { state.accountByIdentifier(it) == account } } }))
    }
    balancer("GET", "teams/detail/{team}/") {
        ok(teamDetails(state.teams[param("team")] ?: throw ApiError(404, "TeamNotFound", "Unknown team")))
    }
    balancer("POST", "account/team/{team}/") {
        val team = state.teams[param("team")] ?: throw ApiError(404, "TeamNotFound", "Unknown team")
        @Suppress("UNCHECKED_CAST")
        val emails = body["emails"] as? List<String> ?: emptyList()
        @Suppress("UNCHECKED_CAST")
        val phones = body["phones"] as? List<String> ?: emptyList()
        if ((emails + phones).any { state.accountByIdentifier(it) != null }) throw ApiError(400, "AccountExists", "An account already uses this e-mail or phone")
        val password = string("password")
        if (password.length < 8) throw ApiError(400, "WeakPassword", "Password too short")
        val slug = generateSequence(0) { it + 1 }.map { "${string("firstname")}-${string("lastname")}${if (it == 0) "" else "-$it"}".lowercase() }
            .first { it !in state.accounts }
        val account = State.Account(slug, string("firstname"), string("lastname"), password,
            emails.toMutableList(), phones.toMutableList(), false, null, null)
        state.accounts[slug] = account
        team.users[slug] = State.User(slug, slug, mutableMapOf("firstname" to account.firstname, "lastname" to account.lastname,
            "profession" to (body["profession"] as? String)?.ifEmpty { null }))
        account.certifications[team.slug] = state.certificationJson(team.slug, "30-uncertified")
        signedIn(account, state.accountJson(account))
    }
    balancer("PUT", "account/detail/{accountSlug}/join-public-team/") {
        // The account becomes a member of the public team (once), under a user slug of its names.
        val account = ownAccount()
        val team = state.teams[string("team")]?.takeIf { it.public } ?: throw ApiError(404, "TeamNotFound", "No such public team")
        if (state.teamsOf(account).none { it.first == team }) {
            val slug = generateSequence(0) { it + 1 }.map { "${account.firstname}-${account.lastname}${if (it == 0) "" else "-$it"}".lowercase() }
                .first { it !in team.users }
            team.users[slug] = State.User(slug, account.slug, mutableMapOf("firstname" to account.firstname, "lastname" to account.lastname))
        }
        accountChanged(account)
    }
    balancer("POST", "certification/{team}/") {
        val account = account()
        val team = param("team")
        if (state.teamsOf(account).none { it.first.slug == team }) throw ApiError(403, "NotAMember", "Not a member of $team")
        val identity = (body["identity"] as String?)?.let { state.uploads[it] ?: throw ApiError(400, "BadToken", "Unknown upload") }
        val proIdentity = (body["proIdentity"] as String?)?.let { state.uploads[it] ?: throw ApiError(400, "BadToken", "Unknown upload") }
        val status = if (body["eligible"] == true) "20-being-processed" else "10-not-eligible"
        val certification = state.certificationJson(team, status, identity, proIdentity)
        account.certifications[team] = certification
        state.events?.publishToAccount(account.slug, "certification", mapOf("certification" to certification))
        ok(certification)
    }
    balancer("POST", "api/ephemeral/upload/") {
        // The upload token is a team's cdnToken, as its session's config gives it.
        if (state.teams.values.none { it.cdnToken == request.header("authorization") }) throw ApiError(401, "NotAuthenticated", "No upload token")
        val token = state.token()
        val url = "https://${state.host}/cdn/ephemeral/$token"
        state.uploads[token] = url
        state.uploadBytes[token] = request.body
        ok(mapOf("url" to url, "ephemeralToken" to token))
    }
}

/** Seconds a push double auth waits for an answer. */
private const val PUSH_TIMEOUT = 120

private fun Call.locker(purpose: String): State.Locker =
    state.lockers[string("lockerKey")]?.takeIf { it.purpose == purpose } ?: throw ApiError(400, "BadLockerKey", "Unknown or expired request")

/** Opens a session for [account]: its cookie, and the AuthResponse (or [body], or nothing). */
private fun Call.signedIn(account: State.Account, body: Map<String, Any?>?, answer: Boolean = true): Response {
    val session = state.newSession(account, request.header("user-agent"), request.header("x-drpanda-android-version"))
    val text = when {
        !answer -> ""
        body!!.isNotEmpty() -> Json.write(body)
        else -> Json.write(mapOf("apiKey" to session.apiKey, "lockerKey" to null, "doubleAuth" to false, "emails" to null,
            "phones" to null, "sessions" to null))
    }
    return Response(200, text, mapOf("Set-Cookie" to "${State.COOKIE}=${session.apiKey}; Path=/; Max-Age=31536000"))
}

/** The account's details changed: the AccountUpdate answer, and the same update to the account's other sessions. */
private fun Call.accountChanged(account: State.Account): Response {
    val update = state.accountUpdateJson(account)
    state.events?.publishToAccount(account.slug, "update-account", update, except = request.cookie(State.COOKIE)?.let { state.sessions[it] })
    return ok(update)
}

private fun Call.teamDetails(team: State.Team) = mapOf("name" to team.name, "host" to state.host, "public" to team.public,
    "slug" to team.slug, "customRegister" to team.customRegister, "medicalEncyclopediaToken" to team.medicalEncyclopediaToken)
