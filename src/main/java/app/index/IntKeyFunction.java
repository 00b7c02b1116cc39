package app.index;

import oe.f_2;

public final class IntKeyFunction implements Index.KeyFunction<Integer> {
    @Override
    public final Integer key(f_2 record) {
        // Used only for records whose string key is "001".
        return record.V;
    }
}
