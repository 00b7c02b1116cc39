/*
 * Runs the form rules the app uses through a real Form, Group and field, or calls a rule's isValid
 * directly. Form.validate returns the blocking errors, while each field's errors list also holds
 * warnings such as the phone rule's. The tests cover required, maximum length, phone, email,
 * minimum date and password rules, plus where a field inserted into a group lands when another
 * field shows errors.
 */
package io.github.brarotro.kotoseform

import app.fields.EmailRule
import app.fields.InvalidEmailError
import app.fields.MaxLengthError
import app.fields.MaxLengthRule
import app.fields.MinDateError
import app.fields.MinDateRule
import app.ui.form2.ChipsUiState
import app.ui.form2.InvalidPasswordError
import app.ui.form2.PasswordValidationRule
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.PhoneField
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Field rules that the app's forms rest on, run through a real Form, Group and InputField. */
@RunWith(RobolectricTestRunner::class)
class FieldRulesTest {
    /**
     * A form of one group holding one field, enough for validate to reach the field's rules.
     */
    private fun formWith(field: Field<*>): Form =
        Form().apply { add(Group().apply { addField(field) }) }

    @Test
    fun requiredRejectsMissingAndBlankValuesAndAcceptsText() {
        val field = InputField("name").apply { addRule(RequiredFieldRule()) }
        val form = formWith(field)

        // Before any value is set the field counts as missing.
        assertEquals(listOf(ValidationError.Required), form.validate())
        field.setValue("   ")
        // Spaces only are treated as blank and rejected like a missing value.
        assertEquals(listOf(ValidationError.Required), form.validate())
        field.setValue("Ann")
        assertTrue(form.validate().isEmpty())
        // A passing validate also clears the field's own errors list.
        assertTrue(field.errors.isEmpty())
    }

    @Test
    fun maxLengthRejectsOnlyTextLongerThanTheLimit() {
        val field = InputField("title").apply { addRule(MaxLengthRule(5)) }
        val form = formWith(field)

        // Six characters against a limit of five gives a single MaxLengthError.
        field.setValue("abcdef")
        val errors = form.validate()
        assertEquals(1, errors.size)
        assertTrue(errors.single() is MaxLengthError)
        assertTrue(field.hasErrors)
        // Exactly five characters passes, so the limit is inclusive.
        field.setValue("abcde")
        assertTrue(form.validate().isEmpty())
    }

    @Test
    fun phoneRuleWarnsOnImpossibleNumbersAndAcceptsPossibleOnes() {
        val field = PhoneField("phone").apply { addRule(IsValidPhoneRule) }
        val form = formWith(field)

        // The rule reports a warning: it marks the field but does not block the form.
        field.setPhone("+33 6 12")
        assertTrue(form.validate().isEmpty())
        assertEquals(listOf(ValidationError.PhoneIsValid), field.errors)
        field.setPhone("+33 6 12 34 56 78")
        // The stored phone drops the country code and the spaces, keeping the national digits
        // without their leading zero.
        assertEquals("612345678", field.value?.phone)
        // Validating again is needed for the field's errors to drop the earlier warning.
        form.validate()
        assertTrue(field.errors.isEmpty())
    }

    @Test
    fun emailRuleRejectsTextWithoutAtAndDomain() {
        val field = InputField("email").apply { addRule(EmailRule) }
        val form = formWith(field)

        field.setValue("ann.example.com")
        assertEquals(listOf<ValidationError>(InvalidEmailError), form.validate())
        // An @ without a dotted domain is rejected too.
        field.setValue("ann@example")
        assertEquals(listOf<ValidationError>(InvalidEmailError), form.validate())
        field.setValue("ann@example.com")
        assertTrue(form.validate().isEmpty())
    }

    @Test
    fun aFieldInsertedAmongAnotherFieldsErrorsGoesAfterThem() {
        val field = InputField("email").apply { addRule(EmailRule); addRule(MaxLengthRule(3)) }
        val form = formWith(field)
        // "abcdef" fails both rules, no @ and over three characters, so the field shows two errors
        // after validate.
        field.setValue("abcdef")
        form.validate()
        val group = form.groups.single()
        val added = InputField("note")

        // Index 2 is the second of the email's two error fields.
        group.addField(2, added)
        // Four fields: the email field, its two error fields, and the added one, which lands last
        // instead of at index 2, so it does not split the email field from its errors.
        assertEquals(4, group.fields.size)
        assertEquals(added, group.fields.last())
    }

    @Test
    fun minDateRejectsOnlyEarlierDatesAndNamesTheMinimum() {
        val rule = MinDateRule(LocalDate.of(2024, 3, 5))

        // One day before the minimum gives a MinDateError.
        val error = rule.isValid(LocalDate.of(2024, 3, 4))
        assertTrue(error is MinDateError)
        // The minimum is formatted day first, then month, then year, zero-padded.
        assertEquals(listOf("05/03/2024"), error!!.error.formatArgs)
        assertNull(rule.isValid(LocalDate.of(2024, 3, 5)))
        // The minimum date itself passes, so the bound is inclusive, and a null date is not
        // reported.
        assertNull(rule.isValid(null))
    }

    @Test
    fun passwordRuleAcceptsAStrongPasswordOrALongPassphraseOnly() {
        // The rule is built on a fresh ChipsUiState.
        val rule = PasswordValidationRule(ChipsUiState())

        assertEquals(InvalidPasswordError, rule.isValid("short"))
        // Unlike the date rule, a null password is rejected.
        assertEquals(InvalidPasswordError, rule.isValid(null))
        assertNull(rule.isValid("Abcdefg1"))
        // An eight-character password mixing cases and a digit passes, as does a long lowercase
        // phrase with spaces and no digit.
        assertNull(rule.isValid("tall green trees grow slowly"))
    }
}
