/*
 * Holds the suspended state of a MineDexRepository.apiGet call and resumes it. On resumption, it
 * stores the outcome, sets the top bit of stateBits and calls apiGet again, passing itself.
 */
package app.repository.module

import fr.syvator.app.store.TeamStoreKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation holding the suspended state of [MineDexRepository.apiGet].
 */
class ApiGetContinuation(
    private val repository: MineDexRepository, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var
    repositoryRef
            : MineDexRepository? = null
    var teamKey: TeamStoreKey? = null
    var result: Any? = null
    var
    stateBits
            : Int =
        0
    override fun invokeSuspend(outcome: Result<Any?>): Any? {
        // getOrThrow rethrows a failed outcome, so apiGet is not re-entered after an error.
        this.result = outcome.getOrThrow()
        // 1 shl 31 is the sign bit, so stateBits becomes negative while its lower bits stay as
        // they were.
        stateBits = stateBits or (1 shl 31)
        return repository.apiGet(null, this)
    } }
