/*
 * Recognizes a WebP file by its container header and forwards output setup, reading and seeking
 * unchanged to innerExtractor, which is built with the image/webp type; the sniffing in j is the
 * only logic of its own.
 */
package image.webp;

import java.util.List;

import s6.d0_2;
import s6.g0_2;
import s6.i;
import s6.o_2;
import s6.p_2;
import s6.q_2;

import tc.j0_2;

import z5.u_2;

public final class WebpExtractor implements o_2 {
    public final g0_2 innerExtractor;
    /**
     * Four-byte buffer reused by j for each header word it peeks.
     */
    public final u_2 scratchBuffer = new u_2(4);

    public WebpExtractor() {
        innerExtractor = new g0_2("image/webp", -1, -1);
    }

    // Accepts a RIFF container whose form type is WEBP.
    @Override
    public boolean j(p_2 input) {
        scratchBuffer.C(4);
        i peekInput = (i) input;
        peekInput.d(scratchBuffer.a, 0, 4, false);
        // "RIFF"
        if (scratchBuffer.v() == 1380533830L) {
            // Skips the four bytes between the two tags before peeking the form type.
            peekInput.m(4, false);
            scratchBuffer.C(4);
            peekInput.d(scratchBuffer.a, 0, 4, false);
            // "WEBP"
            if (scratchBuffer.v() == 1464156752L) {
                return true;
            }
        }
        // A mismatch in either word yields false.
        return false;
    }

    @Override
    public void g(q_2 output) {
        innerExtractor.g(output);
    }

    @Override
    public int f(p_2 input, d0_2 positionHolder) {
        return innerExtractor.f(input, positionHolder);
    }

    @Override
    public void h(long position, long timeUs) {
        innerExtractor.h(position, timeUs);
    }

    @Override
    public void a() {
    }

    @Override
    public o_2 b() {
        return this;
    }

    @Override
    public List i() {
        tc.u_2.b_2 emptyIterator = tc.u_2.n;
        return j0_2.q;
    }
}
