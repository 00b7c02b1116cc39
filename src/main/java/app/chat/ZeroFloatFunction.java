/*
 * Returns 0.0f for any pair of Numbers. Both arguments are still unboxed, so null or non-Number
 * input throws.
 */
package app.chat;

public final class ZeroFloatFunction implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj).floatValue();
        ((Number) obj2).floatValue();
        return Float.valueOf(0.0f);
    }
}
