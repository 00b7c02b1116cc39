package app.ui.patient

import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.fields.InputField
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The patient form's rules (J65), run through a real Form and InputField. */
@RunWith(RobolectricTestRunner::class)
class PatientFormRulesTest {
    private fun validate(matricule: String?): List<Any> {
        val field = InputField("matricule").apply { setValue(matricule) }
        field.addRule(IbanValidationRule())
        return Form().apply { add(Group().apply { addField(field) }) }.validate()
    }

    @Test
    fun matriculeKeyMustBe97MinusTheNumberModulo97() {
        // 123456 % 97 = 72, so the key is 25.
        assertTrue(validate("12345625").isEmpty())
        assertEquals(listOf(MatriculeValidationError), validate("12345626"))
        assertEquals(listOf(MatriculeValidationError), validate("1"))
        // An empty matricule is left to the required rule.
        assertTrue(validate("").isEmpty())
        assertTrue(validate(null).isEmpty())
    }

    @Test
    fun aFifteenDigitMatriculeIsChecked() {
        // 1840175123456 % 97 = 39, so the key is 58.
        assertTrue(validate("184017512345658").isEmpty())
        assertEquals(listOf(MatriculeValidationError), validate("184017512345659"))
    }
}
