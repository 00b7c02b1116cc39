/*
 * Holds one observable flag, initially false, kept across configuration changes by the ViewModel.
 */
package app.ui.pdfviewer

import androidx.lifecycle.ViewModel

class FlagViewModel : ViewModel() {
    val expandedState = androidx.compose.runtime.mutableStateOf(false, androidx.compose.runtime.structuralEqualityPolicy())
}
