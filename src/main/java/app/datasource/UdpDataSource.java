/*
 * Reads UDP datagrams from the host and port in a uri and hands them to callers as a byte stream.
 * j resolves the host and binds a socket, joining a multicast group when the address is multicast.
 * read receives one packet into a fixed buffer and then returns it across as many calls as the
 * caller needs; it only receives again once the packet is drained. close leaves the group, closes
 * the socket and resets state. The base-class hooks o, p, m and n are called before binding, after
 * a successful open, once per received packet, and on closing an opened source.
 */
package app.datasource;

import android.net.Uri;

import app.datasource.b_2;
import app.datasource.g_2;
import app.datasource.h_2;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;

public final class UdpDataSource extends b_2 {
    public InetAddress address;
    public boolean opened;
    /**
     * Bytes of the current packet not yet copied out; 0 makes the next read receive a fresh
     * datagram.
     */
    public int packetRemaining;
    public final byte[] packetBuffer;
    public final DatagramPacket packet;
    public MulticastSocket multicastSocket;
    public DatagramSocket socket;
    public Uri uri;
    public final int timeoutMillis;

    public static final class UdpDataSourceException extends g_2 {
        public UdpDataSourceException(Exception exc, int errorCode) {
            super(exc, errorCode);
        }
    }

    public UdpDataSource() {
        super(true);
        // receive waits at most 8000 ms before throwing SocketTimeoutException, which read reports
        // as error 2002.
        this.timeoutMillis = 8000;
        // A 2000-byte buffer; DatagramSocket.receive truncates any longer datagram to this size.
        byte[] buffer = new byte[2000];
        this.packetBuffer = buffer;
        this.packet = new DatagramPacket(buffer, 0, 2000);
    }

    @Override
    public final void close() {
        this.uri = null;
        MulticastSocket multicastSocket = this.multicastSocket;
        if (multicastSocket != null) {
            try {
                InetAddress address = this.address;
                // When multicastSocket is set, address is always set too, because j assigns
                // address before creating the socket.
                address.getClass();
                multicastSocket.leaveGroup(address);
            } catch (IOException e) {
                // Failing to leave the group is ignored.
            }
            this.multicastSocket = null;
        }
        // For multicast this is the same object as multicastSocket, so the socket is closed
        // exactly once, after leaving the group.
        DatagramSocket datagramSocket = this.socket;
        if (datagramSocket != null) {
            datagramSocket.close();
            this.socket = null;
        }
        this.address = null;
        this.packetRemaining = 0;
        // n runs only if j reached the end, so closing after a failed open skips it.
        if (this.opened) {
            this.opened = false;
            n();
        }
    }

    @Override
    public final long j(h_2 dataSpec) throws UdpDataSourceException {
        this.uri = dataSpec.a;
        String host = this.uri.getHost();
        // A uri without a host throws NullPointerException here, before any socket is created.
        host.getClass();
        int port = this.uri.getPort();
        o(dataSpec);
        try {
            InetAddress inetAddress = InetAddress.getByName(host);
            this.address = inetAddress;
            InetSocketAddress inetSocketAddress = new InetSocketAddress(inetAddress, port);
            if (inetAddress.isMulticastAddress()) {
                MulticastSocket multicastSocket = new MulticastSocket(inetSocketAddress);
                this.multicastSocket = multicastSocket;
                this.socket = multicastSocket;
                // The socket is bound to the group address and port, and joining the group lets it
                // receive that group's traffic.
                multicastSocket.joinGroup(inetAddress);
            } else {
                this.socket = new DatagramSocket(inetSocketAddress);
            }
            this.socket.setSoTimeout(this.timeoutMillis);
        } catch (SecurityException e) {
            // Security refusals map to error 2006; other I/O failures, including unknown hosts,
            // map to 2001.
            throw new UdpDataSourceException(e, 2006);
        } catch (IOException e) {
            throw new UdpDataSourceException(e, 2001);
        }
        this.opened = true;
        p(dataSpec);
        // -1 reports an unknown length: the stream has no defined end.
        return -1L;
    }

    @Override
    public final Uri k() {
        return this.uri;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws UdpDataSourceException {
        // A zero-length request returns at once and never blocks on receive.
        if (length == 0) {
            return 0;
        }
        int remaining = this.packetRemaining;
        DatagramPacket datagramPacket = this.packet;
        if (remaining == 0) {
            try {
                DatagramSocket datagramSocket = this.socket;
                datagramSocket.getClass();
                datagramSocket.receive(datagramPacket);
            } catch (SocketTimeoutException e) {
                throw new UdpDataSourceException(e, 2002);
            } catch (IOException e) {
                throw new UdpDataSourceException(e, 2001);
            }
            int packetLength = datagramPacket.getLength();
            this.packetRemaining = packetLength;
            // m is given the whole packet length once per datagram, not once per read call.
            m(packetLength);
        }
        int packetLength = datagramPacket.getLength();
        int packetRemaining = this.packetRemaining;
        int min = Math.min(packetRemaining, length);
        // Copy the unread tail of the current packet.
        System.arraycopy(this.packetBuffer, packetLength - packetRemaining, buffer, offset, min);
        this.packetRemaining -= min;
        return min;
    }
}
