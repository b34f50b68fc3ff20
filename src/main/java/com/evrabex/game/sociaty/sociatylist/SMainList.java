/*
 * A screen with no members of its own, acting exactly as Activity.
 */
package com.evrabex.game.sociaty.sociatylist;

import com.evrabex.window.Activity;

public class SMainList extends Activity {

}
