/*
 * Writes ASN.1 encodings by hand into a ByteArrayOutputStream held as an Object and cast at each
 * use: tags, definite lengths, length-prefixed contents and indefinite-length constructions. The
 * static helpers compute those byte counts without writing. Nested elements go through Bouncy
 * Castle's ASN1OutputStream, created fresh per call.
 */
package app.di2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1OutputStream;

public class ProtoWriter {
    public final Object stream;

    public ProtoWriter(Object stream) {
        this.stream = stream;
    }

    /**
     * Size of a definite length: one byte below 128, else a prefix byte plus one byte per non-zero
     * octet; 300 shifts to 1 then 0, giving 3.
     */
    public static int varintSize(int var) {
        if (var < 128) return 1;
        int result = 2;
        while (true) {
            var >>>= 8;
            if (var == 0) return result;
            ++result;
        }
    }

    /**
     * Total size for content of length code: the content, its length bytes and, when varint is
     * true, one tag byte; 10 with true gives 10 + 1 + 1 = 12.
     */
    public static int tagSize(int code, boolean varint) {
        return code + varintSize(code) + (varint ? 1 : 0);
    }

    /**
     * Byte count of the tag writeTagVarint writes for tag number code; 200 needs the prefix plus
     * two 7-bit groups, so 3.
     */
    public static int varint7Size(int code) {
        if (code < 31) {
            return 1;
        }

        int l = 2;
        while (true) {
            code >>>= 7;
            if (code == 0) break;
            l++;
        }
        return l;
    }

    public ASN1OutputStream toCodedOutput() {
        return ASN1OutputStream.create((ByteArrayOutputStream) stream, ASN1Encoding.DER);
    }

    public ASN1OutputStream toStreamWriter() {
        return ASN1OutputStream.create(((ByteArrayOutputStream) stream), ASN1Encoding.DL);
    }

    public void writeRawByte(int b) throws IOException {
        ((ByteArrayOutputStream) stream).write(b);
    }

    public void writeRawBytes(byte[] bytes, int offset, int len) throws IOException {
        ((ByteArrayOutputStream) stream).write(bytes, offset, len);
    }

    public void writeRawVarint32(int t) throws IOException {
        if (t < 128) {
            writeRawByte(t);
            return;
        }

        byte[] buf = new byte[5];
        int used = 5;
        while (true) {
            buf[--used] = (byte) t;
            t = t >>> 8;
            if (t == 0) break;
        }
        // Leading byte holds the count of following bytes with the high bit set.
        buf[used - 1] = (byte) (5 - used | 0x80);
        // For 300 the loop leaves used at 3, so 0x82 0x01 0x2C is written, starting at index 2,
        // three bytes in all.
        writeRawBytes(buf, used - 1, 6 - used);
    }

    public void writeElements(org.bouncycastle.asn1.ASN1Encodable[] elements) throws IOException {
        for (org.bouncycastle.asn1.ASN1Encodable e : elements) {
            ASN1OutputStream.create((ByteArrayOutputStream) stream).writeObject(e.toASN1Primitive());
        }
    }

    public void writeBytesField(int tag, boolean tagSet, byte[] data) throws IOException {
        writeTag(tag, tagSet);
        writeRawVarint32(data.length);
        writeRawBytes(data, 0, data.length);
    }

    public void writeGroupArray(boolean tagSet, int tag, org.bouncycastle.asn1.ASN1Encodable[] fields) throws IOException {
        writeTag(tag, tagSet);
        // 0x80 marks an indefinite length, which is why two zero bytes must follow the elements to
        // end the contents.
        writeRawByte(128);
        writeElements(fields);
        writeRawByte(0);
        writeRawByte(0);
    }

    public void writeTagVarint(int tag, int val) throws IOException {
        // Values below 31 fit into the first byte; larger ones follow in 7-bit groups.
        if (val < 31) {
            writeRawByte(tag | val);
        } else {
            byte[] array = new byte[6];
            int offset = 5;
            array[offset] = (byte) (val & 127);
            // For 200 this yields 0x81 then 0x48 after the tag|31 byte; six bytes suffice since an
            // int holds at most five 7-bit groups.
            while (val > 127) {
                val >>>= 7;
                offset--;
                array[offset] = (byte) ((val & 127) | 0x80);
            }
            offset--;
            array[offset] = (byte) (tag | 31);
            writeRawBytes(array, offset, 6 - offset);
        }
    }

    public void writeTag(int main, boolean set) throws IOException {
        if (set) {
            writeRawByte(main);
        }
    }

    public void writeMessage(org.bouncycastle.asn1.ASN1Primitive m) throws IOException {
        ASN1OutputStream.create((ByteArrayOutputStream) stream).writeObject(m);
    }

    public void writeMessageArray(org.bouncycastle.asn1.ASN1Primitive[] items) throws IOException {
        for (org.bouncycastle.asn1.ASN1Primitive item : items) {
            ASN1OutputStream.create((ByteArrayOutputStream) stream).writeObject(item);
        }
    }
}
