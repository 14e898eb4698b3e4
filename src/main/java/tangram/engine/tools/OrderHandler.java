/*
 * Starts a purchase on the handler's thread. Message 1, sent by PurchaseManager.selectProduct,
 * orders the current PurchaseManager.orderId with the shared listener.
 */
package tangram.engine.tools;

import android.os.Handler;
import android.os.Message;

import com.tangram.pnqx.mm.YayoGameMidlet;

final class OrderHandler extends Handler{

	@Override
	public void handleMessage(Message m)
	{
		switch(m.what)
	    {
	      case 1:
	     {
	    	 PurchaseManager.purchase.order(YayoGameMidlet.ygm, PurchaseManager.orderId, PurchaseManager.listener);
	     }break; 
	    }
	}

}
