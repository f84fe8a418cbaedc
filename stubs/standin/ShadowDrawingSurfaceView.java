// Stand-in for the device's screen: Robolectric's SurfaceView has no surface, so a level's game
// thread could never draw. This holder gives a valid Surface and a Canvas to draw on. The Canvas
// has no bitmap behind it: Robolectric's legacy Bitmap now and then fails on sprites that lie
// partly off a bitmap, and the game never asks the canvas for its size.
package standin;

import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(SurfaceView.class)
public class ShadowDrawingSurfaceView extends ShadowSurfaceView {

	private final SurfaceHolder holder = new FakeSurfaceHolder() {
		private final Surface surface = new Surface(new SurfaceTexture(0));

		@Override
		public Surface getSurface() {
			return surface;
		}

		@Override
		public Canvas lockCanvas() {
			// Drawing on this canvas is discarded, unlike Android, where it reaches the screen.
			return new Canvas();
		}
	};

	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}
}
