package com.evrabex.net.handler;

import java.util.ArrayList;

public class RoomHandler {

    public ArrayList<Object> players;
    public boolean matchHandlerEnable;
    public int matchOption;
}
