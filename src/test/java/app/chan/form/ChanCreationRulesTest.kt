package app.chan.form

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.runBlocking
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
}
