package app.chan.form

import androidx.compose.runtime.mutableStateOf
import app.support.FormBuilderLambda
import app.text.StringResource
import fr.syvator.app.R
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.fields.ParagraphField
import io.github.brarotro.kotoseform.fields.SwitchField
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Only a team member who holds the chan-creation right may create a chan. */
class ChanCreationRulesTest {
    private fun canCreate(rights: List<String>): Boolean {
        val state = mutableStateOf(false)
        runBlocking { CanCreateChanCollector.ChanCreationSink(state).emit(rights) }
        return state.value
    }

    @Test
    fun aMemberWithTheChanCreationRightMayCreateAndNoOneElse() {
        assertTrue(canCreate(listOf("patient-edition", "member", "chan-creation")))
        assertFalse(canCreate(listOf("chan-creation")))
        assertFalse(canCreate(listOf("member")))
        assertFalse(canCreate(emptyList()))
    }

    /** The private chan's "isHidden" switch keeps its explanation paragraph in step with it. */
    @Test
    fun theHiddenSwitchExplainsWhetherThePrivateChanIsVisible() {
        val paragraph = ParagraphField()
        val switch = SwitchField("isHidden", StringResource(R.string.chan_config_visible_switch_label))
        SwitchFieldBinder(Condition.True, paragraph, FormBuilderLambda(2)).invoke(switch)

        switch.value = true
        assertEquals(listOf(StringResource(R.string.chan_private_hidden_description)), paragraph.value)
        switch.value = false
        assertEquals(
            listOf(StringResource(R.string.chan_private_hidden_description), StringResource(R.string.chan_private_visible_description)),
            paragraph.value,
        )
    }
}
