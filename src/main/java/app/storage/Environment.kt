package app.storage

import android.net.Uri

/**
 * The backend the app talks to. [value] is the name used in intents and push payloads; the
 * production and test hosts are those that the app's links may come from.
 */
enum class Environment(val value: String, private val productionHost: String, private val testHost: String) {
    PROD("production", "app.syvator.test", "app-test.syvator.test"),
    STAGING("staging", "staging.syvator.test", "staging-test.syvator.test"),
    DEV("development", "dev.syvator.test", "dev-test.syvator.test"),
    TESTING("testing", "testing.syvator.test", "testing-test.syvator.test");

    fun urlProduction(): String = productionHost

    fun urlTest(): String = testHost

    /**
     * The host of the conference pages (ShareLinkAction's https://host/vc/code). No source names
     * a host of its own for them, so it is the environment's production host.
     */
    fun videoConferenceDomain(): String = productionHost

    /**
     * The backend's base URL: [baseUrlOverride] when set (a local stub server, say), else this
     * environment's production host over https.
     */
    fun baseUrl(): String = baseUrlOverride ?: "https://$productionHost/"

    /** Where an SSO redirection comes back to: the base URL, as the login's and register's redirections send it. */
    val redirectUri: String get() = baseUrl()

    /**
     * The page where one without an account signs up (the identifier screen's no-account choice).
     * No source names its address, so it is a setting of the backend like syvator.baseUrl: the
     * system property syvator.signUpUrl; unset, the backend's base URL ([baseUrl]).
     */
    val signUpUrl: String
        get() = System.getProperty("syvator.signUpUrl") ?: baseUrl()

    /**
     * The slug of this environment's public team: the team an account joins when it picks none
     * (RegisterConnectedViewModel). Neither the auth sync, the register flow nor the settings hold
     * one (the backend lists public teams, teams/public/, but names none as the default), so it is
     * a setting of the backend like syvator.baseUrl: the system property syvator.publicTeamSlug.
     * Unset, it is empty: no team the account is in counts as the public team, a picked team is
     * not taken for it, and joining with no team picked asks the backend for team "" and shows
     * the error it answers.
     */
    val publicTeamSlug: String
        get() = System.getProperty("syvator.publicTeamSlug").orEmpty()

    companion object {
        /** Set (or given as the system property syvator.baseUrl) to point every environment elsewhere. */
        @JvmStatic
        var baseUrlOverride: String? = System.getProperty("syvator.baseUrl")

        /**
         * The emergency planning page that EmergencyHomeFragment opens. No source names its address,
         * so it is a setting of the backend like syvator.baseUrl: the system property
         * syvator.emergencyUrl; unset, the backend's base URL: [baseUrlOverride], else the site of
         * [host] (the environment's production host, as WebViewFragment builds its pages).
         */
        @JvmStatic
        fun emergencyUrl(host: String?): String =
            System.getProperty("syvator.emergencyUrl") ?: siteOf(host)

        /**
         * The prescription form page that the prescription screen opens (PrescriptionPage.FormWebViewPage),
         * a document's route appended. No source names its address either, so it is the system
         * property syvator.prescriptionFormUrl; unset, the backend's site ([siteOf]) with prescription/form/.
         */
        @JvmStatic
        fun prescriptionFormUrl(host: String?): String =
            System.getProperty("syvator.prescriptionFormUrl") ?: "${siteOf(host)}prescription/form/"

        /**
         * The origin (scheme://host, and :port when given) of [url]: the only origin whose pages a
         * web view's message listener takes messages from.
         */
        @JvmStatic
        fun originOf(url: String): String = Uri.parse(url).let { uri ->
            "${uri.scheme}://${uri.host}" + if (uri.port != -1) ":${uri.port}" else ""
        }

        /** The backend's base URL for a page: [baseUrlOverride], else the site of [host]. */
        private fun siteOf(host: String?): String = baseUrlOverride ?: "https://$host/"

        /** The environment whose [value] is [value], or null. */
        @JvmStatic
        fun fromValue(value: String): Environment? = entries.firstOrNull { it.value == value }

        /** The environment named [name] (enum name or [value], any case), or null. */
        @JvmStatic
        fun fromName(name: String): Environment? =
            entries.firstOrNull { it.name.equals(name, true) || it.value.equals(name, true) }
    }
}
