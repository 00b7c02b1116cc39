package stubs.backend

import java.io.File
import java.security.SecureRandom
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in for the app's backend: its in-memory state, shared by every endpoint file. It starts
 * from the seed (stubs/backend/seed.json: accounts with their passwords, teams and their users);
 * every answer is computed from it and every change the app makes stays in it. The JSON that the
 * answers carry is built here in the shapes of the app's entities (Account, AccountUpdate, Team,
 * User, the team session, SessionDetail).
 */
class State(val seed: Map<String, Any?>) {

    class Account(
        val slug: String,
        var firstname: String,
        var lastname: String,
        var password: String,
        val emails: MutableList<String>,
        val phones: MutableList<String>,
        var doubleAuth: Boolean,
        var pinCode: String?,
        var autolockTimeout: Int?,
    ) {
        val pendingEmails = mutableListOf<String>()
        val pendingPhones = mutableListOf<String>()
        val preferences = mutableSetOf<String>()
        val certifications = mutableMapOf<String, MutableMap<String, Any?>>()
        var speciality: String? = null
        /** Account.Location: none set until the account's set-location (or the seed) gives one. */
        val location = mutableMapOf<String, Any?>("city" to null, "hasRefused" to false, "postalCode" to null, "type" to null,
            "canShowModal" to false, "canEditLocation" to true)
    }

    class Team(val slug: String, var name: String, val public: Boolean) {
        /** The team's members by user slug. */
        val users = linkedMapOf<String, User>()

        /** The services (modules) the team offers, as its config gives them. */
        val services = mutableListOf<String>()

        /**
         * The token of the team's medical encyclopedia access (its config's medicalEncyclopediaToken), none
         * unless set: with one, the reference data answers only calls that carry it (ReferenceEndpoints).
         */
        var medicalEncyclopediaToken: String? = null

        /** The token that the team's ephemeral uploads carry (its config's cdnToken). */
        val cdnToken: String get() = "cdn-$slug"

        /** The team's own parts of its session (its seed's "config", "invitationProfiles" and "prescription"). */
        val sessionSeed = mutableMapOf<String, Any?>()

        /** The team's own way of registering (its details' customRegister, "tesis" the one drawn), none unless set. */
        var customRegister: String? = null
    }

    class User(val slug: String, val account: String?, val fields: MutableMap<String, Any?>)

    class Session(
        val apiKey: String,
        val account: String,
        val name: String,
        var os: String,
        val created: Instant,
    ) {
        /** The app's version and identifier, as its requests' headers give them (none from a client that sends none). */
        var version: String? = null
        var application: String? = null
        var lastUse: Instant = created
        var locked = false
        var fcmKey: String? = null
        /** The key (AES-256, hex) that this session's pushes are sealed with, as ensure-fcm-key gave it. */
        var fcmSecret: String? = null

        /**
         * What the app's headers say of it: its version (X-DrPanda-Android-Version, else its user agent's), and from its
         * user agent ("Name/version (package; build; Android n; model; device)") its system and, on a mobile system, the
         * application as the server names one (".mobile." and the package's last part).
         */
        fun describe(userAgent: String?, version: String?) {
            val details = userAgent?.substringAfter('(', "")?.substringBefore(')')?.split(';')?.map { it.trim() }.orEmpty()
            this.version = version ?: userAgent?.substringAfter('/', "")?.substringBefore(' ')?.ifEmpty { null } ?: this.version
            os = details.firstOrNull { it.startsWith("Android", ignoreCase = true) } ?: os
            if (details.any { it.startsWith("Android", ignoreCase = true) }) application = ".mobile." + details.first().substringAfterLast('.')
        }
    }

    /** A sign-in waiting for its double auth: the code sent by e-mail, SMS or push. */
    class Locker(val key: String, val account: String, val purpose: String) {
        var code: String? = null
        var sentTo: String? = null
        var pushRequest: String? = null
    }

    val accounts = linkedMapOf<String, Account>()
    val teams = linkedMapOf<String, Team>()
    val sessions = linkedMapOf<String, Session>()
    val lockers = linkedMapOf<String, Locker>()

