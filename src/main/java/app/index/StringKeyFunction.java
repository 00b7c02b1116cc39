/*
 * Keys each record by its getId string, the same value FileIndexLoader compares with "001".
 */
package app.index;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;

public final class StringKeyFunction implements Index.KeyFunction<String> {
    @Override
    public final String key(PhoneMetadata record) {
        return record.getId();
    }
}
