package fr.syvator.app.ui.prescription.selectdocuments

import android.view.View
import androidx.compose.material3.ScaffoldKt
import java.util.WeakHashMap

class SelectDocumentsContentHost(
    val fragment: PrescriptionSelectDocumentsFragment,
    val selectedDocuments: androidx.compose.runtime.State<String>,
    val scrollState: androidx.compose.runtime.MutableState<Any?>,
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(p2: androidx.compose.runtime.Composer, p3: Int) {
        // Output is skipped only when the low two bits equal 2 and p2.v() is true.
        if ((p3 and 0b0011) == 0b0010 && p2.v()) {
            p2.x()
        } else {
            val insetsHolders: WeakHashMap<View, androidx.compose.foundation.layout.WindowInsetsHolder> = androidx.compose.foundation.layout.WindowInsetsHolder.v
            val insetPadding = androidx.compose.foundation.layout.WindowInsetsHolder.Companion.current(p2)

            val screenContent =
                androidx.compose.runtime.internal.rememberComposableLambda(1177681278, SelectDocumentsScreenContent(fragment, selectedDocuments, scrollState), p2)
            // insetPadding.e is passed next to screenContent. SelectDocumentsScreenContent hands
            // its padding argument to the selected tab and the overlay.
            androidx.compose.material3.Scaffold(
                null,
                null,
                null,
                null,
                null,
                0,
                0L,
                0L,
                insetPadding.e,
                screenContent,
                p2,
                805306368,
                255,
            )
        }
    }
}
