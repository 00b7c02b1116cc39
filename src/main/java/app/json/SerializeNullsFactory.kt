/*
 * Moshi factory for types marked with the SerializeNull qualifier: it strips that annotation,
 * fetches the next adapter and wraps it with serializeNulls. For unmarked types it returns null.
 */
package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import fr.syvator.app.annotation.SerializeNull
import java.lang.reflect.Type

object SerializeNullsFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val nextAnnotations =
            Types.nextAnnotations(annotations, SerializeNull::class.java) ?: return null
        val delegate = moshi.nextAdapter<Any>(this, type, nextAnnotations)
        return delegate.serializeNulls()
    }
}
