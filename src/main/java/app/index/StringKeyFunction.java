package app.index;

import oe.f_2;

public final class StringKeyFunction implements Index.KeyFunction<String> {
    @Override
    public final String key(f_2 record) {
        // FileIndexLoader also compares this key against "001" to route the record.
        return record.U;
    }
}
