/*
 * Runs the screens shown around play: a music prompt, three intro pictures, the main menu, paged
 * instructions, the options list, a quit confirmation, and the mode, difficulty and colour pickers
 * that end in Game.midlet.startGame. A single static int, state, picks the screen, and it starts
 * at 0 by default. keyPressed moves between states and changes settings, paint draws whatever
 * state holds, and run ticks every 40 ms to repaint the menu and auto-advance the intro pictures.
 * selectedIndex is shared by every list and picker, so each transition sets it for the screen it
 * opens. enterMenu picks the starting state and decides whether Continue is offered.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class GameMidlet extends GameCanvas implements Runnable {
	/**
	 * Screen codes: 0 music prompt, 1–3 intro pictures, 5 main menu, 6 instructions, 7 options, 8
	 * quit confirmation, 10 game mode, 11 difficulty, 12 checker colour. It is written by
	 * keyPressed and enterMenu, and read by paint and the run thread.
	 */
	private static int state;
	/**
	 * Recomputed on each keyPressed from that key alone; a soft key clears every direction flag,
	 * so a handler never sees a soft key and a direction together.
	 */
	private static boolean softKeyLeft, softKeyRight,
	fireKey, leftKey, rightKey, upKey, downKey;

	/**
	 * The order here is the index that state 5 switches on when fire is pressed, so reordering
	 * these lines changes which action each row runs.
	 */
	private static Vector menuItems;
	/**
	 * Index 0 is music and 1 is vibration, matching the row switch in drawMenuItem and the
	 * selectedIndex cases in state 7.
	 */
	private static Vector optionItems;
	public GameMidlet() {
		// false keeps game-action key events flowing to keyPressed instead of suppressing them.
		super(false);
		setFullScreenMode(true);
			menuItems = new Vector();
			optionItems = new Vector();

			menuItems.addElement(Game.texts.get("CONTINUE"));
			menuItems.addElement(Game.texts.get("NEW_GAME"));
			menuItems.addElement(Game.texts.get("INSTRUCTION"));
			menuItems.addElement(Game.texts.get("OPTIONS"));
			menuItems.addElement(Game.texts.get("TOP_SCORE"));
			menuItems.addElement(Game.texts.get("QUIT"));

			optionItems.addElement(Game.texts.get("MUSIC"));
			optionItems.addElement(Game.texts.get("VIBRATION"));

			// Game.gameLoop gets a new thread only while Pictures is not loaded; until it is,
			// state 5 paints a wait message instead of the menu.
			if(!Pictures.isLoaded()){
				Thread thread=new Thread(Game.gameLoop);
				thread.start();
			}
	}
	/**
	 * selectedIndex is the highlighted row or picker value of the current screen; savedIndex keeps
	 * the chosen difficulty (0–2) while the colour picker reuses selectedIndex.
	 */
	private static int selectedIndex, savedIndex;
	/**
	 * When false, row 0 (Continue) is skipped in both navigation and drawing.
	 */
	private static boolean canLoad;
	/**
	 * Milliseconds left before an intro picture advances by itself; set to 1000 on entering each
	 * intro screen and lowered by 40 per tick.
	 */
	private int introCountdown;

	/**
	 * Time of the last handled 40 ms tick in run.
	 */
	private static long lastFrameTime;

	/**
	 * With no saved game to continue, the highlight starts on row 1 (New Game). A running game
	 * leads to the music prompt (state 0); otherwise audio restarts and the main menu opens
	 * directly.
	 */
	public static void enterMenu(boolean gameIsRunning) {
		canLoad = Game.checkCanLoad();
		System.out.println("can load; " + canLoad);

		selectedIndex = canLoad ? 0 : 1;
		if (gameIsRunning) {
			state = 0;
		} else {
			Game.audio.restart();
			state = 5;
		}
	}
	public final void run() {
		Thread me = Thread.currentThread();
		// Ticks only while this thread is Game.gameThread; assigning another thread there ends the
		// loop.
		while (Game.gameThread == me) {
			Thread.yield();

			// Work happens once 40 ms have passed since the last tick, about 25 times a second;
			// between ticks the loop only yields.
			if(System.currentTimeMillis() - lastFrameTime >= 40)
			{
				// While another displayable is current, nothing is drawn or counted and
				// lastFrameTime is not updated, so the tick is retried on the next pass.
				if(Display.getDisplay(Game.midlet).getCurrent() != this)
					continue;

				switch (state) {
				// Repainting each tick is what swaps the wait message for the menu once pictures
				// finish loading.
				case 5:
					repaint();
					break;
				case 1:
				case 2:
				case 3:
					// intro screens advance on their own after a while: the press is handed to
					// the event thread, which delivers the user's keys too, and is dropped if a
					// key has already left this screen
					introCountdown -= 40;
					// At 1000 ms in 40 ms steps the press is posted on the 25th tick, about one
					// second after the screen appeared.
					if(introCountdown <= 0) {
						introCountdown = 1000;
						final int introState = state;
						Display.getDisplay(Game.midlet).callSerially(new Runnable() {
							public void run() {
								if (state == introState)
									keyPressed(Canvas.KEY_NUM5);
							}
						});
					}
					break;
				}
				lastFrameTime = System.currentTimeMillis();

				try {
					// The short sleep only follows a tick; at other times the loop spins on
					// Thread.yield.
					Thread.sleep(5);
				} catch (Exception ie) {
			};
			}
		}
	}

	/**
	 * Instruction layout set when the instructions screen opens and read by paint in state 6:
	 * pixel width and height, the wrapped lines, lines per page, the page shown and the page
	 * total.
	 */
	private static int textWidth, textHeight;
	private static Vector textLines;
	private static int linesPerPage, pageIndex, pageCount;

	protected final void keyPressed(int keyCode) {
		// Codes are compared by absolute value, so a negative or positive code for the same soft
		// key both match.
		softKeyLeft = Math.abs(keyCode) == Math.abs(Game.leftSoftKeyCode);
		softKeyRight = Math.abs(keyCode) == Math.abs(Game.rightSoftKeyCode);

		if (softKeyLeft || softKeyRight) {
			fireKey = leftKey = rightKey = upKey = downKey = false;
		} else {
			// Each direction accepts either the mapped game action or the matching keypad digit
			// (2, 4, 5, 6, 8); KEY_NUM5 is also what the intro auto-advance sends.
			fireKey = getGameAction(keyCode) == Canvas.FIRE
			|| keyCode == Canvas.KEY_NUM5;

			leftKey = getGameAction(keyCode) == Canvas.LEFT
			|| keyCode == Canvas.KEY_NUM4;

			rightKey = getGameAction(keyCode) == Canvas.RIGHT
			|| keyCode == Canvas.KEY_NUM6;

			upKey = getGameAction(keyCode) == Canvas.UP
			|| keyCode == Canvas.KEY_NUM2;

			downKey = getGameAction(keyCode) == Canvas.DOWN
			|| keyCode == Canvas.KEY_NUM8;
		}

		switch (state) {
		// Left soft key (drawn as YES) quits; right (NO) goes back to the menu.
		case 8:
			if (softKeyLeft)
				Game.quit();
			if (softKeyRight)
				state = 5;
			break;
		case 5:
			int menuSize = menuItems.size();
			// key select menu
			if (downKey) {
				// Down wraps from the last row to the first visible one. For example, with six
				// rows and canLoad false, 5 becomes 6 and wraps to 1, skipping Continue.
				if (++selectedIndex > menuSize - 1)
					selectedIndex = canLoad ? 0 : 1;

				repaint();

				return;
			}
			if (upKey) {
				// Up wraps the other way: with canLoad false the floor is 1, so from 1 it goes to
				// 5.
				if (--selectedIndex < (canLoad ? 0 : 1))
					selectedIndex = menuSize - 1;

				repaint();
				return;
			}
			if (fireKey) {
				// set next state
				switch (selectedIndex) {
				// Cases follow the order menuItems was filled in the constructor; Continue resumes
				// through startGame with its first argument true.
				case 0://continue
					Game.midlet.startGame(true, 0, 0, 0);
					break;
				case 1://new game
					selectedIndex = 0;
					state = 10;
					break;
				case 2://instruction
					{
						// A whole number of columns, one fewer when the screen divides exactly,
						// minus half a column. For example, width 240 and column 16 give 15 - 1 =
						// 14 columns, so 224 - 8 = 216 pixels.
						textWidth = (Game.screenWidth
								/ Pictures.columnWidth - (Game.screenWidth
										% Pictures.columnWidth == 0 ? 1 : 0))
										* Pictures.columnWidth - Pictures.columnWidth
										/ 2;
						// Height left after the 50-pixel top, one menu tile and one and a half
						// rows, in integer steps: a rowHeight of 25 gives 25 / 2 * 3 = 36, not 37.
						textHeight = Game.screenHeight - 50 - Pictures.menuTileHeight
						- Pictures.rowHeight / 2 * 3;
						textLines = null;

						// Dropping the old wrapped lines first lets the collector reclaim them
						// before a new wrap allocates.
						System.gc();

						linesPerPage = textHeight / Game.wrapper.textFont.getHeight();
						// Rounded down to whole lines. For example, 170 pixels with a 16-pixel
						// font gives 10 lines and 160 pixels.
						textHeight = linesPerPage * Game.wrapper.textFont.getHeight();

						String text = Game.texts.get("INSTRUCTION_TEXT2");
						Game.wrapper.init(textWidth);

						Game.wrapper.wrap(text);
						// pageCount below is a ceiling division: 23 entries leave 21 text lines,
						// and at 10 per page that is 2 full pages plus 1, so 3.
						textLines = Game.wrapper.getResult();

						// the last two entries of the wrapped result are not text lines
						pageCount = (textLines.size() - 2) / linesPerPage
						+ ((textLines.size() - 2) % linesPerPage > 0 ? 1
								: 0);
						pageIndex = 0;

						// Entered only after the layout above is set, since paint in state 6 reads
						// all of it.
						state = 6;
					}
					break;
				case 3://settings
					selectedIndex = 0;
					state = 7;
					break;
				case 4:
					Game.midlet.showTopScores(true);
					break;
				case 5:// exit
					state = 8;
					break;
				default:
					break;
				}

				// Redraws for whichever screen the choice opened; Continue and top scores hand off
				// to Game.midlet but still repaint this canvas.
				repaint();
			}
			break;
		// Up and down page within 0..pageCount-1; the left soft key returns to the menu with
		// Instruction still highlighted.
		case 6:
			if(downKey && pageIndex < pageCount - 1){
				pageIndex++;
				repaint();
				return;
			}
			if(upKey && pageIndex > 0){
				pageIndex--;
				repaint();
				return;
			}
			if(softKeyLeft){
				state = 5;
				repaint();
				return;
			}
			break;
		case 7:
			// Both directions wrap over the option rows.
			int optionsMenuSize = optionItems.size();
			if (downKey) {
				++selectedIndex;
				if (selectedIndex > optionsMenuSize - 1)
					selectedIndex = 0;

				repaint();
				return;
			}
			if (upKey) {
				--selectedIndex;
				if (selectedIndex < 0)
					selectedIndex = optionsMenuSize - 1;

				repaint();
				return;
			}
			// Left and right only adjust volume, and only on the music row while music is on.
			if (leftKey) {

				switch (selectedIndex) {
				// The compound assignment changes Settings.volume before setVolume gets the new
				// value. A step down needs 50 or more, so from 100 the volume goes to 75, 50, 25
				// and stops at 25.
				case 0:
					if (Settings.musicOn && Settings.volume >= 50)
						Settings.setVolume(Settings.volume -= 25);
					break;
				default:
					break;
				}

				repaint();
				return;
			}
			if (rightKey) {

				switch (selectedIndex) {
				case 0:
					// Raises in steps of 25 up to 100: 75 becomes 100, and at 100 the press is
					// refused.
					if (Settings.musicOn && Settings.volume <= 75)
						Settings.setVolume(Settings.volume += 25);
					break;
				default:
					break;
				}

				repaint();
				return;
			}
			if (fireKey) {
				switch (selectedIndex) {// set sound ON:OFF
				case 0:
					Settings.musicOn = !Settings.musicOn;
					if (Settings.musicOn) {
						Game.audio.restart();
					}else{
						// Switching music off stops it and saves the settings. Switching it on
						// restarts audio instead.
						Game.midlet.stopMusic();
						Settings.save();
					}
					break;
				case 1:
					// Turning vibration on gives immediate feedback through Settings.vibrate(200);
					// this branch does not save.
					Settings.vibrationOn = !Settings.vibrationOn;
					if (Settings.vibrationOn) {
						Settings.vibrate(200);
					}
					break;
				default:
					break;
				}

				repaint();
				return;
			}
			// Both soft keys save and restart audio; the left one (BACK) stops music first, the
			// right one (SAVE) calls Game.resetGame. Either returns to the menu with Options
			// (index 3) highlighted.
			if (softKeyLeft || softKeyRight) {
				if(softKeyLeft){
					Settings.save();
					Game.midlet.stopMusic();
					Game.audio.restart();
				}else {
					Settings.save();
					Game.resetGame();
					Game.audio.restart();
				}

				state = 5;
				selectedIndex = 3;
				repaint();
				return;
			}
			break;
		// Mode picker values: 0 training, 1 challenge, wrapping with left and right.
		case 10://mode training/challenge
			if (leftKey) {
				selectedIndex--;
				if (selectedIndex < 0)
					selectedIndex = 1;

				repaint();
				return;
			}
			if (rightKey) {
				selectedIndex++;
				if (selectedIndex > 1)
					selectedIndex = 0;

				repaint();
				return;
			}
			if (softKeyLeft) {
				// Back to the menu with New Game (index 1) highlighted, the row that opened this
				// screen.
				selectedIndex = 1;
				state = 5;
				repaint();
				return;
			}
			// Training goes on to the difficulty picker; challenge starts at once.
			if (softKeyRight || fireKey) {
				if(selectedIndex==0){
					state=11;//training selected
				}else{
					Game.midlet.startGame(false, 1, 0, 0);//challenge selected
				}
				// Reset so the difficulty picker opens on its first value.
				selectedIndex = 0;
				repaint();
				return;
			}

			break;
		// Difficulty picker over 0, 1 and 2, wrapping at both ends.
		case 11://select difficulty
			if (leftKey) {
				selectedIndex--;
				if (selectedIndex < 0)
					selectedIndex = 2;

				repaint();
				return;
			}
			if (rightKey) {
				selectedIndex++;
				if (selectedIndex > 2)
					selectedIndex = 0;

				repaint();
				return;
			}
			// Back restores Training (0) as the highlighted mode.
			if (softKeyLeft) {
				selectedIndex = 0;
				state = 10;// return to previous state
				repaint();
				return;
			}
			if (softKeyRight || fireKey) {
				// Kept apart because the colour picker reuses selectedIndex.
				savedIndex = selectedIndex;
				state = 12;
				selectedIndex = 0;
				repaint();
				return;
			}

			break;
		case 12://select checkers color
			if (leftKey) {
				selectedIndex--;
				if (selectedIndex < 0)
					selectedIndex = 1;

				repaint();
				return;
			}
			if (rightKey) {
				selectedIndex++;
				if (selectedIndex > 1)
					selectedIndex = 0;

				repaint();
				return;
			}
			if (softKeyLeft) {
				// Back restores the difficulty that was picked.
				selectedIndex = savedIndex;
				state = 11;// return to previous state
				repaint();
				return;
			}
			if (softKeyRight || fireKey) {
				Game.midlet.startGame(false, 0, savedIndex, selectedIndex);//training selected
				//here is the final Game starting point from Menu
				//selectedIndex has values 0 or 1 and are for human side: 0-white; 1-black;
				//savedIndex has values 0,1,2 and means the difficulty level
				return;
			}
			break;
		// Left soft key (drawn as YES) turns music on and right (NO) turns it off; both then reset
		// the game and open the first intro picture.
		case 0://select music on | off
			if (softKeyLeft || softKeyRight) {
				Settings.musicOn = softKeyLeft;

				Game.resetGame();

				Pictures.loadStage(0);
				introCountdown = 1000;
				state = 1;//first intro screen
				repaint();
				return;
			}
			break;
		case 1://first intro screen // continue on fire
			if (fireKey) {
				// Each step loads the next stage picture before switching state; serviceRepaints
				// makes the new screen paint before the handler returns.
				Pictures.loadStage(1);
				introCountdown = 1000;
				state = 2;//second intro screen
				repaint();
				serviceRepaints();
				return;
			}
			break;
		case 2://second intro screen // continue on fire
			if (fireKey) {
				Pictures.loadStage(2);
				introCountdown = 1000;
				state = 3;//third intro screen
				repaint();
				serviceRepaints();
				return;
			}
			break;
		case 3://third intro screen // continue on fire
			// The last intro picture leads to the main menu and restarts audio.
			if (fireKey) {
				state = 5;//Menu
				Game.audio.restart();

				repaint();
				serviceRepaints();
				return;
			}
			break;
		}
	}



	/**
	 * Releases are ignored: the key flags keep their values from the last press until the next
	 * keyPressed.
	 */
	protected final void keyReleased(int keyCode) {
	}

	/**
	 * Draws one option row with the name on the left, the value on the right and a bar when
	 * pressed. The bar spans screenWidth / tileWidth - 1 tiles, centred; for example, 240 / 16 - 1
	 * = 14 tiles, 224 pixels starting at x = 8.
	 */
	private static void drawMenuItem(Graphics g, int y, int row, boolean pressed) {
		int columns = Game.screenWidth / Pictures.tileWidth - 1;

		int firstColumnX = (Game.screenWidth - columns * Pictures.tileWidth) / 2;
		int rowTop = y + row * Pictures.rowHeight;
		String value = "";
		// Row 0 shows the volume as a percentage or OFF, and row 1 shows ON or OFF; any other row
		// gets an empty value.
		switch(row){
	case 0:
		value = Settings.musicOn ? Settings.volume+"%" : Game.texts.get("OFF");
		break;
	case 1:
		value = Settings.vibrationOn ? Game.texts.get("ON") : Game.texts.get("OFF");
	default:
		break;
		}

		if (pressed) {
			// Frame 0 is the left cap, 2 the right cap and 1 the middle; with a single column only
			// the left cap is drawn.
			for (int column = 0; column < columns; ++column) {
				if (column == 0)
					Pictures.bars[1].setFrame(0);
				else if (column == columns - 1)
					Pictures.bars[1].setFrame(2);
				else
					Pictures.bars[1].setFrame(1);

				Pictures.bars[1].setPosition(firstColumnX + column * Pictures.tileWidth, rowTop);
				Pictures.bars[1].paint(g);
			}
			// Text is centred vertically in the row and inset half a column from the bar ends; the
			// value mirrors the label against the right edge.
			Drawing.drawLabel(g, optionItems.elementAt(row).toString(),
					firstColumnX + Pictures.columnWidth / 2, rowTop
					+ (Pictures.rowHeight - Game.fontHeight) / 2, Graphics.TOP | Graphics.LEFT, true);

			Drawing.drawLabel(g, value, Game.screenWidth
					- firstColumnX - Pictures.columnWidth / 2, rowTop
					+ (Pictures.rowHeight - Game.fontHeight) / 2, Graphics.TOP | Graphics.RIGHT, true);
		} else {
			Drawing.drawLabel(g, optionItems.elementAt(row).toString(),
					firstColumnX + Pictures.columnWidth / 2, rowTop
					+ (Pictures.rowHeight - Game.fontHeight) / 2, Graphics.TOP | Graphics.LEFT, false);

			Drawing.drawLabel(g, value, Game.screenWidth
					- firstColumnX - Pictures.columnWidth / 2, rowTop
					+ (Pictures.rowHeight - Game.fontHeight) / 2, Graphics.TOP | Graphics.RIGHT, false);
		}
	}
	/**
	 * Draws a titled selector with arrows around the value and an optional picture.
	 *
	 * @param g target graphics
	 * @param y ignored; the selector is always placed relative to the panel top at 50
	 * @param panelHeight height of the panel behind the selector
	 * @param label title drawn at the top of the panel
	 * @param value current value drawn between the arrows
	 * @param picture picture drawn in the middle of the panel; when null the value is centred instead
	 * @param pressed ignored
	 */
	private static void drawOptionItem(Graphics g, int y, int panelHeight, String label, String value, Image picture, boolean pressed) {
		// Two thirds of the tile height, since division binds tighter than the shift. For example,
		// 30 gives 20, so y = 70.
		y = 50 + (Pictures.menuTileHeight / 3 << 1);
		Drawing.drawLabel(g, label, Game.screenWidth / 2,
				y + (Pictures.rowHeight - Game.fontHeight) / 2,
				Graphics.TOP | Graphics.HCENTER, false);

		// Without a picture the value row sits at the panel middle; with one it moves down near
		// the panel bottom, leaving the middle for the picture.
		if(null == picture){
			y = panelHeight / 2 + 50;
		}else{
			y = panelHeight - (Pictures.menuTileHeight / 3 << 1) - Pictures.arrowWidth + 50;
		}

		// The gap between the arrows is the value width plus one arrow width, half an arrow on
		// each side of the text. For example, with value 40, arrow 12 and centre 120, the arrows
		// sit at 82 and 146 and the text spans 100 to 140.
		int arrowsDistance = Game.font.stringWidth(value) + Pictures.arrowWidth;
		Pictures.arrows[13].setFrame(0);
		Pictures.arrows[13].setPosition(Game.screenWidth / 2 - arrowsDistance / 2
				- Pictures.arrowWidth, y);
		Pictures.arrows[13].paint(g);

		Pictures.arrows[13].setFrame(1);
		Pictures.arrows[13].setPosition(Game.screenWidth / 2
				+ arrowsDistance / 2, y);
		Pictures.arrows[13].paint(g);

		// Offsets the text by half the difference between arrowWidth and the font height, so it
		// centres on the arrows' row.
		y = y + (Pictures.arrowWidth - Game.fontHeight) / 2;

		Drawing.drawLabel(g, value,	Game.screenWidth / 2, y, Graphics.TOP | Graphics.HCENTER, false);

		if(null != picture){
			// Centred where the value would have gone with no picture.
			y = panelHeight / 2 + 50;
			g.drawImage(picture, Game.screenWidth / 2, y, Graphics.VCENTER | Graphics.HCENTER);
		}
	}


	/**
	 * Clears to black, then draws the current state's screen; the music prompt and the loading
	 * message are plain text, while the other screens draw on Pictures.background.
	 */
	public final void paint(Graphics g) {
		g.setFont(Game.font);

		// Let's fill canvas with black color before any drawings
		g.setColor(0x000000);
		g.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
		switch (state) {
		case 0://ask whether to enable music
			g.setColor(0xffffff);
			g.drawString(Game.texts.get("ENABLE_MUSIC"), Game.screenWidth / 2,
					Game.screenHeight / 2, Graphics.HCENTER | Graphics.BASELINE);
			// YES at bottom left and NO at bottom right line up with the left and right soft keys
			// handled in state 0.
			g.drawString(Game.texts.get("YES"), 0, Game.screenHeight,
					Graphics.LEFT | Graphics.BOTTOM);
			g.drawString(Game.texts.get("NO"), Game.screenWidth, Game.screenHeight,
					Graphics.RIGHT | Graphics.BOTTOM);
			break;
		case 8:// quit confirmation
			if (Pictures.background != null)
				g.drawImage(Pictures.background, Game.screenWidth / 2, Game.screenHeight / 2,
						Graphics.HCENTER | Graphics.VCENTER);

			Drawing.drawMessage(g, Game.texts.get("QUIT") + "?");

			Drawing.drawSoftKey(g, Game.texts.get("YES"), true);
			Drawing.drawSoftKey(g, Game.texts.get("NO"), false);

			break;
		case 1:
		case 2:
		case 3:
			// Drawn without a null check; keyPressed enters each of these states right after a
			// Pictures.loadStage call.
			g.drawImage(Pictures.background, Game.screenWidth / 2, Game.screenHeight / 2,
					Graphics.HCENTER | Graphics.VCENTER);
			break;
		case 5:
			if (Pictures.isLoaded() == false) {
				// resources are still loading

				// Let's fill canvas with black color before any drawings
				g.setColor(0x000000);
				g.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
				g.setColor(0xffffff);
				g.drawString(Game.texts.get("PLEASE_WAIT"), Game.screenWidth / 2,
						Game.screenHeight / 2,
						Graphics.HCENTER | Graphics.BASELINE);
				break;
			}

			if (Pictures.background != null)
				g.drawImage(Pictures.background, Game.screenWidth / 2, Game.screenHeight / 2,
						Graphics.HCENTER | Graphics.VCENTER);

			int menuSize = menuItems.size();
			// When Continue is hidden the panel starts one row lower and is one row shorter,
			// because the rows keep their full-list slots.
			Drawing.drawPanel(g, 50 + (canLoad ? 0 : Pictures.rowHeight),
					Drawing.panelHeight(menuItems.size()
							- (canLoad ? 0 : 1)));

			for (int a = canLoad ? 0 : 1; a < menuSize; ++a) {
				// Row a sits at this base plus a rows, so a hidden row 0 only leaves its slot
				// empty; the base adds two thirds of a menu tile to the 50-pixel panel top.
				int y = 50 + (Pictures.menuTileHeight / 3 << 1);
				boolean selected = a == selectedIndex;

				if (selected) {
					// The highlight bar uses the same column layout as drawMenuItem.
					int numColumns = Game.screenWidth / Pictures.tileWidth - 1;
					int firstColumnX = (Game.screenWidth - numColumns * Pictures.tileWidth) / 2;
					int rowTop = y + a * Pictures.rowHeight;

					for (int i = 0; i < numColumns; ++i) {
						if (i == 0)
							Pictures.bars[1].setFrame(0);
						else if (i == numColumns - 1)
							Pictures.bars[1].setFrame(2);
						else
							Pictures.bars[1].setFrame(1);

						Pictures.bars[1].setPosition(firstColumnX + i * Pictures.tileWidth, rowTop);
						Pictures.bars[1].paint(g);
					}

					Drawing.drawLabel(g, menuItems.elementAt(a).toString(),
							Game.screenWidth / 2, rowTop
							+ (Pictures.rowHeight - Game.fontHeight) / 2,
							Graphics.TOP | Graphics.HCENTER, true);
				} else {
					Drawing.drawLabel(g, menuItems.elementAt(a).toString(),
							Game.screenWidth / 2,
							y + a * Pictures.rowHeight + (Pictures.rowHeight - Game.fontHeight) / 2,
							Graphics.TOP | Graphics.HCENTER,
							false);
				}
			}

			break;
		case 6:
			if (Pictures.background != null)
				g.drawImage(Pictures.background, Game.screenWidth / 2, Game.screenHeight / 2,
						Graphics.HCENTER | Graphics.VCENTER);
			// Panel height in whole tiles: the text's tile count plus one if the remainder is
			// under half a tile, else plus two. With 30-pixel tiles, 160 gives 5 + 1 = 6 tiles
			// (180) and 170 gives 5 + 2 = 7 (210).
			int textPanelMenuHeight = (textHeight / Pictures.menuTileHeight +
					(textHeight % Pictures.menuTileHeight < Pictures.menuTileHeight / 2 ? 1 : 2)) * Pictures.menuTileHeight;
			Drawing.drawPanel(g, 50, textPanelMenuHeight);

			System.out.println("instHeight: " + textHeight);//debug
			System.out.println("Pictures.menuTileHeight: " + Pictures.menuTileHeight);//debug

 			// The wrapper's font is used only for the text, then Game.font is restored for the
 			// soft key label.
 			g.setFont(Game.wrapper.textFont);
 			g.setColor(0xffD900);
 			// Starts at the first line of the current page; textHeight was rounded to hold exactly
 			// linesPerPage lines.
 			Game.wrapper.draw(textLines, pageIndex * linesPerPage,
 					(Game.screenWidth - textWidth) / 2, 50 + Pictures.menuTileHeight / 2,
 					textWidth, textHeight, g);
 			g.setFont(Game.font);

			Drawing.drawSoftKey(g, Game.texts.get("BACK"), true);
			break;
		case 7:
			if (Pictures.background != null)
				g.drawImage(Pictures.background, Game.screenWidth / 2, Game.screenHeight / 2,
						Graphics.HCENTER | Graphics.VCENTER);

			int optionMenuSize = optionItems.size();
			Drawing.drawPanel(g, 50, Drawing.panelHeight(optionMenuSize));

			for (int a = 0; a < optionMenuSize; ++a) {
				// Every row gets the same base y, and drawMenuItem adds row * rowHeight itself.
				drawMenuItem(g, 50 + (Pictures.menuTileHeight / 3 << 1), a, a == selectedIndex);
			}

			Drawing.drawSoftKey(g, Game.texts.get("BACK"), true);
			Drawing.drawSoftKey(g, Game.texts.get("SAVE"), false);
			break;
		case  10://draw mode: training/challenge
			menuSize = menuItems.size();
			int panelY = 50;

			// The pickers size their panel from the full main-menu count, the height the menu has
			// when Continue is shown.
			int panelHeight = Drawing.panelHeight(menuSize);

			if (Pictures.background != null)
				g.drawImage(Pictures.background, Game.screenWidth / 2, Game.screenHeight / 2,
						Graphics.HCENTER | Graphics.VCENTER);

			Drawing.drawPanel(g, 50, panelHeight);

				if(selectedIndex==0){
					// optionImages[0] and [1] go with training and challenge, [2] to [4] with the
					// three difficulties, and [5] and [6] with white and black.
					drawOptionItem(g, panelY, panelHeight, Game.texts.get("GAME_TYPE"), Game.texts.get("TRAINING"), //mode: training selected
							Pictures.optionImages[0], true);
				}else{
					drawOptionItem(g, panelY, panelHeight, Game.texts.get("GAME_TYPE"), Game.texts.get("CHALLENGE"), //mode: challenge selected
							Pictures.optionImages[1], true);
				}

			Drawing.drawSoftKey(g, Game.texts.get("BACK"), true);
			Drawing.drawSoftKey(g, Game.texts.get("OK"), false);

			break;

		case  11://select difficulty
			menuSize = menuItems.size();
			panelY = 50;

			panelHeight = Drawing.panelHeight(menuSize);

			if (Pictures.background != null)
				g.drawImage(Pictures.background, Game.screenWidth / 2, Game.screenHeight / 2,
						Graphics.HCENTER | Graphics.VCENTER);

			Drawing.drawPanel(g, 50, panelHeight);

				if(selectedIndex == 0) { // easy
					drawOptionItem(g, panelY, panelHeight, Game.texts.get("DIFFICULTY"), Game.texts.get("EASY"),
							Pictures.optionImages[2], true);
				}else if(selectedIndex == 1){// medium
					drawOptionItem(g, panelY, panelHeight, Game.texts.get("DIFFICULTY"), Game.texts.get("MEDIUM"),
							Pictures.optionImages[3], true);
				}else{// hard
					drawOptionItem(g, panelY, panelHeight, Game.texts.get("DIFFICULTY"), Game.texts.get("HARD"),
							Pictures.optionImages[4], true);
				}


			Drawing.drawSoftKey(g, Game.texts.get("BACK"), true);
			Drawing.drawSoftKey(g, Game.texts.get("OK"), false);

			break;


		// 0 draws White and any other value Black, matching the 0 white, 1 black meaning passed to
		// startGame.
		case 12:
			menuSize = menuItems.size();
			panelY = 50;

			panelHeight = Drawing.panelHeight(menuSize);

			if (Pictures.background != null)
				g.drawImage(Pictures.background, Game.screenWidth / 2, Game.screenHeight / 2,
						Graphics.HCENTER | Graphics.VCENTER);

			Drawing.drawPanel(g, 50, panelHeight);

				if(selectedIndex == 0) { // white
					drawOptionItem(g, panelY, panelHeight, Game.texts.get("CHECKERS_COLOR"),
							Game.texts.get("WHITE"),
							Pictures.optionImages[5], true);
				}else{// black
					drawOptionItem(g, panelY, panelHeight, Game.texts.get("CHECKERS_COLOR"),
							Game.texts.get("BLACK"),
							Pictures.optionImages[6], true);
				}

			Drawing.drawSoftKey(g, Game.texts.get("BACK"), true);
			Drawing.drawSoftKey(g, Game.texts.get("OK"), false);

			break;

		}
	}
}
