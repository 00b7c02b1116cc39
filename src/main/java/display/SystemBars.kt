package display

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

/** How a screen sits under the system bars. */
object SystemBars {
    /** The screen draws behind the status and navigation bars (edge to edge); it pads its own content. */
    fun extendContent(activity: ComponentActivity) {
        activity.enableEdgeToEdge()
    }
}
