/*
 * Scales the first argument by 1 - (second - 20) / 10. A second argument of 20 keeps the first, 25
 * halves it, 30 gives 0, and above 30 the sign flips.
 */
package app.chat;

public final class FloatScaleFunction implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return Float.valueOf((1 - (((Number) obj2).floatValue() - 20.0f) / 10.0f) * ((Number) obj).floatValue());
    }
}
