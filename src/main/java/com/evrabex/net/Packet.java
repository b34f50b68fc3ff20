/*
 * Builds outgoing commands and parses incoming ones. A packet made from a command id alone
 * collects a payload through the encode methods and is framed by write. read wraps a received
 * payload in a packet for the decode methods, which must be called in the order the fields were
 * written.
 */
package com.evrabex.net;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * A command id and a payload written and read in order. On the wire: int payload length, short
 * command id, payload (big-endian; a String is a short byte count and its UTF-8 bytes).
 */
public class Packet {
    private final int cmd;
    private ByteArrayOutputStream out;
    private ByteBuffer in;

    /**
     * Write mode only: in stays null, so decode calls fail on this packet.
     */
    public Packet(int cmd) {
        this.cmd = cmd;
        out = new ByteArrayOutputStream();
    }

    /**
     * Read mode only: out stays null, so encode calls and write fail on this packet.
     */
    public Packet(int cmd, byte[] data) {
        this.cmd = cmd;
        in = ByteBuffer.wrap(data);
    }

    public int getCmd() {
        return cmd;
    }

    public Packet encodeByte(int v) {
        // ByteArrayOutputStream keeps only the low 8 bits, so 300 goes out as 44.
        out.write(v);
        return this;
    }

    public Packet encodeBoolean(boolean v) {
        out.write(v ? 1 : 0);
        return this;
    }

    public Packet encodeInt(int v) {
        // Big-endian order, so 0x01020304 is written as 01 02 03 04.
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
        return this;
    }

    public Packet encodeString(String s) {
        // A null string is sent as an empty one. For example, "ab" becomes 00 02 61 62.
        byte[] b = (s == null ? "" : s).getBytes(StandardCharsets.UTF_8);
        out.write(b.length >>> 8);
        out.write(b.length);
        out.write(b, 0, b.length);
        return this;
    }

    public byte decodeByte() {
        return in.get();
    }

    public boolean decodeBoolean() {
        return in.get() != 0;
    }

    public int decodeInt() {
        return in.getInt();
    }

    public String decodeString() {
        // Masked so that a count above 32767 is read as unsigned.
        byte[] b = new byte[in.getShort() & 0xffff];
        in.get(b);
        return new String(b, StandardCharsets.UTF_8);
    }

    public void write(OutputStream os) throws IOException {
        DataOutputStream dos = new DataOutputStream(os);
        // The length counts only the payload, not the 6 header bytes, so a packet holding one
        // encoded int starts with 00 00 00 04.
        dos.writeInt(out.size());
        dos.writeShort(cmd);
        out.writeTo(dos);
        dos.flush();
    }

    public static Packet read(DataInputStream is) throws IOException {
        int len = is.readInt();
        int cmd = is.readShort();
        byte[] data = new byte[len];
        // Waits until the whole payload has arrived. A stream that ends first throws EOFException.
        is.readFully(data);
        return new Packet(cmd, data);
    }
}
