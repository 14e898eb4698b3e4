/*
 * Shows or hides the soft keyboard through InputMethodManager, as a Runnable meant to be posted to
 * the UI thread.
 */
package tangram.engine.tools;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class SoftInputRunnable implements Runnable
{	
	final systools owner;
	private final boolean show;
	private final EditText editText;

	SoftInputRunnable(systools t,boolean sh, EditText et)
	{
		owner=t;
		show = sh;
		editText = et;
	}

	@Override
	public final void run()
	{
		InputMethodManager imm = (InputMethodManager) systools.tt_activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Showing uses toggleSoftInput, which flips the keyboard's current state. Hiding needs the
		// EditText's window token, so editText may be null only when show is true.
		if (show)
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		else
		{
			IBinder token = editText.getWindowToken();
			imm.hideSoftInputFromWindow(token, 0);
		}
	}
	
}
