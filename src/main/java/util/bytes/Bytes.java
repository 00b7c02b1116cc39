/*
 * Wraps a byte array so that equality and hashing compare contents rather than array identity, and
 * printing goes through ValueConverter.bytesToHex.
 */
package util.bytes;

import app.account.team.ValueConverter;

import java.util.Arrays;

public final class Bytes {
    public final byte[] data;

    public Bytes(int length, byte[] data) {
        // Copies the first length bytes into a fresh array, so later writes to the caller's array
        // don't show here; a length beyond data throws IndexOutOfBoundsException.
        this.data = new byte[length];
        System.arraycopy(data, 0, this.data, 0, length);
    }

    public static Bytes of(byte[] data) {
        if (data == null) {
            throw new NullPointerException("data must be non-null");
        }
        return new Bytes(data.length, data);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Bytes)) {
            return false;
        }
        return Arrays.equals(((Bytes)o).data, this.data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.data);
    }

    @Override
    public String toString() {
        return "Bytes(" + ValueConverter.bytesToHex(this.data) + ")";
    }
}
