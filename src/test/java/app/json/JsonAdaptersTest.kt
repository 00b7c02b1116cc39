/*
 * Builds one Moshi instance with its adapters registered in order: SerializeNullsFactory and
 * FallbackEnumFactory first, then builtInAdapters. KotlinJsonAdapterFactory is added last, so
 * reflection only handles types that no earlier factory claims. The tests then cover four
 * behaviours: enum fallback on unknown names, ExtraJsonAdapter reading a JSON-encoded option
 * string, the SerializeNull annotation on one property, and StatementTypeAdapter skipping a null
 * array element.
 */
package app.json

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import fr.syvator.app.annotation.SerializeNull
import fr.syvator.app.domain.entities.HealthCheckStatus
import fr.syvator.app.domain.entities.IExtra
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.form.StatementType
import fr.syvator.app.domain.entities.form.StatementTypeAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class JsonAdaptersTest {

    private val moshi: Moshi = Moshi.Builder()
        .add(SerializeNullsFactory)
        .add(FallbackEnumFactory)
        .apply { addAdapters(builtInAdapters) }
        .addLast(KotlinJsonAdapterFactory())
        .build()

    @Test
    fun unknownEnumValueReadsAsTheDeclaredFallback() {
        val status = moshi.adapter(HealthCheckStatus::class.java)
        assertEquals(HealthCheckStatus.DOWN, status.fromJson("\"down\""))
        // For HealthCheckStatus an unknown name reads as UNKNOWN, while for IExtra.Type below it
        // reads as null, so the fallback differs per enum.
        assertEquals(HealthCheckStatus.UNKNOWN, status.fromJson("\"rebooting\""))

        val type = moshi.adapter(IExtra.Type::class.java)
        assertEquals(IExtra.Type.USER_ADD, type.fromJson("\"user-add\""))
        assertNull(type.fromJson("\"hologram\""))
    }

    @Test
    fun extraReadsItsPollFromTheOptionStringAndWritesTheRawFields() {
        val adapter = ExtraJsonAdapter(moshi)
        // The option is a JSON document escaped inside a string value; the adapter parses that
        // string as a poll or as user changes, depending on the type.
        val option = """{\"allowMultiple\":true,\"expireAt\":null,\"questions\":[{\"label\":\"Yes\",\"votes\":[]}]}"""
        val extra = adapter.fromJson("""{"option":"$option","unknown":{"a":1},"type":"poll","title":"Lunch?"}""")!!

        assertEquals(IExtra.Type.POLL, extra.type)
        assertEquals("Lunch?", extra.title)
        assertEquals(listOf("Yes"), extra.poll!!.questions.map { it.label })
        // A poll extra leaves userChanges null; only the matching type fills its own field.
        assertNull(extra.userChanges)

        val users = adapter.fromJson("""{"type":"user-add","option":"{\"entity\":\"e1\",\"members\":[\"u1\"]}"}""")!!
        assertEquals(IMessage.Extra.UserChanges("e1", listOf("u1")), users.userChanges)

        // Writing puts the raw option string back and drops the unknown key; serializeNulls makes
        // the absent preview and description appear as null.
        assertEquals(
            """{"preview":null,"title":"Lunch?","description":null,"type":"poll","option":"$option"}""",
            adapter.serializeNulls().toJson(extra)
        )
    }

    data class Filter(@SerializeNull val topEntity: String? = null, val search: String? = null)

    @Test
    fun serializeNullWritesNullWhereOtherNullsAreLeftOut() {
        /**
         * Only topEntity, marked SerializeNull, is written as null; search, also null, is left
         * out.
         */
        assertEquals("""{"topEntity":null}""", moshi.adapter(Filter::class.java).toJson(Filter()))
    }

    /**
     * The timeout turns a reader stuck on the null element into a failure instead of a hung run.
     */
    @Test(timeout = 10_000)
    fun aNullInAStatementsArrayIsSkipped() {
        val statements = StatementTypeAdapter(moshi).fromJson("""[{"slug":"a","value":"1"},null,"AND"]""")
        assertEquals(StatementType.StatementList(listOf(StatementType.Statement("a", "1", null), StatementType.And)), statements)
    }
}
