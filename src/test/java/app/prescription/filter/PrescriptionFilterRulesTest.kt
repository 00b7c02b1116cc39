package app.prescription.filter

import app.text.StringResource
import fr.syvator.app.R
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.SwitchField
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The conditions that show or hide fields of the prescription filter forms (J70). */
@RunWith(RobolectricTestRunner::class)
class PrescriptionFilterRulesTest {
    private fun formOf(vararg fields: io.github.brarotro.kotoseform.Field<*>): Form =
        Form().apply { add(Group().apply { fields.forEach { addField(it) } }) }

    @Test
    fun childTagShowsOnlyWhileItsParentTagHasAValue() {
        val parent = InputField("parent-slug")
        val form = formOf(parent)
        val parentSelected = FormConditionChecker("parent-slug")
        assertFalse(parentSelected(form))
        parent.setValue("parent-slug")
        assertTrue(parentSelected(form))
        // A parent tag that is not in the form hides its children.
        assertFalse(FormConditionChecker("missing")(form))
    }

    @Test
    fun dateLabelFollowsTheActiveQueueSwitch() {
        val inactive = SwitchFieldInactiveCheck()
        val switch = SwitchField("activeQueue", StringResource(R.string.cancel))
        val form = formOf(switch)
        assertTrue(inactive(form))
        switch.value = true
        assertFalse(inactive(form))
        switch.value = false
        assertTrue(inactive(form))
        // Without the switch the form counts as inactive.
        assertTrue(inactive(formOf(InputField("other"))))
    }
}
