package fr.syvator.app.crypto

import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Test

/** SecretStore saves the secret as this JSON; a reload must give back the same lock settings. */
class SecuritySecretTest {

    @Test
    fun jsonRoundTripKeepsEntriesLastAccountAndBackgroundTime() {
        val secret = SecuritySecret(
            entries = mapOf("acc" to SecuritySecret.SecuritySecretEntry(600, "1234", true)),
            lastAccount = "acc",
            backgroundInstant = Instant.parse("2024-05-01T10:15:30Z"),
        )
        val json = SecuritySecret.adapter.toJson(secret)
        assertEquals(secret, SecuritySecret.fromJson(json))
    }

    @Test
    fun emptyJsonGivesNoAccounts() {
        assertEquals(SecuritySecret(), SecuritySecret.fromJson("{}"))
    }
}
