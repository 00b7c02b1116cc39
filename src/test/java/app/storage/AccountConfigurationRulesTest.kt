/*
 * Checks transformations of the AccountConfiguration message, each invoked directly on a value
 * with no data store behind it. LogoutAccountJob resets only its account's entry.
 * ForgotPinCodeResetJob clears the forgot-pin flag and creates missing entries.
 * AccountConfigurationSerializer reads back what it writes and rejects bytes it cannot parse.
 */
package app.storage

import androidx.datastore.core.CorruptionException
import fr.syvator.app.AccountConfiguration
import fr.syvator.app.AccountConfigurationEntry
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules that the stored account configuration (logout, pin reset, file format) rests on. */
class AccountConfigurationRulesTest {

    /**
     * For each named account, this sets a certification ignore timestamp for "user" at epoch
     * second 42 and marks announcement a1 as read, by chaining the same update functions.
     */
    private fun configWith(vararg teams: String): AccountConfiguration = runBlocking {
        var config = AccountConfiguration.getDefaultInstance()
        for (team in teams) {
            config = updateCertificationIgnoreTimestampBlock(config, team, "user", Instant.ofEpochSecond(42))
            config = ReadAnnouncementJob(team, listOf("a1")).invoke(config)
        }
        config
    }

    @Test
    fun logoutResetsOnlyItsOwnEntry() = runBlocking {
        val config = configWith("alice", "bob")
        // With clearPin = true, the logged-out entry is left with forgotPinCode set and its
        // announcements and timestamps emptied.
        val after = LogoutAccountJob("alice", clearPin = true).invoke(config)

        val alice = after.getEntriesOrDefault("alice", AccountConfigurationEntry.getDefaultInstance())
        assertTrue(alice.forgotPinCode)
        assertEquals(0, alice.announcementsCount)
        assertEquals(0, alice.teamCertificationIgnoreTimestampCount)
        // bob's entry keeps both values written by configWith: announcement a1 and the timestamp
        // of 42 seconds.
        val bob = after.getEntriesOrDefault("bob", AccountConfigurationEntry.getDefaultInstance())
        assertEquals(listOf("a1"), bob.announcementsList)
        assertEquals(42L, bob.teamCertificationIgnoreTimestampMap["user"]?.seconds)
    }

    @Test
    fun pinResetClearsTheFlagAndCreatesMissingEntries() = runBlocking {
        // Starting from an empty configuration, logout alone creates alice's entry with the flag
        // set.
        val flagged = LogoutAccountJob("alice", clearPin = true).invoke(AccountConfiguration.getDefaultInstance())
        val reset = ForgotPinCodeResetJob("alice").invoke(flagged)
        assertFalse(reset.getEntriesOrThrow("alice").forgotPinCode)
        // carol has no entry at this point; the reset adds one instead of failing.
        assertTrue(ForgotPinCodeResetJob("carol").invoke(reset).containsEntries("carol"))
    }

    @Test
    fun serializerReadsBackWhatItWritesAndRejectsGarbage() = runBlocking {
        val config = configWith("alice")
        // writeTo streams into an in-memory buffer, and reading it back must give an equal
        // message.
        val bytes = ByteArrayOutputStream().also { AccountConfigurationSerializer.writeTo(config, it) }.toByteArray()
        assertEquals(config, AccountConfigurationSerializer.readFrom(ByteArrayInputStream(bytes)))

        val failure = runCatching {
            // These three bytes must be reported as DataStore's CorruptionException, not as a bare
            // parse error.
            AccountConfigurationSerializer.readFrom(ByteArrayInputStream(byteArrayOf(0x0a, 0x7f, 0x01)))
        }.exceptionOrNull()
        assertTrue(failure is CorruptionException)
    }
}
