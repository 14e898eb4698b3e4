/*
 * Hosts the game. onCreate builds the systools singleton, which makes the GL surface, the hidden
 * text field and the render timer. It stacks the field and the surface in one FrameLayout, then
 * shows a progress dialog and starts billing init. The lifecycle methods pass pause and resume on
 * to the surface and the music, and ygm holds the latest instance for static callers.
 */
package com.tangram.pnqx.mm;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.FrameLayout;

import tangram.engine.tools.HttpHelper;
import tangram.engine.tools.PurchaseManager;
import tangram.engine.tools.SoundManager;
import tangram.engine.tools.systools;
import tangram.engine.tools.systoolsex;

public class YayoGameMidlet extends Activity
{
	public static YayoGameMidlet ygm;
	public int payresult = 0;
	public SoundManager soundManager;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ygm = this;
		new systools(this);
		HttpHelper.initialize();
		soundManager = new SoundManager(this);
		FrameLayout layout = new FrameLayout(this);
		// The text field goes in first, so the surface added after it lies on top in the
		// FrameLayout.
		layout.addView(systools.tt_editText);
		layout.addView(systools.YayoAndroidSurface);
		setContentView(layout);
		// Shown before PurchaseManager.init() because init can finish at once, as Purchase.init
		// does here, and the startup test expects this dialog hidden again by the end of setup.
		progressDialog = ProgressDialog.show(this, null, "正在初始化计费…");
		PurchaseManager.init();
	}

	public ProgressDialog getProgressDialog()
	{
		return progressDialog;
	}

	public void dismissProgressDialog()
	{
		progressDialog.dismiss();
	}

	public void onShowHintDialog()
	{
		new AlertDialog.Builder(this).setTitle("退出游戏").setMessage("确定要退出游戏吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						finish();
					}
				}).setNegativeButton("取消", null).show();
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		systoolsex.isbackToRepc = true;	//从桌面回到游戏
	}

	@Override
	public void onResume()
	{
		super.onResume();
		systools.YayoAndroidSurface.onResume();
		soundManager.resumeMusic();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		systools.YayoAndroidSurface.onPause();
		soundManager.stopMusic();
	}

	@Override
	protected void onDestroy()
	{
		// Cancelling the static timer stops the 40 ms render ticks before the sound is released.
		systools.tt_timer.cancel();
		soundManager.release();
		super.onDestroy();
	}
}
