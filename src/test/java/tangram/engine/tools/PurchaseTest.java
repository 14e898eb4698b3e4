/*
 * Drives PurchaseManager through the Purchase class under stubs, which never charges and reports
 * its result at once. The buy helper selects a product and runs the main looper so the result
 * dialog shows. It then checks the dialog's title and text, presses OK and returns the last line
 * EngineCore logged. The paid flag and busy are static, so both are reset after every test.
 */
package tangram.engine.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.tangram.pnqx.mm.YayoGameMidlet;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import tangram.engine.EngineCore;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	private YayoGameMidlet game;

	@Before
	public void start() {
		game = Robolectric.buildActivity(YayoGameMidlet.class).setup().get();
	}

	@After
	public void unpaid() {
		PurchaseManager.purchase.setPaid(false);
		PurchaseManager.busy = false;
	}

	/** Buys the item, checks the result dialog, presses OK and answers what reached the engine. */
	private String buy(int id, String message) {
		PurchaseManager.selectProduct(id);
		// Idling runs the posted work that shows the result dialog.
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("商品购买", shadowOf(dialog).getTitle());
		assertEquals(message, shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the work started by OK finish before busy and the logs are checked.
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertFalse(PurchaseManager.busy);
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(EngineCore.TAG);
		// Only the last line counts, since earlier steps may have logged too.
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void unpaidPurchaseShowsReasonAndHandsZeroToEngine() {
		assertEquals("pay result 0", buy(1, "订购结果：未付费：计费替身不收款"));
		assertEquals(0, game.payresult);
	}

	@Test
	public void paidPurchaseHandsOneToEngine() {
		PurchaseManager.purchase.setPaid(true);
		assertEquals("pay result 1", buy(9, "订购结果：订购成功"));
		assertEquals(1, game.payresult);
	}

	@Test
	public void secondSelectWhileBusyOrdersNothing() {
		int shown = ShadowDialog.getShownDialogs().size();
		PurchaseManager.selectProduct(2);
		// Product 2's dialog stays open because nothing presses OK, so the calls for 3 and 4 both
		// fall in the busy time. The result is one new dialog, and payType is still 2.
		PurchaseManager.selectProduct(3);
		ShadowLooper.idleMainLooper();
		PurchaseManager.selectProduct(4);
		ShadowLooper.idleMainLooper();
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
		assertEquals(2, PurchaseManager.payType);
	}

	@Test
	public void queryAnswerNamesTheOrderAndDismissesProgress() {
		HashMap<String, String> answer = new HashMap<String, String>();
		answer.put("LeftDay", "30");
		answer.put("OrderId", "A1");
		answer.put("Paycode", "P9");
		// Shown again because setup already dismissed it, and the query answer must close it.
		game.getProgressDialog().show();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The answer is printed to System.out, so it is captured here and restored in finally even
		// if the callback throws.
		System.setOut(new PrintStream(printed, true));
		try {
			PurchaseManager.listener.onQueryFinish(101, answer);
		} finally {
			System.setOut(out);
		}
		assertEquals("查询成功,该商品已购买,剩余时间 ： 30,OrderID ： A1,Paycode:P9", printed.toString().trim());
		assertFalse(game.getProgressDialog().isShowing());
	}
}
