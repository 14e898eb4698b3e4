/*
 * Moves systools work onto the handler's thread. Message 1 shows the prompt dialog, and message 3
 * calls the owner's mwlDownload.
 */
package tangram.engine.tools;

import android.os.Handler;
import android.os.Message;

final  class SystoolsHandler extends Handler
{
	final systools owner;

	SystoolsHandler(systools t)
	{
		super();
		owner = t;
	}

	@Override
	public final  void handleMessage(Message msg)
	{	
		switch (msg.what)
		{
		case 1:
		{
			systools.onShowPromptDialog();
		}
			break;
		case 3:
		{
			owner.mwlDownload();
		}
			break;
		}
	}
}
