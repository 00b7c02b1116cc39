package app.ui.pdfviewer

import androidx.lifecycle.ViewModel
import app.util2.y3_2
import fo.h0_2

class FlagViewModel : ViewModel() {
    /**
     * Starts false and lives in the ViewModel, so it outlives configuration changes.
     */
    val expandedState = h0_2.h(false, y3_2.a)
}
