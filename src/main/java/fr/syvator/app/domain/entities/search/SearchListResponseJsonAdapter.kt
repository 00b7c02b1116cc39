/*
 * Reads and writes SearchListResponse as a JSON object with the keys results, page, nbPerPage,
 * total and nbPages. The constructor takes the concrete type for ResultType and asks moshi for a
 * list adapter for it, plus one Int adapter shared by all four counters. fromJson stores each
 * field in a nullable local as it meets it and builds the object only once the whole JSON object
 * has been read. toJson writes the same five keys back in a fixed order.
 */
package fr.syvator.app.domain.entities.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class SearchListResponseJsonAdapter<ResultType>(
    moshi: Moshi,
    types: Array<Type>,
) : JsonAdapter<SearchListResponse<ResultType>>() {
    init {
        // Moshi passes one Type per type parameter, and types[0] below is used as the list element
        // type, so any other count fails at once with IllegalArgumentException.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [ResultType], but received ${types.size}"
        }
    }

    /**
     * selectName returns a key's position in this list, so the when branches 0 to 4 below depend
     * on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("results", "page", "nbPerPage",
        "total", "nbPages")

    /**
     * results (List<ResultType>)
     *
     */
    private val listOfResultTypeNullableAnyAdapter: JsonAdapter<List<ResultType>> = moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "results")

    /**
     * page (Integer)
     *
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "page")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter").append('(').append("SearchListResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchListResponse<ResultType> {
        var integer: Int? = null
        var integer1: Int? = null
        var list: List<ResultType>? = null
        var integer2: Int? = null
        var integer3: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key keeps only its last value. An explicit JSON null for any known key
            // throws right away instead of being stored.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    list = listOfResultTypeNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results", "results", reader)
                }
                1 -> {
                    integer = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
                }
                2 -> {
                    integer1 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nbPerPage", "nbPerPage", reader)
                }
                3 -> {
                    integer2 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
                }
                4 -> {
                    integer3 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nbPages", "nbPages", reader)
                }
            }
        }
        reader.endObject()
        // A key absent from the JSON throws here, checked in this order; for example
        // {"results":[],"page":1} fails on nbPerPage.
        return SearchListResponse<ResultType>(
            results = list ?: throw Util.missingProperty("results", "results", reader),
            page = integer ?: throw Util.missingProperty("page", "page", reader),
            nbPerPage = integer1 ?: throw Util.missingProperty("nbPerPage", "nbPerPage", reader),
            total = integer2 ?: throw Util.missingProperty("total", "total", reader),
            nbPages = integer3 ?: throw Util.missingProperty("nbPages", "nbPages", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchListResponse<ResultType>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output always has all five keys in this order, whatever order fromJson read them in.
        writer.beginObject()
        writer.name("results")
        listOfResultTypeNullableAnyAdapter.toJson(writer, value_.results)
        writer.name("page")
        intAdapter.toJson(writer, value_.page)
        writer.name("nbPerPage")
        intAdapter.toJson(writer, value_.nbPerPage)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("nbPages")
        intAdapter.toJson(writer, value_.nbPages)
        writer.endObject()
    }
}
