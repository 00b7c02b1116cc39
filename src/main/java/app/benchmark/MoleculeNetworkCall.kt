/*
 * Reads the view model's current counter and publishes the result of simulateNetworkCall for it,
 * with 1000 as the second argument.
 */
package app.benchmark

import androidx.compose.runtime.ProduceStateScope

suspend fun ProduceStateScope<String>.loadNetworkCall(vm: MoleculeViewModel) {
    val v = vm.counter.value
    value = simulateNetworkCall(v, 1000)
}
