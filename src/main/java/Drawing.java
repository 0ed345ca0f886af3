import javax.microedition.lcdui.Graphics;

/** Draws the labels, messages, soft keys and panels of the screens in Game.font. */
public final class Drawing {
	public static void drawLabel(Graphics g, String text, int x, int y, int anchor, boolean pressed) {
		g.setColor(pressed ? 0xffd900 : 0xffffff);
		g.drawString(text, x, y, anchor);
	}

	/** A message box in the middle of the screen. */
	public static void drawMessage(Graphics g, String text) {
		int width = Game.font.stringWidth(text) + Pictures.columnWidth;
		int height = Game.fontHeight + Pictures.rowHeight;
		drawBox(g, (Game.screenWidth - width) / 2, (Game.screenHeight - height) / 2, width, height);
		drawLabel(g, text, Game.screenWidth / 2, (Game.screenHeight - Game.fontHeight) / 2,
				Graphics.TOP | Graphics.HCENTER, false);
	}

	/** A soft key's text in the bottom left or right corner. */
	public static void drawSoftKey(Graphics g, String text, boolean left) {
		drawLabel(g, text, left ? 2 : Game.screenWidth - 2, Game.screenHeight,
				Graphics.BOTTOM | (left ? Graphics.LEFT : Graphics.RIGHT), false);
	}

	/** The panel behind the menus, across the screen. */
	public static void drawPanel(Graphics g, int y, int height) {
		drawBox(g, 4, y, Game.screenWidth - 8, height);
	}

	/** The height of a panel that holds that many rows: the menus start two thirds of a tile below its top. */
	public static int panelHeight(int rows) {
		return rows * Pictures.rowHeight + Pictures.menuTileHeight;
	}

	private static void drawBox(Graphics g, int x, int y, int width, int height) {
		g.setColor(0x203060);
		g.fillRect(x, y, width, height);
		g.setColor(0xffffff);
		g.drawRect(x, y, width - 1, height - 1);
	}
}