    /** The health check's incidents (HealthCheckResponse.Incident), newest last. */
    val incidents = CopyOnWriteArrayList<Map<String, Any?>>()

    /** The service's announcements (Announcement), given to every signed-in account at its sync. */
    val announcements = CopyOnWriteArrayList<Map<String, Any?>>()

    /**
     * The SSO providers the auth sync lists (SsoProvider: identifier, name, deletable,
     * forceVerificationOnLogin); none unless a test adds one. Each redirect built for one of them
     * keeps its CSRF token here, with the address the provider sends the user back to.
     */
    val ssoProviders = CopyOnWriteArrayList<Map<String, Any?>>()
    val ssoRedirections = linkedMapOf<String, String>()

    /** Ephemeral uploads: token -> its URL, and the bytes sent. */
    val uploads = linkedMapOf<String, String>()
    val uploadBytes = linkedMapOf<String, ByteArray>()

    private val trackMaps = mutableMapOf<String, MutableMap<String, MutableMap<String, Any?>>>()

    /** The read tracks (TrackConversation) of [account] in [team], by "type:slug". */
    fun tracks(team: String, account: String) = trackMaps.getOrPut("$team:$account") { linkedMapOf() }

    /** The last message of each conversation, by "team:type:slug" (the messaging endpoints keep it). */
    val lastMessage = mutableMapOf<String, Any?>()

    /** What the people, teams and settings endpoints keep (PeopleState.kt). */
    val people = People()

    /** The seed as read, for the parts that endpoint files keep themselves (a team's exchange services). */
    val seedData: Map<String, Any?> = seed

    /** Every request received, as "METHOD /path body", in order. */
    val calls = CopyOnWriteArrayList<String>()

    /** What the backend sent by e-mail or SMS, as "to: text" (the codes a user would read). */
    val outbox = CopyOnWriteArrayList<String>()

    /** host:port of this server, the host of every team. */
    var host: String = ""

    /** Where events for the sockets go; set by [Sockets]. */
    var events: Sockets? = null

    /**
     * Parts of a team's session (GET {team}/api/auth/) that endpoint files give: key -> value for
     * (team, member). The core gives the members and an empty configuration.
     */
    val sessionParts = linkedMapOf<String, (Team, User) -> Any?>()

    /** Members of the team session's "config" that endpoint files give: key -> value for the team. */
    val configParts = linkedMapOf<String, (Team) -> Any?>()

    /** The patient, survey, prescription and conference records (ClinicalState.kt). */
    val clinical = Clinical()

    private val random = SecureRandom()

    init {
        @Suppress("UNCHECKED_CAST")
        (seed["accounts"] as List<Map<String, Any?>>).forEach {
            val account = Account(
                it["slug"] as String, it["firstname"] as String, it["lastname"] as String, it["password"] as String,
                (it["emails"] as List<String>? ?: emptyList()).toMutableList(),
                (it["phones"] as List<String>? ?: emptyList()).toMutableList(),
                it["doubleAuth"] == true, it["pinCode"] as String?, (it["autolockTimeout"] as Double?)?.toInt(),
            )
            account.location += it["location"] as Map<String, Any?>? ?: emptyMap()
            accounts[account.slug] = account
        }
        @Suppress("UNCHECKED_CAST")
        (seed["teams"] as List<Map<String, Any?>>).forEach {
            val team = Team(it["slug"] as String, it["name"] as String, it["public"] == true)
            team.services += it["services"] as List<String>? ?: emptyList()
            team.sessionSeed += it.filterKeys { key -> key in listOf("config", "invitationProfiles", "prescription") }
            (it["users"] as List<Map<String, Any?>>).forEach { user ->
                val slug = user["slug"] as String
                team.users[slug] = User(slug, user["account"] as String?, user.filterKeys { key -> key != "account" }.toMutableMap())
            }
            teams[team.slug] = team
        }
    }

    fun log(request: Request) {
        calls += "${request.method} ${request.path} ${request.body.decodeToString()}".trimEnd()
    }

