/*
 * Returns its first argument as a boxed float. The second argument is unboxed and dropped, so a
 * null or non-Number second argument still throws.
 */
package app.chat;

public final class FloatIdentityFunction implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).floatValue();
        return Float.valueOf(((Number) obj).floatValue());
    }
}
