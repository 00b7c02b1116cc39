/*
 * Enum adapter that maps JSON strings to constants by their @Json name or constant name, and
 * returns a configured fallback constant, or null, when nothing matches. Names and options are
 * computed once at construction and indexed by ordinal, so a selectString result indexes constants
 * directly.
 */
package app.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import fr.syvator.app.annotation.FallbackEnum.NameType
import timber.log.Timber

class FallbackEnumJsonAdapter<T : Enum<T>>(
    internal val rawType: Class<T>,
    private val fallback: String,
    fallbackType: NameType
) : JsonAdapter<T>() {

    internal val constants: List<T> = rawType.enumConstants?.toList() ?: emptyList()

    private val names: Array<String> = try {
        Array(size = constants.size) { i ->
            val constant: T = constants[i]
            val annotation = rawType.getField(constant.name).getAnnotation(Json::class.java)
            annotation?.name ?: constant.name
        }
    } catch (e: NoSuchFieldException) {
        throw AssertionError(e)
    }

    private val options: JsonReader.Options = JsonReader.Options.of(*names)
    private val fallbackValue: T? = when (fallbackType) {
        // lookup compares the fallback with the constant names; findByName also accepts a @Json
        // name, as HealthCheckStatus's "unknown" is. findByName throws NoSuchElementException at
        // construction if nothing matches.
        NameType.TRY_ORDINAL_THEN_NAME -> lookup() ?: findByName()
        NameType.ORDINAL_ONLY -> lookup()
        NameType.NAME_ONLY -> findByName()
        NameType.NONE -> null
    }

    private fun lookup(): T? {
        return try {
            java.lang.Enum.valueOf(rawType, fallback)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    private fun findByName(): T =
        constants.first { it.name == fallback || names[it.ordinal] == fallback }

    override fun fromJson(reader: JsonReader): T? {
        // Returns the position in names, which equals the ordinal, or -1 without consuming the
        // value.
        val constant: Int = reader.selectString(options)
        if (constant != -1) {
            return constants[constant]
        }
        val token = reader.peek()
        val f = fallbackValue
        // An unmatched string is consumed and is logged only when a fallback exists; non-string
        // tokens such as numbers are skipped without a log. For constants A and B with fallback
        // "A", reading "C" logs and returns A.
        if (token == JsonReader.Token.STRING) {
            val notName = reader.nextString()
            if (f != null) {
                Timber.w("Enum ${rawType.name} doesn't have option \"$notName\" fallback to $f ($fallback)")
            }
        } else {
            reader.skipValue()
        }
        return f
    }

    override fun toJson(writer: JsonWriter, value: T?) {
        // Writes the @Json name when present, else the constant name; a null value writes JSON
        // null.
        writer.value(value?.let { names[it.ordinal] })
    }

    override fun toString(): String {
        return ("JsonAdapter(" + rawType.name) + ").fallbackEnum(" + fallbackValue + ")"
    }
}
