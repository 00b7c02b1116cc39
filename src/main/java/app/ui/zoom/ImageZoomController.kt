/*
 * Drives zoom, pan and swipe-to-dismiss for one ImageView inside a container by setting the view's
 * image matrix. The controller registers as the container's touch and layout listener. The first
 * non-empty layout measures the drawable and sets the fit and maximum scales. Touch events feed
 * the scale and gesture detectors, and on finger release the controller dismisses, springs back,
 * corrects bounds or animates back to fit. The animator listeners in this package read and write
 * its currentScale and imageRect. Each frame relies on the order updateDisplayRect, then
 * correctBounds, then applyMatrix.
 */
package app.ui.zoom

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.FrameLayout
import android.widget.ImageView
import app.ui.imageviewer.ImageViewerDismissCallback
import app.ui.imageviewer.ImageViewerTransitionHelper
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Handles zooming, panning and swipe-to-dismiss of an image shown inside a container layout.
 */
class ImageZoomController(imageView: ImageView, container: FrameLayout) :
    View.OnTouchListener, View.OnLayoutChangeListener {
    /**
     * Both detectors receive every touch event in onTouch while the image view is enabled.
     */
    val scaleDetector: ScaleGestureDetector
    val gestureDetector: GestureDetector
    /**
     * Pixel size of the drawable (bitmap size when available), set on the first measured layout;
     * zero until then, which makes imageRect a point.
     */
    var imageWidth: Float = 0f
    var imageHeight: Float = 0f
    /**
     * Vertical travel, in pixels, beyond which a release dismisses; set on first layout to 14% of
     * the image view height.
     */
    var dismissThreshold: Float = 0f

    /**
     * Weak references let the views be collected; every method returns early once get() yields
     * null, and both are cleared after a dismissal.
     */
    val imageViewRef: WeakReference<ImageView>
    val parentRef: WeakReference<ViewGroup>
    /**
     * True while animateToFit runs; correctBounds does nothing while it is set, so per-frame calls
     * from the fit animation don't fight it.
     */
    var animating: Boolean = false
    /**
     * The image view's y at first layout; dismissDistance measures swipe travel from here.
     */
    var initialY: Float = 0f

    interface DismissListener {
        fun onDismiss()
    }

    /**
     * On a dismissing release its activity is finished; DismissBackgroundListener also reports
     * progress through it.
     */
    var closeCallback: ImageViewerTransitionHelper? = null
    var zoomCallback: ImageViewerDismissCallback? = null

    var minScale = 1f
    /**
     * These three names and the companion constant all refer to the same DecelerateInterpolator
     * instance; only zoomInterpolator differs.
     */
    val dismissInterpolator = DECELERATE_INTERPOLATOR
    val zoomInterpolator = AccelerateDecelerateInterpolator()
    val decelerateInterpolator = dismissInterpolator
    val resetInterpolator = decelerateInterpolator
    val dismissFactor = 0.5f

    /**
     * Reused by applyMatrix, which resets it before building each transform.
     */
    val drawMatrix = Matrix()

    /**
     * The current zoom scale of the image.
     */
    var currentScale: Float = 1f

    /**
     * The displayable space within the ImageView, excluding padding.
     * View coordinates.
     */
    var viewRect: RectF = RectF()

    /**
     * The area in which the image is currently drawn within the ImageView.
     * View coordinates.
     */
    var imageRect: RectF = RectF()

    /**
     * The intersection of the View's displayable space and the image area; the image is kept
     * covering it.
     * View coordinates.
     */
    var limitRect: RectF = RectF()

    /**
     * The scale value for the image when it is maximally zoomed out.
     */
    var fitScale: Float = 1f

    /**
     * The scale value for the image when it is maximally zoomed in
     */
    var maxScale: Float = 1f

    /**
     * The bounds of the container layout at its first layout.
     */
    val layoutRect: Rect = Rect()

    /**
     * Whether the image can pan vertically.
     */
    var verticalPannable: Boolean = true

    /**
     * Whether the image can pan horizontally.
     */
    var horizontalPannable: Boolean = true

    var pendingY: Float

    /**
     * Registers the listeners, builds the detectors and puts the image view into a known state
     * before any layout arrives.
     */
    init {
        val scaleGestureListener = ZoomScaleListener(this)
        val gestureListener = ZoomGestureListener(this)

        // Starts with a fully opaque background, matching zero dismiss progress.
        container.background.alpha = 255
        container.setOnTouchListener(this)
        container.addOnLayoutChangeListener(this)

        scaleDetector = ScaleGestureDetector(container.context, scaleGestureListener)
        gestureDetector = GestureDetector(container.context, gestureListener)

        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 96f, container.resources.displayMetrics
        )

        // Matrix scale type is required for imageMatrix, which applyMatrix sets, to control
        // drawing. Clearing the old matrix, offset and running animation drops leftovers from
        // earlier use of the view.
        imageView.imageMatrix = null
        imageView.y = 0f
        imageView.animate().cancel()
        imageView.scaleType = ImageView.ScaleType.MATRIX

        imageViewRef = WeakReference(imageView)
        parentRef = WeakReference(container)
        pendingY = Float.NaN
    }


    /**
     * Updates the image's display rectangle (its current bounds on the screen)
     */
    fun updateDisplayRect() {
        val imageView = imageViewRef.get() ?: return
        // viewRect is the content box: left and top padding up to width and height minus right and
        // bottom padding. The locals named paddingRight and paddingBottom hold those far edges.
        val paddingLeft = imageView.paddingLeft.toFloat()
        val paddingTop = imageView.paddingTop.toFloat()
        val paddingRight = imageView.width - imageView.paddingRight
        val paddingBottom = imageView.height - imageView.paddingBottom
        viewRect = RectF(paddingLeft, paddingTop, paddingRight.toFloat(), paddingBottom.toFloat())

        // Recentres imageRect in viewRect at the current scale, dropping any earlier pan offset;
        // callers that pan must offset afterwards. Example: viewRect 0..1080 wide, image 500 px,
        // scale 2 → left 540 − 500 = 40, right 1040.
        imageRect = RectF(
            viewRect.centerX() - imageWidth * currentScale * 0.5f,
            viewRect.centerY() - imageHeight * currentScale * 0.5f,
            viewRect.centerX() + imageWidth * currentScale * 0.5f,
            viewRect.centerY() + imageHeight * currentScale * 0.5f
        )

        // limitRect is the overlap of the view area and the image area, the region the image must
        // keep covering.
        val limitLeft = max(viewRect.left, imageRect.left)
        val limitTop = max(viewRect.top, imageRect.top)
        val limitRight = min(viewRect.right, imageRect.right)
        val limitBottom = min(viewRect.bottom, imageRect.bottom)

        limitRect = RectF(limitLeft, limitTop, limitRight, limitBottom)

        // An axis stops being pannable when the scaled image is narrower or shorter than the view
        // area on that axis.
        horizontalPannable = true
        verticalPannable = true
        if (imageRect.width() < viewRect.width()) {
            horizontalPannable = false
        }

        if (imageRect.height() < viewRect.height()) {
            verticalPannable = false
        }
    }

    /**
     * Sets this helper's container's background alpha component.
     *
     * @param alphaPercentage value between 0-1 where 0 is fully opaque and 1 fully transparent
     */
    fun setBackgroundAlpha(alphaPercentage: Float) {
        val container = parentRef.get() ?: return

        // Inverts progress into an 8-bit alpha: 0.25 → 0.75 × 255 = 191.25 → 191.
        val alpha = ((1 - alphaPercentage) * 255).roundToInt()
        // mutate() gives this drawable its own state, so changing alpha does not alter other users
        // of the same drawable state.
        container.background
            .mutate()
            .alpha = alpha
    }

    /**
     * Corrects the image bounds to fit on screen if necessary.
     *
     * @param restore If `true`, the correction is animated.
     */
    fun correctBounds(restore: Boolean) {
        val imageView = imageViewRef.get()
        if (imageView == null || animating) {
            return
        }

        // Adds up, per axis, the shift that closes the gap where an image edge has moved inside
        // limitRect. Example: limit left 0, image left 30 → x shift −30.
        val translate = PointF()
        if (limitRect.left < imageRect.left) {
            translate.x = (limitRect.left - imageRect.left) + translate.x
        }

        if (limitRect.top < imageRect.top) {
            translate.y = (limitRect.top - imageRect.top) + translate.y
        }

        if (limitRect.right > imageRect.right) {
            translate.x = (limitRect.right - imageRect.right) + translate.x
        }

        if (limitRect.bottom > imageRect.bottom) {
            translate.y = (limitRect.bottom - imageRect.bottom) + translate.y
        }

        // Nothing to correct when both shifts are zero.
        if (translate.equals(0f, 0f)) {
            return
        }

        // Axes that cannot pan are snapped at once; only the remaining shift is animated over 250
        // ms. Start and end are copies, so later changes to imageRect do not alter the animation's
        // path.
        if (restore) {
            if (!verticalPannable) {
                imageRect.offset(0f, translate.y)
                translate.y = 0f
            }

            if (!horizontalPannable) {
                imageRect.offset(translate.x, 0f)
                translate.x = 0f
            }

            val start = RectF(imageRect)
            val end = RectF(imageRect)
            end.offset(translate.x, translate.y)

            val resetAnim = ValueAnimator.ofFloat(0f, 1f)
            resetAnim.setDuration(250)
            resetAnim.interpolator = resetInterpolator

            resetAnim.addUpdateListener(ZoomRectUpdateListener(this, start, end, imageView))
            resetAnim.start()
        } else {
            // Without restore the shift is applied directly; the caller must call applyMatrix for
            // it to show.
            imageRect.offset(translate.x, translate.y)
        }
    }

    /**
     * Absolute vertical travel of the image view from its first-layout position; 0 once the view
     * is gone.
     */
    fun dismissDistance(): Float {
        val imageView = imageViewRef.get()
        val y = if (imageView != null) imageView.y else 0f
        return abs(y - initialY)
    }

    /**
     * Computes the vertical distance the ImageView has to be moved before release, in order to
     * trigger dismissal.
     */
    fun computeDismissThreshold(factor: Float) {
        val imageView = imageViewRef.get() ?: return
        // Example: a 2000 px tall view with factor 0.14 → threshold 280 px.
        this.dismissThreshold = imageView.height * factor
    }

    /**
     * Applies current transformations to the image.
     */
    fun applyMatrix() {
        // Moves the image centre to the origin, scales it, then moves it to imageRect's centre.
        // Example: 500 px image, scale 2, imageRect centre x 540 → x −250 → −500 → 40, the rect's
        // left edge.
        val imageView = imageViewRef.get() ?: return
        val matrix = drawMatrix
        matrix.reset()
        matrix.postTranslate(-imageWidth / 2, -imageHeight / 2)
        matrix.postScale(currentScale, currentScale)
        matrix.postTranslate(imageRect.centerX(), imageRect.centerY())
        imageView.imageMatrix = matrix
    }

    /**
     * Animates the image back to the fit scale.
     *
     * @param fadeBackground If `true`, a slower decelerating animation is used.
     */
    fun animateToFit(fadeBackground: Boolean) {
        val imageView = imageViewRef.get() ?: return
        val originScale = currentScale
        val endScale = fitScale
        val originTranslateX = imageRect.left
        val originTranslateY = imageRect.top
        // The end position is the top-left corner that centres the fitted image in the view area.
        val endTranslateX = viewRect.centerX() - imageWidth * fitScale * 0.5f
        val endTranslateY = viewRect.centerY() - imageHeight * fitScale * 0.5f

        val fitAnimator = ValueAnimator.ofFloat(0f, 1f)
        var duration = 250L
        val interpolator: Interpolator

        // The background-fade variant runs 375 ms with deceleration, and the plain variant runs
        // 250 ms with acceleration then deceleration.
        if (fadeBackground) {
            duration = 375L
            interpolator = decelerateInterpolator
        } else {
            interpolator = zoomInterpolator
        }

        fitAnimator.duration = duration
        fitAnimator.interpolator = interpolator
        fitAnimator.addUpdateListener(
            ZoomMatrixUpdateListener(
                this, originScale, endScale,
                originTranslateX, endTranslateX,
                originTranslateY, endTranslateY, imageView
            )
        )

        fitAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Setting the flag blocks correctBounds for the whole run, including its per-frame
                // calls.
                animating = true
            }

            override fun onAnimationEnd(animation: Animator) {
                animating = false

                // Compares with the fitScale captured at the start; only if fitScale is unchanged
                // is the end state snapped: exact scale, recentred rect and a bounds correction,
                // which now runs because animating is false.
                if (endScale == fitScale) {
                    currentScale = fitScale
                    updateDisplayRect()
                    correctBounds(false)
                    imageView.postInvalidate()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                // A cancelled run only clears the flag; scale and position stay where the last
                // frame left them.
                animating = false
            }


            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        fitAnimator.start()
    }

    /**
     * Centers the image visually on the specified coordinates.
     *
     * @param newScale New zoom scale to set.
     * @param cX       Center x of content visible on control
     * @param cY       Center y of content visible on control
     */
    fun zoomAt(newScale: Float, cX: Float, cY: Float) {
        // Sets the new scale and recentres the rects before working out the offset; the caller
        // must call applyMatrix.
        currentScale = newScale
        updateDisplayRect()
        // The focus point is divided by fitScale and later multiplied by newScale. Example:
        // fitScale 2, newScale 4, cX 300 → 150 → 600.
        val adjustedX = cX / fitScale
        val adjustedY = cY / fitScale
        var centerX: Float = adjustedX
        var centerY: Float = adjustedY

        // On an axis where imageRect is narrower than limitRect, the focus is replaced by
        // limitRect's centre.
        if (imageRect.width() < limitRect.width()) {
            centerX = limitRect.centerX()
        }

        if (imageRect.height() < limitRect.height()) {
            centerY = limitRect.centerY()
        }

        centerX *= newScale
        centerY *= newScale

        // A limitRect-sized box centred on the scaled focus point.
        val centerBounds = RectF(
            centerX - (limitRect.width() * 0.5f),
            centerY - (limitRect.height() * 0.5f),
            centerX + (limitRect.width() * 0.5f),
            centerY + (limitRect.height() * 0.5f)
        )

        var translateX: Float
        // The first test reduces to centerBounds.left < limitRect.left, which aligns the image's
        // left edge with the limit. A box past imageRect's width aligns the right edges. Otherwise
        // the image is shifted by −(box left + image left). The vertical choice below follows the
        // same pattern.
        if (centerBounds.left < imageRect.left + (limitRect.left - imageRect.left)) {
            translateX = limitRect.left - imageRect.left
        } else if (centerBounds.right > imageRect.width()) {
            translateX = limitRect.right - imageRect.right
        } else {
            translateX = -(centerBounds.left + imageRect.left)
        }

        var translateY: Float
        if (centerBounds.top < imageRect.top + (limitRect.top - imageRect.top)) {
            translateY = limitRect.top - imageRect.top
        } else if (centerBounds.bottom > imageRect.height()) {
            translateY = limitRect.bottom - imageRect.bottom
        } else {
            translateY = -(centerBounds.top + imageRect.top)
        }

        imageRect.offset(translateX, translateY)
    }

    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        val imageView = imageViewRef.get() ?: return
        val container = parentRef.get() ?: return

        // Only the first layout with non-empty bounds does any work; once layoutRect is stored,
        // later layout changes return without action.
        if (layoutRect.isEmpty()) {
            val layoutImageView = imageViewRef.get()
            if (layoutImageView != null) {
                // The bounds are stored before the size checks. If the view or drawable is not
                // ready, fit scale is never computed on a later pass.
                layoutRect.set(left, top, right, bottom)
                var bitmap: Bitmap?
                val drawable = imageViewRef.get()?.drawable
                if (drawable is BitmapDrawable) {
                    val bDrawable = drawable
                    bitmap = bDrawable.bitmap
                } else {
                    bitmap = null
                }

                if (layoutImageView.width != 0 && layoutImageView.height != 0 && drawable != null) {
                    // The bitmap's pixel size is preferred over the drawable's intrinsic size.
                    this.imageWidth = (if (bitmap != null) bitmap.width else drawable.intrinsicWidth).toFloat()
                    this.imageHeight = (if (bitmap != null) bitmap.height else drawable.intrinsicHeight).toFloat()

                    var scale: Float
                    val viewWidth =
                        (layoutImageView.width - layoutImageView.paddingLeft - layoutImageView.paddingRight).toFloat()
                    val viewHeight =
                        (layoutImageView.height - layoutImageView.paddingTop - layoutImageView.paddingBottom).toFloat()

                    // Fits the whole image by comparing aspect ratios. Example: view 1080×1920
                    // (1.78) vs image 1000×1000 (1.0): the view is relatively taller, so scale =
                    // 1080 / 1000 = 1.08.
                    if (viewHeight / viewWidth > imageHeight / imageWidth) {
                        scale = viewWidth / imageWidth
                    } else {
                        scale = viewHeight / imageHeight
                    }

                    fitScale = scale
                    currentScale = scale
                    // Zoom-in is capped at five times the fit scale.
                    maxScale = fitScale * 5f

                    updateDisplayRect()
                    correctBounds(false)
                    layoutImageView.invalidate()
                }
            }

            // These steps run on the first non-empty layout even when measurement was skipped.
            initialY = imageView.y
            computeDismissThreshold(0.14f)
            container.background.alpha = 255
            applyMatrix()
            imageView.postInvalidate()
        }
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }
        val imageView = imageViewRef.get() ?: return false
        val container = parentRef.get() ?: return false

        // Stops the container's parent from stealing the gesture whenever scale differs from fit;
        // at fit scale the parent may intercept.
        container.parent.requestDisallowInterceptTouchEvent(currentScale != fitScale)

        // A disabled image view neither feeds the detectors nor consumes the event.
        if (!imageView.isEnabled) {
            return false
        }

        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)

        // On release the scale decides: at fit a vertical swipe dismisses or springs back, zoomed
        // in corrects bounds with animation, and zoomed out animates back to fit with the slow
        // variant.
        if (event.action == MotionEvent.ACTION_UP) {
            if (currentScale == fitScale) {
                if (dismissDistance() > 0 && imageViewRef.get() != null) {
                    // Beyond the threshold: the close helper's activity is finished, both
                    // listeners are detached and the references are cleared, so later calls on
                    // this controller return early.
                    if (dismissDistance() > dismissThreshold) {
                        if (closeCallback != null) {
                            closeCallback!!.activity.finish()
                        }

                        val parentView = parentRef.get()
                        if (parentView != null) {
                            parentView.setOnTouchListener(null)
                            parentView.removeOnLayoutChangeListener(this)
                        }

                        imageViewRef.clear()
                        parentRef.clear()
                    } else {
                        val restoreView = imageViewRef.get()
                        if (restoreView != null) {
                            // Below the threshold the view slides back to its layout top over 250
                            // ms, while DismissBackgroundListener fades the background back in.
                            restoreView.animate()
                                .setDuration(250)
                                .setInterpolator(dismissInterpolator)
                                .translationY(layoutRect.top - restoreView.top.toFloat())
                                .setUpdateListener(DismissBackgroundListener(this, restoreView))
                                .setListener(ViewerRestoreAnimationListener(this, restoreView))
                        }
                    }
                }
            } else if (currentScale > fitScale) {
                correctBounds(true)
            } else {
                animateToFit(true)
            }
        }
        // Runs after every handled event; after a dismissal applyMatrix returns early because the
        // references are cleared.
        applyMatrix()
        imageView.postInvalidate()
        // Returning true consumes every event that reaches this point, so the container receives
        // the whole gesture.
        return true
    }

    companion object {
        /**
         * One instance shared by every controller.
         */
        val DECELERATE_INTERPOLATOR: DecelerateInterpolator = DecelerateInterpolator()
    }
}
