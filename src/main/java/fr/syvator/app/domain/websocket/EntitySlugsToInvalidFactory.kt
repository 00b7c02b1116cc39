package fr.syvator.app.domain.websocket

import te.c0_2
import te.g0_2
import te.k0_2
import te.q_2
import te.s_2
import te.v_2
import java.lang.reflect.Type

/**
 * Only types annotated with EntitySlugsToInvalid get an adapter here; for any other type, create
 * returns null.
 */
class EntitySlugsToInvalidFactory : q_2.e_2 {
  override fun create(type: Type, annotations: Set<Annotation>, moshi: g0_2): q_2<*>? {
    val qualifier = k0_2.e(annotations, EntitySlugsToInvalid::class.java)
    qualifier ?: return null
    val delegate: q_2<Any> = moshi.d(this, type, qualifier)
    return EntitySlugsToInvalidJsonAdapter(delegate)
  }

  class EntitySlugsToInvalidJsonAdapter(
    val delegate: q_2<Any>,
  ) : q_2<Any>() {
    override fun toJson(writer: c0_2, value: Any?) {
      delegate.toJson(writer, value)
    }

    /**
     * A lone string becomes a one-item list, so callers always get a List.
     */
    override fun fromJson(reader: v_2): List<String> {
      // Token ordinal 5 holds a single string, ordinal 0 opens an array of strings
      return when (reader.x()?.ordinal) {
        5 -> listOf(reader.n())

        0 -> {
          val data = mutableListOf<String>()
          reader.a()
          while (reader.k()) {
            data.add(reader.n())
          }
          reader.c()
          data
        }

        else -> throw s_2("Unexpected token ${reader.x()}")
      }
    }
  }
}
