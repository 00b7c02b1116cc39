/*
 * An OpenGL ES 2 surface draws a bitmap through TextureRenderer and maps touch gestures onto the
 * renderer's display values. A pinch changes zoom within 1 to 5, a two-finger drag pans only while
 * zoomed in, a one-finger drag changes window width and level, and a confirmed single tap notifies
 * onTapListener. Frames are drawn only on demand, so every change to renderer state is followed by
 * requestRender. The local zoom field mirrors renderer.zoom and is reset to 1 by setBitmap.
 */
package fr.syvator.app.ui.media.dicom

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import kotlin.math.max
import kotlin.math.min
import app.render2.TextureRenderer
import app.ui.zoom.ImageZoomController

class DicomSurfaceView(context: Context, attributeSet: AttributeSet) :
    GLSurfaceView(context, attributeSet) {
    private val renderer = TextureRenderer()

    private val minZoom = 1f
    private var zoom = 1f
    private val scaleDetector: ScaleGestureDetector
    private val gestureDetector: GestureDetector
    var onTapListener: ImageZoomController.DismissListener? = null

    init {
        setEGLContextClientVersion(2)
        // Every GL call is checked for errors and logged.
        debugFlags = DEBUG_CHECK_GL_ERROR or DEBUG_LOG_GL_CALLS
        setRenderer(renderer)
        // Render mode can only be set after setRenderer, because GLSurfaceView creates its render
        // thread there.
        renderMode = RENDERMODE_WHEN_DIRTY
        val scaleListener = object : ScaleGestureDetector.OnScaleGestureListener {
            override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                return true
            }

            override fun onScale(detector: ScaleGestureDetector): Boolean {
                val scaleFactor = detector.scaleFactor
                if (detector.scaleFactor == 1f) {
                    return true
                }
                // Zoom changes additively by the scale factor's distance from 1 and is then
                // clamped: at zoom 2, a factor of 1.1 gives 2.1 and 0.9 gives 1.9, while at zoom
                // 4.95 a factor of 1.2 is capped at 5.
                zoom = max(1f, min(zoom - (1f - scaleFactor), 5f))
                renderer.zoom = zoom
                renderer.panBy(0f, 0f)

                requestRender()
                return true
            }

            override fun onScaleEnd(detector: ScaleGestureDetector) {
            }
        }
        scaleDetector = ScaleGestureDetector(context, scaleListener)

        val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                val touchesCount = e2.pointerCount
                if (touchesCount == 1) {
                    // Drag distances are halved and ignored when both halves are under 1:
                    // distanceX 3 gives dx 1.5 and changes the width, but 1.5 gives 0.75 and is
                    // dropped. Width never falls below 1.
                    val dx = distanceX / 2
                    val dy = distanceY / 2
                    // Small movements leave the window width and level unchanged
                    if (dx >= 1 || dx <= -1 || dy >= 1 || dy <= -1) {
                        renderer.renderedWidth = (renderer.renderedWidth + dx).coerceAtLeast(1f)
                        renderer.renderedLevel += dy
                    }
                }
                // Panning is independent of the one-finger case and only happens above the minimum
                // zoom, so an unzoomed image cannot be moved.
                if (e2.pointerCount == 2) {
                    if (zoom > minZoom) {
                        renderer.panBy(distanceX, distanceY)
                    }
                }
                requestRender()
                return true
            }

            // Fires only once the double-tap timeout has passed without a second tap.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                onTapListener?.onDismiss()
                return true
            }
        }
        gestureDetector = GestureDetector(context, gestureListener)
    }

    /**
     * Both detectors see every event, and returning true keeps the rest of the gesture stream
     * coming to this view.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            event.x
            event.y
        }
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)

        return true
    }

    fun setBitmap(bitmap: Bitmap) {
        // The bitmap is swapped on the GL thread through the event queue, which runs before the
        // frame requested below is drawn.
        queueEvent { renderer.bitmap = bitmap }
        zoom = 1f
        renderer.zoom = zoom
        renderer.panBy(0f, 0f)
        requestRender()
    }

    fun setWindowLevel(value: Int) {
        renderer.renderedLevel = value.toFloat()
        requestRender()
    }

    fun setWindowWidth(value: Int) {
        // Uses the same floor of 1 as a one-finger drag.
        renderer.renderedWidth = max(1f, value.toFloat())
        requestRender()
    }
}
