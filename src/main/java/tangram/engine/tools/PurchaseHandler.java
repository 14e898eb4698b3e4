/*
 * Shows purchase SDK results on the UI thread. PurchaseListener posts 10000 for init and 10001 for
 * billing here. Init text is shown as a toast; billing text opens a dialog whose OK button, a
 * PayResultClickListener, finishes the purchase flow.
 */
package tangram.engine.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tangram.pnqx.mm.R;
import com.tangram.pnqx.mm.YayoGameMidlet;

public final  class PurchaseHandler extends Handler {

    YayoGameMidlet midlet; 
	public PurchaseHandler(Activity m)
	{
		// The activity must be a YayoGameMidlet, or this cast throws ClassCastException.
		midlet=(YayoGameMidlet)m;
		
	}
        
        @Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		// Codes other than 10000 and 10001 are ignored.
		switch(msg.what)
		{
			// init result
			case 10000:
			{
				String message=(String)msg.obj;
				Toast.makeText(midlet, message, Toast.LENGTH_LONG).show();
				midlet.dismissProgressDialog();
			}break;
				
			// purchase result dialog
			case 10001:
			{
				String message=(String)msg.obj;
				AlertDialog.Builder b=new AlertDialog.Builder(midlet);
	            b.setTitle("商品购买");
	            b.setIcon(midlet.getResources().getDrawable(R.drawable.ic_launcher));
	            // A null text falls back to a fixed string, so the dialog always shows some
	            // message.
	            if(message==null)
	            	message="Undefined error";
	            b.setMessage(message);
	            b.setPositiveButton("OK", new PayResultClickListener(this));
	            AlertDialog alertDialog=b.create();
	            alertDialog.show();
	            midlet.getProgressDialog().dismiss();
	        }break;
		}
	}
}
