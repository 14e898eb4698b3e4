/*
 * Receives the purchase SDK's callbacks and turns their outcomes into messages for
 * PurchaseHandler. Billing sets midlet.payresult and posts 10001 with the result text, and init
 * posts 10000. Query and unsubscribe only print their text and close the progress dialog. The
 * download and apply hooks do nothing.
 */
package tangram.engine.tools;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.tangram.pnqx.mm.YayoGameMidlet;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;
import mm.purchasesdk.PurchaseCode;

public final class PurchaseListener implements OnPurchaseListener{
    private final String tag = "IAPListener";
    private YayoGameMidlet midlet;
    private PurchaseHandler handler;
     
	public PurchaseListener(Context activity,PurchaseHandler h)
	{
		// The context must be a YayoGameMidlet, because payresult and dismissProgressDialog are
		// reached through it.
		midlet=(YayoGameMidlet)activity;
		handler=h;
	}

	@Override
	public void onAfterApply() {
	}
	
	@Override
	public void onAfterDownload() {
	}

    @Override
    public void onBeforeApply() {
    }
 
    @Override
    public void onBeforeDownload() {	
    }

	@Override
	public void onBillingFinish(int code, HashMap arg1)
	{
		Log.d(tag, "billing finish, status code = " + code);
		Message msg=handler.obtainMessage(10001);
		int id=PurchaseManager.payType;
		// ORDER_OK and AUTH_OK both count as paid, so payresult becomes 1. Any other code sets 0
		// and takes its text from Purchase.getReason. payresult is written before the message is
		// sent because PayResultClickListener reads it when the dialog is confirmed.
		if(code==PurchaseCode.ORDER_OK||code==PurchaseCode.AUTH_OK)
		{
			midlet.payresult=1;
			msg.obj="订购结果：订购成功";
		}else
		{
			midlet.payresult=0;
			msg.obj="订购结果："+Purchase.getReason(code);
		}
		msg.sendToTarget();
	}

	@Override
	public void onInitFinish(int code)
	{
		Log.d(tag, "Init finish, status code = " + code);
		
        Message msg = handler.obtainMessage(10000);
        msg.obj="初始化结果："+Purchase.getReason(code);
       msg.sendToTarget(); 
	}

	@Override
	public void onQueryFinish(int code, HashMap arg1) {
		 Log.d(tag, "license finish, status code = " + code);
	        /*
	         * 当Code为101时，表示商品已经被订购
	         */
	        Message msg = handler.obtainMessage(10002);
	        String text="查询成功,该商品已购买";
	        // For code 101, arg1 must be non-null. Each of LeftDay, OrderId and Paycode that is
	        // present and not blank is appended to the text; for example, with only LeftDay "3"
	        // present, just the remaining-time suffix ending in 3 is added.
	        if(code!=101){
	        text="查询结果："+Purchase.getReason(code);
	        }else{
	        String leftday=(String) arg1.get("LeftDay");
	        if(leftday!=null&&leftday.trim().length()!=0){
	        	text+=",剩余时间 ： "+leftday;
	       }
	        String orderId=(String) arg1.get("OrderId");
	        if(orderId!=null&&orderId.trim().length()!=0){
	        	text+=",OrderID ： "+orderId;
	        }
	        String paycode=(String) arg1.get("Paycode");
	        if(paycode!=null&&paycode.trim().length()!=0){
	        	text+=",Paycode:"+paycode;
	        }
	        }
	        System.out.println(text);
	        // The progress dialog is closed here directly, since no message goes to
	        // PurchaseHandler for queries.
	        midlet.dismissProgressDialog();
	}

	@Override
	public void onUnsubscribeFinish(int code) {
        String text = "退订结果：" + Purchase.getReason(code);
        System.out.println(text);
        midlet.dismissProgressDialog();
	}
 
}
