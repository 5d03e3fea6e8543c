package org.bralarel.killebola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import cn.uc.paysdk.SDKCore;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	private AppActivity activity;
	/**
	 * Shadow of the application's TelephonyManager; values set here are what AppActivity reads
	 * during the same test.
	 */
	private ShadowTelephonyManager sim;

	@Before
	public void launch() {
		sim = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
		// setup() runs create, start and resume, so the application and pay SDK initialisation
		// have run before any test body.
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	@After
	public void unpay() {
		// The paid flag is static in SDKCore, so it is cleared here or a later test's first
		// purchase would succeed.
		SDKCore.setPaid(false);
	}

	@Test
	public void launchRegistersPayAndInitsSdk() {
		assertTrue(activity.getApplication() instanceof CmgameApplication);
		assertEquals("支付初始化成功啦!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void purchaseUnpaidThenPaid() {
		AppActivity.buybuybuy("007", "2", "gold");
		// Purchase results may be posted to the main looper, so it is idled before checking the
		// toast and log.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("opps! 支付失败了!"));
		assertTrue(ShadowLog.getLogsForTag("Cocos2dxHelper").isEmpty());

		SDKCore.setPaid(true);
		AppActivity.buybuybuy("007", "2", "gold");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("goumaicallbackJava 0 1 007 007 007 007", ShadowLog.getLogsForTag("Cocos2dxHelper").get(0).msg);
		assertEquals("支付成功啦!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitAsksTelecomExitTool() {
		// An IMSI starting with 46003 makes exitGame show the exit tool's dialog instead of
		// finishing at once.
		sim.setSubscriberId("460031234567890");
		AppActivity.exitGame();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());

		AppActivity.exitGame();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void carrierTypeFromImsi() {
		// With no subscriber ID set the result is "3", the same as for 46000.
		assertEquals("3", AppActivity.getshoujihaoType_Str());
		sim.setSubscriberId("460011234567890");
		assertEquals("1", AppActivity.getshoujihaoType_Str());
		sim.setSubscriberId("460031234567890");
		assertEquals("2", AppActivity.getshoujihaoType_Str());
		sim.setSubscriberId("460001234567890");
		assertEquals("3", AppActivity.getshoujihaoType_Str());
	}

	@Test
	public void regionFromIccid() {
		assertEquals("0", AppActivity.checkYDSIM());
		sim.setSubscriberId("460001234567890");
		sim.setSimSerialNumber("89860312345678901234");
		assertEquals("34", AppActivity.checkYDSIM());
		assertEquals("diqu34", AppActivity.g_diquidStr);
	}

	@Test
	public void operatorOfReadySim() {
		sim.setSimOperator("46001");
		sim.setSimState(TelephonyManager.SIM_STATE_ABSENT);
		// An absent SIM gives an empty operator even though 46001 is set; only a ready SIM returns
		// it.
		assertEquals("", AppActivity.getOperator(activity));
		sim.setSimState(TelephonyManager.SIM_STATE_READY);
		assertEquals("46001", AppActivity.getOperator(activity));
		assertEquals(1, AppActivity.getOperatorByMnc("46001"));
		assertEquals(2, AppActivity.getOperatorByMnc("46003"));
		assertEquals(0, AppActivity.getOperatorByMnc("46000"));
		assertEquals(0, AppActivity.getOperatorByMnc("not a number"));
	}

	@Test
	public void mobileMmFlag() {
		AppActivity.setyidongmmok("true", "");
		assertEquals(1, activity.g_yidongmmok);
		AppActivity.setyidongmmok("false", "");
		assertEquals(0, activity.g_yidongmmok);
	}
}
