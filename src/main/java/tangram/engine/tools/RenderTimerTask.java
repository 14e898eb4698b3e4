/*
 * Timer task that asks the GL surface to render one frame each time it fires.
 */
package tangram.engine.tools;

import java.util.TimerTask;

final class RenderTimerTask extends TimerTask
{
	@Override
	public final void run()
	{
		systools.YayoAndroidSurface.requestRender();
	}
 
};