    fun token(length: Int = 24): String =
        (1..length).map { "abcdefghijklmnopqrstuvwxyz0123456789"[random.nextInt(36)] }.joinToString("")

    fun code(): String = (1..6).map { random.nextInt(10) }.joinToString("")

    fun accountByIdentifier(code: String): Account? = accounts.values.firstOrNull { account ->
        account.slug == code || code.trim().lowercase() in account.emails.map { it.lowercase() } ||
            code.filter { it.isDigit() || it == '+' } in account.phones
    }

    fun teamsOf(account: Account): List<Pair<Team, User>> =
        teams.values.mapNotNull { team -> team.users.values.firstOrNull { it.account == account.slug }?.let { team to it } }

    fun newSession(account: Account, userAgent: String?, version: String? = null): Session {
        val session = Session(token(), account.slug, userAgent?.substringBefore('/') ?: "Device", "android", Instant.now())
        session.describe(userAgent, version)
        sessions[session.apiKey] = session
        return session
    }

    // --- JSON in the shapes of the app's entities ---

    fun teamJson(team: Team, user: User) = mapOf(
        "name" to team.name, "host" to host, "public" to team.public, "slug" to team.slug,
        "hasRight" to (user.fields["status"] != INACTIVE && (userJson(user)["rights"] as? List<*>).orEmpty().isNotEmpty()),
        "userSlug" to user.slug,
    )

    /** Account, as the auth sync and remove-sso give it. */
    fun accountJson(account: Account): Map<String, Any?> = accountUpdateJson(account) + mapOf(
        "pinCode" to account.pinCode, "invitations" to pendingInvitations(account),
        "teams" to teamsOf(account).map { (team, user) -> teamJson(team, user) },
        "disabledTeams" to teamsOf(account).filter { it.second.fields["status"] == INACTIVE }
            .map { (team, user) -> mapOf("slug" to team.slug, "name" to team.name, "userSlug" to user.slug) }, "autolockTimeout" to account.autolockTimeout, "token" to null,
        "organizations" to null,
    )

    /** The teams' pending invitations to one of [account]'s e-mails or phones, as the account lists them. */
    @Suppress("UNCHECKED_CAST")
    fun pendingInvitations(account: Account): List<Map<String, Any?>> = people.invitations.values.flatMap { it.values }.filter { invited ->
        invited["status"] == "20-invited" && ((invited["pendingEmails"] as List<String>).any { email -> account.emails.any { it.equals(email, ignoreCase = true) } } ||
            (invited["pendingPhones"] as List<String>).any { it in account.phones })
    }.map { invited ->
        val team = invited["team"] as Map<String, Any?>
        mapOf("team" to team["team"], "teamName" to team["teamName"], "userSlug" to team["userSlug"]) +
            (team["invitation"] as Map<String, Any?>).filterKeys { it in listOf("senderName", "revives", "comment", "created", "cancelationDate") }
    }

    /** BalancerWsMessageToReceive.UpdateAccount.AccountUpdate: what the account edits answer and the socket sends. */
    fun accountUpdateJson(account: Account): Map<String, Any?> = mapOf(
        "slug" to account.slug, "lastname" to account.lastname, "firstname" to account.firstname, "gender" to null,
        "trustedEmails" to account.emails.toList(), "pendingEmails" to account.pendingEmails.toList(),
        "trustedPhones" to account.phones.toList(), "pendingPhones" to account.pendingPhones.toList(),
        "speciality" to account.speciality, "professionalIdentifier" to null,
        "preferences" to mapOf("simple" to account.preferences.toList()),
        "associatedSSOProviders" to emptyList<Any>(),
        "location" to account.location.toMap(),
    )

    /** A team member as the server sends it (fr.syvator.app.domain.entities.User). */
    fun userJson(user: User): Map<String, Any?> = mapOf(
        "slug" to user.slug, "nickname" to user.slug, "status" to "10-active", "profession" to "medecin",
        "rights" to listOf("member"),
    ) + user.fields

