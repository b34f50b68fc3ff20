package com.evrabex.net.handler;

import com.evrabex.data.welcome.ServerVo;
import java.util.ArrayList;

public class ServerListVo {

    public String zoneName;
    public ArrayList<ServerVo> serverVos;
}
