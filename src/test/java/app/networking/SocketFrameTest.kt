package app.networking

import org.junit.Assert.assertEquals
import org.junit.Test

/** A socket frame reads back as the JSON that was sent, however the text came over. */
class SocketFrameTest {
    private val json = """{"message":"Réunion à 9h ✓"}"""

    @Test
    fun frameSentAsLatin1ReadOfUtf8IsDecoded() {
        val sent = String(json.toByteArray(Charsets.UTF_8), Charsets.ISO_8859_1)
        assertEquals(json, sent.toRawJson())
    }

    @Test
    fun plainTextFrameIsKept() {
        assertEquals(json, json.toRawJson())
        assertEquals("""{"n":"é"}""", """{"n":"é"}""".toRawJson())
    }
}
