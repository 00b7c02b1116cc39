/*
 * Keeps the state of a suspended SessionRepository.authSync call: when resumed, invokeSuspend
 * records the outcome and calls authSync again with this object, so the call carries on where it
 * stopped.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.repository

import fr.syvator.app.domain.entities.Account
import fr.syvator.app.domain.entities.AccountTeamImpl
import fr.syvator.app.domain.entities.AuthSyncResponse
import results.Outcome
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class AuthSyncContinuation(
  val outer: SessionRepository,
  completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
  /**
   * These fields hold values that must outlive a suspension of authSync; invokeSuspend itself
   * touches only result and flags.
   */
  var repository: SessionRepository? = null
  var account: Account? = null
  var syncer: Outcome<*>? = null
  var response: AuthSyncResponse? = null
  var previous: Any? = null
  var team: AccountTeamImpl? = null
  var result: Any? = null
  var flags: Int = 0

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // Sets the sign bit so authSync resumes this state machine instead of starting a new one.
    this.flags = this.flags or Int.MIN_VALUE
    return outer.authSync(this)
  }

}
