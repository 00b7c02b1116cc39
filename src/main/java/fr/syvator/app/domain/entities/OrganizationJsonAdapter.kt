/*
 * Converts an Organization to and from a JSON object through Moshi, using ten named fields. The
 * constructor builds two delegate adapters once: one shared by every string field and one for
 * Organization.Identifier. Reading stores each field in a local, checks that identifier was found,
 * and then builds the object. Writing emits every field in a fixed order.
 */
package fr.syvator.app.domain.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrganizationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Organization>() {
    /**
     * The index of each name here is what selectName returns, and it must match the branch numbers
     * in fromJson. If the names are reordered without renumbering the branches, values will load
     * into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "slug",
        "address",
        "identifier",
        "name",
        "email",
        "emailService",
        "fax",
        "faxService",
        "phone",
        "phoneService"
    )

    /**
     * A single adapter serves all nine string fields, because each of them is a nullable String.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "slug"
    )

    private val identifierAdapter: JsonAdapter<Organization.Identifier> = moshi.adapter(
        Organization.Identifier::class.java, emptySet(), "identifier"
    )

    override fun toString(): String {
        // The capacity of 34 equals the length of the appended text.
        return buildString(34) { append("GeneratedJsonAdapter(Organization)") }
    }

    override fun fromJson(reader: JsonReader): Organization? {
        var slug: String? = null
        var address: String? = null
        var identifier: Organization.Identifier? = null
        var name: String? = null
        var email: String? = null
        var emailService: String? = null
        var fax: String? = null
        var faxService: String? = null
        var phone: String? = null
        var phoneService: String? = null

        reader.beginObject()

        // Keys may arrive in any order. If a key appears twice, the later value overwrites the
        // earlier one in its local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> slug = nullableStringAdapter.fromJson(reader)
                1 -> address = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for identifier fails at once, while a null for any other
                // field is stored as it is.
                2 -> identifier = identifierAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "identifier",
                    "identifier",
                    reader
                )

                3 -> name = nullableStringAdapter.fromJson(reader)
                4 -> email = nullableStringAdapter.fromJson(reader)
                5 -> emailService = nullableStringAdapter.fromJson(reader)
                6 -> fax = nullableStringAdapter.fromJson(reader)
                7 -> faxService = nullableStringAdapter.fromJson(reader)
                8 -> phone = nullableStringAdapter.fromJson(reader)
                9 -> phoneService = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key gives -1, and both its name and its value are skipped so that
                    // parsing can go on.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing identifier key leaves the local null and fails here, while any other missing
        // key ends up null in the result.
        if (identifier == null) throw Util.missingProperty("identifier", "identifier", reader)

        return Organization(
            slug = slug,
            address = address,
            identifier = identifier,
            name = name,
            email = email,
            emailService = emailService,
            fax = fax,
            faxService = faxService,
            phone = phone,
            phoneService = phoneService
        )
    }

    override fun toJson(writer: JsonWriter, value_: Organization?) {
        // A null Organization is refused. Wrapping this adapter with nullSafe deals with null
        // before this method is reached.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Fields are written in the same order as the options list, with identifier third.
        writer.beginObject()
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value_.slug)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value_.address)
        writer.name("identifier")
        identifierAdapter.toJson(writer, value_.identifier)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("emailService")
        nullableStringAdapter.toJson(writer, value_.emailService)
        writer.name("fax")
        nullableStringAdapter.toJson(writer, value_.fax)
        writer.name("faxService")
        nullableStringAdapter.toJson(writer, value_.faxService)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("phoneService")
        nullableStringAdapter.toJson(writer, value_.phoneService)
        writer.endObject()
    }
}
