// Stand-in for the UC game SDK: keeps each listener by its type; init answers the SDK-init
// listener (type 0) with status 0 and the pay listener (type 1) with a pay-init Response (100).
package cn.uc.gamesdk.sa;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;

import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;

public class UCGameSdk {
	private static final UCGameSdk sSdk = new UCGameSdk();
	private final SparseArray<Object> mListeners = new SparseArray<Object>();

	public static UCGameSdk defaultSdk() {
		return sSdk;
	}

	public void setCallback(int type, Object listener) {
		mListeners.put(type, listener);
	}

	@SuppressWarnings("unchecked")
	public void init(Activity activity, Bundle data) {
		Object init = mListeners.get(0);
		if (init != null) {
			((UCCallbackListener<String>) init).callback(0, "init done");
		}
		Object pay = mListeners.get(1);
		if (pay != null) {
			((SDKCallbackListener) pay).onSuccessful(0, new Response(100, 0, null));
		}
	}
}
