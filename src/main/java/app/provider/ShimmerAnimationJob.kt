/*
 * A suspending run that passes the target 1f and the effect's animationSpec to the effect's
 * progress.
 */
package app.provider

internal class ShimmerAnimationJob(private val effect: ShimmerEffect) {
    suspend fun run() {
        effect.progress.c(1f, effect.animationSpec)
    }
}
