/*
 * Static helpers over platform calls: the ordinal of BlendMode.XOR and a cursor position lookup
 * within a text run.
 */
package snackbar;

import android.graphics.BlendMode;
import android.text.TextPaint;

public final class CompatUtils {

    public static int xorOrdinal() {
        return BlendMode.XOR.ordinal();
    }

    public static int getTextRunCursorCompat(int contextEnd, int offset, TextPaint paint, CharSequence text) {
        // The run is always read left-to-right from index 0 to contextEnd, with cursor option 0,
        // which is CURSOR_AFTER.
        return paint.getTextRunCursor(text, 0, contextEnd, false, offset, 0);
    }
}
