/*
 * Maps each incoming Int through simulateNetworkCall, with 1000 as the second argument.
 */
package app.benchmark

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun stateInTextFlow(flow: Flow<Int>) = flow.map {
    simulateNetworkCall(it, 1000)
}
