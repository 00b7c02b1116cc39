package app.flow

import kotlinx.coroutines.flow.Flow

/** [flow]'s values, each with the one before it (null first), as [withPrevious] pairs them. */
fun <T> pairwise(flow: Flow<T>): Flow<Pair<T?, T>> = flow.withPrevious()
