/*
 * A three-stage team selection menu that ends by building a sorted list of tournament teams.
 * loadAssets loads the images, sizes menuItems from TeamData's country count and calls showStage
 * for the current stage. It must run before paint, which needs the images, title and menuItems.
 * showStage fills the title and list for stage 0 (continue or new mode), stage 1 (own team) and
 * stage 2 (opponents, custom mode only). keyPressed moves cursor and scrollOffset, steps stages
 * through showStage, and at the end fills sortedTeams and hands control to a new TournamentCanvas.
 * paint draws everything with a bitmap font sheet.
 */
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Takım seçim ekranı: yeni turnuva, kendi takımın ve rakiplerin seçimi.
public final class TeamSelectCanvas2 extends Canvas {

	// Değişkenler *******************************************************
	public int selectedTeam;
	/**
	 * Position of the own team in the stage-1 list; later mapping uses it to skip that team when
	 * list positions go back to teamIndices.
	 */
	private int pickedIndex;
	/**
	 * Number of opponents flagged in stage 2, kept between 0 and maxSelections.
	 */
	private int selectedCount;
	/**
	 * Row groupIndex - 1 holds the 16 team indices of a group mode. Rows 0, 1 and 2 serve "New
	 * Group1", "New Group2" and "New Top Group".
	 */
	private static int[][] groupTable = {
			{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15},
			{16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31},
			{0, 1, 2, 3, 4, 5, 8, 12, 15, 16, 17, 20, 21, 24, 27, 28}
			};
	/**
	 * Maps a stage-1 list position to a team index: identity in custom mode, or the same array
	 * object as a groupTable row in group mode.
	 */
	private int[] teamIndices;

	/**
	 * Holds 36 only until loadAssets replaces it with TeamData.countryCount.
	 */
	private int maxTeams;
	/**
	 * 0 means custom mode; 1 to 3 pick a groupTable row.
	 */
	private int groupIndex;
	/**
	 * Opponents required in custom mode; sortedTeams has one more slot for the own team.
	 */
	private int maxSelections;
	private int stage;
	private String title;
	/**
	 * Count of valid menuItems entries for the current stage; the array itself is sized maxTeams,
	 * so the entries beyond this are stale.
	 */
	private int itemCount;
	/**
	 * List index of the top visible row.
	 */
	private int scrollOffset;
	/**
	 * Absolute index into menuItems, not a screen row.
	 */
	private int cursor;
	/**
	 * Used only in the visibleRows formula in paint.
	 */
	private int menuGap;
	private int menuTop;
	private int rowHeight;
	private int screenWidth;
	private int screenHeight;
	private String[] menuItems;
	/**
	 * One flag per opponent candidate, indexed by position in the stage-2 list after the own team
	 * was removed.
	 */
	private boolean[] selectedFlags;
	/**
	 * Computed in paint and read by DOWN scrolling, so scrolling follows the last drawn layout.
	 */
	private int visibleRows;

	

	// Resimler
	private Image backgroundImage;
	/**
	 * Glyph sheet; a glyph's cell comes from its position in game.font1harfleri.
	 */
	private Image fontImage;
	private Image cursorImage;
	/**
	 * Frame pieces: source x 0 to 5 give the cursor frame, x 6 to 11 the selected-opponent frame.
	 */
	private Image frameImage;
	/**
	 * Filled on exit with the own team plus all opponents, sorted ascending, so the own team is
	 * not guaranteed to be first.
	 */
	public int[] sortedTeams;
	private Taso3D2010sac game = null;
	/**
	 * Captured at construction and written back into menuScreen when backing out of stage 0.
	 */
	private int savedMenuSelection;
	private boolean ready;
	/**
	 * Set just before switching to another screen so hideNotify keeps the music playing.
	 */
	private boolean leavingScreen;










	// Konstrüctör *******************************************************
	public TeamSelectCanvas2(Taso3D2010sac game) {
		this.game = game;
		// The screen size stored in game is copied once here, so later size changes are not seen.
		screenWidth = this.game.ekraneni;
		screenHeight = this.game.ekranboyu;
		savedMenuSelection = this.game.menuScreen.firstItem;
		ready = false;
		stage = 0;
		maxTeams = 36;
		rowHeight = 15;
		maxSelections = 15;
		groupIndex = 0;
		sortedTeams = new int[maxSelections + 1];
	}










