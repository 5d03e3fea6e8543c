/*
 * Hosts the Cocos2d-x game and connects its purchases and SIM queries to the UC payment SDK. A
 * static call such as buybuybuy stores the chosen item in static fields and posts SHOW_STONE to
 * mHandler, whose handler then calls ucpay. The pay callback posts HANDLER_SDK_CALLBACK_PAY_SUCC
 * back to the same handler, which parses the result JSON and reports the item id to the game
 * through Cocos2dxHelper. Every static helper reads g_AppActivity, which is set in onCreate, so
 * none may run before the activity is created.
 */
package org.bralarel.killebola;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;
import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity {
	/**
	 * Message codes for mHandler: SHOW_STONE starts a purchase, SHOW_MSG is posted by checkYDSIM,
	 * and HANDLER_SDK_CALLBACK_PAY_SUCC carries the pay result data in obj.
	 */
	public static final int SHOW_STONE = 1;
	public static final int SHOW_MSG =2;
	public static final int HANDLER_SDK_CALLBACK_PAY_SUCC = 3;
	
	/**
	 * Set in onCreate; static helpers dereference it, so a call made before then throws
	 * NullPointerException.
	 */
	public static AppActivity g_AppActivity = null;
	private static Context mcontext;
	
	/**
	 * Pending purchase, written by buybuybuy and read when SHOW_STONE is handled; a second call
	 * before the handler runs overwrites the first item.
	 */
	public static String m_curshangpingid = "00000";
	public static String m_curshangping_rmb = "1";
	public static String m_curshangping_name = "gold";
	/**
	 * Holds "diqu" plus the parsed region number once checkYDSIM succeeds; empty until then.
	 */
	public static String g_diquidStr = "";
	public static int ginitjidisdk =0;
	
    private static final String TAG = Cocos2dxActivity.class.getSimpleName();
    private ProgressDialog mProgressDialog;
    /**
     * 1 after setyidongmmok receives "true", otherwise 0.
     */
    public int g_yidongmmok = 0;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
    	Log.d(TAG," onCreate ");
        super.onCreate(savedInstanceState);
        g_AppActivity = this;
    	mcontext = this;
    	Log.d(TAG," initucsdk ");
    	
    	// The listeners are registered before init is called, so they are in place when init
    	// reports back.
    	initucsdk();
    	
    	Log.d(TAG," initucsdk2 ");
    }
    private void initucsdk()
    {
    	  // Listener type 1: response type 100 marks payment init done and shows a toast, and type
    	  // 101 carries pay data as JSON. A missing required key makes getString throw
    	  // JSONException, which is caught and printed; EXT_INFO and ATTACH_INFO use optString and
    	  // give an empty string when absent.
    	  UCGameSdk.defaultSdk().setCallback(1,new SDKCallbackListener() {
              @Override
              public void onSuccessful(int statusCode, Response response) {
                 if (response.getType() == 100) {
                      //初始化回调
                      Log.d(TAG," initucsdk 支付初始化成功啦 ");
                      Toast.makeText(g_AppActivity, "支付初始化成功啦!", Toast.LENGTH_LONG).show();
                  }else if (response.getType() == 101) {
                      //支付回调
                	  Log.d(TAG,"initucsdk LISTENER_TYPE_PAY ");
                    response.setMessage("00");
                    try {
                        JSONObject 	mjsonobj = new JSONObject(response.getData());
                        String cpOrderId = mjsonobj.getString("CP_ORDER_ID");
                        String tradeId = mjsonobj.getString("TRADE_ID");
                        String payMoney = mjsonobj.getString("PAY_MONEY");
                        String payType = mjsonobj.getString("PAY_TYPE");
                        String orderStatus = mjsonobj.getString("ORDER_STATUS");
                        String orderFinishTime = mjsonobj.getString("ORDER_FINISH_TIME");

                        String uCProName = mjsonobj.getString("PRO_NAME");
                        String extInfo = mjsonobj.optString("EXT_INFO");
                        String attachInfo =  mjsonobj.optString("ATTACH_INFO");
                        
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

              @Override
              public void onErrorResponse(SDKError error) {
            	  String msg = error.getMessage();
            	 	Log.d(TAG," initucsdk onErrorResponse "+msg);
            	 	if(TextUtils.isEmpty(msg)){
                      msg = "unknown";
                      return;
                     }
              }
          });

          // Listener type 0: status 0 means SDK init succeeded, and any other status is only
          // logged.
          UCGameSdk.defaultSdk().setCallback(0, new UCCallbackListener<String>() {
              @Override
              public void callback(int statusCode, String msg) {
                  switch (statusCode) {
                      case 0:
                    	  Log.d(TAG," initucsdk SDK_INIT_LISTENER 初始化成功啦 ");
                          break;
                      default:
                    	  if(TextUtils.isEmpty(msg)){
                              msg = "unknown";
                              }
                          
                          Log.d(TAG," initucsdk SDK occur error ");
                  }
              }
          });

        // An init exception is swallowed, so the activity still starts.
        try {
            Bundle payInitData = new Bundle();
            UCGameSdk.defaultSdk().init(this,payInitData);
        } catch (Exception e){

        }
    }
    
	  public static boolean getSimState(Context ctx) {
		    TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		    // True only when the SIM reports SIM_STATE_READY.
		    return telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
		  }

		  /**
		   * Returns the SIM's MCC plus MNC string. It gives an empty string when no SIM is ready
		   * or the value is null.
		   */
		  public static String getOperator(Context ctx) {
		    String type = "";
		    if (getSimState(ctx)) {
		      TelephonyManager telephonyManager = (TelephonyManager) ctx
		          .getSystemService(Context.TELEPHONY_SERVICE);
		      String operator = telephonyManager.getSimOperator();
		      if (operator != null) {
		        type = operator;
		      }
		    }
		    return type;
		  }
		  /**
		   * Maps the numeric operator string to group 0, 1 or 2. An empty string, a parse failure
		   * that leaves mnc at 0, or an unlisted code all give 0. Example: "46001" parses to 46001
		   * and returns 1.
		   */
		  public static int getOperatorByMnc(String mccmnc) {
		    int type = 0;
		    if (!TextUtils.isEmpty(mccmnc)) {
		      int mnc = 0;
		      try {
		        mnc = Integer.parseInt(mccmnc);
		      } catch (NumberFormatException e) {
		        e.printStackTrace();
		      }
		      switch (mnc) {
		        case 46000:
		        case 46002:
		        case 46007:
		        case 46020:
		          type = 0;
		          break;
		        case 46001:
		        case 46006:
		          type = 1;
		          break;
		        case 46003:
		        case 46005:
		        case 46011:
		          type = 2;
		          break;
		        default:
		          break;
		      }
		    }
		    return type;
		  }
		
		/**
		 * Chains getOperator and getOperatorByMnc, then picks a pay code by group. Because unknown
		 * operators map to group 0, they get the group-0 code.
		 */
		private static String getPaycode(Context ctx) {
		    int operatorCode = getOperatorByMnc(getOperator(ctx));
		    String paycode = "";
		    switch (operatorCode) {
		      case 0:
		        paycode = "002";
		        break;
		      case 1:
		        paycode = "004";
		        break;
		      case 2:
		        paycode = "5245217";
		        break;
		    }
		    return paycode;
		  }		  
	 
    public static AppActivity getActivity()
    {
    	return g_AppActivity;
    }
    
    /**
     * Only records the item and posts SHOW_STONE, so ucpay runs on the handler's thread and not on
     * the caller's.
     */
    public static void buybuybuy(String shangpingid,String rmb,String name)
    {
    	m_curshangping_rmb = rmb;
    	m_curshangping_name = name;
    	Log.d("buybuybuy", " buybuybuy "+shangpingid+":"+m_curshangping_name);
    	m_curshangpingid = shangpingid;	
    	
		Message msg = getActivity().mHandler.obtainMessage();
		msg.what = SHOW_STONE;
		msg.sendToTarget();		
		
    }
	public static String isMusicPlay()
	{
		return "true";
	}
	/**
	 * Result 2 goes through CheckTool's exit dialog, and any other result ends the process at
	 * once.
	 */
	public static void exitGame()
	{
		if(getshoujihaoType()==2)
		{
		   onextex("",""); 
	    }
		else
		{
	    	System.exit(0);
		}
	}
	public static void onextex(String shangpingid,String vals)
	{
		// The dialog is shown on the UI thread. Only its exit callback finishes the activity;
		// cancel leaves the game running.
		g_AppActivity.runOnUiThread(new Runnable(){
			   
			   public void run() {
				   CheckTool.exit(g_AppActivity,new ExitCallBack() {
						public void exit() {
							g_AppActivity.finish();
						}
						
						
						public void cancel() {
						}
					});
			   }
			   }); 
	}
	/**
	 * Classifies the IMSI by its five-digit prefix. The first group gives 3 whatever g_yidongmmok
	 * holds, the second gives 1, and the third gives 2. A null or unmatched IMSI keeps 3, so the
	 * result is 1, 2 or 3. Example: an IMSI starting "46011" returns 2.
	 */
	public static int getshoujihaoType()
	{
    	TelephonyManager telManager = (TelephonyManager)g_AppActivity.getSystemService(Context.TELEPHONY_SERVICE);  
    	int type = 3;
    	 
    	//相关的IMSI代码  
    	String imsi = telManager.getSubscriberId();  
    	if (imsi != null)   
    	{  
    		if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007") || imsi.startsWith("46020"))  
    		{  
    			if(getActivity().g_yidongmmok==0)
    			{
    				type=3;
    			}
    			else
            	{    
    				type=3; 
            	}
    		}  
    		else if (imsi.startsWith("46001") || imsi.startsWith("46006"))  
    		{  
    			type=1; 
    		}  
    		else if (imsi.startsWith("46003") || imsi.startsWith("46005") || imsi.startsWith("46011") || imsi.startsWith("46009") ) 
    		{  
    			type=2; 
    		}  
    	}
    	Log.d(TAG," getshoujihaoType :"+type);
    	return type;
	}
	
	/**
	 * String form of getshoujihaoType; a value outside 0 to 3 keeps the default "3".
	 */
	public static String getshoujihaoType_Str()
	{
		String ret = "3";
		int getT = getshoujihaoType();
		if(getT==0)
			ret = "0";
		else if(getT==1)
			ret = "1";
		else if(getT==2)
			ret = "2";
		else if(getT==3)
			ret = "3";
		return ret;
	}

    @Override
    protected void onResume() {
        super.onResume();
       	// Each getshoujihaoType call logs the current type; the returned values only decide the
       	// condition.
       	if((getshoujihaoType()!=0)&&(getshoujihaoType()!=1))
    	{
       		getshoujihaoType();
    	}
    }

    @Override
    protected void onPause() {
        super.onPause();
        if((getshoujihaoType()!=0)&&(getshoujihaoType()!=1))
    	{
        	getshoujihaoType();
    	}
    }    
    /**
     * Any val other than exactly "true" sets 0, and a null val throws NullPointerException at
     * equals.
     */
    public static void setyidongmmok(String val,String val2)
	{
		Log.d("setyidongmmok", "setyidongmmok"+val);
		if(val.equals("true"))
		{
			Log.d("setyidongmmok", "setyidongmmok1"+val);
			getActivity().g_yidongmmok = 1;
		}
	    else
	    {
	    	Log.d("setyidongmmok", "setyidongmmok2"+val);
	    	getActivity().g_yidongmmok = 0;
	    }
		
	}
    
    /**
     * Reads the ICCID characters at indexes 8 and 9 as a region code, stores "diqu" plus their int
     * value in g_diquidStr, and posts SHOW_MSG. Example: if those characters are "07", it returns
     * "07" and stores "diqu7". Any exception is swallowed, including one from a null or short
     * ICCID or from non-digit characters. The method then returns diquid as last assigned: "0" if
     * the ICCID was never read, or the raw two characters if parsing failed.
     */
    public static String checkYDSIM()
    {
    	String ret = "checkYDSIM";
    	Log.d("setyidongmmok", "checkYDSIM: start");
        String diquid="0";
        
        try {
	    	TelephonyManager telManager = (TelephonyManager)g_AppActivity.getSystemService(Context.TELEPHONY_SERVICE);  
	    	//相关的IMSI代码  
	    	String imsi = telManager.getSubscriberId();  
	    	if (imsi != null)   
	    	{

		        String ICCID = telManager.getSimSerialNumber();
		        // region digits of the ICCID
		        diquid = ICCID.substring(8, 10);
		        
		        System.out.println("ICCID:" + ICCID);
		        System.out.println("地区:" + diquid);
		        int id = Integer.parseInt(diquid);
		        Log.d("setyidongmmok", "checkYDSIM:"+diquid);
		        ret = "diqu"+id;
		        
		        g_diquidStr = ret;

				Message msg = g_AppActivity.mHandler.obtainMessage();
				msg.what = SHOW_MSG;
				msg.sendToTarget();		
	    	}
        }
        catch (Exception se)
        {
        }
        
    	return diquid;
    }
    /**
     * Built when the activity is constructed on the main thread, so its messages are handled on
     * the UI thread.
     */
    public Handler mHandler = new Handler() {    
		public void handleMessage(Message msg) {    
			switch (msg.what) {    
			case SHOW_STONE:    
			    Log.d(TAG, " mHandler SHOW_STONE ");
			    // The type checks only log; every path reaches ucpay with the stored item.
			    if(getshoujihaoType()==0)
			    {
			    }
			    else if(getshoujihaoType()==1)
			    {    
			    	Log.d(TAG, " g_liantongMgr SHOW_STONE ");
			    }        
			    else if(getshoujihaoType()==2)
			    {
			    	Log.d("dianxin", " order g_dianxinMgr ");
			    }
			    else if(getshoujihaoType()==3)
			    {
			    } 
			    ucpay(m_curshangpingid,m_curshangping_rmb,m_curshangping_name);
				
				break;    
		
			// msg.obj is null when the SDK gave no data, and info then becomes "unknown". Parsing
			// that throws JSONException, which skips both the game callback and the toast.
			case HANDLER_SDK_CALLBACK_PAY_SUCC:{    
	            String info = (String)msg.obj;
	    		if(TextUtils.isEmpty(info)){
	                    info = "unknown";
	                   }
		    		try {
		    			if(info !=null)
		                {
		                    JSONObject 	mjsonobj = new JSONObject(info);
		                    String cpOrderId = mjsonobj.getString("CP_ORDER_ID");
		                    // ucpay built the order id as the item id, an underscore and a
		                    // timestamp, so part 0 recovers the item id. Example: "12345_987"
		                    // yields "12345".
		                    String[] orderIdParts = cpOrderId.split("_");                
		                    String tradeId = mjsonobj.getString("TRADE_ID");
		                    String payMoney = mjsonobj.getString("PAY_MONEY");
		                    String payType = mjsonobj.getString("PAY_TYPE");
		                    String orderStatus = mjsonobj.getString("ORDER_STATUS");
		                    String orderFinishTime = mjsonobj.getString("ORDER_FINISH_TIME");
		                    String uCProName = mjsonobj.getString("PRO_NAME");
		                    String extInfo = mjsonobj.optString("EXT_INFO");
		                    String attachInfo =  mjsonobj.optString("ATTACH_INFO");
		                    // Reports success to the game with the item id in all four string
		                    // slots.
		                    Cocos2dxHelper.goumaicallbackJava(0, 1, orderIdParts[0], orderIdParts[0], orderIdParts[0], orderIdParts[0]); 	
		                }
		                mHandler.post(new Runnable() {
		                	@Override
		                	public void run() {
		                		Toast.makeText(g_AppActivity, "支付成功啦!", Toast.LENGTH_LONG).show(); 
		                	}
		                });
		    		}catch (JSONException e) {
		    			e.printStackTrace();
		    		}

				break;
			}
			default:
				break;
			}
    	}
	};
	/**
	 * Builds the pay Intent. cp_order_id appends the current millisecond time to the item id, so
	 * calls made in different milliseconds get different ids. pay_code is the item id itself.
	 */
	public void ucpay(String shangpingid,String rmb,String product_name)
	{
		Intent payIntent =new Intent();
		payIntent.putExtra("cp_order_id", shangpingid+"_"+System.currentTimeMillis());
		payIntent.putExtra("app_name", "消灭埃博拉");
		payIntent.putExtra("product_name", product_name);
		payIntent.putExtra("order_amount", rmb);
		payIntent.putExtra("debug_mode", true);
		Log.d(TAG, "ucpay:"+product_name);
		payIntent.putExtra("pay_code", shangpingid);
		try {
               // Both callbacks post their work to mHandler, so the toasts and the game update run
               // on the main thread.
               SDKCore.pay(AppActivity.this, payIntent,new SDKCallbackListener() {

                   @Override
                   public void onErrorResponse(SDKError error) {
                	  final String msg = error.getMessage();
                  	  mHandler.post(new Runnable() {
      	                	@Override
      	                	public void run() {
      	                		Toast.makeText(getContext(), "opps! 支付失败了!"+msg, Toast.LENGTH_LONG).show(); 
      	                	}
      	           });
                   }

                   @Override
                   public void onSuccessful(int status, Response response) {
                       // Only response type 101 is passed on, with its data in obj and its status
                       // in arg1.
                       if (response.getType() == 101) {
                           response.setMessage("00");
                           
                           // 发送到到handler
                           Message msg = g_AppActivity.mHandler.obtainMessage();
                           msg.what = HANDLER_SDK_CALLBACK_PAY_SUCC;
                           String s = response.getData();
                           if(s!=null)
                           {
	                           msg.obj = response.getData();
                           }
	                       msg.arg1 = response.getStatus();
	                       msg.sendToTarget();
                       }

                   }
               });
            } catch (Exception e) {
              e.printStackTrace();
            }
		
	}

}
