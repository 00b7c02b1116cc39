/*
 * A two-float callback. It writes the first value to the slider's valueState and to the shared
 * float ref, and the second to otherValueState.
 */
package app.form.pager

import kotlin.jvm.internal.Ref
import tf.SliderState

class SwitchableLambda(
    private val resumeVideo: SliderState,
    private val isPlaying: Ref.FloatRef
) : (Float, Float) -> Unit {

    override fun invoke(value: Float, other: Float) {
        resumeVideo.valueState.value = value
        isPlaying.element = value
        resumeVideo.otherValueState.floatValue = other
    }
}
