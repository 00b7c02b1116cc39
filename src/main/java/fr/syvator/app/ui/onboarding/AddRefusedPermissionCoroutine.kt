package fr.syvator.app.ui.onboarding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.Unit
import kotlin.ResultKt

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "fr.syvator.app.ui.onboarding.OnBoardingViewModel\$addRefusedPermission\$2\$1", f = "OnBoardingViewModel.kt", l = [
	106], m = "invokeSuspend")
/**
 * Emits exactly one AddRefusedPermission action carrying refusedPermission into viewModel.actions,
 * then finishes.
 */
public class AddRefusedPermissionCoroutine(public val viewModel: OnBoardingViewModel, public val refusedPermission: OnBoardingViewModel.RefusedPermission,
    completion: kotlin.coroutines.Continuation<Any?>?) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion), kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
  public var label: Int = 0

  @Suppress("UNCHECKED_CAST")
  public override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> {
    return AddRefusedPermissionCoroutine(viewModel, refusedPermission, completion as kotlin.coroutines.Continuation<Any?>) as kotlin.coroutines.Continuation<Unit>
  }

  public override fun invoke(p1: Any?, p2: Any?): Any? {
    return (create(p1 as CoroutineScope, p2 as kotlin.coroutines.Continuation<*>) as AddRefusedPermissionCoroutine).invokeSuspend(Unit)
  }

  public override fun invokeSuspend(p1: Any?): Any? {
    val suspended: Any = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED
    val state: Int = label
    if (state != 0) {
      if (state != 1) {
        // Only labels 0 and 1 are valid states; any other value fails immediately.
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      ResultKt.throwOnFailure(p1)
    }
    else {
      ResultKt.throwOnFailure(p1)
      val actions: MutableSharedFlow = viewModel.actions
      val action = OnBoardingViewModel.Action.AddRefusedPermission(refusedPermission)
      // label is set to 1 before emit. If emit suspends, the resume takes the state-1 branch and
      // returns without emitting again.
      label = 1
      if (actions.emit(action, this) === suspended) {
        return suspended
      }
    }
    return Unit
  }
}
