/*
 * Runs one socket connection to a game server on two background threads. openDirect replaces any
 * current connection. send queues packets, which the writer thread writes once connected. The
 * reader thread posts each packet to the main looper, where ConnPool.dispatch runs only if that
 * socket is still the current one. close stops the writer with a sentinel packet and closes the
 * socket, which ends the reader.
 */
package com.evrabex.net;

import android.os.Handler;
import android.os.Looper;

import com.evrabex.adapter.Debug;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * One socket to a game server. A writer thread connects and sends the queued packets, a reader
 * thread hands each arriving packet to ConnPool.dispatch on the main looper, where the screens
 * poll the handlers' flags.
 */
public class GameConn {
    /**
     * A sentinel compared by identity: the writer stops when it takes this object and never writes
     * it.
     */
    private static final Packet CLOSE = new Packet(0);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because the main-looper callbacks compare it against their own socket.
     */
    private volatile Socket socket;
    private LinkedBlockingQueue<Packet> queue;

    public synchronized void openDirect(String hostPort, boolean flag) {
        close();
        final Socket s = new Socket();
        final LinkedBlockingQueue<Packet> q = new LinkedBlockingQueue<Packet>();
        int i = hostPort.lastIndexOf(':');
        final InetSocketAddress address = new InetSocketAddress(hostPort.substring(0, i),
                Integer.parseInt(hostPort.substring(i + 1)));
        // Stored before the threads start, so send can queue packets at once; they wait in the
        // queue until the connect succeeds.
        socket = s;
        queue = q;
        new Thread("GameConn-writer") {
            @Override
            public void run() {
                try {
                    // The connect waits at most 10 seconds. A failure is logged, and the socket is
                    // then closed.
                    s.connect(address, 10000);
                    // The reader starts only after the connect succeeds, so it never reads from an
                    // unconnected socket.
                    new Thread("GameConn-reader") {
                        @Override
                        public void run() {
                            read(s);
                        }
                    }.start();
                    OutputStream out = new BufferedOutputStream(s.getOutputStream());
                    for (Packet p = q.take(); p != CLOSE; p = q.take()) {
                        p.write(out);
                    }
                } catch (Exception e) {
                    Debug.w("GameConn write: " + e);
                }
                closeSocket(s);
            }
        }.start();
    }

    private void read(final Socket s) {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            while (true) {
                // Blocks until a whole packet arrives. An end of stream or a closed socket throws,
                // which ends the loop.
                final Packet p = Packet.read(in);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // An answer still on its way from a closed connection is dropped.
                        if (s == socket) {
                            ConnPool.dispatch(p);
                        }
                    }
                });
            }
        } catch (IOException e) {
            Debug.w("GameConn read: " + e);
        }
        closeSocket(s);
    }

    public synchronized void send(Packet p) {
        if (queue != null) {
            queue.offer(p);
        }
    }

    public synchronized void close() {
        if (socket != null) {
            // The sentinel stops the writer, and closing the socket makes a blocked read fail,
            // which stops the reader.
            queue.offer(CLOSE);
            closeSocket(socket);
            socket = null;
            queue = null;
        }
    }

    private static void closeSocket(Socket s) {
        try {
            s.close();
        } catch (IOException e) {
        }
    }
}