	// Metotlar *******************************************************
	// Resimler şurada yükleniyor
	public final void loadAssets() {
		// Reset on every entry because the previous exit set it to true.
		leavingScreen = false;
		ready = false;
		try {
			backgroundImage = Image.createImage("/resimler/arkaplan.png");
			fontImage = Image.createImage(game.font1resmi);
			cursorImage = Image.createImage("/resimler/menusecim3.png");
			frameImage = Image.createImage("/resimler/secimcerceve.png");
		} catch (IOException ioe) {
			Alert ayargirmeuyarisi;
			ayargirmeuyarisi = new Alert("Error:", "Can't open image file.(1)",
					null, null);
			ayargirmeuyarisi.setTimeout(Alert.FOREVER);
			Display.getDisplay(game).setCurrent(ayargirmeuyarisi);
		}
		// menuItems is sized for the longest list any stage shows, the full country list.
		TeamData data = new TeamData();
		maxTeams = data.countryCount;
		menuItems = new String[maxTeams];
		// stage is not reset here, so this call rebuilds whichever stage the field holds.
		showStage(stage);
		repaint();
	}













	// Menü adım fonksiyonu
	private void showStage(int stage) {
		// Each stage starts with the cursor on the first row and no scrolling.
		cursor = 0;
		menuGap = 10;
		scrollOffset = 0;
		menuTop = 35;
		
		// Her menü adımının başlığı, maddeleri ve hizalaması burada ayarlanıyor.
		switch (stage) {
		
		case 0:
			// 1. Yeni oyun menüsü
			
			// Eğer turnuva devam ediyorsa bu menü 5 madde, etmiyorsa 4 madde
			if (game.turnuvaoynaniyor == true) {
				title = "CREATE";
				itemCount = 5;
				menuItems[0] = "Continue";
			    menuItems[1] = "New Custom";
			    menuItems[2] = "New Group1";
			    menuItems[3] = "New Group2";
			    menuItems[4] = "New Top Group";
			    // Maddeler biraz aşağıdan başlıyor
			    menuTop = 45;
			} else {
				title = "CREATE";
				itemCount = 4;
			    menuItems[0] = "New Custom";
			    menuItems[1] = "New Group1";
			    menuItems[2] = "New Group2";
			    menuItems[3] = "New Top Group";
			    menuTop = 45;
			}
			break;

		case 1:
			// 2. Ülke menüsü
			title = "YOUR TEAM";
			TeamData data = new TeamData();
			
			// Özel oyunda bütün ülkeler, grup oyununda 16 takım
			if (groupIndex == 0) {
				itemCount = maxTeams;
			} else {
				itemCount = 16;
			}
			
			teamIndices = new int[itemCount];
			if (groupIndex == 0) {
				for (int i = 0; i < teamIndices.length; i++) {
					teamIndices[i] = i;
				}
			} else {
				// Grup seçildiyse o grubun takım listesini kullanıyor
				teamIndices = groupTable[groupIndex - 1];
			}
			
			// Takımların isimlerini takip ettiği index'ten okuyor
			for (int i = 0; i < teamIndices.length; i++) {
				// getCountry returns an array whose first element is used as the display name.
				menuItems[i] = data.getCountry(teamIndices[i])[0];
			}
			
			// Rakip seçim işaretlerini sıfırlıyor
			selectedFlags = new boolean[teamIndices.length - 1];
			// The flag array is one shorter than the list because stage 2 removes the own team.
			// Rebuilding stage 1 after backing out of stage 2 therefore drops earlier opponent
			// choices.
			for (int i = 0; i < selectedFlags.length; i++) {
				selectedFlags[i] = false;
			}
			break;

		case 2:
			// 3. Rakip menüsü
			title = "OPPONENTS";
			
			// Seçilen kendi takımını listeden çıkarıyor
			int i = pickedIndex;
			// Removes the own team by shifting later names up one place. Example: pickedIndex 3,
			// itemCount 36 moves names 4 to 35 into 3 to 34 and leaves itemCount 35.
			while (i < itemCount - 1) {
				menuItems[i] = menuItems[i + 1];
				i++;
			}
			itemCount--;
			// The count restarts at zero; the flags were cleared when stage 1 was built.
			selectedCount = 0;
			break;
		}
	}














