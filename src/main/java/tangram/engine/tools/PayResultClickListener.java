/*
 * OK-button handler for the purchase-result dialog. It closes the dialog, resumes the midlet, and
 * clears PurchaseManager.busy so another product can be chosen. It then passes the stored
 * payresult (1 paid, 0 not) to systools.
 */
package tangram.engine.tools;

import android.content.DialogInterface;

final  class PayResultClickListener implements DialogInterface.OnClickListener { 
	
	final PurchaseHandler owner;
	PayResultClickListener(PurchaseHandler v)
	{
		owner=v;
	}

	@Override
	public final void onClick(DialogInterface dialog, int paramInt) {
		dialog.dismiss();
		owner.midlet.onResume();
		PurchaseManager.busy=false;
		systools.sstl.yayoCallback(owner.midlet.payresult);
	} 
}
