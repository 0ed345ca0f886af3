import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: loads the texts and the settings, makes the menu and the game screen, and switches
 * between them, running the one shown on gameThread.
 */
public final class Game extends MIDlet implements CommandListener {
	public static Game midlet;
	public static Texts texts;
	public static final int leftSoftKeyCode = -6, rightSoftKeyCode = -7;
	public static int screenWidth, screenHeight;
	public static Font font;
	public static int fontHeight;
	public static TextWrapper wrapper;
	public static Audio audio;
	/** The thread whose loop runs now; a loop ends when this is set to another thread. */
	public static Thread gameThread;
	public static GameScreen gameLoop;

	private GameMidlet menu;

	protected void startApp() {
		Display display = Display.getDisplay(this);
		if (menu != null) {
			// back from a pause
			display.setCurrent(display.getCurrent());
			return;
		}
		midlet = this;
		texts = new Texts();
		Settings.load();
		font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
		fontHeight = font.getHeight();
		wrapper = new TextWrapper();
		audio = new Audio();
		gameLoop = new GameScreen();
		menu = new GameMidlet();
		screenWidth = menu.getWidth();
		screenHeight = menu.getHeight();
		GameMidlet.enterMenu(true);
		run(menu);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	/** Shows the screen and runs its loop on a new gameThread. */
	private void run(Canvas screen) {
		Display.getDisplay(this).setCurrent(screen);
		gameThread = new Thread((Runnable) screen);
		gameThread.start();
	}

	/** Goes back to the main menu from the game or the top scores. */
	void showMenu() {
		GameMidlet.enterMenu(false);
		run(menu);
	}

	public static boolean checkCanLoad() {
		return Settings.read("game") != null;
	}

	public static void quit() {
		gameThread = null;
		midlet.stopMusic();
		midlet.notifyDestroyed();
	}

	/** A new starting position and challenge score 0 in memory; the saved game stays. */
	public static void resetGame() {
		GameScreen.score = 0;
		GameScreen.newGame();
	}

	/**
	 * Starts the saved game when load is set, else a new one: mode 0 is training at difficulty 0
	 * to 2 with the human playing humanColor (0 white, 1 black), mode 1 the challenge.
	 */
	public void startGame(boolean load, int mode, int difficulty, int humanColor) {
		if (load) {
			GameScreen.load();
		} else {
			resetGame();
			GameScreen.mode = mode;
			GameScreen.difficulty = difficulty;
			GameScreen.humanColor = humanColor;
		}
		run(gameLoop);
	}

	/** The best challenge scores, best first, as kept in the record store. */
	static byte[] topScores() {
		byte[] scores = Settings.read("scores");
		return scores == null ? new byte[0] : scores;
	}

	/** Puts a challenge score among the top scores, keeping the five best. */
	static void addTopScore(int score) {
		byte[] old = topScores();
		byte[] scores = new byte[Math.min(5, old.length + 1)];
		for (int i = 0, j = 0; i < scores.length; i++)
			scores[i] = i == j && (j == old.length || score > old[j]) ? (byte) score : old[j++];
		Settings.write("scores", scores);
	}

	public void showTopScores(boolean show) {
		if (!show) {
			showMenu();
			return;
		}
		// no loop runs while the scores are shown
		gameThread = null;
		Form form = new Form(texts.get("TOP_SCORE"));
		byte[] scores = topScores();
		for (int i = 0; i < scores.length; i++)
			form.append((i + 1) + ".  " + scores[i] + "\n");
		form.addCommand(new Command(texts.get("BACK"), Command.BACK, 1));
		form.setCommandListener(this);
		Display.getDisplay(this).setCurrent(form);
	}

	public void commandAction(Command command, Displayable displayable) {
		showTopScores(false);
	}

	public void stopMusic() {
		audio.stop();
	}
}
