// Stand-in for the UC pay SDK (billing): no order is paid, so pay answers unpaid.
// Only a test's own call to setPaid(true) makes it answer paid, with the order's data as JSON.
package cn.uc.paysdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

public class SDKCore {
	private static Application sApplication = null;
	private static boolean sPaid = false;

	public static void registerEnvironment(Application application) {
		sApplication = application;
	}

	public static void setPaid(boolean paid) {
		sPaid = paid;
	}

	public static void pay(Activity activity, Intent intent, SDKCallbackListener listener) throws JSONException {
		if (sApplication == null) {
			listener.onErrorResponse(new SDKError("pay environment not registered"));
		} else if (!sPaid) {
			listener.onErrorResponse(new SDKError("order " + intent.getStringExtra("cp_order_id") + " not paid"));
		} else {
			JSONObject data = new JSONObject();
			data.put("CP_ORDER_ID", intent.getStringExtra("cp_order_id"));
			data.put("TRADE_ID", UUID.randomUUID().toString());
			data.put("PAY_MONEY", intent.getStringExtra("order_amount"));
			data.put("PAY_TYPE", "0");
			data.put("ORDER_STATUS", "S");
			data.put("ORDER_FINISH_TIME", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
			data.put("PRO_NAME", intent.getStringExtra("product_name"));
			listener.onSuccessful(0, new Response(101, 0, data.toString()));
		}
	}
}
