/*
 * Checks two KeyboardLambda setups against fakes: one built from SelectDocumentsCallbacks and two
 * text states, the other from a code state, a completion lambda and RecordingFocus. Each test
 * invokes the lambda and reads back what the fakes captured.
 */
package app.prescription.documents

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue
import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsCallbacks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SelectDocumentsInputRulesTest {

    /**
     * Fake focus manager that only records whether clearFocus was called, whatever the force flag;
     * moveFocus always reports no move.
     */
    private class RecordingFocus : FocusManager {
        var cleared = false
        override fun clearFocus(force: Boolean) { cleared = true }
        override fun moveFocus(focusDirection: FocusDirection): Boolean = false
    }

    @Test
    fun keyboardActionSendsBothTextsToNextStepInOrder() {
        var sent: Pair<String, String>? = null
        // Only the third callback, which takes two strings, captures anything; the assert shows
        // the first field's text is passed before the second's.
        val callbacks = SelectDocumentsCallbacks({}, {}, { from, to -> sent = from to to }, {}, {}, {}, {})
        val first = mutableStateOf(TextFieldValue("Dupont"))
        val second = mutableStateOf(TextFieldValue("Jean"))
        KeyboardLambda(callbacks, first, second).invoke(null)
        assertEquals("Dupont" to "Jean", sent)
    }

    @Test
    fun codeInputKeepsSixCharactersAndCompletesOnlyWhenFull() {
        val code = mutableStateOf("")
        val focus = RecordingFocus()
        var completed: String? = null
        val input = KeyboardLambda(code, { completed = it }, focus)

        input.invoke("12345")
        assertEquals("12345", code.value)
        assertNull(completed)

        // Seven characters are rejected whole, not cut to six: the stored value stays the earlier
        // "12345" and nothing completes.
        input.invoke("1234567")
        assertEquals("12345", code.value)
        assertNull(completed)

        // Exactly six characters both complete with that text and clear focus.
        input.invoke("123456")
        assertEquals("123456", completed)
        assertTrue(focus.cleared)
    }
}
