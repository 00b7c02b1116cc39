package app.ui.form;

import app.text.StringResource;
import image.decode.d2_2;
import io.github.brarotro.kotoseform.Condition;
import io.github.brarotro.kotoseform.dsl.GroupBuilder;
import java.util.HashMap;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.SolidColor;

// Static helpers for layout and drawing calls; set bits in mask select the default value of an argument.
public final class ComposeDrawHelpers implements androidx.media3.common.util.ListenerSet.Event, s8.f_2.g_2 {
    /**
     * Height variants put the width first in d2_2.g and read a() of the result. Width variants put
     * the height second and read f().
     */
    public static int minIntrinsicHeight(androidx.compose.ui.layout.LayoutModifier measurePolicy, androidx.compose.ui.layout.IntrinsicMeasureScope node, androidx.compose.ui.layout.IntrinsicMeasurable measurable, int width) {
        long constraints = d2_2.g(width, 0, 13);
        return measurePolicy.w(new androidx.compose.ui.layout.IntrinsicsMeasureScope(node, node.getLayoutDirection()), new androidx.compose.ui.layout.DefaultIntrinsicMeasurable(measurable, androidx.compose.ui.layout.IntrinsicMinMax.Min, androidx.compose.ui.layout.IntrinsicWidthHeight.Height), constraints).a();
    }

    public static int minIntrinsicWidth(androidx.compose.ui.layout.LayoutModifier measurePolicy, androidx.compose.ui.layout.IntrinsicMeasureScope node, androidx.compose.ui.layout.IntrinsicMeasurable measurable, int height) {
        long constraints = d2_2.g(0, height, 7);
        return measurePolicy.w(new androidx.compose.ui.layout.IntrinsicsMeasureScope(node, node.getLayoutDirection()), new androidx.compose.ui.layout.DefaultIntrinsicMeasurable(measurable, androidx.compose.ui.layout.IntrinsicMinMax.Min, androidx.compose.ui.layout.IntrinsicWidthHeight.Width), constraints).f();
    }

    public static int maxIntrinsicHeight(androidx.compose.ui.layout.LayoutModifier measurePolicy, androidx.compose.ui.layout.IntrinsicMeasureScope node, androidx.compose.ui.layout.IntrinsicMeasurable measurable, int width) {
        long constraints = d2_2.g(width, 0, 13);
        return measurePolicy.w(new androidx.compose.ui.layout.IntrinsicsMeasureScope(node, node.getLayoutDirection()), new androidx.compose.ui.layout.DefaultIntrinsicMeasurable(measurable, androidx.compose.ui.layout.IntrinsicMinMax.Max, androidx.compose.ui.layout.IntrinsicWidthHeight.Height), constraints).a();
    }

    public static int maxIntrinsicWidth(androidx.compose.ui.layout.LayoutModifier measurePolicy, androidx.compose.ui.layout.IntrinsicMeasureScope node, androidx.compose.ui.layout.IntrinsicMeasurable measurable, int height) {
        long constraints = d2_2.g(0, height, 7);
        return measurePolicy.w(new androidx.compose.ui.layout.IntrinsicsMeasureScope(node, node.getLayoutDirection()), new androidx.compose.ui.layout.DefaultIntrinsicMeasurable(measurable, androidx.compose.ui.layout.IntrinsicMinMax.Max, androidx.compose.ui.layout.IntrinsicWidthHeight.Width), constraints).f();
    }

    public static androidx.media3.extractor.text.CuesWithTimingSubtitle decodeImage(androidx.media3.extractor.text.SubtitleParser parser, byte[] data, int length) {
        tc.u_2.b_2 unused = tc.u_2.n;
        com.google.common.collect.ImmutableList.Builder listBuilder = new com.google.common.collect.ImmutableList.Builder<>();
        parser.parse(data, 0, length, androidx.media3.extractor.text.SubtitleParser.OutputOptions.allCues(), listBuilder::add);
        return new androidx.media3.extractor.text.CuesWithTimingSubtitle(listBuilder.build());
    }

