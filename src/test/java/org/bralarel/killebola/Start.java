package org.bralarel.killebola;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

// Starts the app as Android does (Robolectric is the host): the manifest's Application, then AppActivity.
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		Robolectric.buildActivity(AppActivity.class).setup();
		System.out.println(ShadowToast.getTextOfLatestToast());
	}
}
