/*
 * Runs systoolsex requests on the handler's thread. Message 10 carries a String array of post data
 * and URL, which goes to HttpHelper.post, and message 11 shows the midlet's hint dialog.
 */
package tangram.engine.tools;

import android.os.Handler;
import android.os.Message;

import com.tangram.pnqx.mm.YayoGameMidlet;

final class SystoolsExHandler extends Handler
{
	final systoolsex owner;

	SystoolsExHandler(systoolsex t)
	{
		super();
		owner = t;
	}

	@Override
	public final  void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 10:
			{
				String[] request = (String[]) msg.obj;
				HttpHelper.post(request[0], request[1]);
			}
			break;
			case 11:
			{
				YayoGameMidlet.ygm.onShowHintDialog();
			}break;
			
		}
	}
}
