package com.evrabex.net.handler;

import java.util.ArrayList;

public class LoginHandler {

    public boolean versionCheckEnable;
    public int versionCheckOption;
    public String versionUpdateLink;
    public int versionMain;
    public int versionSub;
    public String updateLinkStr;
    public boolean roleListEnable;
    public int roleListOption;
    public String roleListError;
    public int roleCount;
    public ArrayList<RoleVo> roleVoList;
    public boolean closeServerEnable;
    public boolean serverListEnable;
    public ArrayList<ServerListVo> serverListVos;
    public byte defIndex;
    public int userId;
    public String loginToken;
    public void reqComment() {}

    public void reqCheckVersion() {}

    public void reqServerList() {}

    public void reqRoleList(int userId, String token) {}

    public void reqCloseServerInfo(int serverId) {}

}
