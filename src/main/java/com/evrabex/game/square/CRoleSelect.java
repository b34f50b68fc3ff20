package com.evrabex.game.square;

import com.evrabex.game.user.show.rolelist.data.CommonListData;
import com.evrabex.window.control.popbox.PopBox;

public class CRoleSelect extends PopBox {

    public String selectName;
    public CRoleSelect(CommonListData data) {
    }

}
