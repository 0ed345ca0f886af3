import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/** The pictures of the menus, loaded once by the game screen's thread, and their sizes. */
public final class Pictures {
	public static final int tileWidth = 16, columnWidth = 20, rowHeight = 20, menuTileHeight = 30, arrowWidth = 10;
	/** bars[1]: the selected row's bar, frames left end, middle and right end */
	public static final Sprite[] bars = new Sprite[2];
	/** arrows[13]: the selector's arrows, frames left and right */
	public static final Sprite[] arrows = new Sprite[14];
	/** training, challenge, easy, medium, hard, white, black */
	public static final Image[] optionImages = new Image[7];
	public static Image background;
	private static boolean loaded;

	public static boolean isLoaded() {
		return loaded;
	}

	static void load() {
		try {
			bars[1] = new Sprite(Image.createImage("/bar.png"), tileWidth, rowHeight);
			arrows[13] = new Sprite(Image.createImage("/arrows.png"), arrowWidth, arrowWidth);
			for (int i = 0; i < optionImages.length; i++)
				optionImages[i] = Image.createImage("/option" + i + ".png");
			loaded = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Makes intro picture n, 0 to 2, the background. */
	public static void loadStage(int n) {
		try {
			background = Image.createImage("/intro" + n + ".png");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
