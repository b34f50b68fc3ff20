package com.evrabex.game.user.chat;

import com.evrabex.common.Rectangle;

public class TouchScroll {

    public Rectangle scrollArea;
}
