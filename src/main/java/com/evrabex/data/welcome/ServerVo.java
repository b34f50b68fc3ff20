/*
 * One game server row, decoded as id, name, host, port and a state byte; host is read only through
 * getHost, while the other fields are public.
 */
package com.evrabex.data.welcome;

import com.evrabex.net.Packet;

/** A game server row: state 0 closed, any other open. */
public class ServerVo {

    public int state;
    public int port;
    public int serverID;
    public String name;
    private String host;

    public ServerVo(Packet p) {
        serverID = p.decodeInt();
        name = p.decodeString();
        host = p.decodeString();
        port = p.decodeInt();
        state = p.decodeByte();
    }

    public String getHost() { return host; }

}
