/*
 * Mixes a long's hash with an offset and a multiplier, and appends a string plus a character to a
 * builder.
 */
package app.util2;

public final class NumericStringHelpers {
    public static final int combineHash(long j, int i, int i2) {
        return (Long.hashCode(j) + i) * i2;
    }

    public static final String appendWithChar(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }
}
