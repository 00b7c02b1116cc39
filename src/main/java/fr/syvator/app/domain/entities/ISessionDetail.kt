/*
 * Details of a session: API key, name, OS, an fcm flag, optional app and date info, and whether it
 * is the current session.
 */
package fr.syvator.app.domain.entities

import java.util.Date

interface ISessionDetail {
    val apiKey: String
    val application: String?
    val created: Date?
    val fcm: Boolean
    val lastUse: Date?
    val name: String
    val os: String
    val ssoSession: Any?
    val version: String?
    val isCurrent: Boolean
}
