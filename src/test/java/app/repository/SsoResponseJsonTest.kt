/*
 * Parses SSO step responses with the Moshi instance the app's modules build, so the "next" field
 * picks the response subtype.
 */
package app.repository

import app.di.MoshiBuilderModule
import app.di.NetworkModule
import fr.syvator.app.domain.entities.SsoActionResponse
import org.junit.Assert.assertEquals
import org.junit.Test

/** SSO step responses are read by their "next" field through the app's Moshi builder. */
class SsoResponseJsonTest {

    private val adapter = MoshiBuilderModule.provideMoshi(NetworkModule.provideMoshiBuilder()).adapter(SsoActionResponse::class.java)

    @Test
    fun nextPicksTheResponseKindAndAnUnknownStepStaysReadable() {
        assertEquals(
            SsoActionResponse.Redirect(csrf = "c1", url = "https://sso.test/step"),
            adapter.fromJson("""{"next":"redirect","csrf":"c1","url":"https://sso.test/step"}"""),
        )
        // A "next" value with no known subtype parses to Unknown holding that value instead of
        // failing.
        assertEquals(SsoActionResponse.Unknown("mfa"), adapter.fromJson("""{"next":"mfa"}"""))
    }
}
