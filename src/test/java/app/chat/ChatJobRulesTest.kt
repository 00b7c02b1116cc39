package app.chat

import android.os.Parcel
import androidx.compose.runtime.mutableStateOf
import app.longmessage.LongMessageActivityContractInput
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.store.TeamStoreKey
import java.time.Instant
import kotlinx.coroutines.runBlocking
import module.ChanModuleActivityContractInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Rules of the conversation jobs: poll expiry (J38), long-message and chan-module screen inputs (J35, J45). */
@RunWith(RobolectricTestRunner::class)
class ChatJobRulesTest {

    @Test
    fun pollClosesOnceItsExpiryHasPassedAndStaysOpenWithoutOne() = runBlocking {
        val expired = mutableStateOf(true)
        MessagePollExpiryCoroutine(Instant.now().minusSeconds(60), expired)()
        assertFalse(expired.value)

        val noExpiry = mutableStateOf(false)
        MessagePollExpiryCoroutine(null, noExpiry)()
        assertTrue(noExpiry.value)
    }

    private fun <T> roundTrip(write: (Parcel) -> Unit, read: (Parcel) -> T): T {
        val parcel = Parcel.obtain()
        try {
            write(parcel)
            parcel.setDataPosition(0)
            return read(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun screenInputsReachTheirActivityUnchanged() {
        val input = LongMessageActivityContractInput(MessageStoreKey("team", ChatType.CHAN, "general"), "m42")
        val back = roundTrip({ input.writeToParcel(it, 0) }) { LongMessageActivityContractInput.CREATOR.createFromParcel(it) }
        assertEquals(input, back)

        val module = ChanModuleActivityContractInput(TeamStoreKey("team", "general"))
        val moduleBack = roundTrip({ module.writeToParcel(it, 0) }) { ChanModuleActivityContractInput.CREATOR.createFromParcel(it) }
        assertEquals(module, moduleBack)
    }

    @Test
    fun messageSheetResultKeepsItsReactionAndAction() {
        val out = MessageModalOutPayload("m1", "+1", MessageActionType.Reminder)
        assertEquals(out, roundTrip({ out.writeToParcel(it, 0) }) { MessageModalOutPayload.CREATOR.createFromParcel(it) })

        val noAction = MessageModalOutPayload("m2", null, null)
        assertEquals(noAction, roundTrip({ noAction.writeToParcel(it, 0) }) { MessageModalOutPayload.CREATOR.createFromParcel(it) })
    }
}