    /**
     * Nothing is clamped. If d(size) is 100 and f(offset) is 20, x is 80. An offset larger than
     * the size gives a negative result.
     */
    public static long subtractOffsets(long size, long offset) {
        final var x = androidx.compose.ui.geometry.Size.d(size) - androidx.compose.ui.geometry.Offset.f(offset);
        final var y = androidx.compose.ui.geometry.Size.b(size) - androidx.compose.ui.geometry.Offset.g(offset);
        return androidx.compose.ui.geometry.SizeKt.Size(x, y);
    }

    /**
     * Bit 2 zeroes the offset and bit 4 derives the size. Bit 8 sets alpha to 1.0 and bit 16 sets
     * the style to androidx.compose.ui.graphics.drawscope.Fill.INSTANCE.
     */
    public static void drawBlurredPath(androidx.compose.ui.graphics.drawscope.DrawScope scope, androidx.compose.ui.graphics.Brush brush, long topLeft, long size, float alpha, androidx.compose.ui.graphics.drawscope.DrawStyle style, int mask) {
        int i = mask & 2;
        final var offset = i != 0 ? 0L : topLeft;
        // This must run after the offset is resolved, because the default size is measured from
        // that offset.
        if ((mask & 4) != 0) {
            size = subtractOffsets(scope.f(), offset);
        }
        scope.O0(brush, offset, size, (mask & 8) != 0 ? 1.0f : alpha, (mask & 16) != 0 ? androidx.compose.ui.graphics.drawscope.Fill.INSTANCE : style);
    }

    public static void drawCircle(androidx.compose.ui.graphics.drawscope.DrawScope scope, long color, float radius, long center, androidx.compose.ui.graphics.drawscope.DrawStyle style, int blendMode, int mask) {
        if ((mask & 2) != 0) {
            // The default radius is half of androidx.compose.ui.geometry.Size.c(scope.f()).
            radius = androidx.compose.ui.geometry.Size.c(scope.f()) / 2.0f;
        }
        if ((mask & 4) != 0) {
            center = scope.h1();
        }
        // Bit 16 sets the style to androidx.compose.ui.graphics.drawscope.Fill.INSTANCE and bit 64 forces blend mode 3.
        scope.X0(color, radius, center, (mask & 16) != 0 ? androidx.compose.ui.graphics.drawscope.Fill.INSTANCE : style, (mask & 64) != 0 ? 3 : blendMode);
    }

    public static void drawImageFrame(x1.c_2 scope, ImageBitmap image, v1.g0_2 filter) {
        scope.M0(image, androidx.compose.ui.graphics.drawscope.Fill.INSTANCE, filter);
    }

    public static void drawImageOutline(x1.c_2 scope, SolidColor source, long topLeft, long size, long cornerRadius, androidx.compose.ui.graphics.drawscope.DrawStyle style, int mask) {
        int i = mask & 2;
        final var offset = i != 0 ? 0L : topLeft;
        // This runs after the offset is resolved, so bit 4 measures from the defaulted origin.
        if ((mask & 4) != 0) {
            size = subtractOffsets(scope.f(), offset);
        }
        // Alpha is always 1.0 here, and bit 32 sets the style to androidx.compose.ui.graphics.drawscope.Fill.INSTANCE.
        scope.F0(source, offset, size, cornerRadius, 1.0f, (mask & 32) != 0 ? androidx.compose.ui.graphics.drawscope.Fill.INSTANCE : style);
    }

    public static void drawImageSized(x1.c_2 scope, SolidColor source, long offset, long size, float value, float alpha, int mask) {
        int i = mask & 64;
        // Bit 64 is the only bit this method reads.
        if (i != 0) {
            alpha = 1.0f;
        }
        scope.s0(source, offset, size, value, alpha);
    }

    /**
     * Bit 16 makes the destination size equal srcSize. Source and destination offsets are always
     * 0.
     */
    public static void drawImageTinted(androidx.compose.ui.graphics.drawscope.DrawScope scope, ImageBitmap image, long srcSize, long size, float alpha, androidx.compose.ui.graphics.ColorFilter colorFilter, int filterQuality, int mask) {
        int i = mask & 16;
        final var dstSize = i != 0 ? srcSize : size;
        float alpha2 = (mask & 32) != 0 ? 1.0f : alpha;
        // There is no blend mode parameter, so this is 3 when bit 256 is set and 0 otherwise.
        int blendMode = (mask & 256) != 0 ? 3 : 0;
        int quality = (mask & 512) != 0 ? 1 : filterQuality;
        // Bit 64 passes androidx.compose.ui.graphics.drawscope.Fill.INSTANCE as the style; otherwise null is passed.
        scope.U(image, 0L, srcSize, 0L, dstSize, alpha2, (mask & 64) != 0 ? androidx.compose.ui.graphics.drawscope.Fill.INSTANCE : null, colorFilter, blendMode, quality);
    }

