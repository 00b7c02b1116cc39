/*
 * Decodes an application information table section into metadata entries, one for each application
 * that carries both a URL base and a location path. decode walks the section with a bit reader:
 * header, common descriptors, then each application's descriptor loop, jumping to the recorded end
 * offset after each descriptor and application so unread data is skipped. The entries are
 * AitDescriptor values collected into one Metadata object.
 */
package dvb.ait;

import app.buffer.BufferDecoder;
import app.buffer.SampleBuffer;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import androidx.media3.common.Metadata;
import androidx.media3.common.util.ParsableBitArray;

public final class AitSectionParser extends BufferDecoder {
    public AitSectionParser(int i) {
        super(i);
    }

    // Parses an application information table (table id 0x74) into URL entries
    @Override
    public Metadata decode(SampleBuffer sampleBuffer, ByteBuffer byteBuffer) {
        // The relative get consumes the first byte; any other table id returns null without
        // reading further.
        if (byteBuffer.get() != 116) {
            return null;
        }
        // The reader wraps the backing array from index 0 up to the limit, so it re-reads the
        // table id byte instead of starting at the buffer's position.
        ParsableBitArray reader = new ParsableBitArray(byteBuffer.array(), byteBuffer.limit());
        // Skips the 8-bit table id and 4 flag bits to reach the 12-bit section length.
        reader.skipBits(12);
        int sectionLength = reader.readBits(12);
        // Section length counts bytes after the length field, so this end excludes the trailing
        // 4-byte CRC; e.g. length 40 read at byte 3 gives end 39.
        int d = reader.getBytePosition() + sectionLength - 4;
        // Skips the 44 header bits before the 12-bit common descriptors length, then skips those
        // descriptors whole.
        reader.skipBits(44);
        reader.skipBytes(reader.readBits(12));
        // Skips 4 reserved bits and the 12-bit application loop length; the loop is bounded by the
        // section end instead.
        reader.skipBits(16);
        ArrayList arrayList = new ArrayList();
        while (reader.getBytePosition() < d) {
            // Skips the 48-bit application identifier; the byte after it is the control code
            // stored in the entry.
            reader.skipBits(48);
            int g2 = reader.readBits(8);
            reader.skipBits(4);
            // Turns the 12-bit descriptor loop length into an absolute byte end.
            int g3 = reader.readBits(12) + reader.getBytePosition();
            // Both strings reset for each application, so an entry is emitted only when this
            // application's own descriptors supply both.
            String str = null;
            String str2 = null;
            while (reader.getBytePosition() < g3) {
                int g4 = reader.readBits(8);
                int g5 = reader.readBits(8);
                int d2 = reader.getBytePosition() + g5;
                // Tag 2 holds transport protocol data and tag 21 a location string; other tags are
                // passed over by the reposition below.
                if (g4 != 2) {
                    if (g4 == 21) {
                        Charset charset = StandardCharsets.US_ASCII;
                        byte[] bArr = new byte[g5];
                        reader.readBytes(bArr, 0, g5);
                        str2 = new String(bArr, charset);
                    }
                } else {
                    // Only protocol id 3 is read for URL bases; the 8 bits after the id are a
                    // label that is skipped.
                    int protocolId = reader.readBits(16);
                    reader.skipBits(8);
                    if (protocolId == 3) {
                        // Each URL base is a length-prefixed ASCII string followed by a counted
                        // list of length-prefixed extensions, which are skipped; if several bases
                        // appear, the last one wins.
                        while (reader.getBytePosition() < d2) {
                            int g6 = reader.readBits(8);
                            Charset charset = StandardCharsets.US_ASCII;
                            byte[] bArr2 = new byte[g6];
                            reader.readBytes(bArr2, 0, g6);
                            str = new String(bArr2, charset);
                            int g7 = reader.readBits(8);
                            for (int i = 0; i < g7; i++) {
                                reader.skipBytes(reader.readBits(8));
                            }
                        }
                    }
                }
                // Jumping to the descriptor's recorded end keeps the reader aligned even when a
                // descriptor was skipped or only partly read.
                reader.setPosition(d2 * 8);
            }
            reader.setPosition(g3 * 8);
            // Example: base "srv/" and location "index.html" give the URL "srv/index.html".
            if (str != null && str2 != null) {
                arrayList.add(new AitDescriptor(g2, str.concat(str2)));
            }
        }
        // Returns null instead of empty metadata when no application produced both parts.
        if (arrayList.isEmpty()) {
            return null;
        }
        return new Metadata(arrayList);
    }
}
