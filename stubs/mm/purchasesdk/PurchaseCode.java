// Stand-in for the carrier billing SDK's result codes (not served by any registry).
package mm.purchasesdk;

public final class PurchaseCode {
	public static final int ORDER_OK = 1;
	public static final int AUTH_OK = 2;
	public static final int INIT_OK = 3;
	public static final int NOT_PAID = 4;
}
