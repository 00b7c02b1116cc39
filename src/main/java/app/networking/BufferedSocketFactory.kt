/*
 * SocketFactory that gives every socket it creates a 512 KiB send buffer and TCP_NODELAY. Every
 * createSocket overload builds a plain java.net.Socket and passes it through configureSocket.
 * Building the factory opens a throwaway socket only to log the system's default send buffer size
 * next to the new one.
 */
package app.networking

import java.net.InetAddress
import java.net.Socket
import java.net.SocketException
import javax.net.SocketFactory
import timber.log.Timber

/**
 * 512 * 1024 = 524288 bytes, used as the SO_SNDBUF value.
 */
private const val FIVE_HUNDRED_TWELVE_KIB = 512 * 1024

class BufferedSocketFactory : SocketFactory() {
    private val sendBufferSize: Int = FIVE_HUNDRED_TWELVE_KIB
    private val tcpNoDelay: Boolean = true

    /**
     * The probe socket is never connected and is closed at once; a SocketException here is
     * swallowed, so constructing the factory does not fail on it.
     */
    init {
        try {
            val socket = Socket()
            Timber.i(
                String.format(
                    "Changing SO_SNDBUF on new sockets from %d to %d.",
                    socket.sendBufferSize, FIVE_HUNDRED_TWELVE_KIB
                )
            )
            socket.close()
        } catch (e: SocketException) {
            // ignore
        }
    }

    /**
     * The send buffer size is a request to the OS, which may adjust it. TCP_NODELAY turns off
     * Nagle's algorithm, so small writes go out without waiting to be merged.
     */
    private fun configureSocket(socket: Socket) {
        socket.sendBufferSize = sendBufferSize
        socket.tcpNoDelay = tcpNoDelay
    }

    override fun createSocket(): Socket {
        return Socket().apply { configureSocket(this) }
    }

    override fun createSocket(host: String, port: Int): Socket {
        // Constructors that take a remote address connect right away, so on these overloads the
        // options are applied to a socket that is already connected.
        return Socket(
            /* host = */ host, /* port = */ port
        ).apply {
            configureSocket(/* socket = */ this)
        }
    }

    override fun createSocket(
        host: String,
        port: Int,
        localHost: InetAddress,
        localPort: Int
    ): Socket {
        return Socket(
            /* host = */ host, /* port = */ port, /* localHost = */ localHost, /* localPort = */ localPort
        ).apply {
            configureSocket(/* socket = */ this)
        }
    }

    override fun createSocket(host: InetAddress, port: Int): Socket {
        return Socket(
            /* host = */ host, /* port = */ port
        ).apply {
            configureSocket(/* socket = */ this)
        }
    }

    override fun createSocket(
        address: InetAddress,
        port: Int,
        localAddress: InetAddress,
        localPort: Int
    ): Socket {
        return Socket(
            /* address = */ address, /* port = */ port, /* localAddr = */ localAddress, /* localPort = */ localPort
        ).apply {
            configureSocket(/* socket = */ this)
        }
    }
}
