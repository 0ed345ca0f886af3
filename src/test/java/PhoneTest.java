import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.junit.Before;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Runs the game in MicroEmulator's headless phone inside the test JVM and presses its keys. */
public abstract class PhoneTest {
	static final int LEFT_SOFT = -6, RIGHT_SOFT = -7;

	/** A new start of the program, as the phone does it. */
	static void start() {
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "Game" });
		waitFor(() -> current() instanceof GameMidlet);
	}

	@Before
	public void running() {
		if (Game.midlet == null || MIDletBridge.getMIDletContext(Game.midlet) == null)
			start();
	}

	static Displayable current() {
		return Display.getDisplay(Game.midlet).getCurrent();
	}

	static void key(int keyCode) {
		if (current() instanceof GameMidlet)
			((GameMidlet) current()).keyPressed(keyCode);
		else
			((GameScreen) current()).keyPressed(keyCode);
	}

	/** Presses the keys of game actions: Canvas.UP, DOWN, LEFT, RIGHT or FIRE. */
	static void press(int... actions) {
		for (int i = 0; i < actions.length; i++)
			key(((Canvas) current()).getKeyCode(actions[i]));
	}

	static int field(Class owner, String name) {
		try {
			Field field = owner.getDeclaredField(name);
			field.setAccessible(true);
			return field.getType() == boolean.class ? (field.getBoolean(null) ? 1 : 0) : field.getInt(null);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	static int state() {
		return field(GameMidlet.class, "state");
	}

	static int selected() {
		return field(GameMidlet.class, "selectedIndex");
	}

	static void waitFor(BooleanSupplier condition) {
		for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); LockSupport.parkNanos(10000000))
			assertTrue(System.currentTimeMillis() < end);
	}

	/** The main menu, as the game and the top scores go back to it, and the row chosen there. */
	static void menu(int row) {
		Game.midlet.showMenu();
		waitFor(() -> current() instanceof GameMidlet);
		while (selected() != row)
			press(Canvas.DOWN);
	}

	/** A game started as the menu starts it, with the position set on the human's turn. */
	static void game(int mode, int difficulty, int humanColor, int... squaresAndPieces) {
		Game.midlet.startGame(false, mode, difficulty, humanColor);
		position(humanColor, squaresAndPieces);
	}

	/** Sets the position on the human's turn, after the computer's move. */
	static void position(int humanColor, int... squaresAndPieces) {
		waitFor(() -> current() == Game.gameLoop && GameScreen.turn == humanColor);
		byte[] board = new byte[64];
		for (int i = 0; i < squaresAndPieces.length; i += 2)
			board[squaresAndPieces[i]] = (byte) squaresAndPieces[i + 1];
		GameScreen.board = board;
	}
}
