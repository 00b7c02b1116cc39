/*
 * Helpers for a hash table whose buckets live in a byte, short or int array sized by
 * allocateTable. Buckets hold 1-based entry numbers, with 0 meaning empty. readEntry and
 * writeEntry hide which array type is in use. removeEntry walks a chain through a links array:
 * under a mask, the low bits of each link give the next entry and the high bits keep the rest of
 * that entry's hash. Key-encoding helpers that return null on failure and a copy-and-append list
 * helper sit alongside.
 */
package app.account.team;

import b.ObjectsUtil;

import app.ui.form.SecurityUtils;

import d5.PublicKeyEncoder;

import app.prescription.documents.ComposeHashUtils;

import support.StringFormat;

import java.util.ArrayList;

import np.KeyParams;

import vp.Key;

public final class HashTables {
    public static final int BYTE_MASK = 0;
    public static final int SHORT_MASK = 0;
    public static final int BYTE_KIND = 0;
    public static final int SHORT_KIND = 0;
    public static final int INT_KIND = 0;

    // Picks the smallest element type that can hold every bucket index of the table.
    public static Object allocateTable(int expectedSize) {
        // Only powers of two from 2 to 2^30 pass. For example, 256 yields byte[256], 1024 yields
        // short[1024], and 3 or 0 throw IllegalArgumentException.
        if (expectedSize >= 2 && expectedSize <= 1073741824 && Integer.highestOneBit(expectedSize) == expectedSize) {
            return expectedSize <= 256 ? new byte[expectedSize] : expectedSize <= 65536 ? new short[expectedSize] : new int[expectedSize];
        }
        throw new IllegalArgumentException(StringFormat.concat(expectedSize, "must be power of 2 between 2^1 and 2^30: "));
    }

    public static byte[] encodePrivateKey(Key key, KeyParams params) {
        // A public key is rejected before encoding, and any exception while encoding yields null
        // instead of propagating.
        if (!key.isPrivate) {
            throw new IllegalArgumentException("public key found");
        }
        try {
            return PublicKeyEncoder.encode(key, params).getEncoded();
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] encodePublicKey(Key key) {
        // The same pattern mirrored: a private key throws, and any encoding failure returns null.
        if (key.isPrivate) {
            throw new IllegalArgumentException("private key found");
        }
        try {
            return SecurityUtils.toKeyInfo(key).getEncoded();
        } catch (Exception e) {
            return null;
        }
    }

    public static final ArrayList appendToList(ArrayList list, Object obj) {
        // The input list is never modified. A null element still returns a fresh copy, and
        // otherwise the copy is presized for one extra element.
        if (obj == null) {
            return new ArrayList<>(list);
        }
        ArrayList result = new ArrayList<>(list.size() + 1);
        result.addAll(list);
        result.add(obj);
        return result;
    }

    // Unlinks the matching entry from its bucket chain; returns the entry index, or -1 if absent.
    public static final int removeEntry(Object key, Object value, int hash, Object table, int[] links, Object[] keys, Object[] values) {
        int keyHash = ComposeHashUtils.hashOf(key);
        // The argument named hash acts as a bucket mask, so the low bits of the key's hash choose
        // the bucket.
        int index = keyHash & hash;
        int prev = -1;
        int next = readEntry(index, table);
        while (true) {
            // Entry numbers are 1-based, so 0 from an empty bucket or link turns into -1 here and
            // means the key is absent.
            int prevIndex = next - 1;
            if (prevIndex == -1) {
                return -1;
            }
            int link = links[prevIndex];
            // A match needs three things: the high hash bits kept in the link equal the key's, the
            // keys are equal, and, when a values array is given, the values are equal.
            if ((link & (~hash)) == (keyHash & (~hash)) && ObjectsUtil.equal(key, keys[prevIndex]) && (values == null || ObjectsUtil.equal(value, values[prevIndex]))) {
                // The masked low bits of the matching link name its successor, which takes this
                // entry's place in the chain.
                int newLink = links[prevIndex] & hash;
                if (prev == -1) {
                    writeEntry(index, newLink, table);
                } else {
                    // selectBits keeps the previous entry's stored high hash bits and replaces
                    // only its successor bits.
                    links[prev] = selectBits(links[prev], newLink, hash);
                }
                return prevIndex;
            }
            int next2 = link & hash;
            // A successor of 0 marks the end of the chain without a match.
            if (next2 == 0) {
                return -1;
            }
            prev = prevIndex;
            next = next2;
        }
    }

    public static int selectBits(int update, int bits, int mask) {
        // The masked bits come from bits and the rest from update. For example, update 0xF3, bits
        // 0x05 and mask 0x0F give 0xF5.
        return (bits & mask) | (update & (~mask));
    }

    public static final int readEntry(int index, Object table) {
        if (table instanceof byte[]) {
            // Masking reads stored bytes and shorts as unsigned, so values come back as 0 to 255
            // and 0 to 65535.
            return ((byte[]) table)[index] & 255;
        }
        if (table instanceof short[]) {
            return ((short[]) table)[index] & 65535;
        }
        return ((int[]) table)[index];
    }

    public static final void writeEntry(int index, int entry, Object table) {
        // The narrowing casts keep only the low 8 or 16 bits, which readEntry turns back into
        // unsigned values.
        if (table instanceof byte[]) {
            ((byte[]) table)[index] = (byte) entry;
        } else if (table instanceof short[]) {
            ((short[]) table)[index] = (short) entry;
        } else {
            ((int[]) table)[index] = entry;
        }
    }
}
