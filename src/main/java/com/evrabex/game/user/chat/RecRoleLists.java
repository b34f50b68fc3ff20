/*
 * Keeps one shared list of recent roles, newest first, with each name at most once and no more
 * than ten entries.
 */
package com.evrabex.game.user.chat;

import com.evrabex.data.chat.RecentRole;

import java.util.ArrayList;

/** The names last talked to in private chat, the latest first, at most ten. */
public class RecRoleLists {

    private static RecRoleLists instance;
    private ArrayList<RecentRole> roles = new ArrayList<RecentRole>();

    public static RecRoleLists getInstance() {
        if (instance == null) {
            instance = new RecRoleLists();
        }
        return instance;
    }

    public void addRole(RecentRole role) {
        // Walks backwards so that removing an entry does not shift the entries still to be
        // checked.
        for (int i = roles.size() - 1; i >= 0; i--) {
            if (roles.get(i).getName().equals(role.getName())) {
                roles.remove(i);
            }
        }
        roles.add(0, role);
        // One insert can exceed the cap by one at most, so dropping index 10, the oldest entry,
        // restores it.
        if (roles.size() > 10) {
            roles.remove(10);
        }
    }

    public int getSize() { return roles.size(); }

    public RecentRole getRole(int index) { return roles.get(index); }

}
