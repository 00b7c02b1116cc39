/*
 * Turns a SessionDetail into a SessionFormatted that carries display strings. Both dates are
 * rendered in the device's default time zone. The platform comes from a prefix of the application
 * string and the app name from its suffix. The connection method comes from the supplied SSO
 * provider list. Anything that cannot be derived falls back to a single not-available string.
 */
package fr.syvator.app.domain.entities

import utils.DateFormats
import fr.syvator.app.R
import app.storage.AppResources
import java.time.ZoneId

object SessionFormatter {
    fun get(
        session: SessionDetail,
        resourceHelper: AppResources,
        ssoProviders: List<SsoProvider>,
    ): SessionFormatted {
        // This is the shared fallback for both dates, the platform and the application name
        // whenever the source is null or unmatched.
        val notAvailable = resourceHelper.getStringResource(R.string.account_session_value_not_available)
        val createdFormatted = session.created?.let {
            // The Date becomes an Instant, then local time in the system zone, so the text follows
            // the device's current time zone setting.
            it.toInstant().atZone(ZoneId.systemDefault())
                .toLocalDateTime().format(DateFormats.dateTimeFormatter)
        } ?: notAvailable
        val lastUseFormatted = session.lastUse?.let {
            it.toInstant().atZone(ZoneId.systemDefault())
                .toLocalDateTime().format(DateFormats.dateTimeFormatter)
        } ?: notAvailable

        // This is a prefix match that yields null when nothing matches, so the elvis falls back to
        // notAvailable. For application ".webapp", the platform is the browser label and the
        // suffix check below gives the web app label.
        val platform = session.application?.let {
            when {
                it.startsWith(".web") -> resourceHelper.getStringResource(R.string.account_session_platform_browser)
                it.startsWith(".desktop") -> resourceHelper.getStringResource(R.string.account_session_platform_desktop)
                it.startsWith(".mobile") -> resourceHelper.getStringResource(R.string.account_session_platform_mobile)
                // When the value is exactly "ios", the raw os value is shown instead of a resource
                // string.
                it == "ios" -> session.os
                else -> null
            }
        } ?: notAvailable
        val applicationName = session.application?.let {
            when {
                it.endsWith("webapp") -> resourceHelper.getStringResource(R.string.account_session_app_web)
                it.endsWith("register") -> resourceHelper.getStringResource(R.string.account_session_app_register)
                it.endsWith("accounts") -> resourceHelper.getStringResource(R.string.account_session_app_accounts)
                it.endsWith("billing") -> resourceHelper.getStringResource(R.string.account_session_app_billing)
                it == "ios" -> resourceHelper.getStringResource(R.string.account_session_app_ios)
                else -> null
            }
        } ?: notAvailable
        // The version is appended whenever application is non-null, even if it matched nothing, so
        // ".x" with version "1.2" gives notAvailable followed by " 1.2". A null application drops
        // the version.
        val applicationNameAndVersion = if (session.application != null && session.version != null) {
            applicationName + " " + session.version
        } else {
            applicationName
        }

        // This starts as the password label and is replaced only by the name of the first provider
        // whose identifier matches, when that name is non-null.
        var connectionMethod = resourceHelper.getStringResource(R.string.account_session_connection_method_password)
        session.ssoSession?.let { ssoSession ->
            ssoProviders.find { ssoSession.providerIdentifier == it.identifier }?.let { ssoProvider ->
                ssoProvider.name?.let {
                    connectionMethod = it
                }
            }
        }

        // The session is passed first so that the ISessionDetail delegation in SessionFormatted
        // reads the original fields.
        return SessionFormatted(
            session,
            createdFormatted = createdFormatted,
            lastUseFormatted = lastUseFormatted,
            platform = platform,
            applicationName = applicationNameAndVersion,
            connectionMethod = connectionMethod,
        )
    }
}
