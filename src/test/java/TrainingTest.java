/*
 * JUnit tests that act as a phone user through key presses and then check the menu state, the
 * board, the turn and the saved-game flag of the checkers game. The tests read and write static
 * fields of GameScreen and Game directly, so each test starts from whatever those fields hold at
 * that moment. Waiting on the current screen or the turn lets background work finish before the
 * next assertion.
 */
import static javax.microedition.lcdui.Canvas.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class TrainingTest extends PhoneTest {
	@Test
	public void modeDifficultyAndColourScreensWrapAndStepBack() {
		menu(1);
		press(FIRE, LEFT);
		assertEquals(1, selected());
		press(RIGHT);
		key(RIGHT_SOFT);
		// Only state 11 shows that the right soft key moved on from state 10 to the next screen.
		assertEquals(11, state());
		press(LEFT, FIRE, RIGHT, RIGHT);
		assertEquals(0, selected());
		key(LEFT_SOFT);
		assertEquals(11, state());
		assertEquals(2, selected());
		key(LEFT_SOFT);
		assertEquals(10, state());
		press(FIRE, FIRE, RIGHT, FIRE);
		waitFor(() -> current() == Game.gameLoop);
		assertEquals(0, GameScreen.difficulty);
		assertEquals(1, GameScreen.humanColor);
	}

	@Test
	public void theHumanMovesALegalStepAndTheComputerAnswers() {
		Game.midlet.startGame(false, 0, 2, 1);
		waitFor(() -> current() == Game.gameLoop);
		// A fresh board is kept so the test can show that the presses before the first legal move
		// left the board unchanged.
		byte[] start = Checkers.newBoard();
		// black at the bottom, the cursor on a light square: nothing happens
		press(FIRE);
		key(KEY_NUM4);
		press(FIRE, UP, FIRE);
		assertArrayEquals(start, GameScreen.board);
		press(RIGHT, FIRE);
		waitFor(() -> GameScreen.turn == 1);
		assertEquals(0, GameScreen.board[21]);
		assertEquals(-1, GameScreen.board[28]);
		// Summing indices 32 to 39 gives 1 when the computer's reply put one piece of value 1 on
		// that row and no other piece is there.
		int whiteOnRowFour = 0;
		for (int i = 32; i < 40; i++)
			whiteOnRowFour += GameScreen.board[i];
		assertEquals(1, whiteOnRowFour);
	}

	@Test
	public void aWonGameIsOverAndNoLongerOffered() {
		game(0, 0, 0, 42, 1, 35, -1);
		GameScreen.save();
		press(LEFT, FIRE, UP, UP, RIGHT, RIGHT, FIRE);
		assertEquals(1, field(GameScreen.class, "ended"));
		assertEquals(1, GameScreen.turn);
		// After a won game, checkCanLoad returning false keeps the finished game from being
		// offered for loading.
		assertFalse(Game.checkCanLoad());
		press(FIRE);
		waitFor(() -> current() instanceof GameMidlet);
		assertEquals(1, selected());
	}

	@Test
	public void leftSoftKeySavesAndContinueResumesAfterARestart() {
		game(0, 2, 1, 21, -1, 42, 1, 56, 2);
		byte[] position = GameScreen.board.clone();
		key(LEFT_SOFT);
		waitFor(() -> current() instanceof GameMidlet);
		assertEquals(0, selected());
		// a new start answers the music question, which resets the game in memory
		GameMidlet.enterMenu(true);
		key(RIGHT_SOFT);
		assertArrayEquals(Checkers.newBoard(), GameScreen.board);
		// Zeroing these fields means the later assertions of 2 and 1 can only pass if loading
		// restored them.
		GameScreen.difficulty = GameScreen.humanColor = 0;
		waitFor(() -> state() == 5);
		press(FIRE);
		assertArrayEquals(position, GameScreen.board);
		assertEquals(1, GameScreen.turn);
		assertEquals(2, GameScreen.difficulty);
		assertEquals(1, GameScreen.humanColor);
	}

	@Test
	public void optionsSaveStartsTheGameInMemoryAnew() {
		game(1, 1, 0, 42, 1, 35, -1);
		// A non-zero score makes the reset to 0 observable.
		GameScreen.score = 3;
		key(LEFT_SOFT);
		menu(3);
		press(FIRE);
		key(RIGHT_SOFT);
		assertArrayEquals(Checkers.newBoard(), GameScreen.board);
		assertEquals(0, GameScreen.score);
		menu(0);
		assertEquals(0, selected());
	}
}
