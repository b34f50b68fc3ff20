/*
 * Sends social requests (role login, paged people lists, nearby players, search, detail, relation,
 * and friend and blacklist edits) and decodes the answers in handle. Each answer stores its fields
 * and then sets its flag. All people-list answers go through readPeople into the shared
 * peopleVoList: the paged lists (all roles, friends, blacklist, own guild) append to it, while
 * nearby and search answers replace it. Relation and leaderboard answers are passed on to the
 * CRelation and TopShowControl singletons.
 */
package com.evrabex.net.handler;

import com.evrabex.data.citysuqare.PeopleVo;
import com.evrabex.data.citysuqare.RDetData;
import com.evrabex.data.role.HeroData;
import com.evrabex.game.square.community.CRelation;
import com.evrabex.game.user.show.TopShowControl;
import com.evrabex.net.ConnPool;
import com.evrabex.net.Packet;
import java.util.ArrayList;

public class RoleHandler {
    /**
     * Each id is shared by a request and its answer; TOP_LIST and TOP_STATE have no request here
     * and are only received.
     */
    public static final int ROLE_LOGIN = 201, ALL_ROLE = 202, FRIENDS = 203, BLACK = 204, SOCIATY = 205,
            NEARBY = 206, SEARCH = 207, DETAIL = 208, RELATION = 209, MAKE_FRIENDS = 210, ADD_TO_BLACK = 211,
            TOP_LIST = 212, TOP_STATE = 213, REMOVE_FRIEND = 214, REMOVE_BLACK = 215;

    public boolean addToBlackEnable;
    public String addToBlackString;
    public boolean friendsDetailEnable;
    public int friendsDetailOption;
    public String friendsDetailError;
    public RDetData rDetData;
    public boolean relationEnable;
    public boolean makeFriendsEnable;
    public String makeFriendsString;
    public boolean removeFriendEnable;
    public String removeFriendString;
    public boolean removeBlackEnable;
    public String removeBlackString;
    public boolean roleLoginEnable;
    public int roleLoginOption;
    public String roleLoginError;
    /** Pages of the paged lists are appended; nearby and search answers replace it. */
    public ArrayList<PeopleVo> peopleVoList = new ArrayList<PeopleVo>();
    /**
     * The number of rows in the latest page answer, not the size of peopleVoList.
     */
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

    public void reqFriendsDetail(int roleId) {
        ConnPool.send(new Packet(DETAIL).encodeInt(roleId));
    }

    public void reqRelation(int roleId) {
        ConnPool.send(new Packet(RELATION).encodeInt(roleId));
    }

    public void reqMakeFriends(int roleId) {
        ConnPool.send(new Packet(MAKE_FRIENDS).encodeInt(roleId));
    }

    public void reqAddToBlack(int roleId) {
        ConnPool.send(new Packet(ADD_TO_BLACK).encodeInt(roleId));
    }

    public void reqRemoveFriend(int roleId) {
        ConnPool.send(new Packet(REMOVE_FRIEND).encodeInt(roleId));
    }

    public void reqRemoveBlack(int roleId) {
        ConnPool.send(new Packet(REMOVE_BLACK).encodeInt(roleId));
    }

    public void reqRoleLogin(int roleId) {
        ConnPool.send(new Packet(ROLE_LOGIN).encodeInt(roleId));
    }

    public void reqAllRoleList(int page, byte type) {
        ConnPool.send(new Packet(ALL_ROLE).encodeInt(page).encodeByte(type));
    }

    public void reqFriendsList(int page) {
        ConnPool.send(new Packet(FRIENDS).encodeInt(page));
    }

    public void reqBlackList(int page) {
        ConnPool.send(new Packet(BLACK).encodeInt(page));
    }

    public void reqSelfScoiatyList(int page) {
        ConnPool.send(new Packet(SOCIATY).encodeInt(page));
    }

    public void reqNearbyPlayers(byte type) {
        ConnPool.send(new Packet(NEARBY).encodeByte(type));
    }

    /** state is the list searched: 1 online, 2 friends, 3 blacklist, 4 own guild, 5 nearby. */
    public void reqSearchRole(byte state, String name) {
        ConnPool.send(new Packet(SEARCH).encodeByte(state).encodeString(name));
    }

