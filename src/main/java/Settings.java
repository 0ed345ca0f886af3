import javax.microedition.lcdui.Display;
import javax.microedition.rms.RecordStore;

/** The player's settings, and the record stores that keep them, the saved game and the top scores. */
public final class Settings {
	public static boolean musicOn = true, vibrationOn = true;
	/** 25 to 100 in steps of 25 */
	public static int volume = 50;

	public static void setVolume(int volume) {
		Settings.volume = volume;
		Game.audio.setVolume(volume);
	}

	public static void save() {
		write("settings", new byte[] { (byte) (musicOn ? 1 : 0), (byte) (vibrationOn ? 1 : 0), (byte) volume });
	}

	/** Reads the saved settings back; the defaults stay when none are saved. */
	static void load() {
		byte[] settings = read("settings");
		if (settings != null) {
			musicOn = settings[0] == 1;
			vibrationOn = settings[1] == 1;
			volume = settings[2];
		}
	}

	public static void vibrate(int ms) {
		if (vibrationOn)
			Display.getDisplay(Game.midlet).vibrate(ms);
	}

	/** The data kept in the record store of that name, or null when there is none. */
	static byte[] read(String store) {
		try {
			RecordStore records = RecordStore.openRecordStore(store, false);
			byte[] data = records.getRecord(1);
			records.closeRecordStore();
			return data;
		} catch (Exception e) {
			return null;
		}
	}

	/** Keeps data in the record store of that name; null deletes it. */
	static void write(String store, byte[] data) {
		try {
			RecordStore.deleteRecordStore(store);
		} catch (Exception e) {
			// there was none
		}
		if (data == null)
			return;
		try {
			RecordStore records = RecordStore.openRecordStore(store, true);
			records.addRecord(data, 0, data.length);
			records.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
