/*
 * Plays the challenge through the keys as a human would: a won game raises the score and level, a
 * left game comes back through the saved record, and the top scores keep the five best.
 */
import static javax.microedition.lcdui.Canvas.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class ChallengeTest extends PhoneTest {
	@Test
	public void aWonGameRaisesTheLevelAndALostOneShowsTheTopScores() {
		Settings.write("scores", null);
		menu(1);
		press(FIRE, RIGHT, FIRE);
		position(0, 42, 1, 35, -1);
		assertEquals(1, GameScreen.mode);
		assertEquals(0, GameScreen.difficulty);
		// The cursor starts on column 3, row 5; LEFT puts it on 42. The compulsory jump 42x35 to
		// 28 leaves black without a move, and the last FIRE starts the next game one level up.
		press(LEFT, FIRE, UP, UP, RIGHT, RIGHT, FIRE, FIRE);
		assertEquals(1, GameScreen.score);
		assertEquals(1, GameScreen.difficulty);

		// the human moves next to a black man, which takes the last white piece
		position(0, 42, 1, 28, -1);
		// 42-35 puts the man in front of black's 28, which jumps it to 42. White then has no
		// piece, so the human has lost and score 1 goes to the top scores.
		press(LEFT, FIRE, UP, RIGHT, FIRE);
		waitFor(() -> field(GameScreen.class, "ended") == 1);
		assertEquals(0, GameScreen.turn);
		press(FIRE);
		waitFor(() -> current() instanceof Form);
		assertArrayEquals(new byte[] { 1 }, Game.topScores());
	}

	@Test
	public void continueResumesALeftChallengeWithItsLevelAndScore() {
		game(1, 2, 0, 42, 1, 35, -1);
		GameScreen.score = 4;
		key(LEFT_SOFT);
		// Clearing the game in memory leaves the saved record as the only source of the asserted
		// values.
		Game.resetGame();
		GameScreen.mode = GameScreen.difficulty = 0;
		menu(0);
		press(FIRE);
		assertEquals(1, GameScreen.mode);
		assertEquals(2, GameScreen.difficulty);
		assertEquals(4, GameScreen.score);
	}

	@Test
	public void topScoresKeepTheFiveBestInOrder() {
		Settings.write("scores", null);
		int[] scores = { 3, 1, 4, 1, 5, 9, 2, 6 };
		for (int i = 0; i < scores.length; i++)
			Game.addTopScore(scores[i]);
		// After 3, 1, 4, 1, 5 the list is 5, 4, 3, 1, 1; then 9, 2 and 6 each push out the lowest.
		assertArrayEquals(new byte[] { 9, 6, 5, 4, 3 }, Game.topScores());
	}

	@Test
	public void topScoreFromTheMenuShowsTheScoresAndBackReturns() {
		Settings.write("scores", new byte[] { 7, 2 });
		menu(4);
		press(FIRE);
		waitFor(() -> current() instanceof Form);
		Form form = (Form) current();
		assertEquals(2, form.size());
		assertEquals("1.  7\n", ((StringItem) form.get(0)).getText());
		Game.midlet.commandAction(null, form);
		waitFor(() -> current() instanceof GameMidlet);
		assertEquals(5, state());
	}
}
