/*
 * Runs heavyComputation on Dispatchers.Default, away from the producer's own context, and
 * publishes its timing string as the state's value.
 */
package app.benchmark

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ProduceStateScope<String>.loadHeavyComputation() {
    value = withContext(Dispatchers.Default) {
        heavyComputation()
    }
}
