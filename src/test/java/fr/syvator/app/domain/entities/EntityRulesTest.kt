package fr.syvator.app.domain.entities

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import fr.syvator.app.domain.entities.chan.MineDexChanData
import fr.syvator.app.domain.entities.search.request.ChanHomeSortType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Rules that the entities themselves hold: display names, sort keys, JSON names. */
class EntityRulesTest {

    private val user = LightUser("jdupont", "jd", "Dupont", "Jean", null, AccountTeamStatus.ACTIVE, null)

    @Test
    fun labelAndInitialsFollowTheNameOrderPreference() {
        val firstFirst = aggregatedLightUser(user, GlobalPreferences(listOf(PreferenceDefinition.FIRSTNAME_FIRST.slug)))
        assertEquals("Jean Dupont", firstFirst.label)
        assertEquals("JD", firstFirst.initials)

        val lastFirst = aggregatedLightUser(user, GlobalPreferences(emptyList()))
        assertEquals("Dupont Jean", lastFirst.label)
        assertEquals("DJ", lastFirst.initials)
    }

    @Test
    fun chanSortKeepsArchivedFirstAndFlipsOnlyTheNameOrder() {
        assertEquals(listOf("isArchived" to 1, "name" to 1), ChanHomeSortType.NAME_ASCENDING.json)
        assertEquals(listOf("isArchived" to 1, "name" to -1), ChanHomeSortType.NAME_DESCENDING.json)
        assertTrue(ChanHomeSortType.DEFAULT.isDefault)
        assertFalse(ChanHomeSortType.entries.first { it != ChanHomeSortType.DEFAULT }.isDefault)
    }

    @Test
    fun professionDescriptionFollowsGender() {
        val profession = Profession("md", "Médecin", "Médecin (M)", "Médecin (F)", null,
            Category("doctor", "Doctors"), null, true, true)
        assertEquals("Médecin (F)", profession.description(Gender.FEMALE))
        assertEquals("Médecin", profession.description(null))
    }

    @Test
    fun underscoreIdIsReadIntoId() {
        val moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
        val data = moshi.adapter(MineDexChanData::class.java)
            .fromJson("""{"chan":"c1","technician":[],"doctor":["d"],"_id":"abc"}""")!!
        assertEquals("abc", data.id)
        assertEquals(listOf("d"), data.doctor)
    }

    @Test
    fun professionOptionLabelsByGenderOnlyWhenAsked() {
        val nurse = Profession("nurse", "Infirmier·e", "Infirmier", "Infirmière", null, Category("care", "Soins"), null, false, null)
        assertEquals("Infirmier·e", nurse.toDropdownOption().label.text)
        assertEquals("Infirmière", nurse.toDropdownOption(Gender.FEMALE).label.text)
        assertEquals(nurse, nurse.toDropdownOption(Gender.MALE).value)
    }
}
