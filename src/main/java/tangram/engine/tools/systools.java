/*
 * The constructor builds the static objects that every static GAME_ call reaches through sstl and
 * tt_activity, so it must run before any of those calls. Prompt texts and download URLs are
 * queued, and a message goes to systools_Handler for each one. Each message later polls one entry,
 * so a burst of calls is served oldest first and none is lost. Soft input runs through
 * runOnUiThread, and replies from the network and from billing go straight to EngineCore.
 */
package tangram.engine.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import java.util.Queue;
import java.util.Timer;
import java.util.concurrent.ConcurrentLinkedQueue;

import tangram.engine.EngineCore;

/*
 * The engine's calls into Java, beside those of systoolsex. The one instance is both sstl and sstl_ex.
 */
public final class systools extends systoolsex
{
	static public systools sstl = null;
	static public Activity tt_activity = null;
	static public String tt_tfPath = null;		//游戏存储目录，以'/'结尾
	static public YayoOpenGl3D YayoAndroidSurface = null;
	static public EditText tt_editText = null;
	static public Timer tt_timer = null;
	// Queued in call order, so a second call before the handler runs doesn't overwrite the first.
	static final Queue<String> promptTexts = new ConcurrentLinkedQueue<String>();
	static final Queue<String> downloadUrls = new ConcurrentLinkedQueue<String>();

	protected Handler systools_Handler = new SystoolsHandler(this);

	public systools(Activity a)
	{
		super();
		sstl = this;
		tt_activity = a;
		tt_tfPath = a.getFilesDir().getPath() + "/";
		YayoAndroidSurface = new YayoOpenGl3D(a);
		tt_editText = new EditText(a);
		tt_timer = new Timer();
		// Runs at once, then every 40 ms, about 25 frames a second. With RENDERMODE_WHEN_DIRTY the
		// surface draws only when asked, so this timer sets the frame rate.
		tt_timer.schedule(new RenderTimerTask(), 0, 40);
	}

	public static void returnHttp(String response)	//网络返回的内容交给引擎
	{
		EngineCore.httpReply(response);
	}

	public void yayoCallback(int result)	//计费结果交给引擎
	{
		EngineCore.payResult(result);
	}

	public static void GAME_SoftInput(boolean show)	//显示或隐藏软键盘
	{
		tt_activity.runOnUiThread(new SoftInputRunnable(sstl, show, tt_editText));
	}

	public static void GAME_PromptDialog(String text)	//提示对话框
	{
		// Added before the message is sent, so the handler always finds a text to poll.
		promptTexts.add(text);
		Message message = new Message();
		message.what = 1;
		sstl.systools_Handler.sendMessage(message);
	}

	public static void GAME_Download(String url)	//下载
	{
		downloadUrls.add(url);
		Message message = new Message();
		message.what = 3;
		sstl.systools_Handler.sendMessage(message);
	}

	static void onShowPromptDialog()
	{
		new AlertDialog.Builder(tt_activity).setMessage(promptTexts.poll()).setPositiveButton("OK", null).show();
	}

	void mwlDownload()
	{
		tt_activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrls.poll())));
	}

	public static class YayoOpenGl3D extends GLSurfaceView
	{
		public YayoOpenGl3D(Context c)
		{
			super(c);
			// A GLES 2 context, which the GLES20 calls of EngineCore need.
			setEGLContextClientVersion(2);
			setRenderer(new EngineCore());
			setRenderMode(RENDERMODE_WHEN_DIRTY);
			setFocusableInTouchMode(true);
		}

		@Override
		public InputConnection onCreateInputConnection(EditorInfo outAttrs)
		{
			return new ImeInputConnection(this, this);
		}
	}
}
