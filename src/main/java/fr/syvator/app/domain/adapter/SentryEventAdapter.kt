/*
 * Moshi adapter that puts a Sentry event into Moshi output by letting Sentry's own serializer
 * write it. Reading only produces an empty event, so a round trip loses all event data.
 */
package fr.syvator.app.domain.adapter

import io.sentry.ILogger
import io.sentry.JsonObjectWriter
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import okio.Buffer
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.io.StringWriter

object SentryEventAdapter {

    // Reading events back is not supported; an empty event is returned
    @FromJson
    fun fromJson(str: String): SentryEvent {
        return SentryEvent()
    }

    @ToJson
    fun toJson(writer: JsonWriter, event: SentryEvent) {
        // The event is first serialized in full to text, then handed to Moshi as raw JSON.
        val str = StringWriter()
        val objectWriter = JsonObjectWriter(str, 100)
        event.serialize(objectWriter, SilentLogger())
        val source = Buffer()
            .writeUtf8(str.toString())
        // JsonWriter.value with a source writes its bytes unescaped, so the event appears as a
        // nested JSON object rather than a quoted string.
        writer.value(source)
    }

    @Suppress("EmptyFunctionBlock")
    internal class SilentLogger : ILogger {
        override fun log(level: SentryLevel, message: String, vararg args: Any?) {}
        override fun log(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?) {}
        override fun log(level: SentryLevel, message: String, throwable: Throwable?) {}
        override fun isEnabled(level: SentryLevel?): Boolean { return false }
    }
}
