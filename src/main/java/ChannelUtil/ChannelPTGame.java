/*
 * Channel subclass whose overrides do nothing: init and onCheckAcoount are empty, login returns
 * null, and getLogingState always reports false.
 */
package ChannelUtil;

import android.app.Activity;

import com.evrabex.tool.Channel;
import com.evrabex.tool.PlatformUser;

public class ChannelPTGame extends Channel {

	public ChannelPTGame( int channel_id ) {
		super( channel_id );
	}

	@Override
	public void init( Activity activity ) {
	}

	@Override
	public com.evrabex.window.Activity login() {
		return null;
	}
	@Override
	public boolean getLogingState(){
		return false;
	}

	@Override
	public void onCheckAcoount(PlatformUser user) {
	}

}
