package app.conference

import app.storage.Environment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The join-with-code dialog: typing is formatted to AA-999-AA, and a full code opens /vc/<code>. */
class JoinCodeTest {
    @Test
    fun typedCodeGetsItsDashesAndOnlyAFullCodeIsValid() {
        var text = ""
        for (c in "ab123cd") text = formatJoinCode(text, text + c)
        assertEquals("AB-123-CD", text)
        assertTrue(joinCodeRegex.matches(text))
        assertFalse(joinCodeRegex.matches("AB-123-C"))
    }

    @Test
    fun codeOpensTheConferencePageOnTheEnvironmentHost() {
        assertEquals(
            "https://${Environment.PROD.urlProduction()}/vc/AB-123-CD",
            joinLink(Environment.PROD, "AB-123-CD"),
        )
    }
}
