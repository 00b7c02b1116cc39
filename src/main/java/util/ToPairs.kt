package util

import app.flow.withPrevious
import kotlinx.coroutines.flow.Flow

/** Each value with the one before it (null first), as [withPrevious] pairs them. */
fun <T> Flow<T>.toPairs(): Flow<Pair<T?, T>> = withPrevious()
