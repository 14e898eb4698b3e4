/*
 * Checks that setup leaves the GL surface attached, shows the reason from billing init in a toast
 * and hides the progress dialog again.
 */
package com.tangram.pnqx.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tangram.engine.tools.systools;

@RunWith(RobolectricTestRunner.class)
public class YayoGameMidletTest {
	@Test
	public void startShowsGameViewAndBillingInitResult() {
		YayoGameMidlet game = Robolectric.buildActivity(YayoGameMidlet.class).setup().get();
		assertTrue(systools.YayoAndroidSurface.isAttachedToWindow());
		// The toast joins a fixed prefix with Purchase.getReason(INIT_OK), the code that
		// Purchase.init reports.
		assertEquals("初始化结果：初始化成功（计费替身）", ShadowToast.getTextOfLatestToast());
		assertFalse(game.getProgressDialog().isShowing());
	}
}
