// Stand-in for the carrier billing SDK (not served by any registry). No payment is made here:
// init answers INIT_OK and every order answers NOT_PAID, unless a test's own call to setPaid
// makes it answer ORDER_OK.
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public final class Purchase {
	private static final Purchase instance = new Purchase();
	private boolean paid = false;

	public static Purchase getInstance() {
		return instance;
	}

	/** For tests only: whether the next orders answer paid. */
	public void setPaid(boolean p) {
		paid = p;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(PurchaseCode.INIT_OK);
	}

	public void order(Context context, String paycode, OnPurchaseListener listener) {
		listener.onBillingFinish(paid ? PurchaseCode.ORDER_OK : PurchaseCode.NOT_PAID, new HashMap<String, String>());
	}

	public static String getReason(int code) {
		switch (code) {
			case PurchaseCode.ORDER_OK:
				return "订购成功";
			case PurchaseCode.INIT_OK:
				return "初始化成功（计费替身）";
			case PurchaseCode.NOT_PAID:
				return "未付费：计费替身不收款";
			default:
				return "未知结果 " + code;
		}
	}
}
