/*
 * Plain JVM checks of entity rules: how GlobalPreferences orders LightUser's label and initials,
 * and how Gender chooses a Profession's text.
 */
package fr.syvator.app.domain.entities

import org.junit.Assert.assertEquals
import org.junit.Test

/** Rules that the entities themselves hold: display names, profession labels. */
class EntityRulesTest {

    private val user = LightUser("jdupont", "jd", "Dupont", "Jean", null, AccountTeamStatus.ACTIVE, null)

    @Test
    fun labelAndInitialsFollowTheNameOrderPreference() {
        // With the FIRSTNAME_FIRST slug the first name leads ("Jean Dupont", "JD"). Empty
        // preferences put the last name first ("Dupont Jean", "DJ").
        val firstFirst = aggregatedLightUser(user, GlobalPreferences(listOf(PreferenceDefinition.FIRSTNAME_FIRST.slug)))
        assertEquals("Jean Dupont", firstFirst.label)
        assertEquals("JD", firstFirst.initials)

        val lastFirst = aggregatedLightUser(user, GlobalPreferences(emptyList()))
        assertEquals("Dupont Jean", lastFirst.label)
        assertEquals("DJ", lastFirst.initials)
    }

    @Test
    fun professionDescriptionFollowsGender() {
        // A female gender takes the feminine text, and a null gender falls back to the neutral
        // "Médecin" rather than the "(M)" text.
        val profession = Profession("md", "Médecin", "Médecin (M)", "Médecin (F)", null,
            Category("doctor", "Doctors"), null, true, true)
        assertEquals("Médecin (F)", profession.description(Gender.FEMALE))
        assertEquals("Médecin", profession.description(null))
    }

    @Test
    fun professionOptionLabelsByGenderOnlyWhenAsked() {
        val nurse = Profession("nurse", "Infirmier·e", "Infirmier", "Infirmière", null, Category("care", "Soins"), null, false, null)
        // Without a gender the option shows the neutral label. With one it shows that gender's
        // text, and its value is always the profession itself.
        assertEquals("Infirmier·e", nurse.toDropdownOption().label.text)
        assertEquals("Infirmière", nurse.toDropdownOption(Gender.FEMALE).label.text)
        assertEquals(nurse, nurse.toDropdownOption(Gender.MALE).value)
    }
}
