/*
 * Read-only contract for team models: identity fields, a public flag, and API and websocket
 * addresses.
 */
package fr.syvator.app.domain.entities

import okhttp3.HttpUrl

interface Team {

    val api: String
    val apiHttpUrl: HttpUrl
    val host: String
    val name: String
    val public: Boolean
    val slug: String
    val ws: String
}
