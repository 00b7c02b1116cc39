/*
 * Checks entity rules that need Android resources or Moshi, under Robolectric. These are
 * Organization's contact labels, slug-prefixed form fields, and the wording of a PelbeVan
 * summary's next-action people. It also covers the JSON read and written through the app's Moshi
 * builders.
 */
package fr.syvator.app.domain.entities

import app.di.MoshiBuilderModule
import app.di.NetworkModule
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import fr.syvator.app.domain.entities.form.AttrCondition
import fr.syvator.app.domain.entities.form.Field
import fr.syvator.app.domain.entities.form.FieldType
import fr.syvator.app.domain.entities.form.StatementType
import fr.syvator.app.domain.entities.form.addSlugPrefix
import fr.syvator.app.domain.entities.form.evaluateAttrCondition
import fr.syvator.app.domain.entities.pelbevan.AggregatedPelbeVanSummary
import fr.syvator.app.domain.entities.pelbevan.PelbeVanEntity
import fr.syvator.app.domain.entities.pelbevan.PelbeVanSummary
import fr.syvator.app.domain.entities.search.request.MineDexHomeFilters
import fr.syvator.app.domain.entities.search.request.SharedFilesSearchListRequest
import fr.syvator.app.domain.entities.search.request.SharedFilesSortType
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Contact labels, prefixed form conditions, the care summary's next-action people, and the JSON of
 * the home filters and of the shared-files sort.
 */
@RunWith(RobolectricTestRunner::class)
class LabelsAndFiltersRulesTest {

    @Test
    fun contactLabelsSkipMissingEntries() {
        val organization = Organization(
            slug = null, address = null, identifier = Organization.Identifier(null, null), name = null,
            email = null, emailService = "s@x.test", fax = "02", faxService = null, phone = "01", phoneService = null,
        )
        // Only phone "01" and fax "02" are set among the organization's own contacts, so they are
        // joined with " / " and the null email is skipped. emailService is the only service value
        // set, so serviceLabel is that value alone.
        assertEquals("01 / 02", organization.organizationLabel)
        assertEquals("s@x.test", organization.serviceLabel)
    }

    @Test
    fun prefixedFieldsKeepTheirAttributeConditionsMatching() {
        // The condition names "age", while after addSlugPrefix the values are keyed
        // "additionalDetails.age". The assertion shows the condition still matches them: age "18"
        // yields required = true.
        val fields = listOf(
            Field("age", FieldType.Number),
            Field("consent", FieldType.Checkbox, attrConditions = listOf(
                AttrCondition("required", true, StatementType.Statement("age", "18", null)),
            )),
        ).addSlugPrefix("additionalDetails.")

        assertEquals(
            mapOf("required" to true),
            evaluateAttrCondition(fields[1].attrConditions!!, mapOf("additionalDetails.age" to "18")),
        )
    }

    @Test
    fun threeNextActionPeopleAreAllWordedByTheirRoles() {
        val model = PelbeVanEntity(
            careNurse = listOf("cn"), chan = "c", cycle = 1, day1 = Instant.EPOCH, end = false,
            hadanDoctor = listOf("hd"), hematologist = emptyList(), patientBirthday = null,
            patientFirstname = "Ann", patientIpp = "1", patientLastname = "Lee", pharmacist = listOf("ph"),
            planning = "", regularDoctor = emptyList(), skipFirstAdministration = false,
            skipFirstEvaluation = false, skipSecondAdministration = false, skipSecondEvaluation = false,
            skipThirdAdministration = false, stopCycle = false,
        )
        val summary = PelbeVanSummary(
            bilans = emptyList(), currentDay = 10, history = emptyList(), model = model, nextActionDays = 3,
            nextActionPeople = listOf("hadanDoctor", "careNurse", "pharmacist"),
            todo = PelbeVanSummary.Task(emptyList(), null, null),
        )

        // The text is resolved against the application's resources, and the !! turns a missing
        // text into a failure.
        val text = AggregatedPelbeVanSummary(summary = summary).summaryNextActionDays!!
            .resolveWith(RuntimeEnvironment.getApplication().resources)!!

        // A "StrRes(" left in the text would mean a nested resource was printed instead of
        // resolved. Passing the text as the assertion message prints it on failure.
        assertFalse(text, text.contains("StrRes("))
        // Each person is worded with a role label and their handle from the model ("@hd", "@cn",
        // "@ph"), in the order of nextActionPeople.
        assertTrue(text, text.endsWith(
            "People all users: Action people user: Def hadan doctor, @hd, " +
                "Action people user: Def care nurse, @cn, Action people user: Role def pharmacist, @ph"
        ))
    }

    @Test
    fun homeFiltersWithMissingKeysReadWithTheirDefaults() {
        // Reading uses the Moshi that the app's MoshiBuilderModule and NetworkModule provide.
        val adapter = MoshiBuilderModule.provideMoshi(NetworkModule.provideMoshiBuilder())
            .adapter(MineDexHomeFilters::class.java)
        // Only doctor is in the JSON. Equality with an object built from constructor defaults
        // proves the missing keys take those defaults.
        assertEquals(MineDexHomeFilters(doctor = listOf("a")), adapter.fromJson("""{"doctor":["a"]}"""))
    }

    @Test
    fun sharedFilesRequestSendsExpirationAsOneAscendingAndMinusOneDescending() {
        // Built as the shared-files service builds the Moshi for its request bodies.
        val moshi = NetworkModule.provideMoshiBuilder().add(SharedFilesSortType.Adapter)
            .addLast(KotlinJsonAdapterFactory()).build()
        val adapter = moshi.adapter(SharedFilesSearchListRequest::class.java)
        fun sent(sort: SharedFilesSortType) = adapter.toJson(SharedFilesSearchListRequest(sort = sort, _internalId = 0))

        val ascending = sent(SharedFilesSortType.EXPIRATION_ASCENDING)
        // Each sort is written as an array: expirationDate 1 ascending or -1 descending, in both
        // cases followed by running -1.
        assertTrue(ascending, ascending.contains(""""sort":[{"expirationDate":1},{"running":-1}]"""))
        val descending = sent(SharedFilesSortType.EXPIRATION_DESCENDING)
        assertTrue(descending, descending.contains(""""sort":[{"expirationDate":-1},{"running":-1}]"""))
    }
}