    /**
     * option and text are reused across the cases.
     */
    public void handle(Packet p) {
        int option;
        String text;
        switch (p.getCmd()) {
        case ROLE_LOGIN:
            // Option 1 carries error text. Any other value hands the rest of the packet to
            // HeroData. The option is stored after the decode so that it appears together with the
            // data.
            option = p.decodeByte();
            if (option == 1) {
                roleLoginError = p.decodeString();
            } else {
                HeroData.getInstance().read(p);
            }
            roleLoginOption = option;
            roleLoginEnable = true;
            break;
        case ALL_ROLE:
            option = p.decodeByte();
            // allRoleStr receives the error text, or null on success.
            allRoleStr = readPeople(p, option, true);
            allRoleOption = option;
            allRoleEnable = true;
            break;
        case FRIENDS:
            option = p.decodeByte();
            friendsListError = readPeople(p, option, true);
            friendsListOption = option;
            friendsListEnable = true;
            break;
        case BLACK:
            option = p.decodeByte();
            // The blacklist error text is read so the packet is fully consumed, but it is not
            // kept.
            readPeople(p, option, true);
            blackListOption = option;
            blackLlistEnable = true;
            break;
        case SOCIATY:
            option = p.decodeByte();
            selfSociatyListString = readPeople(p, option, true);
            selfSociatyListOption = option;
            selfSociatyListEnable = true;
            break;
        case NEARBY:
            option = p.decodeByte();
            // Nearby players replace the list. Error text is kept in allRoleStr only for option 1;
            // other error options are read and then dropped.
            text = readPeople(p, option, false);
            if (option == 1) {
                allRoleStr = text;
            }
            nearbyPlayersOption = option;
            nearbyPlayersEnable = true;
            break;
        case SEARCH:
            option = p.decodeByte();
            // Search results replace the list, and any error text is dropped.
            readPeople(p, option, false);
            searchRoleOption = option;
            searchRoleEnable = true;
            break;
        case DETAIL:
            option = p.decodeByte();
            if (option == 0) {
                rDetData = new RDetData(p);
            } else {
                friendsDetailError = p.decodeString();
            }
            friendsDetailOption = option;
            friendsDetailEnable = true;
            break;
        case RELATION:
            // The relation byte goes straight to CRelation.
            CRelation.getInstance().setCurRelation(p.decodeByte());
            relationEnable = true;
            break;
        case MAKE_FRIENDS:
            makeFriendsString = p.decodeString();
            makeFriendsEnable = true;
            break;
        case REMOVE_FRIEND:
            removeFriendString = p.decodeString();
            removeFriendEnable = true;
            break;
        case REMOVE_BLACK:
            removeBlackString = p.decodeString();
            removeBlackEnable = true;
            break;
        case ADD_TO_BLACK:
            addToBlackString = p.decodeString();
            addToBlackEnable = true;
            break;
        case TOP_LIST:
            // TopShowControl reads the rest of the packet itself, and no flag is set here.
            TopShowControl.getInstance().setData(p);
            break;
        case TOP_STATE:
            TopShowControl.getInstance().updateState(p);
            break;
        }
    }

    /** Option 0: a page of rows (pageIndex, sumPage, count, rows); otherwise the error text. */
    private String readPeople(Packet p, int option, boolean append) {
        // For any nonzero option, the error text is the whole body.
        if (option != 0) {
            return p.decodeString();
        }
        int page = p.decodeInt();
        int pages = p.decodeInt();
        // The row count is one byte, and a count of 0 or less reads no rows.
        int n = p.decodeByte();
        ArrayList<PeopleVo> rows = new ArrayList<PeopleVo>();
        for (int i = 0; i < n; i++) {
            rows.add(new PeopleVo(p));
        }
        // The list is cleared only after every row has decoded, so a decode that throws leaves the
        // list untouched.
        if (!append) {
            peopleVoList.clear();
        }
        peopleVoList.addAll(rows);
        pageIndex = page;
        sumPage = pages;
        // For example, a page answer with page 2, 5 pages and 8 rows, arriving after 16 rows,
        // leaves 24 rows in the list and sets count to 8.
        count = n;
        // Null marks success; each caller stores the result in its error or text field.
        return null;
    }
}
