package fr.syvator.app.ui.exchange.chat

import android.os.Bundle
import android.os.Parcel
import androidx.lifecycle.SavedStateHandle
import fr.syvator.app.ui.prescription.seriesmodal.RxSeriesModalBottomSheetPayload
import modal.RxSeriesModalBottomSheetArgs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The screens opened with one "payload" argument read back what their opener put (ChatLoaderFragment
 * for the exchange chat, the prescription screens for the series sheet), from a bundle and from the
 * view model's saved state.
 */
@RunWith(RobolectricTestRunner::class)
class ExchangeChatArgumentsTest {

    @Test
    fun exchangeChatReadsThePayloadTheLoaderPuts() {
        val payload = ExchangeChatPayload("team", "top", "sub", ExchangeChatPayload.Chan.SUB, null)
        val bundle = parcelled(Bundle().apply { putParcelable("payload", payload) })

        assertEquals(payload, ExchangeChatFragmentArgs.fromBundle(bundle).payload)
        assertEquals(payload, ExchangeChatFragmentArgs.fromSavedStateHandle(SavedStateHandle(mapOf("payload" to payload))).payload)
    }

    @Test
    fun seriesSheetReadsItsPayloadBackInOrder() {
        val payload = RxSeriesModalBottomSheetPayload("team", linkedSetOf("b", "a"))
        val read = RxSeriesModalBottomSheetArgs.fromBundle(parcelled(RxSeriesModalBottomSheetArgs(payload).toBundle())).payload

        assertEquals(payload, read)
        assertEquals(listOf("b", "a"), read.slugs.toList())
    }

    /** The bundle as another process gets it: written to a parcel and read back. */
    private fun parcelled(bundle: Bundle): Bundle {
        val parcel = Parcel.obtain()
        try {
            parcel.writeBundle(bundle)
            parcel.setDataPosition(0)
            return parcel.readBundle(javaClass.classLoader)!!
        } finally {
            parcel.recycle()
        }
    }
}
