/*
 * Holds two indexes over the same records, one keyed by getId and one by getCountryCode.
 */
package app.index;

public final class IndexHolder implements IndexMarker {

    public final Index<String> stringIndex = new Index(new StringKeyFunction());
    public final Index<Integer> intIndex = new Index(new IntKeyFunction());
}
