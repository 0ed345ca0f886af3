import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * The game screen: the human against the computer, in training (mode 0) or in the challenge (mode
 * 1). Like the menu's state, the game in memory is static.
 */
public final class GameScreen extends GameCanvas implements Runnable {
	static byte[] board;
	/** the side to move and the human's side: 0 white, 1 black */
	static int turn, humanColor;
	/** the square whose piece goes on jumping, or -1 */
	static int capturing;
	static int mode, difficulty, score;
	private static int cursorX, cursorY, selected;
	private static boolean ended;
	private static final int[] moves = new int[Checkers.MAX_MOVES];

	public GameScreen() {
		super(false);
		setFullScreenMode(true);
	}

	/** The starting position, black to move. */
	static void newGame() {
		board = Checkers.newBoard();
		turn = 1;
		capturing = selected = -1;
		ended = false;
		cursorX = 3;
		cursorY = 5;
	}

	/** Keeps the board, the side to move, a capture in progress, mode, difficulty, colour and score. */
	static void save() {
		byte[] data = new byte[70];
		System.arraycopy(board, 0, data, 0, 64);
		data[64] = (byte) turn;
		data[65] = (byte) capturing;
		data[66] = (byte) mode;
		data[67] = (byte) difficulty;
		data[68] = (byte) humanColor;
		data[69] = (byte) score;
		Settings.write("game", data);
	}

	static void load() {
		byte[] data = Settings.read("game");
		newGame();
		System.arraycopy(data, 0, board, 0, 64);
		turn = data[64];
		capturing = selected = data[65];
		mode = data[66];
		difficulty = data[67];
		humanColor = data[68];
		score = data[69];
	}

	/** Plays a step and ends the game when the side to move then has no legal move. */
	private static void play(int move) {
		capturing = selected = Checkers.play(board, move);
		if (capturing < 0)
			turn = 1 - turn;
		if (Checkers.legalMoves(board, turn, capturing, moves) == 0) {
			ended = true;
			Settings.write("game", null);
			if (mode == 1 && turn == humanColor)
				Game.addTopScore(score);
		}
	}

	/** After the end: the next challenge game when the human won one, else the top scores or the menu. */
	private static void goOn() {
		if (mode == 1 && turn != humanColor) {
			score++;
			difficulty = Math.min(difficulty + 1, 2);
			newGame();
		} else if (mode == 1) {
			Game.midlet.showTopScores(true);
		} else {
			Game.midlet.showMenu();
		}
	}

	/** The board square shown at column x and row y: the human's side is at the bottom. */
	private static int square(int x, int y) {
		return humanColor == 0 ? y * 8 + x : 63 - y * 8 - x;
	}

	/** Fire on a square: selects one's own piece that can move, or moves the selected piece there. */
	private static void choose(int square) {
		int count = Checkers.legalMoves(board, turn, capturing, moves);
		for (int i = 0; i < count; i++) {
			if (moves[i] / 64 == selected && moves[i] % 64 == square) {
				play(moves[i]);
				return;
			}
			if (moves[i] / 64 == square)
				selected = square;
		}
	}

	public final void run() {
		if (!Pictures.isLoaded())
			Pictures.load();
		Thread me = Thread.currentThread();
		while (Game.gameThread == me) {
			if (!ended && turn != humanColor) {
				int move = Checkers.bestMove(board, turn, capturing, difficulty * 2 + 2);
				if (Game.gameThread == me)
					play(move);
				repaint();
			}
			try {
				Thread.sleep(40);
			} catch (InterruptedException e) {
			}
		}
	}

	protected final void keyPressed(int keyCode) {
		boolean softKey = keyCode == Game.leftSoftKeyCode || keyCode == Game.rightSoftKeyCode;
		int action = softKey ? 0 : getGameAction(keyCode);
		boolean fireKey = action == Canvas.FIRE || keyCode == Canvas.KEY_NUM5;
		if (ended) {
			if (fireKey || softKey)
				goOn();
		} else if (keyCode == Game.leftSoftKeyCode) {
			save();
			Game.midlet.showMenu();
			return;
		} else if (action == Canvas.LEFT || keyCode == Canvas.KEY_NUM4) {
			cursorX = Math.max(cursorX - 1, 0);
		} else if (action == Canvas.RIGHT || keyCode == Canvas.KEY_NUM6) {
			cursorX = Math.min(cursorX + 1, 7);
		} else if (action == Canvas.UP || keyCode == Canvas.KEY_NUM2) {
			cursorY = Math.max(cursorY - 1, 0);
		} else if (action == Canvas.DOWN || keyCode == Canvas.KEY_NUM8) {
			cursorY = Math.min(cursorY + 1, 7);
		} else if (fireKey && turn == humanColor) {
			choose(square(cursorX, cursorY));
		}
		repaint();
	}

	public final void paint(Graphics g) {
		int size = Math.min(Game.screenWidth, Game.screenHeight - Game.fontHeight) / 8;
		int left = (Game.screenWidth - 8 * size) / 2;
		g.setColor(0x000000);
		g.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
		for (int y = 0; y < 8; y++)
			for (int x = 0; x < 8; x++) {
				int square = square(x, y), piece = board[square];
				g.setColor((x + y) % 2 == 0 ? 0xf0d9b5 : 0x8b5a2b);
				g.fillRect(left + x * size, y * size, size, size);
				if (piece != 0) {
					g.setColor(piece > 0 ? 0xffffff : 0x202020);
					g.fillArc(left + x * size + 2, y * size + 2, size - 4, size - 4, 0, 360);
				}
				if (Math.abs(piece) == 2) {
					// a king
					g.setColor(0xffd900);
					g.fillArc(left + x * size + size / 3, y * size + size / 3, size / 3, size / 3, 0, 360);
				}
				if (square == selected) {
					g.setColor(0x00ff00);
					g.drawRect(left + x * size + 1, y * size + 1, size - 3, size - 3);
				}
			}
		g.setColor(0xff0000);
		g.drawRect(left + cursorX * size, cursorY * size, size - 1, size - 1);
		g.setFont(Game.font);
		Drawing.drawSoftKey(g, Game.texts.get("MENU"), true);
		if (ended)
			Drawing.drawMessage(g, Game.texts.get(turn == humanColor ? "LOSE" : "WIN"));
	}
}
