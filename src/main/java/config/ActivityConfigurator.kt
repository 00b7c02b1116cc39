package config

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

/** What every Compose activity sets up before its content: drawing edge to edge, as MainActivity does. */
object ActivityConfigurator {
    fun configure(activity: ComponentActivity) {
        activity.enableEdgeToEdge()
    }
}
