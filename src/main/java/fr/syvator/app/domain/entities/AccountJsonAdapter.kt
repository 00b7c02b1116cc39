/*
 * Moshi adapter that reads and writes Account as a JSON object with 19 named properties. The
 * delegate adapter for each property type is fetched from the Moshi instance once, at
 * construction, and reused on every call. Reading matches each name against the options table and
 * stores its value in a local variable. Required properties are checked twice: an explicit null is
 * rejected as soon as it is read, and absence is rejected once the whole object has been consumed.
 * Writing emits every property in the table's order, using the same delegates.
 */
package fr.syvator.app.domain.entities

import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AccountJsonAdapter(moshi: Moshi) : JsonAdapter<Account>() {

    /**
     * The position of a name in this list is the index that selectName returns, and the when
     * branches in fromJson depend on it; inserting or reordering a name without renumbering those
     * branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("slug", "lastname", "firstname", "gender", "trustedEmails", "pendingEmails", "trustedPhones", "pendingPhones", "speciality", "preferences", "pinCode", "invitations", "teams", "disabledTeams", "associatedSSOProviders", "autolockTimeout", "location", "token", "organizations")

    /**
     * Shared by slug, lastname and firstname; the checks in fromJson enforce non-null, not this
     * adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "slug")

    private val nullableGenderAdapter: JsonAdapter<Gender?> = moshi.adapter(Gender::class.java, emptySet(), "gender")

    /**
     * Shared by the five required string-list properties: trustedEmails, pendingEmails,
     * trustedPhones, pendingPhones and associatedSSOProviders.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "trustedEmails")

    /**
     * Serves the optional text properties speciality, pinCode and token.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "speciality")

    private val globalPreferencesAdapter: JsonAdapter<GlobalPreferences> = moshi.adapter(GlobalPreferences::class.java, emptySet(), "preferences")

    private val nullableListOfInvitationAdapter: JsonAdapter<List<Account.Invitation>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Account.Invitation::class.java), emptySet(), "invitations")

    private val nullableListOfTeamImplAdapter: JsonAdapter<List<Account.TeamImpl>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Account.TeamImpl::class.java), emptySet(), "teams")

    private val nullableListOfDisabledTeamAdapter: JsonAdapter<List<Account.DisabledTeam>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Account.DisabledTeam::class.java), emptySet(), "disabledTeams")

    /**
     * The boxed Integer class is requested so that a JSON null can be held as a null Int instead
     * of failing on a primitive.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "autolockTimeout")

    private val locationAdapter: JsonAdapter<Account.Location> = moshi.adapter(Account.Location::class.java, emptySet(), "location")

    private val nullableListOfOrganizationAdapter: JsonAdapter<List<Organization>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Organization::class.java), emptySet(), "organizations")

    /**
     * The capacity 29 equals the length of the produced text, GeneratedJsonAdapter(Account).
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Account").append(')')
    }

    override fun fromJson(reader: JsonReader): Account {
        // Every local starts as null, which later tells an absent property apart from a present
        // one. If a name appears twice, the last value wins, so slug "a" followed by slug "b"
        // gives "b".
        var slug: String? = null
        var lastname: String? = null
        var firstname: String? = null
        var gender: Gender? = null
        var trustedEmails: List<String>? = null
        var pendingEmails: List<String>? = null
        var trustedPhones: List<String>? = null
        var pendingPhones: List<String>? = null
        var speciality: String? = null
        var preferences: GlobalPreferences? = null
        var pinCode: String? = null
        var invitations: List<Account.Invitation>? = null
        var teams: List<Account.TeamImpl>? = null
        var disabledTeams: List<Account.DisabledTeam>? = null
        var associatedSSOProviders: List<String>? = null
        var autolockTimeout: Int? = null
        var location: Account.Location? = null
        var token: String? = null
        var organizations: List<Organization>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required property throws unexpectedNull at once,
                // naming the property.
                0 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
                1 -> lastname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastname", "lastname", reader)
                2 -> firstname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstname", "firstname", reader)
                // Optional properties keep a JSON null as null, which gives the same result as
                // leaving the property out.
                3 -> gender = nullableGenderAdapter.fromJson(reader)
                4 -> trustedEmails = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trustedEmails", "trustedEmails", reader)
                5 -> pendingEmails = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pendingEmails", "pendingEmails", reader)
                6 -> trustedPhones = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trustedPhones", "trustedPhones", reader)
                7 -> pendingPhones = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pendingPhones", "pendingPhones", reader)
                8 -> speciality = nullableStringAdapter.fromJson(reader)
                9 -> preferences = globalPreferencesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preferences", "preferences", reader)
                10 -> pinCode = nullableStringAdapter.fromJson(reader)
                // The optional lists invitations, teams, disabledTeams and organizations stay null
                // when they are null or absent, which differs from an empty list.
                11 -> invitations = nullableListOfInvitationAdapter.fromJson(reader)
                12 -> teams = nullableListOfTeamImplAdapter.fromJson(reader)
                13 -> disabledTeams = nullableListOfDisabledTeamAdapter.fromJson(reader)
                14 -> associatedSSOProviders = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("associatedSSOProviders", "associatedSSOProviders", reader)
                15 -> autolockTimeout = nullableIntAdapter.fromJson(reader)
                16 -> location = locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location", "location", reader)
                17 -> token = nullableStringAdapter.fromJson(reader)
                18 -> organizations = nullableListOfOrganizationAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming the name, so the name must be
                    // skipped before its value; unknown properties are ignored rather than
                    // rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing required property is reported only here, after the object has been read,
        // through missingProperty. For example, an object with no location key gets through the
        // loop and throws here, while missing optional properties default to null.
        return Account(
            slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
            lastname = lastname ?: throw Util.missingProperty("lastname", "lastname", reader),
            firstname = firstname ?: throw Util.missingProperty("firstname", "firstname", reader),
            gender = gender,
            trustedEmails = trustedEmails ?: throw Util.missingProperty("trustedEmails", "trustedEmails", reader),
            pendingEmails = pendingEmails ?: throw Util.missingProperty("pendingEmails", "pendingEmails", reader),
            trustedPhones = trustedPhones ?: throw Util.missingProperty("trustedPhones", "trustedPhones", reader),
            pendingPhones = pendingPhones ?: throw Util.missingProperty("pendingPhones", "pendingPhones", reader),
            speciality = speciality,
            preferences = preferences ?: throw Util.missingProperty("preferences", "preferences", reader),
            pinCode = pinCode,
            invitations = invitations,
            teams = teams,
            disabledTeams = disabledTeams,
            associatedSSOProviders = associatedSSOProviders
                ?: throw Util.missingProperty("associatedSSOProviders", "associatedSSOProviders", reader),
            autolockTimeout = autolockTimeout,
            location = location ?: throw Util.missingProperty("location", "location", reader),
            token = token,
            organizations = organizations
        )
    }

    override fun toJson(writer: JsonWriter, value_: Account?) {
        // A null Account is rejected; callers that write nullable values must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // All 19 names are written in the options order; whether pairs with null values, such as a
        // null gender, appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)

        writer.name("lastname")
        stringAdapter.toJson(writer, value_.lastname)

        writer.name("firstname")
        stringAdapter.toJson(writer, value_.firstname)

        writer.name("gender")
        nullableGenderAdapter.toJson(writer, value_.gender)

        writer.name("trustedEmails")
        listOfStringAdapter.toJson(writer, value_.trustedEmails)

        writer.name("pendingEmails")
        listOfStringAdapter.toJson(writer, value_.pendingEmails)

        writer.name("trustedPhones")
        listOfStringAdapter.toJson(writer, value_.trustedPhones)

        writer.name("pendingPhones")
        listOfStringAdapter.toJson(writer, value_.pendingPhones)

        writer.name("speciality")
        nullableStringAdapter.toJson(writer, value_.speciality)

        writer.name("preferences")
        globalPreferencesAdapter.toJson(writer, value_.preferences)

        writer.name("pinCode")
        nullableStringAdapter.toJson(writer, value_.pinCode)

        writer.name("invitations")
        nullableListOfInvitationAdapter.toJson(writer, value_.invitations)

        writer.name("teams")
        nullableListOfTeamImplAdapter.toJson(writer, value_.teams)

        writer.name("disabledTeams")
        nullableListOfDisabledTeamAdapter.toJson(writer, value_.disabledTeams)

        writer.name("associatedSSOProviders")
        listOfStringAdapter.toJson(writer, value_.associatedSSOProviders)

        writer.name("autolockTimeout")
        nullableIntAdapter.toJson(writer, value_.autolockTimeout)

        writer.name("location")
        locationAdapter.toJson(writer, value_.location)

        writer.name("token")
        nullableStringAdapter.toJson(writer, value_.token)

        writer.name("organizations")
        nullableListOfOrganizationAdapter.toJson(writer, value_.organizations)

        writer.endObject()
    }
}
