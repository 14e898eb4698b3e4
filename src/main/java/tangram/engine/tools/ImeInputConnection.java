/*
 * Input connection for the GL view that takes keyboard input without acting on it. Key events are
 * only logged and committed text is dropped, and both report success to the input method.
 */
package tangram.engine.tools;

import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;

final class ImeInputConnection extends BaseInputConnection{
	
	final  systools.YayoOpenGl3D view;

	public ImeInputConnection(systools.YayoOpenGl3D v,systools.YayoOpenGl3D targetView)
	{
		super(targetView, false);
		view=v;
	}

	@Override
	public final  boolean sendKeyEvent(KeyEvent event)
	{
		Log.i("ime", "sendKeyEvent()"+event.getKeyCode());
		return true;
	}

	@Override
	public final boolean commitText(CharSequence text, int newCursorPosition)
	{
		return true;
	}


		
}
