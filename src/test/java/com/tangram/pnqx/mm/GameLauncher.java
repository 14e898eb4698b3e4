/*
 * Launches the game activity once and prints what it finds rather than asserting it: the view tree
 * under the content view, every dialog shown so far with its message and whether it is still open,
 * and the latest toast. It fails only if setup throws.
 */
package com.tangram.pnqx.mm;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Starts the game in Robolectric, the Android host here, and prints what the player sees. */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {
	@Test
	public void start() {
		YayoGameMidlet game = Robolectric.buildActivity(YayoGameMidlet.class).setup().get();
		System.out.println("Activity: " + game.getClass().getName());
		print(game.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// A dialog without a view of that id prints an empty message.
			TextView message = d.findViewById(android.R.id.message);
			System.out.println("Dialog: " + (message == null ? "" : message.getText()) + (d.isShowing() ? " (showing)" : " (dismissed)"));
		}
		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
	}

	private static void print(View v, String indent) {
		System.out.println(indent + v.getClass().getName() + (v.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
		// Depth first: each level of children is indented two more spaces.
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i), indent + "  ");
	}
}
