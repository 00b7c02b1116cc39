package fr.syvator.app.ui.onboarding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.Unit
import kotlin.ResultKt

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "fr.syvator.app.ui.onboarding.OnBoardingViewModel\$onAndroidBackClick\$1", f = "OnBoardingViewModel.kt", l = [
	170
], m = "invokeSuspend")
/**
 * Emits Action.Back(-1) once into viewModel.actions. This is the same action OnBackClickCoroutine
 * emits, so system back and on-screen back go through one path.
 */
public class OnAndroidBackClickCoroutine(
  public val viewModel: OnBoardingViewModel,
  completion: kotlin.coroutines.Continuation<Any?>?,
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion), kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
  public var label: Int = 0

  @Suppress("UNCHECKED_CAST")
  public override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> {
    return OnAndroidBackClickCoroutine(viewModel, completion as kotlin.coroutines.Continuation<Any?>) as kotlin.coroutines.Continuation<Unit>
  }

  public override fun invoke(p1: Any?, p2: Any?): Any? {
    return (create(p1 as CoroutineScope, p2 as kotlin.coroutines.Continuation<*>) as OnAndroidBackClickCoroutine).invokeSuspend(Unit)
  }

  public override fun invokeSuspend(p1: Any?): Any? {
    val suspended: Any = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED
    val state: Int = label
    if (state != 0) {
      if (state != 1) {
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      ResultKt.throwOnFailure(p1)
    } else {
      ResultKt.throwOnFailure(p1)
      val actions: MutableSharedFlow = viewModel.actions
      val action = OnBoardingViewModel.Action.Back(-1)
      // label = 1 before emit. If emit suspends, the resume only checks the result and returns
      // without a second emit.
      label = 1
      if (actions.emit(action, this) === suspended) {
        return suspended
      }
    }
    return Unit
  }
}
