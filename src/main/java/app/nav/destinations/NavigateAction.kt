package app.nav.destinations

import android.os.Bundle
import kotlin.jvm.internal.Ref

/**
 * 定义一个内部类 NavigateAction，实现 Function1<NavBackStackEntry, Unit> 接口
 * @property isSingleTopInBackStack Boolean 类型的引用，调用时被设为 true
 * @property navController NavController 类型的引用
 * @property destination NavDestination 类型的引用，表示导航目标
 * @property args Bundle? 类型的引用，表示导航参数，可空
 */
internal class NavigateAction(
	private val isSingleTopInBackStack: Ref.BooleanRef,
	private val navController: NavController,
	private val destination: NavDestination,
	private val args: Bundle?
) : Function1<NavBackStackEntry, Unit> {

	/**
	 * 标记后，把目标、参数、[backStackEntry] 和一个空列表交给 navController
	 * @param backStackEntry NavBackStackEntry 类型的引用
	 */
	override operator fun invoke(backStackEntry: NavBackStackEntry) {
		// The flag is set before the hand-off, so the caller sees it true even if
		// addEntryToBackStack throws.
		this.isSingleTopInBackStack.element = true

		// The entry given to this callback is passed on with the stored destination and arguments.
		this.navController.addEntryToBackStack(
			this.destination,
			this.args,
			backStackEntry,
			emptyList()
		)
	}
}
