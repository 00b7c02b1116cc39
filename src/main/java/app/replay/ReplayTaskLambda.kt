/*
 * Each case casts receiver, argument and extra to the types that case expects, so a mismatched
 * combination fails with ClassCastException only when invoked. Case 0 loads annotations, case 1
 * passes four replay config values under config.* keys, and every other index hides a bottom sheet
 * in a coroutine.
 */
package app.replay

import app.prescription.documents.IndexedActionLambda
import io.sentry.android.replay.b0_2
import io.sentry.android.replay.capture.a_2
import launchers.CoroutineLauncher
import proto.Message
import scopes.LaunchScope
import sheet.BottomSheetHost
import sheet.SheetHideBlock
import sheet.SheetVisibility

/**
 * Runs one of three deferred tasks, picked by [caseIndex], on the given receiver and arguments.
 */
class ReplayTaskLambda(
    val receiver: Any?,
    val argument: Any?,
    val extra: Any?,
    val caseIndex: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val self = receiver as CollapsingHeaderState
                val container = self.containerOf(self.memberContext.owner)
                // A missing container yields an empty list instead of an error.
                return if (container != null) {
                    self.memberContext.components.annotationLoader.loadAnnotations(container, argument as Message.Lite, extra as CallableKind)
                } else {
                    emptyList()
                }
            }
            1 -> {
                val self = receiver as b0_2
                val config = argument as b0_2?
                if (config != null) {
                    val props = extra as a_2
                    // When props.h is null, each of these calls is skipped.
                    props.h?.h("config.height", config.b_5.toString())
                    props.h?.h("config.width", config.a.toString())
                    props.h?.h("config.frame-rate", config.e.toString())
                    props.h?.h("config.bit-rate", config.f.toString())
                }
                return Unit
            }
            else -> {
                // Any index other than 0 or 1 lands here, including negative ones.
                val self = receiver as BottomSheetHost
                // Only launch when the state change to Hidden is confirmed.
                if (self.state.confirmChange.invoke(SheetVisibility.Hidden)) {
                    val func = SheetHideBlock(self, null)
                    val launcher = CoroutineLauncher.launch(argument as LaunchScope, null, func, 3)
                    // Once the hide coroutine completes, IndexedActionLambda runs with index 1,
                    // the host and the extra callback.
                    launcher.onCompletion(IndexedActionLambda(1, self, extra as Function0<*>))
                }
                return Unit
            }
        }
    }
}
