/*
 * Holds the arguments of one NavigationHelpers.AppTopBar call: three strings, a singleLine flag,
 * two longs, a text style, a float, a shape, a slot value, a Function0 and three ints. invoke
 * converts changedBits with bit 0 set, and defaultBits as it stands, through bm.a_2.n. It then
 * passes maxLines last without conversion.
 */
package app.search;

import app.nav.destinations.NavigationHelpers;
import app.util2.Composer;
import el.Function0;
import el.Function2;
import qk.Unit;

// Restart lambda: re-invokes NavigationHelpers.AppTopBar with refreshed changed flags.
public final class TextLambda implements Function2 {

    public final String text;

    public final String fontFamily;

    public final String color;

    public final boolean singleLine;

    /**
     * fontSize and letterSpacing are plain longs passed straight through; no unit conversion
     * happens here.
     */
    public final long fontSize;

    public final long letterSpacing;

    public final v1.o2_2$a textStyle;

    public final float lineHeight;

    public final c0.r1_2 shape;

    public final k1.a_2 onClick;

    public final Function0 modifier;

    public final int changedBits;

    public final int defaultBits;

    public final int maxLines;

    public TextLambda(String text, String fontFamily, String color, boolean singleLine, long fontSize, long letterSpacing, v1.o2_2$a textStyle, float lineHeight, c0.r1_2 shape, k1.a_2 onClick, Function0 modifier, int changedBits, int defaultBits, int maxLines) {
        this.text = text;
        this.fontFamily = fontFamily;
        this.color = color;
        this.singleLine = singleLine;
        this.fontSize = fontSize;
        this.letterSpacing = letterSpacing;
        this.textStyle = textStyle;
        this.lineHeight = lineHeight;
        this.shape = shape;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
        this.maxLines = maxLines;
    }

    @Override
    public final Object invoke(Object $composer, Object changed) {
        Composer $composer2;
        $composer2 = (Composer) $composer;
        int $changed = bm.a_2.n(this.changedBits | 1);
        // defaultBits is converted without adding bit 0, unlike changedBits one line above. A
        // changedBits of 4 goes in as 5, but a defaultBits of 4 goes in as 4.
        int $changed1 = bm.a_2.n(defaultBits);
        NavigationHelpers.AppTopBar(this.text, this.fontFamily, this.color, this.singleLine, this.fontSize, this.letterSpacing, this.textStyle, this.lineHeight, this.shape, this.onClick, this.modifier, $composer2, $changed, $changed1, this.maxLines);
        return Unit.INSTANCE;
    }
}
