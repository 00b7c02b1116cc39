package fr.syvator.app.ui.onboarding

import fo.d0_2
import io.m1_2
import qk.f0_2
import qk.r_2

@wk.e_2(c = "fr.syvator.app.ui.onboarding.OnBoardingViewModel\$onBackClick\$1", f = "OnBoardingViewModel.kt", l = [
	164
], m = "invokeSuspend")
/**
 * Emits Action.Back(-1) once into viewModel.actions. This is the same action as
 * OnAndroidBackClickCoroutine.
 */
public class OnBackClickCoroutine(
  public val viewModel: OnBoardingViewModel,
  completion: uk.e_2<Any?>?,
) : wk.i(2, completion), el.p_2<Any?, Any?, Any?> {
  public var label: Int = 0

  @Suppress("UNCHECKED_CAST")
  public override fun create(value: Any?, completion: uk.e_2<*>): uk.e_2<f0_2> {
    return OnBackClickCoroutine(viewModel, completion as uk.e_2<Any?>) as uk.e_2<f0_2>
  }

  public override fun invoke(p1: Any?, p2: Any?): Any? {
    return (create(p1 as d0_2, p2 as uk.e_2<*>) as OnBackClickCoroutine).invokeSuspend(f0_2.a)
  }

  public override fun invokeSuspend(p1: Any?): Any? {
    val suspended: Any = vk.a_2.COROUTINE_SUSPENDED
    val state: Int = label
    if (state != 0) {
      if (state != 1) {
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      r_2.b(p1)
    } else {
      r_2.b(p1)
      val actions: m1_2 = viewModel.actions
      val action = OnBoardingViewModel.Action.Back(-1)
      // label = 1 before emit. If emit suspends, the resume only checks the result and returns
      // without a second emit.
      label = 1
      if (actions.emit(action, this) === suspended) {
        return suspended
      }
    }
    return f0_2.a
  }
}
