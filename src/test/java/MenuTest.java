/*
 * Drives the main menu from the start of the program, through the music question, the intro
 * screens, the wrapping selection, the paged instructions, the options and the quit question. Each
 * step is checked through GameMidlet's private fields, read by reflection.
 */
import static javax.microedition.lcdui.Canvas.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest extends PhoneTest {
	@Test
	public void startAsksAboutMusicAndLoadsThePictures() {
		start();
		assertEquals(0, state());
		waitFor(Pictures::isLoaded);
	}

	@Test
	public void musicAnswerThenThreeIntroScreensThenTheMenu() {
		GameMidlet.enterMenu(true);
		key(LEFT_SOFT);
		assertTrue(Settings.musicOn);
		assertEquals(1, state());
		waitFor(() -> Game.audio.player != null);
		assertEquals(5, state());
		assertEquals(Player.STARTED, Game.audio.player.getState());

		GameMidlet.enterMenu(true);
		key(RIGHT_SOFT);
		assertFalse(Settings.musicOn);
		press(FIRE, FIRE);
		assertEquals(3, state());
		press(FIRE);
		assertEquals(5, state());
		assertNull(Game.audio.player);
	}

	@Test
	public void menuWrapsAndOffersContinueOnlyForASavedGame() {
		Settings.write("game", null);
		menu(1);
		press(UP);
		assertEquals(5, selected());
		press(DOWN);
		assertEquals(1, selected());

		// With no saved game, row 0 is skipped both ways. Once GameScreen.save writes a game, row
		// 0 can be reached, and menu(0) needs that for its loop to end.
		GameScreen.save();
		menu(0);
		press(UP, DOWN);
		assertEquals(0, selected());
	}

	@Test
	public void instructionsAreWrappedToThePanelInPages() {
		menu(2);
		press(FIRE);
		assertEquals(6, state());
		Vector lines = Game.wrapper.getResult();
		// getResult appends its two numbers on every call, so the last four entries are this
		// call's numbers and an earlier call's, not lines.
		for (int i = 0; i < lines.size() - 4; i++)
			assertTrue(Game.wrapper.textFont.stringWidth((String) lines.elementAt(i)) <= field(GameMidlet.class, "textWidth"));
		assertTrue(field(GameMidlet.class, "pageCount") > 1);
		key(KEY_NUM8);
		assertEquals(1, field(GameMidlet.class, "pageIndex"));
		press(UP);
		assertEquals(0, field(GameMidlet.class, "pageIndex"));
		key(LEFT_SOFT);
		assertEquals(5, state());
	}

	@Test
	public void optionsChangeTheSettingsAndKeepThem() {
		Settings.musicOn = true;
		Settings.vibrationOn = true;
		menu(3);
		press(FIRE);
		for (int i = 0; i < 4; i++)
			press(LEFT);
		assertEquals(25, Settings.volume);
		for (int i = 0; i < 4; i++)
			press(RIGHT);
		assertEquals(100, Settings.volume);
		press(FIRE);
		assertFalse(Settings.musicOn);
		assertNull(Game.audio.player);
		press(LEFT);
		assertEquals(100, Settings.volume);
		press(DOWN, FIRE);
		assertFalse(Settings.vibrationOn);
		key(LEFT_SOFT);
		assertEquals(5, state());
		assertEquals(3, selected());

		// Changing the settings in memory and then loading them shows that the options stored
		// their values in the record store.
		Settings.vibrationOn = true;
		Settings.volume = 50;
		Settings.load();
		assertFalse(Settings.vibrationOn);
		assertEquals(100, Settings.volume);
	}

	@Test
	public void quitAsksAndYesEndsTheProgram() {
		menu(5);
		press(FIRE);
		assertEquals(8, state());
		key(RIGHT_SOFT);
		assertEquals(5, state());
		press(FIRE);
		key(LEFT_SOFT);
		// A yes destroys the program, so PhoneTest's @Before starts a new one for the next test.
		assertNull(MIDletBridge.getMIDletContext(Game.midlet));
	}
}
