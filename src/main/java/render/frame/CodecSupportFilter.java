/*
 * Bundles static density conversions for packed sizes, offsets and text units with three interface
 * methods: a factory that builds an ExchangeTab for a host view, an event that only casts its
 * argument to PlaybackListener, and a codec scorer that ranks decoders by name. The size helpers
 * pass the packed unspecified marker through unconverted.
 */
package render.frame;

import analytics.PlaybackListener;

import codec.CodecInfo;
import codec.CodecSelector;

import draw.CanvasScope;

import geometry.SizeBits;

import hosting.HostView;

import mediautil.DeviceInfo;
import mediautil.ListenerRegistry;

import packing.FloatPair;

import unit.DpSizes;
import unit.ScreenDensity;
import unit.TextSizes;
import unit.UnitTypeCheck;

public final class CodecSupportFilter implements PelbeVanNavState, ListenerRegistry.Event, CodecSelector.Scorer {
    public static int toPixelInt(float sp, ScreenDensity density) {
        float px = density.dpToPx(sp);
        // Both infinities map to Integer.MAX_VALUE, so negative infinity also becomes the largest
        // int.
        if (Float.isInfinite(px)) {
            return Integer.MAX_VALUE;
        }
        return Math.round(px);
    }

    // 9205357640488583168L is the packed "unspecified" size
    public static long toPixelOffset(long j, ScreenDensity density) {
        if (j != 9205357640488583168L) {
            // Converts each packed pixel component to dp and repacks the pair.
            return io.sentry.config.b_2.c(density.pxToDp(SizeBits.width(j)), density.pxToDp(SizeBits.height(j)));
        }
        return 9205357640488583168L;
    }

    public static float spToPixel(long sp, ScreenDensity density) {
        // Converts sp to dp and then dp to px; any value whose unit type bits are not the sp
        // marker throws.
        if (UnitTypeCheck.matches(TextSizes.typeOf(sp), 4294967296L)) {
            return density.dpToPx(density.spToDp(sp));
        }
        throw new IllegalStateException("Only Sp can convert to Px");
    }

    public static long toPixelSize(long j, ScreenDensity density) {
        // The unspecified marker is returned as is so it is never unpacked as a real size.
        if (j == 9205357640488583168L) {
            return 9205357640488583168L;
        }
        return FloatPair.pack(density.dpToPx(DpSizes.width(j)), density.dpToPx(DpSizes.height(j)));
    }

    public static void applyWithDuration(CanvasScope.DrawContext drawContext, long j) {
        // Only saves the canvas state before resizing; no restore happens here, so balancing the
        // save is left to the caller.
        drawContext.getCanvas().save();
        drawContext.setSize(j);
    }

    @Override
    public ExchangeTab create(HostView hostView) {
        return new ExchangeTab(hostView, SessionDefaults.Default.INSTANCE);
    }

    @Override
    public void invoke(Object obj) {
        ((PlaybackListener) obj).getClass();
    }

    /**
     * Names starting with "OMX.google" or "c2.android" score 1 and the rest 0, except that below
     * SDK 26 the raw MTK audio decoder scores -1 and so ranks below all others.
     */
    @Override
    public int score(Object obj) {
        String str = ((CodecInfo) obj).name;
        if (str.startsWith("OMX.google")) {
            return 1;
        }
        if (!str.startsWith("c2.android")) {
            if (DeviceInfo.SDK_INT < 26 && str.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
                return -1;
            }
            return 0;
        }
        return 1;
    }
}
