/*
 * Keys each record by its country code, boxed to Integer, for the integer index.
 */
package app.index;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;

public final class IntKeyFunction implements Index.KeyFunction<Integer> {
    @Override
    public final Integer key(PhoneMetadata record) {
        return record.getCountryCode();
    }
}
