// Stand-in for the device's sound: Robolectric's MediaPlayer.create gives null for a resource
// whose data source it does not know, so every R.raw resource of the game is registered as a
// short clip before a player is made. Nothing is played.
package standin;

import android.content.Context;
import android.media.MediaPlayer;
import com.weldemex.russian.driving.simulator.adam.R;
import java.lang.reflect.Field;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@Implements(MediaPlayer.class)
public class ShadowSoundMediaPlayer extends ShadowMediaPlayer {

	@Implementation
	protected static MediaPlayer create(Context context, int resId) {
		for (Field raw : R.raw.class.getFields()) {
			try {
				addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + raw.getInt(null)),
						new MediaInfo(1000, 0));
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		return ShadowMediaPlayer.create(context, resId);
	}
}