    /**
     * With their bits set, width is 0, cap is 0 and there is no path effect. The last argument is
     * always 3.
     */
    public static void drawLine(androidx.compose.ui.graphics.drawscope.DrawScope scope, long color, long start, long end, float strokeWidth, int cap, androidx.compose.ui.graphics.PathEffect pathEffect, int mask) {
        float width = (mask & 8) != 0 ? 0.0f : strokeWidth;
        int cap2 = (mask & 16) != 0 ? 0 : cap;
        androidx.compose.ui.graphics.PathEffect pathEffect2 = (mask & 32) != 0 ? null : pathEffect;
        scope.Z(color, start, end, width, cap2, pathEffect2, 3);
    }

    public static void drawPathAt(androidx.compose.ui.graphics.drawscope.DrawScope scope, Path path, long color, x1.i style, int mask) {
        scope.f0(path, color, (mask & 8) != 0 ? androidx.compose.ui.graphics.drawscope.Fill.INSTANCE : style);
    }

    public static void drawPathPattern(androidx.compose.ui.graphics.drawscope.DrawScope scope, Path path, androidx.compose.ui.graphics.Brush brush, float alpha, x1.i style, int mask) {
        float alpha2 = (mask & 4) != 0 ? 1.0f : alpha;
        scope.C0(path, brush, alpha2, (mask & 8) != 0 ? androidx.compose.ui.graphics.drawscope.Fill.INSTANCE : style, (mask & 32) != 0 ? 3 : 0);
    }

    public static void drawRectangle(androidx.compose.ui.graphics.drawscope.DrawScope scope, long color, long topLeft, long size, float alpha, int mask) {
        // topLeft is overwritten before the size is derived, so bit 4 measures from the defaulted
        // origin.
        if ((mask & 2) != 0) {
            topLeft = 0L;
        }
        if ((mask & 4) != 0) {
            size = subtractOffsets(scope.f(), topLeft);
        }
        float alpha2 = (mask & 8) != 0 ? 1.0f : alpha;
        // The style is always androidx.compose.ui.graphics.drawscope.Fill.INSTANCE, and bit 64 selects 3 over 0.
        scope.v0(color, topLeft, size, alpha2, androidx.compose.ui.graphics.drawscope.Fill.INSTANCE, (mask & 64) != 0 ? 3 : 0);
    }

    public static void drawRoundedRect(androidx.compose.ui.graphics.drawscope.DrawScope scope, long color, long topLeft, long size, long cornerRadius, androidx.compose.ui.graphics.drawscope.DrawStyle style, int mask) {
        // Only bit 2 is read. Size, corner radius and style are passed through as given.
        int i = mask & 2;
        final var offset = i != 0 ? 0L : topLeft;
        scope.G0(color, offset, size, cornerRadius, style);
    }

    public static androidx.compose.ui.graphics.vector.PathBuilder newSizeObject(float width, float height) {
        final var result = new androidx.compose.ui.graphics.vector.PathBuilder();
        result.h(width, height);
        return result;
    }

    /**
     * The visibility condition is set on builder as a side effect, and the hint resource is
     * returned.
     */
    public static StringResource visibleWhen(GroupBuilder builder, Condition condition, int hintResId) {
        builder.setVisibleCondition(condition);
        return new StringResource(hintResId);
    }

    /**
     * Every call stores a new instance and replaces any value already held for key.
     */
    public static void registerEntry(HashMap map, org.bouncycastle.asn1.ASN1ObjectIdentifier key) {
        map.put(key, new zq.b_2.r_2());
    }

    @Override
    public void a(s8.f_2.f_3 callback, s8.f_2 source, boolean flag) {
        callback.a();
    }

    @Override
    public void invoke(Object listener) {
        ((f6.b_2) listener).getClass();
    }

}
