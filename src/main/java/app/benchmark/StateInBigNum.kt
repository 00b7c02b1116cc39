/*
 * Cold flow that, for each collector, runs heavyComputation on Dispatchers.Default and emits its
 * timing string once.
 */
package app.benchmark

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

fun stateInBigNum() = flow {
    emit(
        withContext(Dispatchers.Default) {
            heavyComputation()
        }
    )
}
