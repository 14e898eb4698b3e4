/*
 * Holds the static purchase state shared by the handlers and the listener. init wires a
 * PurchaseHandler and a PurchaseListener to YayoGameMidlet.ygm and initializes the SDK instance;
 * it must run before selectProduct. selectProduct maps a product id to a name, price and pay code,
 * then posts message 1 to OrderHandler, which places the order.
 */
package tangram.engine.tools;

import android.os.Handler;
import android.os.Message;

import com.tangram.pnqx.mm.YayoGameMidlet;

import mm.purchasesdk.Purchase;

public  final class PurchaseManager{

    public static   PurchaseListener listener;
    public static  Purchase  purchase;
    public static  int payType;
    private static PurchaseManager instance;
    /**
     * busy gates selectProduct. It is set on selection and cleared only when OK is pressed in the
     * result dialog, so other selections are ignored until then.
     */
    public static boolean busy=false;
    private static String itemName;
    private static int price; 
    static String orderId=null; 
	/**
	 * The handler is created during class initialization, so it binds to the looper of whichever
	 * thread first uses PurchaseManager.
	 */
	public static Handler handler =new OrderHandler();
 
	public static void init()
	{
		instance=new PurchaseManager();
        PurchaseHandler h=new PurchaseHandler(YayoGameMidlet.ygm);
        listener=new PurchaseListener(YayoGameMidlet.ygm,h);
	    purchase=Purchase.getInstance();
	    
	    // Each SDK call has its own try, so a failing setAppInfo still lets init run.
	    try{
	    	purchase.setAppInfo("YOUR_APP_ID", "YOUR_APP_KEY");
	    }catch (Exception e){
	    	e.printStackTrace();
	    }

	    try{
	    	purchase.init(YayoGameMidlet.ygm, listener);
	    } catch (Exception e){
	    	e.printStackTrace();
	    }
	}
	
	public static void selectProduct(int id) 
	{
	  if(busy==false)
	  {
		busy=true;
		payType=id;
		// An id outside 1..9 keeps the previous itemName, price and orderId (orderId is null
		// before any selection), yet the order message is still sent.
		switch (payType) {
		case 1:
			itemName = "购买领悟点";
			price = 500;
			orderId="YOUR_PAYCODE_01";
			break;
		case 2:
			itemName = "购买章节好感";
			price = 300;
			orderId="YOUR_PAYCODE_02";
			break;
		case 3:
			itemName = "嘉怡表白好感";
			price = 200;
			orderId="YOUR_PAYCODE_03";
			break;
		case 4:
			itemName = "卡楚米表白好感";
			price = 200;
			orderId="YOUR_PAYCODE_04";
			break;
		case 5:
			itemName = "罗媛表白好感";
			price = 200;
			orderId="YOUR_PAYCODE_05";
			break;
		case 6:
			itemName = "雯雅婷表白好感";
			price = 200;
			orderId="YOUR_PAYCODE_06";
			break;
             case 7:
			itemName = "热斗艳遇礼包";
			price = 400;
			orderId="YOUR_PAYCODE_07";
			break; 
		case 8:
			itemName = "卡楚米的爱心便当";
			price = 300;
			orderId="YOUR_PAYCODE_08";
			break; 
		case 9:
			itemName = "知识礼包";
			price = 1200;
			orderId="YOUR_PAYCODE_09";
			break; 
		} 
		Message m=new Message();
		m.what=1;
		handler.sendMessage(m);
	   }
	}
 }
