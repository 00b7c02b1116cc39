/*
 * Draws a gradient band over the node's content and follows the node's size. B stores a changed
 * size as the area's target and has the area recompute its translation and center. On each draw, t
 * builds a matrix from the current progress and that area, maps the effect's start and end offsets
 * through it into a gradient, and paints it over what drawScope.r1 draws. area and effect are
 * lateinit, so both must be set before either callback runs.
 */
package app.provider

import app.ui.form.u_2

import n2.a0_2

import n2.p_2

import n2.r_2

import od.b_2

import u1.c_2

import v1.i2_2

internal class ShimmerModifierNode :
    androidx.compose.ui.d_2.c_2(),
    p_2,
    r_2 {
    lateinit var area: ShimmerArea
    lateinit var effect: ShimmerEffect

    override fun t(drawScope: a0_2) {
        val effect = this.effect
        val area = this.area

        if (area.currentSize.i() || area.targetSize.i()) {
            return // Avoid drawing while having no size
        }

        val progressValue = effect.progress.d()
        // The band moves from -translation/2 to +translation/2 as progress goes from 0 to 1; with
        // translation 1000, progress 0 gives -500 and progress 1 gives 500.
        val translate = -area.translation / 2 + area.translation * progressValue
        i2_2.d(effect.matrix)

        // The matrix is rotated around the area's center by moving the center to the origin and
        // back, then shifted horizontally by the translation plus the center x.
        val newOffsetX = translate + c_2.f(area.center)
        i2_2.h(effect.matrix, c_2.f(area.center), c_2.g(area.center))
        i2_2.e(effect.matrix, effect.rotation)
        i2_2.h(effect.matrix, -c_2.f(area.center), -c_2.g(area.center))
        i2_2.h(effect.matrix, newOffsetX, 0f)

        val gradient = u_2.a(
            i2_2.b(effect.startOffset, effect.matrix),
            i2_2.b(effect.endOffset, effect.matrix),
            effect.shaderColors,
            effect.shaderColorStops,
        )

        val paint = effect.shimmerPaint
        paint.m(gradient)
        val rect = am.h_2.a(0L, drawScope.f())
        val canvas = drawScope.m.n.a()
        val originalBlend = effect.maskPaint
        // canvas.t runs in the finally block, so it is reached even if drawing throws.
        try {
            canvas.c(rect, originalBlend)
            drawScope.r1()
            canvas.n(rect, paint)
        } finally {
            canvas.t()
        }
    }

    override fun B(coordinates: androidx.compose.ui.node.p_2) {
        val currentSize = b_2.k(coordinates)
        val area = this.area

        if (currentSize == area.targetSize) {
            return // Do nothing if target has not changed.
        }

        area.targetSize = currentSize
        area.updateTranslation()
    }

    override fun p0() {}
}
