/*
 * Moshi factory that supplies a FallbackEnumJsonAdapter for enum types carrying the FallbackEnum
 * annotation, passing the annotation's name and nameType. The adapter is wrapped in nullSafe, so
 * JSON null reads as null. For anything else it returns null, letting Moshi try the next factory.
 */
package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import fr.syvator.app.annotation.FallbackEnum
import java.lang.reflect.Type

object FallbackEnumFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Requests with qualifier annotations are left to other factories.
        if (annotations.isNotEmpty()) {
            return null
        }
        val rawType: Class<*> = Types.getRawType(type)
        if (rawType.isEnum) {
            rawType.getAnnotation(FallbackEnum::class.java)?.let {
                // The Enum<T> bound can't be stated for a Class<*>, so the cast is unchecked.
                @Suppress("UNCHECKED_CAST")
                val rawType = rawType as Class<Nothing>
                val adapter = FallbackEnumJsonAdapter(rawType, it.name, it.nameType)
                return adapter.nullSafe()
            }
        }
        return null
    }
}
