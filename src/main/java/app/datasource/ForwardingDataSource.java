/*
 * Wraps another f_2 data source and forwards every call to it. Along the way it keeps a running
 * count of bytes read, plus the uri and response headers seen on the most recent open. The uri and
 * headers are refreshed after each j call, whether opening succeeded or threw, so callers can
 * inspect them after a failed open.
 */
package app.datasource;

import android.net.Uri;

import app.datasource.f_2;
import app.datasource.g_2;
import app.datasource.h_2;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ForwardingDataSource implements f_2 {
    public long bytesRead;
    public final f_2 upstream;
    public Uri uri;
    public Map<String, List<String>> responseHeaders;

    public ForwardingDataSource(f_2 upstream) {
        // getClass throws NullPointerException on a null upstream, so construction fails right
        // away rather than on first use.
        upstream.getClass();
        this.upstream = upstream;
        this.uri = Uri.EMPTY;
        responseHeaders = Collections.EMPTY_MAP;
    }

    @Override
    public final void c(TransferListener transferListener) {
        transferListener.getClass();
        upstream.c(transferListener);
    }

    @Override
    public final void close() throws b6.a_2.a_3, b6.d_2.a_2, b6.m_2.a_2, b6.o_2, b6.t_2.a_2 {
        upstream.close();
    }

    @Override
    public final Map<String, List<String>> g() {
        return upstream.g();
    }

    @Override
    public final long j(h_2 dataSpec) throws g_2, UnsupportedEncodingException, w5.u_2 {
        f_2 dataSource = upstream;
        // The requested uri and empty headers are stored before opening, so they stand if the
        // upstream throws before reporting its own.
        this.uri = dataSpec.a;
        this.responseHeaders = Collections.EMPTY_MAP;
        try {
            return dataSource.j(dataSpec);
        } finally {
            // Remember the upstream's final uri and headers even when opening fails.
            Uri uri = upstream.k();
            // A null upstream uri leaves the dataSpec's uri from above in place.
            if (uri != null) {
                this.uri = uri;
            }
            this.responseHeaders = upstream.g();
        }
    }

    @Override
    public final Uri k() {
        return upstream.k();
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws b6.a_2.a_3, b6.d_2.a_2, b6.m_2.a_2, b6.o_2, b6.t_2.a_2, UdpDataSource.UdpDataSourceException {
        int bytesRead = upstream.read(buffer, offset, length);
        // -1 marks end of input and is not counted. For example, reads of 100, 50 and then -1
        // leave bytesRead at 150; j never resets it, so the count runs across opens.
        if (bytesRead != -1) {
            this.bytesRead += bytesRead;
        }
        return bytesRead;
    }
}
