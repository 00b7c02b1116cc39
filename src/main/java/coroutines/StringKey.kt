package coroutines

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Single shared key for a String entry in CreationExtras.
 */
object StringKey : CreationExtras.Key<String>
