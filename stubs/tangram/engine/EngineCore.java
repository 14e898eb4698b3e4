// Stand-in for the game's native engine core, which is not in this repository and is not
// rebuilt. It logs what the Java side hands to the engine (tag "EngineCore") and draws each
// frame as a plain clear to one colour.
package tangram.engine;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class EngineCore implements GLSurfaceView.Renderer {
	public static final String TAG = "EngineCore";

	public static void payResult(int result) {
		Log.i(TAG, "pay result " + result);
	}

	public static void httpReply(String reply) {
		Log.i(TAG, "http reply " + reply);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		GLES20.glClearColor(0.1f, 0.2f, 0.4f, 1f);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		GLES20.glViewport(0, 0, width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
	}
}