    /** The team's session as GET {team}/api/auth/ gives it to [user]. */
    fun teamSessionJson(team: Team, user: User): Map<String, Any?> {
        val session = linkedMapOf<String, Any?>(
            "my" to user.slug, "invitationProfiles" to team.sessionSeed["invitationProfiles"],
            "users" to team.users.values.map { userJson(it) },
            "chans" to emptyList<Any>(), "unreads" to mapOf("chans" to emptyMap<String, Any>(), "users" to emptyMap<String, Any>()),
            "notification" to mapOf("general" to null, "users" to emptyMap<String, Any>(), "chans" to emptyMap<String, Any>()),
            "config" to linkedMapOf(
                "limitFileSizeMb" to 10, "timeZone" to null, "services" to team.services.toList(), "chanModules" to emptyList<Any>(),
                "chanOptions" to mapOf("defaultOnlyAdminCanSendMessages" to emptyMap<String, Any>(), "canCreate" to emptyList<Any>(),
                    "defaultType" to "public", "admin" to mapOf("defaultOnlyAdminCanSendMessages" to emptyMap<String, Any>(),
                        "canCreate" to emptyList<Any>(), "defaultType" to "public")),
                "cdnToken" to team.cdnToken, "public" to team.public, "patientDocumentTypes" to emptyList<Any>(),
                "partner" to null, "medicalAdviceSpecialities" to null, "surveyTemplates" to null,
                "patientSurveyModules" to null, "patientSurveyTemplates" to null, "mineDexProtocol" to null,
                "exchangeTypes" to exchangeTypes(team), "medicalEncyclopediaToken" to team.medicalEncyclopediaToken, "visioFeatures" to null,
            ),
            "prescription" to team.sessionSeed["prescription"], "contacts" to null, "userMedicalShare" to emptyMap<String, Any>(),
        )
        @Suppress("UNCHECKED_CAST")
        (session["config"] as MutableMap<String, Any?>).putAll(team.sessionSeed["config"] as Map<String, Any?>? ?: emptyMap())
        @Suppress("UNCHECKED_CAST")
        configParts.forEach { (key, part) -> (session["config"] as MutableMap<String, Any?>)[key] = part(team) }
        sessionParts.forEach { (key, part) -> session[key] = part(team, user) }
        return mapOf("session" to session)
    }

    /** Config.ExchangeType: the types that the team's exchange services take, each labelled by its form. */
    private fun exchangeTypes(team: Team) = people.services.values.filter { it["team"] == team.slug }
        .flatMap { (it["exchangeTypes"] as? List<*>).orEmpty() }.distinct()
        .map { type -> mapOf("slug" to type, "label" to (people.exchangeForms["${team.slug}:$type"]?.get("label") ?: type)) }

    /** SessionDetail, [current] for the session that asks. */
    fun sessionDetailJson(session: Session, current: Session?) = mapOf(
        "apiKey" to session.apiKey, "name" to session.name, "version" to session.version, "application" to session.application,
        "os" to session.os, "created" to session.created.truncatedTo(ChronoUnit.SECONDS).toString(),
        "lastUse" to session.lastUse.truncatedTo(ChronoUnit.SECONDS).toString(),
        "ssoSession" to null, "fcm" to (session.fcmKey != null), "isCurrent" to (session.apiKey == current?.apiKey),
    )

    /** A team's Certification for an account; its documents are the CDN URLs of the uploads. */
    fun certificationJson(team: String, status: String, identity: String? = null, proIdentity: String? = null) =
        mutableMapOf<String, Any?>("team" to team, "isDocumentsMandatory" to true, "isModalDisplayed" to false, "status" to status,
            "identityCdnUrl" to identity, "proIdentityCdnUrl" to proIdentity, "deadline" to null, "refusedReason" to null,
            "certifiedDate" to null, "isArchived" to false, "config" to null)

    companion object {
        const val COOKIE = "sessionid"

        /** A member's status once its team made it inactive. */
        const val INACTIVE = "40-inactive"

        fun fromSeed(file: File = File(System.getProperty("syvator.backend.seed", "stubs/backend/seed.json"))) =
            State(Json.obj(file.readText()))
    }
}
