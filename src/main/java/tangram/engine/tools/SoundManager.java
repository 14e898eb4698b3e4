/*
 * Plays game sounds by slot number, 0 to 99. Slots loaded with loop flag 0 are short effects
 * decoded into a SoundPool. Flag-1 slots are streamed from assets through a single MediaPlayer, so
 * only one such track plays at a time. load must fill a slot before play or pause reach it, and
 * the volume methods read and set the system music stream.
 */
package tangram.engine.tools;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.tangram.pnqx.mm.YayoGameMidlet;

import java.util.HashMap;

public final class SoundManager
{
	private final int maxStreams = 5;
	/**
	 * soundIds keeps the SoundPool stream id last returned by play for each slot, with 0 meaning
	 * not yet played. soundIdMap keeps the sample id returned by load.
	 */
	private int[] soundIds = new int[100];
	private int[] loopFlags = new int[100];
	private int[] priorities = new int[100];
	private String[] paths = new String[100];
	private HashMap<Integer, Integer> soundIdMap;
	private Context context;
	private SoundPool pool;
	public MediaPlayer player;
	/**
	 * Slot that the player is looping, or -1 when none. stopMusic and resumeMusic use it to bring
	 * the same track back.
	 */
	private int loopingIndex = -1;
	int volume;

	public SoundManager(Context mContext)
	{
		this.context = mContext;
		// Up to 5 effects mix at once.
		this.pool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
		this.soundIdMap = new HashMap<Integer, Integer>();
		AudioManager mgr = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
		this.volume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
	}
	
	/**
	 * The step is one unit, capped at the stream maximum here and at 0 in volumeDown, and the
	 * result is written back with no UI flags.
	 */
	public final void volumeUp()
	{
		AudioManager mgr = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
		this.volume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
		if (volume < mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC))
			volume++;
		mgr.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
	}
	
	public final void pause(int soundId)
	{
		// Music slots are stopped and released rather than paused, so a later play reopens the
		// track from its start.
		if (loopFlags[soundId] == 1)
		{
			if (player != null)
			{
				player.stop();
				player.release();
				player = null;
				// Resetting loopingIndex means resumeMusic will not bring this track back.
				loopingIndex = -1;
			}
		}else
			pool.pause(this.soundIds[soundId]);
	}
	
	public final void play(int soundId, int priority)
	{
		if (loopFlags[soundId] == 1)
		{
			// A player left from a different slot is released before the requested one opens. If
			// the player already exists for the same slot, the code below skips it and nothing
			// restarts.
			if (this.player != null && this.loopingIndex != soundId)
			{
				this.player.stop();
				this.player.release();
				this.player = null;
			}
				
			try
			{
				if (this.player == null)
				{
					this.player = new MediaPlayer();
					AssetFileDescriptor afd = YayoGameMidlet.ygm.getAssets().openFd(paths[soundId]);		
					this.player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
					afd.close();
					this.player.prepare();
					// A priority of -1 marks background music: it loops and is recorded in
					// loopingIndex. Any other value plays the track once.
					if (priority == -1)
					{
						this.player.setLooping(true);
						this.loopingIndex = soundId;
					}else
					   this.player.setLooping(false);
					this.player.start();
				}
			} catch (Exception e)
			{
				e.printStackTrace();
				this.player.release();
				this.player = null;
			}
		}else
		{
			// An effect that already has a stream id and a non-zero priority is resumed. Otherwise
			// it starts anew and its new stream id is saved; for example, play(3, 0) always
			// restarts slot 3.
			if (this.soundIds[soundId] > 0 && priority != 0)
			{
				this.pool.resume(this.soundIds[soundId]);
			}
			else
			{
				// A loop count of 1 makes SoundPool repeat the effect once after the first pass.
				this.soundIds[soundId] = pool.play(this.soundIdMap.get(soundId).intValue(), volume, volume, 1, priority, 1.0f);	
			}
		}
	}
	
    public final void load(String path,byte loop,short soundId) 
	{
		// The flag and path are stored for every slot, so music slots only record their path here
		// and are opened later by play.
		loopFlags[soundId] = loop;
		paths[soundId] = path;
		if (loop == 0)
		{
			try
			{
				int id = pool.load(YayoGameMidlet.ygm.getResources().getAssets().openFd(paths[soundId]), 1);
				this.soundIdMap.put(Integer.valueOf(soundId), Integer.valueOf(id));
				// Resetting the stream id makes the next play start the new sample instead of
				// resuming.
				this.soundIds[soundId] = 0;
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	
	public final void volumeDown()
	{
		AudioManager mgr = (AudioManager) this.context.getSystemService(
				Context.AUDIO_SERVICE);
		this.volume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
		if (volume > 0)
			volume--;
		mgr.setStreamVolume(AudioManager.STREAM_MUSIC,volume, 0);
	}
	
	public final void stopMusic()
	{
		// loopingIndex is kept, so resumeMusic can reopen the same track later.
		if (loopingIndex >= 0)
		{
			if (this.player != null)
			{
				this.player.stop();
				this.player.release();
				this.player = null;
			}
		}
	}
	
	public final void resumeMusic()
	{
		if (loopingIndex >= 0)
		{
			if (loopFlags[loopingIndex] == 1)
			{			
				// Nothing happens while the player still exists, so calling resumeMusic during
				// playback does not restart the track.
				if (this.player == null)
				{				
					try
					{
						this.player = new MediaPlayer();
						AssetFileDescriptor afd = YayoGameMidlet.ygm.getAssets().openFd(paths[loopingIndex]);	
						this.player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
						afd.close();
						this.player.prepare();
						this.player.setLooping(true);
						this.player.start();
					} catch (Exception e)
					{
						e.printStackTrace();
						this.player.release();
						this.player = null;
					}
				}
			}
		}
	}
	
	public final void release()
	{
		for (int i = 0; i < 100; i++)
		{
			// Only effect slots have pool streams. Unused slots also have flag 0 and stream id 0.
			if (loopFlags[i] == 0)
			{
				pool.stop(soundIds[i]);
			}
		}
		pool.release();
		if (player != null)
		{
			this.player.stop();
			this.player.release();
			this.player = null;
		}
	}

}