	public final void paint(Graphics g) {
		// Ekran arkaplan atamaları
		for (int y = 0; y < screenWidth / backgroundImage.getWidth() + 1; y++) {
			for (int x = 0; x < screenHeight / backgroundImage.getHeight() + 1; x++) {
				g.drawImage(backgroundImage, y * backgroundImage.getWidth(), x
						* backgroundImage.getHeight(), Graphics.TOP | Graphics.LEFT);
			}
		}

		// Ekranın ana hatları
		int boxWidth = screenWidth - 10;
		// The panel keeps a 5 pixel margin and leaves the bottom strip free for the soft-key
		// icons.
		int boxHeight = screenHeight - 25;
		g.fillRect(5, 5, boxWidth, boxHeight);
		g.setColor(96, 96, 96);
		g.drawRect(5, 5, boxWidth, boxHeight);

		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
				Font.SIZE_SMALL));
		g.setColor(0xc0, 0xc0, 0xc0);
		int left;
		int top;

		// Başlığı ortalayarak yazdırıyor
		int titleWidth = game.font1genisligi * title.length();
		// The title is centred by fixed glyph width. Each character is uppercased and looked up in
		// font1harfleri; its cell column is index % glyphs-per-row and its row is index /
		// glyphs-per-row. Example: 10 per row, index 23 gives column 3, row 2.
		left = (screenWidth - titleWidth) >> 1;
		top = 10;
		for (int i = 0; i < title.length(); i++) {
			char c = title.substring(i, i + 1).toUpperCase().charAt(0);
			int index = game.font1harfleri.indexOf(c);
			int sourceX = (index % game.font1satirindakiharfadedi)
					* game.font1genisligi;
			int sourceY = (index / game.font1satirindakiharfadedi)
					* game.font1yuksekligi;
			g.drawRegion(fontImage, sourceX, sourceY, game.font1genisligi,
					game.font1yuksekligi, 0, left, top, Graphics.TOP | Graphics.LEFT);
			left += game.font1genisligi;
		}

		// Seçilen rakip sayısını yazdırıyor
		if (stage == 2) {
			// Shows progress such as "3 / 15" just below the title, only while choosing opponents.
			String selectionText = selectedCount + " / " + maxSelections;
			int selWidth = game.font1genisligi * selectionText.length();
			left = (screenWidth - selWidth) >> 1;
			top = 22;
			for (int i = 0; i < selectionText.length(); i++) {
				char c = selectionText.substring(i, i + 1).toUpperCase()
						.charAt(0);
				int index = game.font1harfleri.indexOf(c);
				int sourceX = (index % game.font1satirindakiharfadedi)
						* game.font1genisligi;
				int sourceY = (index / game.font1satirindakiharfadedi)
						* game.font1yuksekligi;
				g.drawRegion(fontImage, sourceX, sourceY, game.font1genisligi,
						game.font1yuksekligi, 0, left, top, Graphics.TOP | Graphics.LEFT);
				left += game.font1genisligi;
			}
		}
		
		// Ekrana sığan satır sayısı
		visibleRows = (boxHeight - menuTop + 5 - menuGap) / rowHeight + 1;
		if (itemCount < visibleRows) {
			visibleRows = itemCount;
		}
		
		
		for (int i = 0; i < visibleRows; i++) {
			
			// X ve Y koordinatlarını buradan ayarladım
			left = (screenWidth - game.font1genisligi * menuItems[i + scrollOffset].length()) >> 1;
			top = menuTop + rowHeight * i;

			// Seçili rakiplere çerçeve çiziyor
			if (stage == 2 && selectedFlags[i + scrollOffset]) {
				int width = menuItems[i + scrollOffset].length() * game.font1genisligi
						+ 6 + 6;
				int cursorLeft = left - 6;
				int cursorTop = top - 3;
				g.drawRegion(frameImage, 6, 0, 2, frameImage.getHeight(), 0,
						cursorLeft, cursorTop, Graphics.TOP | Graphics.LEFT);
				for (int counter2 = 0; counter2 < width - 3; counter2++) {
					g.drawRegion(frameImage, 8, 0, 1, frameImage.getHeight(), 0,
							cursorLeft + 2 + counter2, cursorTop, Graphics.TOP | Graphics.LEFT);
				}
				g.drawRegion(frameImage, 10, 0, 2, frameImage.getHeight(), 0,
						cursorLeft + 2 + width - 3, cursorTop, Graphics.TOP | Graphics.LEFT);
			}

			// İmleç eklemek için
			if (i + scrollOffset == cursor) {
				int width = menuItems[i + scrollOffset].length() * game.font1genisligi
						+ 6 + 6;
				int cursorLeft = left - 6;
				int cursorTop = top - 3;
				g.drawRegion(frameImage, 0, 0, 2, frameImage.getHeight(), 0,
						cursorLeft, cursorTop, Graphics.TOP | Graphics.LEFT);
				for (int counter2 = 0; counter2 < width - 3; counter2++) {
					g.drawRegion(frameImage, 2, 0, 1, frameImage.getHeight(), 0,
							cursorLeft + 2 + counter2, cursorTop, Graphics.TOP | Graphics.LEFT);
				}
				g.drawRegion(frameImage, 4, 0, 2, frameImage.getHeight(), 0,
						cursorLeft + 2 + width - 3, cursorTop, Graphics.TOP | Graphics.LEFT);
			}

			// Menü maddelerini yazdırıyor
			for (int counter = 0; counter < menuItems[i + scrollOffset].length(); counter++) {
				char c = menuItems[i + scrollOffset].substring(counter,
						counter + 1).toUpperCase().charAt(0);
				int index = game.font1harfleri.indexOf(c);
				int sourceX = (index % game.font1satirindakiharfadedi)
						* game.font1genisligi;
				int sourceY = (index / game.font1satirindakiharfadedi)
						* game.font1yuksekligi;
				g.drawRegion(fontImage, sourceX, sourceY, game.font1genisligi,
						game.font1yuksekligi, 0, left, top, Graphics.TOP | Graphics.LEFT);
				left += game.font1genisligi;
			}
		}
		
		left = 2;
		top = screenHeight - 2;
		
		// Onay butonunu ilk iki adımda, rakip menüsünde ise seçim tamamlanınca çiziyor
		if (stage >= 2) {
			if (stage == 2 && selectedCount == maxSelections) {
				g.drawRegion(cursorImage, 0, 0, 16, 10, 0, 2, top, Graphics.BOTTOM | Graphics.LEFT);
			}
		} else {
			g.drawRegion(cursorImage, 0, 0, 16, 10, 0, 2, top, Graphics.BOTTOM | Graphics.LEFT);
		}
		
		// Back butonu çiziyor
		g.drawRegion(cursorImage, 0, 30, 16, 10, 0, screenWidth - 2, top, Graphics.BOTTOM | Graphics.RIGHT);
		
		// Source y 40 is used for an arrow when the cursor can still move that way, y 50 when it
		// is at that end. The two 8 pixel arrows sit on either side of the screen centre.
		int sol = 50;
		if (cursor > 0) {
			sol = 40;
		}
		
		int sag = 50;
		if (cursor < itemCount - 1) {
			sag = 40;
		}
		
		g.drawRegion(cursorImage, 0, sol, 8, 10, 0, (screenWidth >> 1) - 2, top,
				40);
		
		g.drawRegion(cursorImage, 8, sag, 8, 10, 0, (screenWidth >> 1) + 2, top,
				36);
	}










	// Tuş işlemleri
	protected final void keyPressed(int keyCode) {
		int gameKey = getGameAction(keyCode);
		
		// Sağ yazılım tuşu ya da #: geri
		if (keyCode == game.sagSoftTusu || keyCode == KEY_POUND) {
			if (stage > 0) {
				stage--;
				showStage(stage);
			} else {
				backgroundImage = null;
				fontImage = null;
				cursorImage = null;
				frameImage = null;
				leavingScreen = true;
				game.menuScreen.firstItem = savedMenuSelection;
				game.menuScreen.selectedOffset = savedMenuSelection;
				game.menuScreen.resumed = true;
				Display.getDisplay(game).setCurrent(game.menuScreen);
				game.menuScreen.setFullScreenMode(true);
				game.menuScreen.refresh();
				return;
			}
		} else if (keyCode == game.solSoftTusu || keyCode == KEY_STAR) {
			
			// Sol yazılım tuşu: adıma göre ilerliyor ya da turnuvayı başlatıyor
			if (stage == 0) {
				// "Continue" exists only when itemCount is 5. It reuses the existing tournamentScreen
				// instead of creating a tournament.
				if (itemCount == 5 && cursor == 0) {
					backgroundImage = null;
					fontImage = null;
					cursorImage = null;
					frameImage = null;
					leavingScreen = true;
					
					Display.getDisplay(game).setCurrent(game.tournamentScreen);
					game.tournamentScreen.setFullScreenMode(true);
					game.tournamentScreen.loadGame();
					return;
				} else {
					stage++;
					// Example without a tournament: itemCount 4, cursor 3 gives groupIndex 3, "New
					// Top Group", which uses groupTable row 2.
					groupIndex = cursor - (itemCount - 4);
					showStage(stage);
				}
			} else if (stage == 1 && groupIndex == 0) {
				pickedIndex = cursor;
				selectedTeam = teamIndices[cursor];
				stage++;
				showStage(stage);
			} else if (stage == 1 && groupIndex > 0
					|| stage == 2 && selectedCount == maxSelections) {
				if (stage == 1) {
					pickedIndex = cursor;
					selectedTeam = teamIndices[cursor];
					// Reducing the count matches the stage-2 removal, so the copy loop below
					// covers 15 positions for a 16-team group. menuItems is not shifted here; the
					// +1 mapping skips the own team instead.
					itemCount--;
				}
				backgroundImage = null;
				fontImage = null;
				cursorImage = null;
				frameImage = null;
				leavingScreen = true;
				
				if (game.tournamentScreen != null) {
					game.tournamentScreen = null;
				}
				
				// Yeni turnuva ekranı
				game.tournamentScreen = new TournamentCanvas(game);
				game.tournamentScreen.bulunduguhafta = 0;
				game.tournamentScreen.oynanmas = false;
				game.turnuvaoynaniyor = false;
				// In a group mode every other team of the group becomes an opponent, so all 15
				// flags are set.
				if (stage == 1) {
					for (int counter = 0; counter < selectedFlags.length; counter++) {
						selectedFlags[counter] = true;
					}
				}
				
				// Kendi takımı ve rakipler listeye alınıp sıralanıyor
				
				sortedTeams[0] = selectedTeam;

				int i = 1;
				for (int position = 0; position < itemCount; position++) {
					if (selectedFlags[position]) {
						int index = position;
						// List positions at or after pickedIndex are one behind teamIndices
						// because the own team was removed. Example: pickedIndex 2 maps positions
						// 0 and 1 to 0 and 1, and position 2 to 3.
						if (position >= pickedIndex) {
							index++;
						}
						sortedTeams[i] = teamIndices[index];
						i++;
					}
				}


				// Sorts all maxSelections + 1 entries ascending. This relies on exactly 15 flagged
				// opponents so that every slot was written.
				for (int counter3 = 0; counter3 < sortedTeams.length - 1; counter3++) {
					for (int counter4 = counter3 + 1; counter4 < sortedTeams.length; counter4++) {
						if (sortedTeams[counter4] < sortedTeams[counter3]) {
							int temp = sortedTeams[counter3];
							sortedTeams[counter3] = sortedTeams[counter4];
							sortedTeams[counter4] = temp;
						}
					}
				}

				Display.getDisplay(game).setCurrent(game.tournamentScreen);
				game.tournamentScreen.setFullScreenMode(true);
				game.tournamentScreen.loadGame();
				return;
			} else {
				// In any other state, such as an incomplete opponent list, the left soft key does
				// nothing and skips the repaint.
				return;
			}
		} else {
			switch (gameKey) {
			case Canvas.UP: {
				cursor--;
				// The cursor stops at the first item, and the window scrolls up when the cursor
				// moves above it.
				if (cursor < 0) {
					cursor = 0;
				}
				if (cursor < scrollOffset) {
					scrollOffset--;
					if (scrollOffset < 0) {
						scrollOffset = 0;
						cursor = 0;
					}
				}
				break;
			}
			case Canvas.DOWN: {
				cursor++;
				// The cursor stops at the last item, and the window scrolls by one row when the
				// cursor passes the bottom visible row.
				if (cursor > itemCount - 1) {
					cursor = itemCount - 1;
				}
				if (cursor > scrollOffset + visibleRows - 1) {
					scrollOffset++;
				}
				break;
			}
			case Canvas.FIRE: {
				// Orta tuş: ilerliyor, grup oyununu başlatıyor ya da rakip seçiyor
				if (stage == 0) {
					if (itemCount == 5 && cursor == 0) {
						backgroundImage = null;
						fontImage = null;
						cursorImage = null;
						frameImage = null;
						leavingScreen = true;
						
						Display.getDisplay(game).setCurrent(game.tournamentScreen);
						game.tournamentScreen.setFullScreenMode(true);
						game.tournamentScreen.loadGame();
						break;
					}
					stage++;
					groupIndex = cursor - (itemCount - 4);
					showStage(stage);
					repaint();
					break;
				}
				if (stage == 1 && groupIndex == 0) {
					pickedIndex = cursor;
					selectedTeam = teamIndices[cursor];
					stage++;
					showStage(stage);
					repaint();
					break;
				}
				if (stage == 1 && groupIndex > 0) {
					pickedIndex = cursor;
					selectedTeam = teamIndices[cursor];
					itemCount--;
					backgroundImage = null;
					fontImage = null;
					cursorImage = null;
					frameImage = null;
					leavingScreen = true;
					
					if (game.tournamentScreen != null) {
						game.tournamentScreen = null;
					}
					
					// Yeni turnuva ekranı
					game.tournamentScreen = new TournamentCanvas(game);
					game.tournamentScreen.bulunduguhafta = 0;
					game.tournamentScreen.oynanmas = false;
					game.turnuvaoynaniyor = false;
					for (int counter = 0; counter < selectedFlags.length; counter++) {
						selectedFlags[counter] = true;
					}
					
					// Kendi takımı ve rakipler listeye alınıp sıralanıyor
					
					sortedTeams[0] = selectedTeam;

					int i = 1;
					for (int position = 0; position < itemCount; position++) {
						if (selectedFlags[position]) {
							int index = position;
							if (position >= pickedIndex) {
								index++;
							}
							sortedTeams[i] = teamIndices[index];
							i++;
						}
					}


					for (int counter3 = 0; counter3 < sortedTeams.length - 1; counter3++) {
						for (int counter4 = counter3 + 1; counter4 < sortedTeams.length; counter4++) {
							if (sortedTeams[counter4] < sortedTeams[counter3]) {
								int temp = sortedTeams[counter3];
								sortedTeams[counter3] = sortedTeams[counter4];
								sortedTeams[counter4] = temp;
							}
						}
					}

					Display.getDisplay(game).setCurrent(game.tournamentScreen);
					game.tournamentScreen.setFullScreenMode(true);
					game.tournamentScreen.loadGame();
					break;
				}
				if (stage == 2) {
					if (!selectedFlags[cursor]) {
						// Adding is refused at maxSelections, so the count never exceeds it;
						// removing is always allowed.
						if (selectedCount < maxSelections) {
							selectedFlags[cursor] = true;
							selectedCount++;
						}
					} else {
						selectedFlags[cursor] = false;
						selectedCount--;
					}
				}
				break;
			}
			default:
				break;
			}
		}
		repaint();
	}
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	

	// Basılı tutulan tuş tekrar basılmış sayılıyor
	protected final void keyRepeated(int keyCode) {
		// Holding a key repeats it, so lists scroll continuously.
		keyPressed(keyCode);
	}

	// Göster (buna ek olarak muziği de çağırıyor)
	protected final void showNotify() {
		if (game.muzikdurumu == true) {
			try {
				// A loop count of -1 makes the Player loop without end. Exceptions are ignored, so
				// the screen still shows.
				game.muzikcalar.setLoopCount(-1);
				game.muzikcalar.start();
				game.muzikdurumu = true;
			} catch (Exception ey) {
			}
		}
		repaint();
	}

	// Gizle (buna ek olarak muziği de durduruyor)
	protected final void hideNotify() {
		// Music stops only when the screen is hidden without a planned switch. The flag is cleared
		// so the next hide behaves normally.
		if (game.muzikdurumu == true && !leavingScreen) {
			try {
				game.muzikcalar.stop();
			} catch (Exception ey) {
			}
		}
		leavingScreen = false;
	}
}
