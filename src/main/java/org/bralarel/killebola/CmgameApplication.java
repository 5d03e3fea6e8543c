/*
 * Registers the payment SDK environment when the process starts, before any activity runs.
 */
package org.bralarel.killebola;

import android.app.Application;

import cn.uc.paysdk.SDKCore;

public class CmgameApplication extends Application {
  @Override
  public void onCreate() {
    super.onCreate();
    SDKCore.registerEnvironment(this);
  }
}
