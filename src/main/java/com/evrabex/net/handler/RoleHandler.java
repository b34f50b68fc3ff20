package com.evrabex.net.handler;

import com.evrabex.data.citysuqare.PeopleVo;
import com.evrabex.data.citysuqare.RDetData;
import java.util.ArrayList;

public class RoleHandler {

    public boolean addToBlackEnable;
    public String addToBlackString;
    public boolean friendsDetailEnable;
    public int friendsDetailOption;
    public String friendsDetailError;
    public RDetData rDetData;
    public boolean relationEnable;
    public boolean makeFriendsEnable;
    public boolean roleLoginEnable;
    public int roleLoginOption;
    public String roleLoginError;
    public ArrayList<PeopleVo> peopleVoList;
    public int count;
    public int pageIndex;
    public int sumPage;
    public boolean friendsListEnable;
    public int friendsListOption;
    public String friendsListError;
    public boolean blackLlistEnable;
    public int blackListOption;
    public boolean selfSociatyListEnable;
    public int selfSociatyListOption;
    public String selfSociatyListString;
    public boolean allRoleEnable;
    public int allRoleOption;
    public String allRoleStr;
    public boolean nearbyPlayersEnable;
    public int nearbyPlayersOption;
    public boolean searchRoleEnable;
    public int searchRoleOption;
    public void reqFriendsDetail(int roleId) {}

    public void reqRelation(int roleId) {}

    public void reqMakeFriends(int roleId) {}

    public void reqRoleLogin(int roleId) {}

    public void reqAllRoleList(int page, byte type) {}

    public void reqFriendsList(int page) {}

    public void reqBlackList(int page) {}

    public void reqSelfScoiatyList(int page) {}

    public void reqNearbyPlayers(byte type) {}

    public void reqSearchRole(byte state, String name) {}

}
