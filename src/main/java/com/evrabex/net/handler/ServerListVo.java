/*
 * Decodes one zone as its name string followed by its servers in byte-count-then-items form;
 * LoginHandler also uses readServers for the recommended servers.
 */
package com.evrabex.net.handler;

import com.evrabex.data.welcome.ServerVo;
import com.evrabex.net.Packet;

import java.util.ArrayList;

/** One zone (a tab of the server list) and its servers. */
public class ServerListVo {

    public String zoneName;
    public ArrayList<ServerVo> serverVos;

    public ServerListVo(Packet p) {
        zoneName = p.decodeString();
        serverVos = readServers(p);
    }

    static ArrayList<ServerVo> readServers(Packet p) {
        ArrayList<ServerVo> list = new ArrayList<ServerVo>();
        // A count byte of 0 or less gives an empty list.
        for (int i = p.decodeByte(); i > 0; i--) {
            list.add(new ServerVo(p));
        }
        return list;
    }
}
