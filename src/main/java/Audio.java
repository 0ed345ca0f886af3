import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/** The music player: plays /music.mid in a loop while the music is on. */
public final class Audio {
	Player player;

	/** Stops the music and, when it is on, plays it again from the start at the set volume. */
	public void restart() {
		stop();
		if (!Settings.musicOn)
			return;
		try {
			player = Manager.createPlayer(getClass().getResourceAsStream("/music.mid"), "audio/midi");
			player.setLoopCount(-1);
			player.realize();
			setVolume(Settings.volume);
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void stop() {
		if (player != null)
			player.close();
		player = null;
	}

	/** Applies the volume, 0 to 100, to the music that plays. */
	void setVolume(int volume) {
		VolumeControl control = player == null ? null : (VolumeControl) player.getControl("VolumeControl");
		if (control != null)
			control.setLevel(volume);
	}
}
