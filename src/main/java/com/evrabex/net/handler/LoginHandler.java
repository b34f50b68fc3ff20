/*
 * Builds the login-phase requests (version check, server list, account login, role list, role
 * creation, closed-server notice and comment) and sends them through ConnPool. handle then decodes
 * each answer by its command id. Each answer is stored in public fields, and its matching *Enable
 * flag is set only after those fields are filled, so a caller that polls the flag finds the data
 * ready. This code only ever sets the flags, never clears them. The server and role lists are
 * built in a local and assigned whole. reqRoleList takes the userId and token that a LOGIN answer
 * stores.
 */
package com.evrabex.net.handler;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.evrabex.data.RegLogin;
import com.evrabex.data.welcome.ServerVo;
import com.evrabex.net.ConnPool;
import com.evrabex.net.Packet;
import com.evrabex.window.MessageManager;
import com.evrabex.window.control.MessageItem;

import j2ab.android.appstar.J2ABMIDletActivity;

import java.util.ArrayList;

public class LoginHandler {
    /**
     * Each id is shared by a request and its answer, and handle switches on it; LINK_WEB has no
     * request here and is only received.
     */
    public static final int VERSION = 101, SERVER_LIST = 102, ROLE_LIST = 103, CLOSE_SERVER = 104,
            COMMENT = 105, LOGIN = 106, CREATE_ROLE = 107, LINK_WEB = 108;

    public boolean versionCheckEnable;
    /**
     * A value of 1 means the answer carries a newer main and sub version and an update link; any
     * other value leaves those three fields as they were.
     */
    public int versionCheckOption;
    public String versionUpdateLink = "";
    public int versionMain;
    public int versionSub;
    /**
     * Filled only by a ROLE_LIST answer with option 3, where it follows the error text.
     */
    public String updateLinkStr = "";
    public boolean roleListEnable;
    /**
     * 0 means a role list follows, 1 means the user has no roles (the list is emptied), and any
     * other value means roleListError holds text.
     */
    public int roleListOption;
    public String roleListError;
    public int roleCount;
    /**
     * Replaced whole on ROLE_LIST options 0 and 1, and appended to in place by a successful
     * CREATE_ROLE.
     */
    public ArrayList<RoleVo> roleVoList = new ArrayList<RoleVo>();
    public boolean closeServerEnable;
    public boolean serverListEnable;
    public ArrayList<ServerListVo> serverListVos = new ArrayList<ServerListVo>();
    public ArrayList<ServerVo> recommendServerVos = new ArrayList<ServerVo>();
    /**
     * The byte that follows the zones in a SERVER_LIST answer.
     */
    public byte defIndex;
    public int userId;
    /**
     * Set together with userId by a LOGIN answer with option 0.
     */
    public String loginToken;
    public boolean loginEnable;
    public int loginOption;
    public String loginError;
    public boolean createRoleEnable;
    public int createRoleOption;
    public String createRoleError;

    public void reqComment() {
        ConnPool.send(new Packet(COMMENT));
    }

    /** Sends the versionName and versionCode of the installed package. */
    public void reqCheckVersion() {
        ConnPool.send(encodeVersion(new Packet(VERSION)));
    }

    public void reqServerList() {
        ConnPool.send(new Packet(SERVER_LIST));
    }

    public void reqRoleList(int userId, String token) {
        // Wire order is userId, token, then the version name and code.
        ConnPool.send(encodeVersion(new Packet(ROLE_LIST).encodeInt(userId).encodeString(token)));
    }

    public void reqCloseServerInfo(int serverId) {
        ConnPool.send(new Packet(CLOSE_SERVER).encodeInt(serverId));
    }

    /** Logs in with an account name; a name the server does not know makes a new account. */
    public void reqLogin(String account) {
        ConnPool.send(new Packet(LOGIN).encodeString(account));
    }

