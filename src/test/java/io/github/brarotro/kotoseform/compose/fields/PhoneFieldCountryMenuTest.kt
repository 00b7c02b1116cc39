/*
 * Renders a form holding one clearable phone field with FormScreen and drives it through Compose
 * test finders under Robolectric. The test keeps its own reference to the PhoneField, so it can
 * read the value the UI writes after each interaction. The field is given a number under +33
 * before the content is set, so the first composition already shows that code.
 */
package io.github.brarotro.kotoseform.compose.fields

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import io.github.brarotro.kotoseform.compose.FormScreen
import io.github.brarotro.kotoseform.dsl.form
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.dsl.phone
import io.github.brarotro.kotoseform.fields.InputFieldAppearance
import io.github.brarotro.kotoseform.fields.PhoneField
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A form's phone field, as FormScreen draws it, offers the countries in a menu opened
 * from its calling code, filtered by the menu's search input; picking one keeps the number under
 * the new country, and the clear button empties the value.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneFieldCountryMenuTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun aCountryPickedFromTheMenuCarriesIntoTheValueAndClearEmptiesIt() {
        // The appearance is the default one copied with clearable turned on; the Button-role node
        // clicked at the end depends on it.
        val form = form { +group { +phone("phone", appearance = { InputFieldAppearance.default().copy(clearable = true) }) } }
        val field = form.getFieldByTag("phone") as PhoneField
        field.setPhone("+33612345678")
        compose.setContent { FormScreen(form = form) }

        // The match is by substring because the node showing the calling code can hold more text
        // than "+33".
        compose.onNodeWithText("+33", substring = true).performClick()
        // The country search input is found as the one text-accepting node that does not show the
        // national digits, which rules out the number field itself; onNode fails unless exactly
        // one node matches.
        compose.onNode(hasSetTextAction() and !hasText("612345678", substring = true)).performTextInput("belg")
        compose.onNodeWithText("Belgium").performClick()
        compose.waitForIdle()
        // The national part 612345678 is kept and only the prefix changes, so "+33612345678"
        // becomes "+32612345678".
        assertEquals("+32612345678", field.value?.formatted)
        compose.onNodeWithText("+32", substring = true).assertExists()

        // This matcher needs exactly one Button-role node, so the menu must be closed by now.
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
        compose.waitForIdle()
        // Clearing leaves the value null, not an empty number.
        assertNull(field.value)
    }
}
