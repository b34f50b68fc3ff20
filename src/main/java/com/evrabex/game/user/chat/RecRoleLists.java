package com.evrabex.game.user.chat;

import com.evrabex.data.chat.RecentRole;

public class RecRoleLists {

    public static RecRoleLists getInstance() { return null; }

    public void addRole(RecentRole role) {}

}
