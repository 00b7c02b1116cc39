package f0

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.transformLatest

/**
 * Flow operators as TemplateTabLatestFlow calls them. Reading unconfirmed: no library class is
 * pinned to this name.
 */
object g_2 {
    /**
     * transformLatest: each new upstream value cancels the transform still running for the last one
     * (the form RxConfigFormViewModel gives the same doctor-slugs chain).
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    @JvmStatic
    fun <T, R> M(flow: Flow<T>, transform: suspend FlowCollector<R>.(T) -> Unit): Flow<R> =
        flow.transformLatest(transform)
}
