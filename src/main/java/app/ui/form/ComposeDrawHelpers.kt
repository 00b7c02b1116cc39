/*
 * Static helpers that Java code calls on ComposeDrawHelpers: intrinsic measuring of a layout
 * modifier, parsing of subtitle bytes into one cue list, DrawScope calls whose arguments a bit
 * mask may swap for defaults, and small builders for form groups, vector paths and a converter
 * map. The drawing helpers share one pattern: each tested bit replaces one argument with a fixed
 * value before a single DrawScope call, so mask 0 passes every argument through. The rectangle
 * helpers size a shape through subtractOffsets, from its offset to the scope's far corner. No
 * state is kept between calls. The file-level suppressions let it name internal Compose types such
 * as IntrinsicsMeasureScope and DefaultIntrinsicMeasurable.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package app.ui.form

import app.text.StringResource
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import java.util.HashMap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.DefaultIntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMinMax
import androidx.compose.ui.layout.IntrinsicWidthHeight
import androidx.compose.ui.layout.IntrinsicsMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.media3.common.util.ListenerSet
import androidx.transition.Transition

// Static helpers for layout and drawing calls; set bits in mask select the default value of an argument.
class ComposeDrawHelpers : ListenerSet.Event<Any> {
    companion object {
    @JvmStatic
    fun minIntrinsicHeight(measurePolicy: androidx.compose.ui.layout.LayoutModifier, node: androidx.compose.ui.layout.IntrinsicMeasureScope, measurable: androidx.compose.ui.layout.IntrinsicMeasurable, width: Int): Int {
        // Only the width is bounded: width 200 gives constraints of width 0 to 200 and any height.
        val constraints = Constraints(maxWidth = width)
        // The measurable is wrapped so that measuring it yields a placeable sized by its minimum
        // intrinsic height. The modifier's own measure runs on it in a scope with the node's
        // layout direction, and that result's height is returned.
        return with(measurePolicy) { IntrinsicsMeasureScope(node, node.layoutDirection).measure(DefaultIntrinsicMeasurable(measurable, IntrinsicMinMax.Min, IntrinsicWidthHeight.Height), constraints) }.height
    }

    /**
     * Same path as minIntrinsicHeight, with the height bounded and the width of the result
     * returned.
     */
    @JvmStatic
    fun minIntrinsicWidth(measurePolicy: androidx.compose.ui.layout.LayoutModifier, node: androidx.compose.ui.layout.IntrinsicMeasureScope, measurable: androidx.compose.ui.layout.IntrinsicMeasurable, height: Int): Int {
        val constraints = Constraints(maxHeight = height)
        return with(measurePolicy) { IntrinsicsMeasureScope(node, node.layoutDirection).measure(DefaultIntrinsicMeasurable(measurable, IntrinsicMinMax.Min, IntrinsicWidthHeight.Width), constraints) }.width
    }

    /**
     * Same as minIntrinsicHeight, but the wrapped measurable reports its maximum intrinsic height.
     */
    @JvmStatic
    fun maxIntrinsicHeight(measurePolicy: androidx.compose.ui.layout.LayoutModifier, node: androidx.compose.ui.layout.IntrinsicMeasureScope, measurable: androidx.compose.ui.layout.IntrinsicMeasurable, width: Int): Int {
        val constraints = Constraints(maxWidth = width)
        return with(measurePolicy) { IntrinsicsMeasureScope(node, node.layoutDirection).measure(DefaultIntrinsicMeasurable(measurable, IntrinsicMinMax.Max, IntrinsicWidthHeight.Height), constraints) }.height
    }

    /**
     * Maximum-width counterpart: the height is bounded, the result's width is returned.
     */
    @JvmStatic
    fun maxIntrinsicWidth(measurePolicy: androidx.compose.ui.layout.LayoutModifier, node: androidx.compose.ui.layout.IntrinsicMeasureScope, measurable: androidx.compose.ui.layout.IntrinsicMeasurable, height: Int): Int {
        val constraints = Constraints(maxHeight = height)
        return with(measurePolicy) { IntrinsicsMeasureScope(node, node.layoutDirection).measure(DefaultIntrinsicMeasurable(measurable, IntrinsicMinMax.Max, IntrinsicWidthHeight.Width), constraints) }.width
    }

    /**
     * Collects every cue block the parser emits into one list, in the order emitted, and wraps
     * that list as a single subtitle.
     */
    @JvmStatic
    fun decodeImage(parser: androidx.media3.extractor.text.SubtitleParser, data: ByteArray, length: Int): androidx.media3.extractor.text.CuesWithTimingSubtitle {
        val listBuilder = com.google.common.collect.ImmutableList.Builder<androidx.media3.extractor.text.CuesWithTiming>()
        // The offset is 0, so only the first length bytes of data are parsed; allCues asks for
        // every cue and not only those after a start time.
        parser.parse(data, 0, length, androidx.media3.extractor.text.SubtitleParser.OutputOptions.allCues(), listBuilder::add)
        return androidx.media3.extractor.text.CuesWithTimingSubtitle(listBuilder.build())
    }

    @JvmStatic
    fun subtractOffsets(size: Size, offset: Offset): Size {
        // Example: size 100x80 and offset (10, 20) give 90x60, the room left from the offset to
        // the far corner.
        val x = size.width - offset.x
        val y = size.height - offset.y
        return Size(x, y)
    }

    /**
     * Bit 2 zeroes the offset and bit 4 derives the size. Bit 8 sets alpha to 1.0 and bit 16 sets
     * the style to androidx.compose.ui.graphics.drawscope.Fill.INSTANCE.
     */
    @JvmStatic
    fun drawBlurredPath(scope: DrawScope, brush: androidx.compose.ui.graphics.Brush, topLeft: Offset, size: Size, alpha: Float, style: DrawStyle, mask: Int) {
        val i = mask and 2
        val offset = if (i != 0) Offset.Zero else topLeft
        // The size is worked out after the offset is chosen, so mask 6 fills the whole scope.
        // Example: scope 300x200, topLeft (50, 40), mask 4 gives a 250x160 rectangle at (50, 40).
        val size = if ((mask and 4) != 0) subtractOffsets(scope.size, offset) else size
        scope.drawRect(brush, offset, size, if ((mask and 8) != 0) 1.0f else alpha, if ((mask and 16) != 0) Fill else style)
    }

    @JvmStatic
    fun drawCircle(scope: DrawScope, color: Color, radius: Float, center: Offset, style: DrawStyle, blendMode: BlendMode, mask: Int) {
        // The default radius is half of androidx.compose.ui.geometry.Size.c(scope.f()).
        val radius = if ((mask and 2) != 0) scope.size.minDimension / 2.0f else radius
        // With mask 6 on a 300x200 scope the circle has radius 100 and centre (150, 100).
        val center = if ((mask and 4) != 0) scope.center else center
        // Bit 16 sets the style to androidx.compose.ui.graphics.drawscope.Fill.INSTANCE and bit 64 forces blend mode 3.
        scope.drawCircle(color, radius, center, style = if ((mask and 16) != 0) Fill else style, blendMode = if ((mask and 64) != 0) BlendMode.SrcOver else blendMode)
    }

    @JvmStatic
    fun drawImageFrame(scope: ContentDrawScope, image: ImageBitmap, filter: androidx.compose.ui.graphics.ColorFilter) {
        // The image is drawn at the scope's origin at its own size, filled and tinted by filter;
        // every other drawImage argument keeps its default.
        scope.drawImage(image, style = Fill, colorFilter = filter)
    }

    @JvmStatic
    fun drawImageOutline(scope: ContentDrawScope, source: SolidColor, topLeft: Offset, size: Size, cornerRadius: CornerRadius, style: DrawStyle, mask: Int) {
        val i = mask and 2
        val offset = if (i != 0) Offset.Zero else topLeft
        // Same derivation as drawBlurredPath: bit 2 moves the shape to the origin, and bit 4
        // stretches it from there to the scope's far corner.
        val size = if ((mask and 4) != 0) subtractOffsets(scope.size, offset) else size
        // Alpha is always 1.0 here, and bit 32 sets the style to androidx.compose.ui.graphics.drawscope.Fill.INSTANCE.
        scope.drawRoundRect(source, offset, size, cornerRadius, 1.0f, if ((mask and 32) != 0) Fill else style)
    }

    @JvmStatic
    fun drawImageSized(scope: ContentDrawScope, source: SolidColor, offset: Offset, size: Offset, value: Float, alpha: Float, mask: Int) {
        val i = mask and 64
        val alpha = if (i != 0) 1.0f else alpha
        // Draws a line from offset to the point passed as size, with value as its stroke width.
        scope.drawLine(source, offset, size, value, alpha = alpha)
    }

    @JvmStatic
    fun drawImageTinted(scope: DrawScope, image: ImageBitmap, srcSize: IntSize, size: IntSize, alpha: Float, colorFilter: androidx.compose.ui.graphics.ColorFilter?, filterQuality: FilterQuality, mask: Int) {
        val i = mask and 16
        // Bit 16 draws the image at its source size, with no scaling: srcSize 64x64 with size
        // 128x128 draws 64x64 when bit 16 is set and 128x128 when it is not.
        val dstSize = if (i != 0) srcSize else size
        val alpha2 = if ((mask and 32) != 0) 1.0f else alpha
        // There is no blend mode parameter, so this is always 3.
        val blendMode = BlendMode.SrcOver
        // Bit 512 picks low filter quality for the scaling.
        val quality = if ((mask and 512) != 0) FilterQuality.Low else filterQuality
        // The style is always androidx.compose.ui.graphics.drawscope.Fill.INSTANCE.
        scope.drawImage(image, IntOffset.Zero, srcSize, IntOffset.Zero, dstSize, alpha2, Fill, colorFilter, blendMode, quality)
    }

    @JvmStatic
    fun drawLine(scope: DrawScope, color: Color, start: Offset, end: Offset, strokeWidth: Float, cap: StrokeCap, pathEffect: androidx.compose.ui.graphics.PathEffect?, mask: Int) {
        // Bit 8 sets the stroke width to 0, which DrawScope draws as a one-pixel hairline; bit 16
        // sets butt caps and bit 32 drops the path effect.
        val width = if ((mask and 8) != 0) 0.0f else strokeWidth
        val cap2 = if ((mask and 16) != 0) StrokeCap.Butt else cap
        val pathEffect2 = if ((mask and 32) != 0) null else pathEffect
        scope.drawLine(color, start, end, width, cap2, pathEffect2, blendMode = BlendMode.SrcOver)
    }

    @JvmStatic
    fun drawPathAt(scope: DrawScope, path: Path, color: Color, style: Stroke, mask: Int) {
        // Bit 8 fills the path's inside instead of stroking its outline with style.
        scope.drawPath(path, color, style = if ((mask and 8) != 0) Fill else style)
    }

    @JvmStatic
    fun drawPathPattern(scope: DrawScope, path: Path, brush: androidx.compose.ui.graphics.Brush, alpha: Float, style: Stroke, mask: Int) {
        // Bit 4 draws fully opaque, and bit 8 fills the path instead of stroking it.
        val alpha2 = if ((mask and 4) != 0) 1.0f else alpha
        scope.drawPath(path, brush, alpha2, if ((mask and 8) != 0) Fill else style, blendMode = BlendMode.SrcOver)
    }

    @JvmStatic
    fun drawRectangle(scope: DrawScope, color: Color, topLeft: Offset, size: Size, alpha: Float, mask: Int) {
        val topLeft = if ((mask and 2) != 0) Offset.Zero else topLeft
        // Same offset and size rules as drawBlurredPath, but the rectangle takes a solid color and
        // bit 8 forces alpha to 1.
        val size = if ((mask and 4) != 0) subtractOffsets(scope.size, topLeft) else size
        val alpha2 = if ((mask and 8) != 0) 1.0f else alpha
        // The style is always androidx.compose.ui.graphics.drawscope.Fill.INSTANCE, and the blend mode always 3.
        scope.drawRect(color, topLeft, size, alpha2, Fill, blendMode = BlendMode.SrcOver)
    }

    @JvmStatic
    fun drawRoundedRect(scope: DrawScope, color: Color, topLeft: Offset, size: Size, cornerRadius: CornerRadius, style: DrawStyle, mask: Int) {
        // Only bit 2 is tested here: the offset can drop to the origin, but the size always comes
        // from the caller.
        val i = mask and 2
        val offset = if (i != 0) Offset.Zero else topLeft
        scope.drawRoundRect(color, offset, size, cornerRadius, style)
    }

    /**
     * The path's first node moves the pen to (width, height); further commands can be added to the
     * returned builder before its nodes are read.
     */
    @JvmStatic
    fun newSizeObject(width: Float, height: Float): androidx.compose.ui.graphics.vector.PathBuilder {
        val result = androidx.compose.ui.graphics.vector.PathBuilder()
        result.moveTo(width, height)
        return result
    }

    /**
     * Sets the group's visibility condition, replacing any earlier one, then returns the text for
     * the next item, in the way addLabelField does for labels.
     */
    @JvmStatic
    fun visibleWhen(builder: GroupBuilder, condition: Condition, hintResId: Int): StringResource {
        builder.visibleCondition = condition
        return StringResource(hintResId)
    }

    /**
     * Maps key to a new converter instance; a key already in the map gets its value replaced.
     */
    @JvmStatic
    fun registerEntry(map: HashMap<Any?, Any?>, key: org.bouncycastle.asn1.ASN1ObjectIdentifier) {
        map.put(key, org.bouncycastle.pqc.crypto.util.PublicKeyFactory.SPHINCSPlusConverter())
    }
    }

    /**
     * Reports a cancel of source to callback.
     */
    fun notifyListener(callback: Transition.TransitionListener, source: Transition, flag: Boolean) {
        callback.onTransitionCancel(source)
    }

    /**
     * ListenerSet calls this once for each listener when the event is sent; the body only reads
     * the listener's class.
     */
    override fun invoke(listener: Any) {
        listener.javaClass
    }

}
