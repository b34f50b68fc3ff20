/*
 * Factory whose static getChannelInstance builds a new ChannelPTGame with channel id 50 on each
 * call.
 */
package com.dorvafen.channelutil;

import ChannelUtil.ChannelPTGame;

import com.evrabex.tool.Channel;
import com.evrabex.tool.FactoryChannelBase;

public class FactoryChannel extends FactoryChannelBase {

    public static Channel getChannelInstance() {
        return new ChannelPTGame(50);
    }

}