    /** Creates a role for the logged-in user; on success it is appended to roleVoList. */
    public void reqCreateRole(String name, byte gender) {
        ConnPool.send(new Packet(CREATE_ROLE).encodeString(name).encodeByte(gender));
    }

    /**
     * Appends the installed package's versionName as a string and its versionCode as an int, and
     * returns the same packet for chaining. If the package cannot be found, "0" and 0 are sent
     * instead, so the server still receives both fields.
     */
    private static Packet encodeVersion(Packet p) {
        try {
            android.app.Activity a = J2ABMIDletActivity.DEFAULT_ACTIVITY;
            PackageInfo info = a.getPackageManager().getPackageInfo(a.getPackageName(), 0);
            return p.encodeString(info.versionName).encodeInt(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return p.encodeString("0").encodeInt(0);
        }
    }

    /**
     * Each decode call reads the next value, so the reads must keep the server's write order
     * exactly. A command not listed here is ignored and nothing is read from it.
     */
    public void handle(Packet p) {
        switch (p.getCmd()) {
        case VERSION:
            versionCheckOption = p.decodeByte();
            // Only option 1 has a body; for example, option 0 consumes just the one option byte.
            if (versionCheckOption == 1) {
                versionMain = p.decodeInt();
                versionSub = p.decodeInt();
                versionUpdateLink = p.decodeString();
            }
            versionCheckEnable = true;
            break;
        case SERVER_LIST:
            ArrayList<ServerListVo> zones = new ArrayList<ServerListVo>();
            // The zone count is a single byte, and a count of 0 or less reads no zones; each
            // ServerListVo reads its own name and servers.
            for (int i = p.decodeByte(); i > 0; i--) {
                zones.add(new ServerListVo(p));
            }
            defIndex = p.decodeByte();
            // The recommended servers follow defIndex in the same count-then-items form that a
            // zone uses.
            recommendServerVos = ServerListVo.readServers(p);
            serverListVos = zones;
            serverListEnable = true;
            break;
        case ROLE_LIST:
            roleListOption = p.decodeByte();
            if (roleListOption == 0 || roleListOption == 1) {
                // Option 1: the user has no role yet.
                ArrayList<RoleVo> roles = new ArrayList<RoleVo>();
                // Option 1 carries no count, so n is 0 and the list becomes empty; option 0 with a
                // count of 2 reads two RoleVo.
                int n = roleListOption == 0 ? p.decodeByte() : 0;
                for (int i = 0; i < n; i++) {
                    roles.add(new RoleVo(p));
                }
                roleVoList = roles;
                roleCount = roles.size();
            } else {
                // Every option other than 0 and 1 carries error text, and the previous role list
                // is kept.
                roleListError = p.decodeString();
                if (roleListOption == 3) {
                    updateLinkStr = p.decodeString();
                }
            }
            roleListEnable = true;
            break;
        case CLOSE_SERVER:
            // The closed-server text is queued as a message item in MessageManager.
            MessageManager.getInstance().addMessageItem(new MessageItem(p.decodeString()));
            closeServerEnable = true;
            break;
        case LOGIN:
            loginOption = p.decodeByte();
            if (loginOption == 0) {
                userId = p.decodeInt();
                loginToken = p.decodeString();
            } else {
                loginError = p.decodeString();
            }
            loginEnable = true;
            break;
        case CREATE_ROLE:
            createRoleOption = p.decodeByte();
            if (createRoleOption == 0) {
                // The new role is appended to the current list in place, and roleCount is kept in
                // step with it.
                roleVoList.add(new RoleVo(p));
                roleCount = roleVoList.size();
            } else {
                createRoleError = p.decodeString();
            }
            createRoleEnable = true;
            break;
        case LINK_WEB:
            // The link goes into RegLogin's static fields, not into this handler.
            RegLogin.linkWebUrl = p.decodeString();
            RegLogin.linkWebEnable = true;
            break;
        }
    }
}
