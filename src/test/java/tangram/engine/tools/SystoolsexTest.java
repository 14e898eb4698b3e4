/*
 * Exercises systoolsex against a started activity. It covers HTTP posts to a refused port and then
 * to a local echo server, the two buttons of the exit dialog, the flag set by coming back from the
 * desktop, and GAME_deleteDir on files under tt_tfPath.
 */
package tangram.engine.tools;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.sun.net.httpserver.HttpServer;
import com.tangram.pnqx.mm.YayoGameMidlet;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import tangram.engine.EngineCore;

@RunWith(RobolectricTestRunner.class)
public class SystoolsexTest {
	private final ActivityController<YayoGameMidlet> game = Robolectric.buildActivity(YayoGameMidlet.class).setup();

	@Test
	public void httpPostsEachXmlAndHandsRepliesToEngineAfterUnreachableServer() throws Exception {
		int closedPort;
		// Binding port 0 on loopback and closing it at once leaves a port that should refuse
		// connections.
		try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
			closedPort = s.getLocalPort();
		}
		systoolsex.GAME_HttpGet_ex("http://127.0.0.1:" + closedPort + "/", "<a/>");
		ShadowLooper.idleMainLooper();
		// The post runs off the main thread, so a second of real time passes first. A failed
		// request must log nothing for the engine.
		Thread.sleep(1000);
		assertTrue(ShadowLog.getLogsForTag(EngineCore.TAG).isEmpty());

		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		Set<String> requests = ConcurrentHashMap.newKeySet();
		// The server records the method, content type and body. It replies with the body between
		// <r> and </r>, each on a line of its own.
		server.createContext("/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
			requests.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-type") + " " + body);
			byte[] reply = ("<r>\n" + body + "\n</r>").getBytes(UTF_8);
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
			// Two requests in a row, before the main-thread handler runs: both must be sent.
			systoolsex.GAME_HttpGet_ex(url, "<pay id=\"1\"/>");
			systoolsex.GAME_HttpGet_ex(url, "<pay id=\"2\"/>");
			ShadowLooper.idleMainLooper();
			List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(EngineCore.TAG);
			// Polls up to 100 times at 50 ms, five seconds at most, until both replies are logged.
			for (int i = 0; i < 100 && logs.size() < 2; i++) {
				Thread.sleep(50);
				logs = ShadowLog.getLogsForTag(EngineCore.TAG);
			}
			// A set, because the two replies may arrive in either order.
			Set<String> replies = new HashSet<>();
			logs.forEach(log -> replies.add(log.msg));
			// The line breaks are gone: a reply of <r>, newline, body, newline, </r> reaches the
			// engine as <r>body</r>.
			assertEquals(Set.of("http reply <r><pay id=\"1\"/></r>", "http reply <r><pay id=\"2\"/></r>"), replies);
			assertEquals(Set.of("POST application/x-www-form-urlencoded <pay id=\"1\"/>",
					"POST application/x-www-form-urlencoded <pay id=\"2\"/>"), requests);
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void exitDialogCancelKeepsGameAndConfirmFinishes() {
		// Both entry points show the exit dialog. Cancel leaves the activity running, and OK
		// finishes it.
		systoolsex.SDK_ExitGame_ex();
		ShadowLooper.idleMainLooper();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertFalse(game.get().isFinishing());
		systoolsex.GAME_sysExitGame();
		ShadowLooper.idleMainLooper();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(game.get().isFinishing());
	}

	@Test
	public void backFromDesktopIsReportedOnce() {
		assertFalse(systoolsex.GAME_isBackstageToRece_ex());
		// Only the stop and restart lead to onRestart, which sets the flag. The first read answers
		// true and clears it, so the second read is false.
		game.pause().stop().restart().start().resume();
		assertTrue(systoolsex.GAME_isBackstageToRece_ex());
		assertFalse(systoolsex.GAME_isBackstageToRece_ex());
	}

	@Test
	public void deleteDirRemovesTheThreeFoldersAndKeepsResource() throws Exception {
		File resource = new File(systools.tt_tfPath + "resource");
		// Creates resource/resource, resource/img and resource/dat, each holding a file, beside
		// resource/save.dat. After the call the three folders are gone and the loose file stays.
		for (String path : new String[] { "resource/a.dat", "img/x/b.png", "dat/c.dat", "save.dat" }) {
			File f = new File(resource, path);
			f.getParentFile().mkdirs();
			assertTrue(f.createNewFile());
		}
		systoolsex.GAME_deleteDir();
		assertFalse(new File(resource, "resource").exists());
		assertFalse(new File(resource, "img").exists());
		assertFalse(new File(resource, "dat").exists());
		assertTrue(new File(resource, "save.dat").exists());
	}
}
