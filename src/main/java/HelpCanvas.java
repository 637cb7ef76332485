/*
 * Shows four sections of fixed help text inside a bordered box, drawn glyph by glyph from the
 * game's bitmap fonts. The constructor sizes the layout from the game's screen and font fields.
 * init loads the images, fills the 25 paragraphs and calls wrapText, which splits them into
 * wrappedLines and records where each section starts and how many lines it has. paint and
 * keyPressed both work from those arrays plus scrollLine and currentSection: up and down scroll
 * within a section, and left and right change section. The exit keys return to the menu screen,
 * and showNotify and hideNotify start and stop the game's music.
 */
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class HelpCanvas extends Canvas
{

	private int screenWidth;
	private int screenHeight;

	private int marginX;
	private int marginY;
	private int boxWidth;
	private int boxHeight;

	private int textX;
	private int textY;

	private int padding; //iç yastıkyanbosluk
	private int lineHeight;
	private int lineSpacing;

	private int scrollLine;

	private int visibleLines; //görünür satırlar
	private int paragraphCount; //paragraf sayısı
	private int wrapWidth; //satır kırpması
	private int lineCount;
	private int maxLines;
	private int sectionCount;
	private int currentSection;

	/**
	 * Paragraph indices that open each section; 0, 4, 7 and 11 are the heading paragraphs
	 * Objective, Instant Play Mode, Tournament Mode and Keys set in init.
	 */
	private int[] sectionStartIndex = {0, 4, 7, 11};

	private Image backgroundImage;
	private Image fontImage;
	private Image smallFontImage;
	private Image menuSpriteImage;

	private Taso3D2010sac game = null;
	/**
	 * Set just before switching to the menu so that hideNotify leaves the music running.
	 */
	private boolean leaving;
	private boolean loaded;
	private String title;
	private String[] sectionTexts;
	private String[] wrappedLines;

	/**
	 * Filled by wrapText with each section's first index in wrappedLines and its number of lines;
	 * sections are laid out back to back, so sectionStartLine[k] equals the sum of the earlier
	 * counts.
	 */
	private int[] sectionStartLine;
	private int[] sectionLineCount;

	public HelpCanvas(Taso3D2010sac game)
	{
		this.game = game;

		screenWidth = this.game.ekraneni;
		screenHeight = this.game.ekranboyu;

		loaded = false;

		paragraphCount = 25; //toplam paragraf 25
		sectionCount = 4; //toplam başlık 4
		sectionTexts = new String[paragraphCount];
		maxLines = 300;
		wrappedLines = new String[maxLines];

		marginX = 5;
		marginY = 5;

		padding = 5; //iç yastıkyanbosluk
		lineHeight = 22;

		textX = marginX + padding;
		textY = marginY + lineHeight;

		// Width left after the text inset on both sides; at 240 pixels this is 240 - 20 = 220.
		wrapWidth = screenWidth - (textX << 1);

		lineSpacing = 15;

		boxWidth = screenWidth - 10;
		// With a height of 320 the box is 295 high, giving visibleLines = ((295 + 10) / 2 - 11) /
		// 9 = 15.
		boxHeight = screenHeight - 25;

		// Visible lines based on the game's font height.
		visibleLines = ((boxHeight + 10) / 2 - lineHeight / 2) / this.game.font1yuksekligi;

		sectionStartLine = new int[sectionCount];
		sectionLineCount = new int[sectionCount];
	}

	public final void init()
	{
		leaving = false;

		try
		{
			backgroundImage = Image.createImage("/resimler/arkaplan.png");
			menuSpriteImage = Image.createImage("/resimler/menusecim3.png");
			// The font image paths come from the game, so the glyph grid must match the metrics
			// defined in Taso3D2010sac.
			fontImage = Image.createImage(game.font1resmi);
			smallFontImage = Image.createImage(game.font4resmi);
		}
		catch (IOException io)
		{
			// The alert never times out, and init still goes on to set up the text.
			Alert alert = new Alert("Error:", "Can't open image file.(1)", null, null);
			alert.setTimeout(Alert.FOREVER);
			Display.getDisplay(game).setCurrent(alert);
		}

		title = "HELP";

		// Headings must sit at the indices in sectionStartIndex, and paragraphCount must match
		// these 25 entries.
		sectionTexts[0] = "Objective";
		sectionTexts[1] = "Are you ready for the new generation of mobile soccer gaming? Are you ready for console gameplay on your mobile? Are you ready for a real stadium atmosphere? Tournament Arena Soccer 3D is the unique java game, bringing you the lush football pitches in a real 3D environment.";
		sectionTexts[2] = "You can select a game type between two different game modes; instant play and tournament. Play a head-to-head game or enter into a season. It is an exciting competition!";
		sectionTexts[3] = "Select your team, select your opponent and then play to win your match!";
		sectionTexts[4] = "Instant Play Mode";
		sectionTexts[5] = "Do you want to play a quick head-to-head match against any opponent you desire? If so, choose Instant Play on main menu.";
		sectionTexts[6] = "Select your team between 36 nations and select your opponent. Then press Soft1. You can start to play the game after a short loading process. The standard game time is 5 minutes per half in Tournament Arena Soccer 2010.";
		sectionTexts[7] = "Tournament Mode";
		sectionTexts[8] = "Do you want to enter an exciting tournament against 15 exciting opponents? Press Tournament on main menu, then select New Tournament, your team and 15 opponents and press Soft1 key. The tournament will be started after the creation of the fixtures.";
		sectionTexts[9] = "Every week, you need to win your match in order to gain a higher rank in the competition. You can see a game tournament table and the latest results in the tournament menu. You can also check fixtures and results; and track your opponents.";
		sectionTexts[10] = "At the end of 15 weeks, the leading team will win the tournament. Try to play your best and win the tournament cup!";
		sectionTexts[11] = "Keys";
		sectionTexts[12] = "UP/2: Move Up";
		sectionTexts[13] = "DOWN/8: Move Down";
		sectionTexts[14] = "LEFT/4: Move Left";
		sectionTexts[15] = "RIGHT/6: Move Right";
		sectionTexts[16] = "1: Move Left-Up";
		sectionTexts[17] = "3: Move Right-Up";
		sectionTexts[18] = "7: Move Left-Down";
		sectionTexts[19] = "9: Move Left-Right";
		sectionTexts[20] = "5: Pass/Tackle";
		sectionTexts[21] = "*: Shoot/Change";
		sectionTexts[22] = "Soft1: Menu (in-game)";
		sectionTexts[23] = "Soft1: Forward(in menu)";
		sectionTexts[24] = "Soft2: Back(in menu)";

		// wrapText consumes sectionTexts in place and leaves only each paragraph's last line,
		// which is why the texts are assigned again on every init.
		wrapText();

		loaded = false;

		scrollLine = 0;
		repaint();

	}

	public final void paint(Graphics g)
	{
		// Recompute visibleLines dynamically.
		visibleLines = ((boxHeight + 10) / 2 - lineHeight / 2) / game.font1yuksekligi;
		// Clamps the window so the drawing loop never draws more lines than the whole text or the
		// current section holds.
		if (lineCount < visibleLines)
		{
			visibleLines = lineCount;
		}
		if (sectionLineCount[currentSection] < visibleLines)
		{
			visibleLines = sectionLineCount[currentSection];
		}

		// Arka plan arkaplan.png ile döşenir.
		for (int i = 0; i < (screenWidth / backgroundImage.getWidth()) + 1; i++)
		{
			// One extra column and row of tiles cover the part of the screen that integer division
			// leaves out.
			for (int j = 0; j < (screenHeight / backgroundImage.getHeight()) + 1; j++)
			{
				g.drawImage(backgroundImage, i * backgroundImage.getWidth(), j * backgroundImage.getHeight(), Graphics.TOP | Graphics.LEFT);
			}
		}

		// Draw HelpBox
		g.setColor(0, 0, 0);
		g.fillRect(marginX, marginY, boxWidth, boxHeight);
		g.setColor(96, 96, 96);
		g.drawRect(marginX, marginY, boxWidth, boxHeight);

		// Display HelpBox title.
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
		g.setColor(192, 192, 192);
		// Centres the title: for "HELP" at 8 pixels per glyph, (240 - 32) / 2 = 104.
		int titleX = (screenWidth - (title.length() * game.font1genisligi)) / 2;
		int titleY = marginY + 10;
		for (int i = 0; i < title.length(); i++)
		{
			// Maps a character to its glyph cell. The index comes from font1harfleri, uppercased
			// so that lowercase text uses the same glyphs; the column is index % 55 and the row is
			// index / 55, each scaled by the 8 by 9 cell size.
			int indexOf = game.font1harfleri.indexOf(title.substring(i, i + 1).toUpperCase());
			int harfX = indexOf % game.font1satirindakiharfadedi;
			int harfY = indexOf / game.font1satirindakiharfadedi;
			g.drawRegion(fontImage, harfX * game.font1genisligi, harfY * game.font1yuksekligi, game.font1genisligi, game.font1yuksekligi, Sprite.TRANS_NONE, titleX + (i * game.font1genisligi), titleY, Graphics.TOP | Graphics.LEFT);
		}

		// Display Help content with wrapping.
		for (int i = 0; i < visibleLines; i++)
		{
			int lineX = textX;
			int lineY = textY + (lineSpacing * i) + 3;

			// Keeps the index within the 300 slots of wrappedLines.
			if (scrollLine + i < maxLines)
			{
				for (int j = 0; j < wrappedLines[scrollLine + i].length(); j++)
				{
					int indexOf = game.font1harfleri.indexOf(wrappedLines[scrollLine + i].substring(j, j + 1).toUpperCase());
					int harfX = indexOf % game.font1satirindakiharfadedi;
					int harfY = indexOf / game.font1satirindakiharfadedi;
					g.drawRegion(fontImage, harfX * game.font1genisligi, harfY * game.font1yuksekligi, game.font1genisligi, game.font1yuksekligi, Sprite.TRANS_NONE, lineX + (j * game.font1genisligi), lineY, Graphics.TOP | Graphics.LEFT);
				}
			}
		}

		// Display section info.
		String secInfo = (currentSection + 1) + "/" + sectionCount;
		// A page counter such as "2/4", drawn with font4, whose glyph string holds only the digits
		// and the slash.
		int secInfoX = screenWidth - 40;
		int secInfoY = marginY + 5;
		for (int i = 0; i < secInfo.length(); i++)
		{
			int indexOf = game.font4harfleri.indexOf(secInfo.substring(i, i + 1).toUpperCase());
			int harfX = indexOf % game.font4satirindakiharfadedi;
			int harfY = indexOf / game.font4satirindakiharfadedi;
			g.drawRegion(smallFontImage, harfX * game.font4genisligi, harfY * game.font4yuksekligi, game.font4genisligi, game.font4yuksekligi, Sprite.TRANS_NONE, secInfoX + (i * game.font4genisligi), secInfoY, Graphics.TOP | Graphics.LEFT);
		}

		// Soft1 at bottom left.
		g.drawRegion(menuSpriteImage, 0, 0, 16, 10, Sprite.TRANS_NONE, 2, screenHeight - 2, Graphics.BOTTOM | Graphics.LEFT);
		// Scroll arrows in the middle of the bottom line.
		int midX = screenWidth >> 1;

		// Sprite-sheet rows for the scroll arrows: row 50 when no scrolling is possible in that
		// direction, row 39 when it is.
		int arrowLeftY = 50;
		int arrowRightY = 50;


		// Determine if more content is available in current section.
		if (scrollLine > sectionStartLine[currentSection])
		{
			arrowLeftY = 39;
		}

		// Sums the earlier sections' line counts, which gives the same value as
		// sectionStartLine[currentSection].
		int o_sectionStartLine = 0;
		if (currentSection > 0)
		{
			for (int j = 0; j < currentSection; j++)
			{
				o_sectionStartLine = o_sectionStartLine + sectionLineCount[j];
			}
		}
		// Matches the DOWN limit in keyPressed, whose highest reachable scrollLine is start +
		// count - visibleLines - 1, so the arrow dims exactly when DOWN can no longer move.
		if (scrollLine < (o_sectionStartLine + sectionLineCount[currentSection] - visibleLines - 1))
		{
			arrowRightY = 39;
		}

		// Draw left arrow.
		g.drawRegion(menuSpriteImage, 0, arrowLeftY, 8, 10, Sprite.TRANS_NONE, midX - 2, screenHeight - 2, Graphics.BOTTOM | Graphics.RIGHT);
		// Draw right arrow.
		g.drawRegion(menuSpriteImage, 8, arrowRightY, 8, 10, Sprite.TRANS_NONE, midX + 2, screenHeight - 2, Graphics.BOTTOM | Graphics.LEFT);
		// Draw top  arrow. (key 2)
		int arrowTopY = 70;
		int arrowBottomY = 20;
		// Section navigation arrows depend on the current section.
		if (currentSection > 0 && currentSection < sectionCount)
		{
			// Section arrows: row 28 replaces 70 when an earlier section exists, and row 60
			// replaces 20 on the last section.
			arrowTopY = 28;
		}
		if ((currentSection + 1) == sectionCount)
		{
			arrowBottomY = 60;
		}
		g.drawRegion(menuSpriteImage, 0, arrowTopY, 16, 10, Sprite.TRANS_NONE, midX - 15, screenHeight - 2, Graphics.BOTTOM | Graphics.RIGHT);
		// Draw bottom  arrow. (key 8)
		g.drawRegion(menuSpriteImage, 0, arrowBottomY, 16, 10, Sprite.TRANS_NONE, midX + 15, screenHeight - 2, Graphics.BOTTOM | Graphics.LEFT);

	}//end-paint

	/**
	 * Splits each paragraph into lines that fit wrapWidth and appends them to wrappedLines, adding
	 * each line to the current section's count; lineCount ends as the total over all sections.
	 */
	private void wrapText()
	{
		String buffer = null;
		lineCount = 0;
		int currentSectionTemp = 0;

		//Parse each section paragraph.
		for (int i = 0; i < paragraphCount; i++)
		{
			//Determine if a new section starts at this paragraph index.
			for (int j = 0; j < sectionCount; j++)
			{
				// A paragraph index listed in sectionStartIndex opens a new section at the current
				// line.
				if (i == sectionStartIndex[j])
				{
					sectionStartLine[j] = lineCount;
					sectionLineCount[j] = 0;
					currentSectionTemp = j;
					break;
				}
			}

			int currentPosition = 0, lastPosition = 0;
			// Only paragraphs at least wrapWidth pixels wide are cut; at 8 pixels and a width of
			// 220, that means 28 characters or more.
			while ((game.font1genisligi * (sectionTexts[i].length())) >= wrapWidth)
			{
				//Find number of characters fitting on the current line.
				int charsFit = 0;
				// Stops at the first count whose width reaches wrapWidth, which is 28 for a width
				// of 220, so the buffer holds 28 characters; the outer condition guarantees the
				// paragraph is at least that long.
				while ((game.font1genisligi * (sectionTexts[i].substring(0, charsFit).length())) < wrapWidth)
				{
					charsFit = charsFit + 1;
				}
				lastPosition = sectionTexts[i].substring(0, charsFit).length() - 1;
				buffer = sectionTexts[i].substring(0, charsFit);

				//Look back: trim text until a space is found.
				while (lastPosition > -1)
				{
					if (buffer.indexOf(" ") == -1)
					{
						wrappedLines[lineCount] = buffer;
						lineCount = lineCount + 1;
						sectionLineCount[currentSectionTemp] = sectionLineCount[currentSectionTemp] + 1;
						currentPosition = currentPosition + buffer.length();
						break;
					}
					if (buffer.substring(lastPosition, lastPosition + 1).equals(" "))
					{
						wrappedLines[lineCount] = buffer.substring(0, lastPosition);
						lineCount = lineCount + 1;
						sectionLineCount[currentSectionTemp] = sectionLineCount[currentSectionTemp] + 1;
						currentPosition = currentPosition + lastPosition + 1;
						break;
					}
					lastPosition = lastPosition - 1;
				}//end-while-lastPosition

				//Cut the wrapped part off the paragraph.
				sectionTexts[i] = sectionTexts[i].substring(currentPosition, sectionTexts[i].length());
				//Continue wrapping current section text.
				currentPosition = 0;
			}//end-while-text length >= wrapWidth

			//Add the remaining text to the wrappedLines array.
			wrappedLines[lineCount] = sectionTexts[i];
			lineCount = lineCount + 1;
			sectionLineCount[currentSectionTemp] = sectionLineCount[currentSectionTemp] + 1;

			//Blank line after each paragraph up to the first line of the last section.
			if (i < ((sectionStartIndex[sectionCount - 1]) + 1))
			{
				// Applies to paragraphs 0 to 11 only, so in the Keys section just the heading is
				// followed by a blank line and the key lines stay packed.
				wrappedLines[lineCount] = " ";
				lineCount = lineCount + 1;
				sectionLineCount[currentSectionTemp] = sectionLineCount[currentSectionTemp] + 1;

			}//end-if

		}//end-for-(i<paragraphCount;i++)

	}//end-wrapText

	protected final void keyPressed(int key)
	{
		int action = getGameAction(key);
		// The soft key is matched by raw key code, star by key code and fire by game action; any
		// of them returns to the menu.
		if (key == game.solSoftTusu || key == KEY_STAR || action == Canvas.FIRE)
		{
			// Set before the display switch so that the hideNotify it triggers does not stop the
			// music.
			leaving = true;
			game.menuScreen.resumed = true;
			game.menuScreen.firstItem = 1;
			game.menuScreen.selectedOffset = 1;
			game.menuScreen.highlightOffset = 27;
			game.menuScreen.refresh();
			game.menuScreen.setFullScreenMode(true);
			Display.getDisplay(game).setCurrent(game.menuScreen);

			// The images are released here; paint needs init to load them again before this canvas
			// is drawn again.
			backgroundImage = null;
			menuSpriteImage = null;
			fontImage = null;
			smallFontImage = null;

			return;
		}
		// Determine key navigation based on game actions.
		switch (action)
		{
			case Canvas.UP:
				//Move upward (scroll content up).
				scrollLine = scrollLine - 1;
				// Scrolling up stops at the first line of the current section.
				if (scrollLine <= sectionStartLine[currentSection])
				{
					scrollLine = sectionStartLine[currentSection];
				}
				repaint();
				break;
			case Canvas.DOWN:
				//Move downward (scroll content down).
				scrollLine = scrollLine + 1;
				// Uses visibleLines from the last paint. The step is undone on reaching start +
				// count - visibleLines, so with start 0, 20 lines and 15 visible, scrollLine stops
				// at 4.
				if (scrollLine >= (sectionStartLine[currentSection] + sectionLineCount[currentSection] - visibleLines))
				{
					scrollLine = scrollLine - 1;
				}
				repaint();
				break;
			case Canvas.LEFT:
				//Move left: previous section.
				currentSection = currentSection - 1;
				// Section changes are clamped to 0 through 3, and each change jumps to the first
				// line of the new section.
				if (currentSection < 0)
				{
					currentSection = 0;
				}
				scrollLine = sectionStartLine[currentSection];
				repaint();
				break;
			case Canvas.RIGHT:
				//Move right: next section.
				currentSection = currentSection + 1;
				if (currentSection >= sectionCount)
				{
					currentSection = sectionCount - 1;
				}
				scrollLine = sectionStartLine[currentSection];
				repaint();
				break;
			default:
				//Other keys are ignored.
				break;
		}

	}//end-keyPressed

	protected final void showNotify()
	{

		// A loop count of -1 repeats the music indefinitely; any player error, including a player
		// that was never created, is ignored.
		if (game.muzikdurumu)
		{
			try
			{
				game.muzikcalar.setLoopCount(-1);
				game.muzikcalar.start();
				game.muzikdurumu = true;
			}
			catch (Exception exception)
			{
			}
		}
		repaint();
	}

	protected final void hideNotify()
	{
		// Music is stopped only when the canvas is hidden without leaving set; after an exit,
		// leaving stays true until init clears it.
		if (!leaving)
		{
			if (game.muzikdurumu && !leaving)
			{
				try
				{
					game.muzikcalar.stop();
				}
				catch (Exception exception)
				{
				}
			}
			leaving = false;
		}
	}

}//end-class
