package fr.syvator.app.domain.websocket

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import fr.syvator.app.domain.entities.filter.PrescriptionHomeFilters
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

/** JSON rules the socket and the prescription filters rest on. */
class WsJsonRulesTest {

    @Test
    fun entitySlugsAcceptOneStringOrAList() {
        val moshi = Moshi.Builder().add(EntitySlugsToInvalidFactory()).build()
        val type = Types.newParameterizedType(List::class.java, String::class.java)
        val adapter = moshi.adapter<Any>(type, EntitySlugsToInvalid::class.java)
        assertEquals(listOf("a"), adapter.fromJson("\"a\""))
        assertEquals(listOf("a", "b"), adapter.fromJson("[\"a\",\"b\"]"))
    }

    @Test
    fun doctorSignWritesTheServerQuery() {
        fun write(value: PrescriptionHomeFilters.DoctorSign): String {
            val buffer = Buffer()
            val writer = com.squareup.moshi.JsonWriter.of(buffer)
            PrescriptionHomeFilters.DoctorSign.Adapter.toJson(writer, value)
            writer.flush()
            return buffer.readUtf8()
        }
        assertEquals("{\"\$ne\":null}", write(PrescriptionHomeFilters.DoctorSign.SIGNED))
        assertEquals("null", write(PrescriptionHomeFilters.DoctorSign.NOT_SIGNED))
    }

    @Test(expected = com.squareup.moshi.JsonDataException::class)
    fun trackMessageWithoutDataIsRejected() {
        TeamWsMessageToReceive_TrackJsonAdapter(Moshi.Builder().add(fr.syvator.app.domain.adapter.DateAdapter).add(com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory()).build()).fromJson("{\"id\":3}")
    }
}
