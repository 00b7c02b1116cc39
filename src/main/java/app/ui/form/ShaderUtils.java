/*
 * Helpers for gradients, theme colors and streams. One builds an Android LinearGradient from
 * Compose-style color values and positions, one resolves a four-color scheme from theme colors
 * cached on the current AppThemeColors, and two read an InputStream fully or up to a fixed count.
 * The gradient builder first validates its lists. On API levels below 26 it expands each fully
 * transparent inner color into two stops, so each side fades toward the neighbouring color at zero
 * alpha. On 26 and later the colors and stops pass through unchanged.
 */
package app.ui.form;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Build;

import app.util2.ColorConverter;
import app.util2.Composer;

import collections.CollectionsKt;
import collections.CollectionsKt2;

import geometry.GeometryKt;

import palette.ColorValue;

import theme.AppThemeColors;
import theme.AppThemeColorsProvider;
import theme.ColorScheme;

import tokens.ColorRole;
import tokens.ScaleKt;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class ShaderUtils {
    public static final int CONST_A = 0;
    public static final int CONST_B = 0;
    public static final int CONST_C = 0;

    /**
     * start and end are packed offsets read with GeometryKt.getX and getY. colors holds ColorValue
     * items, and colorStops, when given, holds the same number of Numbers. The result uses CLAMP
     * tiling.
     */
    public static final LinearGradient createLinearGradient(long start, long end, List colors, List colorStops) {
        int extraStops;
        // Without stops, at least two colors are required. With stops, only the counts must match,
        // so a single color with one stop passes this check.
        if (colorStops == null) {
            if (colors.size() < 2) {
                throw new IllegalArgumentException("colors must have length of at least 2 if colorStops is omitted.");
            }
        } else {
            if (colors.size() != colorStops.size()) {
                throw new IllegalArgumentException("colors and colorStops arguments must have equal length.");
            }
        }
        int i = Build.VERSION.SDK_INT;
        if (i >= 26) {
            extraStops = 0;
        } else {
            // Before API 26 every transparent inner color needs one extra stop
            int lastIndex = CollectionsKt.lastIndex(colors);
            int count = 0;
            // The loop skips index 0 and the last index, so transparent end colors add no stop.
            // For colors [red, transparent, blue], count is 1 and both arrays get 4 entries.
            for (int i2 = 1; i2 < lastIndex; i2++) {
                long color = ((ColorValue) colors.get(i2)).value;
                if (ColorValue.alpha(color) == 0.0f) {
                    count++;
                }
            }
            extraStops = count;
        }
        float f = GeometryKt.getX(start);
        float f2 = GeometryKt.getY(start);
        float f3 = GeometryKt.getX(end);
        float f4 = GeometryKt.getY(end);
        int[] adjustedColors;
        if (i >= 26) {
            int nColors = colors.size();
            adjustedColors = new int[nColors];
            for (int i3 = 0; i3 < nColors; i3++) {
                adjustedColors[i3] = ColorConverter.toArgb(((ColorValue) colors.get(i3)).value);
            }
        } else {
            // targetSize grows by one for each transparent inner color, matching the two slots
            // written for each such color below. A transparent end color still fills a single
            // slot.
            int targetSize = colors.size() + extraStops;
            adjustedColors = new int[targetSize];
            int outIndex = 0;
            int originalLastIndex = CollectionsKt.lastIndex(colors);
            int colorCount = colors.size();
            // A transparent color is replaced by its neighbours' colors with zero alpha
            for (int i4 = 0; i4 < colorCount; i4++) {
                long color = ((ColorValue) colors.get(i4)).value;
                if (ColorValue.alpha(color) == 0.0f) {
                    // A transparent first color takes the second color's RGB at zero alpha. It
                    // reads index 1, so it relies on a second color being present.
                    if (i4 == 0) {
                        int nextSlot = outIndex + 1;
                        adjustedColors[outIndex] = ColorConverter.toArgb((ColorValue.copyWithAlpha(0.0f, ((ColorValue) colors.get(1)).value)));
                        outIndex = nextSlot;
                    } else if (i4 == originalLastIndex) {
                        int nextSlot = outIndex + 1;
                        adjustedColors[outIndex] = ColorConverter.toArgb((ColorValue.copyWithAlpha(0.0f, ((ColorValue) colors.get(i4 - 1)).value)));
                        outIndex = nextSlot;
                    } else {
                        long prevColor = ((ColorValue) colors.get(i4 - 1)).value;
                        int nextSlot = outIndex + 1;
                        adjustedColors[outIndex] = ColorConverter.toArgb((ColorValue.copyWithAlpha(0.0f, prevColor)));
                        long nextColor = ((ColorValue) colors.get(i4 + 1)).value;
                        outIndex = nextSlot + 1;
                        adjustedColors[nextSlot] = ColorConverter.toArgb((ColorValue.copyWithAlpha(0.0f, nextColor)));
                    }
                } else {
                    int nextSlot = outIndex + 1;
                    adjustedColors[outIndex] = ColorConverter.toArgb(color);
                    outIndex = nextSlot;
                }
            }
        }
        float[] adjustedStops = null;
        // When nothing was expanded, the stops are passed as given, or as null so that
        // LinearGradient spaces the colors evenly.
        if (extraStops == 0) {
            if (colorStops != null) {
                adjustedStops = CollectionsKt2.toFloatArray(colorStops);
            }
        } else {
            adjustedStops = new float[colors.size() + extraStops];
            // The first stop is copied from the given stops, or defaults to 0.
            adjustedStops[0] = colorStops != null ? ((Number) colorStops.get(0)).floatValue() : 0.0f;
            int stopOutIndex = 0 + 1;
            int lastStopIndex = CollectionsKt.lastIndex(colors);
            for (int i5 = 1; i5 < lastStopIndex; i5++) {
                long color = ((ColorValue) colors.get(i5)).value;
                // Without given stops, each inner color sits at i5 / lastIndex; for three colors,
                // the middle one is at 0.5.
                float stop = colorStops != null ? ((Number) colorStops.get(i5)).floatValue() : ((float) i5) / CollectionsKt.lastIndex(colors);
                int nextOutIndex = stopOutIndex + 1;
                adjustedStops[stopOutIndex] = stop;
                // A transparent color's stop is written twice, so its two color slots share one
                // position. The trace above yields stops 0, 0.5, 0.5, 1.
                if (ColorValue.alpha(color) == 0.0f) {
                    adjustedStops[nextOutIndex] = stop;
                    stopOutIndex = nextOutIndex + 1;
                } else {
                    stopOutIndex = nextOutIndex;
                }
            }
            // The last stop is copied from the last given stop, or defaults to 1. At this point
            // stopOutIndex equals the array's last index.
            adjustedStops[stopOutIndex] = colorStops != null ? ((Number) colorStops.get(CollectionsKt.lastIndex(colors))).floatValue() : 1.0f;
        }
        // CLAMP extends the end colors beyond the start and end points.
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        return new LinearGradient(f, f2, f3, f4, adjustedColors, adjustedStops, tileMode);
    }

    /**
     * Only the primary color comes from the caller. The other two overrides are fixed to
     * ColorValue.unspecified.
     */
    public static ColorScheme resolveColors(long primaryOverride, Composer composer) {
        long j = ColorValue.unspecified;
        long secondaryOverride = j;
        long tertiaryOverride = j;
        AppThemeColors colors = (AppThemeColors) composer.consume(AppThemeColorsProvider.localColors);
        // The default scheme is built once and stored on the AppThemeColors object, so later calls
        // with the same theme colors reuse it.
        ColorScheme cache = colors.colorSchemeCache;
        if (cache == null) {
            float newCache = ScaleKt.scale;
            // The defaults are the primary role, on-surface-variant, and on-surface at 0.38 alpha
            // for both disabled slots.
            cache = new ColorScheme(AppThemeColorsProvider.colorFor(colors, ColorRole.Primary),
                    AppThemeColorsProvider.colorFor(colors, ColorRole.OnSurfaceVariant),
                    ColorValue.copyWithAlpha(0.38f, AppThemeColorsProvider.colorFor(colors, ColorRole.OnSurface)),
                    ColorValue.copyWithAlpha(0.38f, AppThemeColorsProvider.colorFor(colors, ColorRole.OnSurface)));
            colors.colorSchemeCache = cache;
        }
        // 16L marks an unspecified color, which falls back to the cached default
        long primary = primaryOverride != 16L ? primaryOverride : cache.primaryColor;
        long secondary = secondaryOverride != 16L ? secondaryOverride : cache.variantColor;
        long tertiary = tertiaryOverride != 16L ? tertiaryOverride : cache.disabledColor;
        long surface = secondaryOverride == 16L ? cache.disabledVariantColor : secondaryOverride;
        ColorScheme resolved = new ColorScheme(primary, secondary, tertiary, surface);
        return resolved;
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns a negative count. The stream is not
     * closed here, and an empty stream yields an empty array.
     */
    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        while (true) {
            // read may return fewer bytes than requested, so only bytesRead bytes of the chunk are
            // written.
            int bytesRead = inputStream.read(chunk, 0, 4096);
            if (bytesRead < 0) {
                break;
            }
            buffer.write(chunk, 0, bytesRead);
        }
        return buffer.toByteArray();
    }

    /**
     * Reads into buffer from index 0 until offset bytes are stored or the stream ends. It returns
     * the count read, which is below offset only at end of stream, and an offset of 0 reads
     * nothing and returns 0.
     */
    public static int readFully(InputStream inputStream, byte[] buffer, int offset) throws IOException {
        int totalRead = 0;
        while (totalRead < offset) {
            // Each read asks only for the bytes still missing, so a short read just loops again.
            int bytesRead = inputStream.read(buffer, totalRead, offset - totalRead);
            if (bytesRead < 0) {
                break;
            }
            totalRead += bytesRead;
        }
        return totalRead;
    }
}
