// Stand-in for the Cocos2d-x engine's helper: the real one hands a purchase result to the
// native game. This one logs what it was given, where a run can read it.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxHelper {
	private static final String TAG = Cocos2dxHelper.class.getSimpleName();

	public static void goumaicallbackJava(int result, int type, String id, String id2, String id3, String id4) {
		Log.d(TAG, "goumaicallbackJava " + result + " " + type + " " + id + " " + id2 + " " + id3 + " " + id4);
	}
}
