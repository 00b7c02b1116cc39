/*
 * Wraps a Router in a ViewModel, exposing it as a public property and adding no behavior.
 */
package app.ui2

import androidx.lifecycle.ViewModel
import app.navigation2.Router

class RouterViewModel(val router: Router): ViewModel() {
}
