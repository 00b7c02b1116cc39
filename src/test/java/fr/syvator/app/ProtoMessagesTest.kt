package fr.syvator.app

import com.google.protobuf.Timestamp
import fr.syvator.app.PreferencesOuterClass.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The stored settings survive a write and a read, and a builder leaves its source message as it was. */
class ProtoMessagesTest {

    @Test
    fun accountConfigurationRoundTripsThroughBytes() {
        val conversation = AccountConfigurationEntry.Conversation.newBuilder().setSlug("c1").setType("CHAN").build()
        val entry = AccountConfigurationEntry.getDefaultInstance().toBuilder()
            .setForgotPinCode(true)
            .addAllAnnouncements(listOf("a1", "a2"))
            .putLastConversation("u1", conversation)
            .putTeamCertificationIgnoreTimestamp("u1", Timestamp.newBuilder().setSeconds(42).build())
            .build()
        val config = AccountConfiguration.getDefaultInstance().toBuilder().putEntries("team", entry).build()

        val read = AccountConfiguration.parseFrom(config.toByteArray())
        val readEntry = read.getEntriesOrDefault("team", AccountConfigurationEntry.getDefaultInstance())
        assertTrue(readEntry.forgotPinCode)
        assertEquals(listOf("a1", "a2"), readEntry.announcementsList)
        assertEquals("CHAN", readEntry.getLastConversationOrThrow("u1").type)
        assertEquals(42L, readEntry.getTeamCertificationIgnoreTimestampOrThrow("u1").seconds)
        // The default instance is never written to.
        assertFalse(AccountConfiguration.getDefaultInstance().containsEntries("team"))

        val cleared = readEntry.toBuilder().clearTeamCertificationIgnoreTimestamp().clearAnnouncements().build()
        assertEquals(0, cleared.teamCertificationIgnoreTimestampCount)
        assertEquals(1, readEntry.teamCertificationIgnoreTimestampCount)
    }

    @Test
    fun preferencesKeepHiddenStepsAndFlags() {
        val step = Preferences.OnBoardingVersionedStep.newBuilder().apply {
            reference = "privacy"
            version = 3
        }.build()
        val prefs = Preferences.getDefaultInstance().toBuilder()
            .addHiddenOnBoardingSteps(step)
            .setIgnoredUpdateVersion(7)
            .setReferralHandled(true)
            .build()
        val read = Preferences.parseFrom(prefs.toByteArray())
        assertEquals("privacy", read.getHiddenOnBoardingSteps(0).reference)
        assertEquals(3, read.getHiddenOnBoardingSteps(0).version)
        assertEquals(7, read.ignoredAppUpdateVersion)
        assertTrue(read.isReferralHandled)
    }
}
