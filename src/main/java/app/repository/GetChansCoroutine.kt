/*
 * Exposes a flow that emits one empty list and then completes.
 */
package app.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

public fun getChans(): Flow<List<Any>> = flow {
  emit(emptyList<Any>())
}
