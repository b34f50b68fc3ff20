package com.evrabex.game.user.show.rolelist.data;


public class CommonListData {

    public CommonListData(byte type) {
    }

}
