package fr.syvator.app.ui.onboarding

import fo.d0_2
import io.m1_2
import qk.f0_2
import qk.r_2

@wk.e_2(c = "fr.syvator.app.ui.onboarding.OnBoardingViewModel\$addRefusedPermission\$2\$1", f = "OnBoardingViewModel.kt", l = [
	106], m = "invokeSuspend")
/**
 * Emits exactly one AddRefusedPermission action carrying refusedPermission into viewModel.actions,
 * then finishes.
 */
public class AddRefusedPermissionCoroutine(public val viewModel: OnBoardingViewModel, public val refusedPermission: OnBoardingViewModel.RefusedPermission,
    completion: uk.e_2<Any?>?) : wk.i(2, completion), el.p_2<Any?, Any?, Any?> {
  public var label: Int = 0

  @Suppress("UNCHECKED_CAST")
  public override fun create(value: Any?, completion: uk.e_2<*>): uk.e_2<f0_2> {
    return AddRefusedPermissionCoroutine(viewModel, refusedPermission, completion as uk.e_2<Any?>) as uk.e_2<f0_2>
  }

  public override fun invoke(p1: Any?, p2: Any?): Any? {
    return (create(p1 as d0_2, p2 as uk.e_2<*>) as AddRefusedPermissionCoroutine).invokeSuspend(f0_2.a)
  }

  public override fun invokeSuspend(p1: Any?): Any? {
    val suspended: Any = vk.a_2.COROUTINE_SUSPENDED
    val state: Int = label
    if (state != 0) {
      if (state != 1) {
        // Only labels 0 and 1 are valid states; any other value fails immediately.
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      r_2.b(p1)
    }
    else {
      r_2.b(p1)
      val actions: m1_2 = viewModel.actions
      val action = OnBoardingViewModel.Action.AddRefusedPermission(refusedPermission)
      // label is set to 1 before emit. If emit suspends, the resume takes the state-1 branch and
      // returns without emitting again.
      label = 1
      if (actions.emit(action, this) === suspended) {
        return suspended
      }
    }
    return f0_2.a
  }
}
