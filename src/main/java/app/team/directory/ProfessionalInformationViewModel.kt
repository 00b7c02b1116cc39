/*
 * Holds the signature screen's drawing state as read-only StateFlows, with the touch-point list
 * kept mutable for callers in the same module.
 */
package app.team.directory

import androidx.lifecycle.ViewModel
import app.storage.FileCacheManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.geometry.Offset

class ProfessionalInformationViewModel(internal val fileManager: FileCacheManager) : ViewModel() {
    /**
     * The mutable flow behind this view is not kept, so within this class the value stays the
     * initial empty Path.
     */
    val uiState = MutableStateFlow(Path()).asStateFlow()
    /**
     * Points drawn on the signature pad, newest first; starts empty.
     */
    internal val touchPoints = MutableStateFlow(listOf<Offset>())
    /**
     * A read-only view of touchPoints for the UI to collect, while writes go through the internal
     * flow.
     */
    val touchPointsFlow = touchPoints.asStateFlow()
}
