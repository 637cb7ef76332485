/*
 * Runs the main menu on a full-canvas MIDP screen: a tiled background, three rows of 36-pixel
 * icons, a highlight over the cursor cell with its label in a bitmap font, and a two-line exit
 * confirmation. Arrow keys move and clamp the cursor; FIRE turns it into a label index and builds,
 * shows and starts the matching screen object held on the MIDlet. paint loads images when
 * loadImages is set, hideNotify drops them once another screen has opened, and showNotify flags
 * them for reload, so these three share flags. Music on the MIDlet's player stops on a plain hide
 * and restarts on return.
 */
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

public final class GameScreen extends Canvas 
{   
    /**
     * screenState is 0 for the menu grid and 1 for the exit confirmation; row stays in 0..2 and
     * column in 0..2, with tighter caps on rows 0 and 2 applied in keyPressed.
     */
    private int width, height, column, row, lastRow, screenState;
    /**
     * loadImages asks paint to read every image again; screenOpened records that FIRE launched
     * another screen, so hideNotify frees images instead of stopping music; restart is cleared
     * from the second painted frame on and set again whenever a screen is launched or the menu is
     * shown fresh.
     */
    private boolean loadImages, restart, screenOpened;
    /**
     * When true, showNotify restarts a prefetched player instead of reloading images; paint clears
     * it on the first frame after a refresh or fresh show.
     */
    public boolean resumed;
	
    /**
     * One strip per row, each holding that row's icons as 36 by 36 cells stacked vertically, so
     * icon idx sits at y = idx * 36.
     */
    private Image[] menuImages;
    private Image background, fontSheet, highlight, arrowSheet;
    private Taso3D2010sac midlet = null;
	
    /**
     * firstItem is 1 when the Continue entry is hidden and 0 when shown; selectedOffset and
     * highlightOffset are recomputed on each paint and shift the label index and highlight x on
     * row 0 while Continue is hidden.
     */
    public int selectedOffset, firstItem, highlightOffset;
    /**
     * secondOffset moves row 2 right by 21 pixels and, while positive, limits that row to two
     * cursor columns; frameCount counts menu paints since the last refresh or fresh show.
     */
    private int secondOffset, frameCount;
	
    /**
     * The label index is selectedOffset + row * 3 + column, so this order must match the icon
     * order in the strips and the FIRE cases in keyPressed.
     */
    private String[] menuLabels;
	
    // Constructor
    public GameScreen(Taso3D2010sac libMIDlet)
    {
        width = this.getWidth();
        height = this.getHeight();
        column = row = lastRow = 0;
        restart = true;
        resumed = false;
        midlet = libMIDlet;

        // Starts with Continue hidden; paint switches to showing it whenever the MIDlet's
        // durdurmakaydi equals "1".
        selectedOffset = 1;
        firstItem = selectedOffset;
        menuImages = new Image[3];
        highlightOffset = 21;
        secondOffset = 21;

        menuLabels = new String[8];
        menuLabels[0] = "Continue";
        menuLabels[1] = "Instant Play";
        menuLabels[2] = "Tournament";
        menuLabels[3] = "Help";
        menuLabels[4] = "About";
        menuLabels[5] = "Exit";
        menuLabels[6] = "Settings";
        menuLabels[7] = "Rules";

        screenState = 0;
						
    }
	
    /**
     * Forces a full reload and redraw: images are read again on the next paint, and restarting
     * frameCount makes that paint clear resumed.
     */
    public final void refresh()	{ screenOpened = false; loadImages = true; frameCount = 0; this.repaint(); }
	
    public final void paint(Graphics graphics) 
    {
	// Showing Continue means row 0 starts at icon 0 with no shift, so all three offsets drop to
	// zero; this runs on every paint, so the layout always follows durdurmakaydi.
	if(midlet.durdurmakaydi.equals("1")){ this.firstItem = 0; this.selectedOffset = 0; this.highlightOffset = 0; }
	this.width = this.getWidth();
        this.height = this.getHeight();
        // 114 is three 36-pixel icons at a 39-pixel pitch (2 * 39 + 36), so this centers the grid;
        // a 240-pixel-wide canvas gives startX 63.
        int startX = (this.width - 114) / 2;
        String currentText; 
        int drawX, drawY;
        // Proportional, bold, medium font; black is then used for the full clear below, before the
        // background tiles are drawn over it.
        graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
        graphics.setColor( 0, 0, 0);
        // Images load only when flagged, so ordinary repaints reuse them; after hideNotify nulls
        // them, showNotify or refresh must set the flag before paint reads them again.
        if(loadImages)
        {
            try {
	       menuImages[0] = Image.createImage("/resimler/menutuslari00.png");
               menuImages[1] = Image.createImage("/resimler/menutuslari01.png");
               menuImages[2] = Image.createImage("/resimler/menutuslari02.png");
               highlight = Image.createImage("/resimler/menu_tus_arkaplan.png");
               background = Image.createImage("/resimler/arkaplan.png");
	       fontSheet = Image.createImage("/resimler/font1.png");
               arrowSheet = Image.createImage("/resimler/menusecim3.png");
            }
	    catch(IOException ioe)
	    {
	       Alert errorAlert = new Alert("Error:", "Can't open image file.(1)", null, null);
	       errorAlert.setTimeout(Alert.FOREVER);
	       Display.getDisplay(midlet).setCurrent(errorAlert);
	    }
	    loadImages = false;
        }
	int bottomY = this.height - 8;
        graphics.fillRect( 0, 0, this.width, this.height);
        // Tiles one more column and row than whole tiles fit, so a partial last tile covers the
        // edge; width 240 with 100-pixel tiles draws columns at 0, 100 and 200.
        for(int tarlaX = 0; tarlaX < this.width / this.background.getWidth() + 1; tarlaX++)
        {
            for(int tarlaY = 0; tarlaY < this.height / this.background.getHeight() + 1; tarlaY++) 
	    {     
                graphics.drawImage(this.background, tarlaX * this.background.getWidth(), tarlaY * this.background.getHeight(), Graphics.TOP | Graphics.LEFT);
            }
        }

	if(screenState == 0)
        {
	    frameCount++;
	    if(!restart) {selectedOffset = 0;}
	    // frameCount is 1 only on the first menu paint after a reset, so resumed is cleared then,
	    // and restart is cleared from the second paint on.
	    if(frameCount < 2) {resumed = false;}
	    if(frameCount > 1 ){loadImages = false; restart = false;}
	    selectedOffset = 0;
	    highlightOffset = 0;
	    // With Continue hidden, row 0 starts at label 1 and its icons sit half a pitch (39 / 2 =
	    // 19) to the right, so the highlight moves by the same 19; column 1 puts it at startX + 57
	    // over the icon at startX + 58, label 2, Tournament.
	    if(this.firstItem == 1 && row == 0) { selectedOffset = this.firstItem; highlightOffset = 19;}
	    int secondX = 0;
	    int secondY = 0;
	    if(row == 2) secondX = secondOffset;
	    // The - 1 on both axes puts the highlight frame one pixel outside the 36-pixel icon.
	    graphics.drawImage(this.highlight, startX + column * 39 + selectedOffset * highlightOffset + secondX - 1, 5 + row * 39 - 1, Graphics.TOP | Graphics.LEFT);
            for(int idx = this.firstItem; idx < 3; idx++)
            {
               // Starts at firstItem, so with Continue hidden only icons 1 and 2 are drawn, at
               // startX + 19 and startX + 58.
               graphics.drawRegion(this.menuImages[0], 0, idx * 36, 36, 36, 0, startX + (idx - this.firstItem) * 39 + this.firstItem * 39 / 2, 5, Graphics.TOP | Graphics.LEFT);
	    }
	    for(int idx = 0; idx < 3; idx++)
	    {
	       graphics.drawRegion(this.menuImages[1], 0, idx * 36, 36, 36, 0, startX + idx * 39, 44, Graphics.TOP | Graphics.LEFT);
	    }
	    for(int idx = 0; idx < 3; idx++)
	    {
	       // Row 2 is shifted right by secondOffset, the same amount the highlight adds when row
	       // is 2, so the two stay aligned.
	       graphics.drawRegion(this.menuImages[2], 0, idx * 36, 36, 36, 0, startX + idx * 39 + secondOffset, 83, Graphics.TOP | Graphics.LEFT);
	    }
	    // Row 1 maps columns 0..2 to Help, About and Exit, row 2 to Settings and Rules; keyPressed
	    // caps row 2 at column 1, keeping the index within the eight labels.
	    currentText = this.menuLabels[this.selectedOffset + this.row * 3 + this.column];
           // Centers the label assuming fixed-width glyphs; "Help" with 8-pixel glyphs on a
           // 240-pixel canvas starts at (240 - 32) / 2 = 104.
           drawX = (this.width - currentText.length() * midlet.font1genisligi) / 2; drawY = bottomY + 4;
            for(int charPos = 0; charPos < currentText.length(); charPos++)
            {
                // Each character is looked up uppercased in the MIDlet's glyph string; the found
                // index splits into sheet column (index % glyphs per row) and sheet row (index /
                // glyphs per row), each scaled by glyph size, and is drawn with its bottom-left
                // corner at drawY.
                int foundIndex = midlet.font1harfleri.indexOf(currentText.substring(charPos, charPos + 1).toUpperCase());
                graphics.drawRegion( this.fontSheet, (foundIndex % midlet.font1satirindakiharfadedi) * midlet.font1genisligi, (foundIndex / midlet.font1satirindakiharfadedi) * midlet.font1yuksekligi, midlet.font1genisligi, midlet.font1yuksekligi, 0, drawX + charPos * midlet.font1genisligi, drawY, Graphics.BOTTOM | Graphics.LEFT);
            }
        }
	else if(screenState == 1)
        {
	    String[] exitMessages = {"All data will be lost!", "Do you want to exit?"};
            for(int messageIdx = 0; messageIdx < exitMessages.length; messageIdx++)
            {
            	drawX = (this.width - exitMessages[messageIdx].length() *  midlet.font1genisligi) / 2; drawY = this.height-60 + messageIdx * 15;
            	for(int charPos = 0; charPos < exitMessages[messageIdx].length(); charPos++)
            	{
                    int foundIndex = midlet.font1harfleri.indexOf(exitMessages[messageIdx].substring(charPos, charPos + 1).toUpperCase());
                    graphics.drawRegion(this.fontSheet, (foundIndex % midlet.font1satirindakiharfadedi) * midlet.font1genisligi, (foundIndex / midlet.font1satirindakiharfadedi) * midlet.font1yuksekligi, midlet.font1genisligi, midlet.font1yuksekligi, 0, drawX + charPos * midlet.font1genisligi, drawY, Graphics.BOTTOM | Graphics.LEFT);
            	}
            }
	    // Two 16 by 10 cells from the arrow sheet mark the soft keys: the first at the bottom-left
	    // corner, the second at the bottom-right.
	    graphics.drawRegion(arrowSheet, 0, 0, 16, 10, 0, 2, height-2, Graphics.BOTTOM | Graphics.LEFT);
            graphics.drawRegion(arrowSheet, 0, 10, 16, 10, 0, width-2, height-2, Graphics.BOTTOM | Graphics.RIGHT);
        }
	
    }
	
    protected final void keyPressed(int keyCode)
    {
        int keyAction = this.getGameAction(keyCode);
        // On the menu the left soft key or the star key acts as FIRE.
        if((keyCode == midlet.solSoftTusu || keyCode == KEY_STAR) && screenState == 0)
        {
	    keyAction = Canvas.FIRE;
	}
	else if((keyCode == midlet.solSoftTusu || keyCode == KEY_STAR) && screenState == 1)
	{
	    // In the confirmation the same keys exit: with music on, the player is stopped and closed
	    // and muzikdurumu cleared first, then the MIDlet is destroyed and notified.
	    if(midlet.muzikdurumu)
            {
                try	{ if(midlet.muzikcalar.getState() != Player.CLOSED) { midlet.muzikcalar.stop(); midlet.muzikcalar.close(); } if(midlet.muzikcalar != null) midlet.muzikcalar = null; midlet.muzikdurumu = false;}
                catch(Exception eight){}
            }
	    try
            {
	    midlet.destroyApp(false);
	    midlet.notifyDestroyed();
            } catch(Exception enine){}
	}
	// The right soft key or pound key flips screenState between 0 and 1, opening or
	// dismissing the confirmation.
	if((keyCode == midlet.sagSoftTusu || keyCode == KEY_POUND))
	{
	    screenState = 1 - screenState;
	    this.repaint();
	}
	else
        {
            switch(keyAction)
            {
		case Canvas.UP:
		lastRow = row;
                row--;
		if(row < 0)row = 0;
                // Landing on row 0 with Continue hidden leaves only two icons there, so column is
                // capped at 1.
                if(row == 0 && this.firstItem == 1 && column > 1) {column = 1;}
                this.repaint();
		break;
	    
                case Canvas.LEFT:
		lastRow = row;
		column--;
		if(column < 0)column = 0;
		this.repaint();
		break;
	    
		case Canvas.RIGHT:
		lastRow = row;
		column++;
		if(column > 2)column = 2;
                if(row == 0 && this.firstItem == 1 && column > 1) {column = 1;}
                // Row 2 has two selectable cells while secondOffset is positive, which keeps the
                // label index below 8.
                if(row == 2 && this.secondOffset > 0 && column > 1) {column = 1;}
		this.repaint();
		break;
	    
		case Canvas.DOWN:
		lastRow = row;
		row++;
		if(row > 2)row = 2;
                // The same caps as UP and RIGHT apply to whichever row the cursor lands on.
                if(row == 0 && this.firstItem == 1 && column > 1) {column = 1;}
                else if(row == 2 && column > 1 && this.secondOffset > 0) {column = 1;}
		this.repaint();
		break;
            
		case Canvas.FIRE:
                // Repeats paint's label formula, so it relies on the selectedOffset left by the
                // last paint; each branch builds its screen, shows it and sets screenOpened so
                // hideNotify frees this menu's images. The exit confirmation opens nothing.
                if(screenState == 1) break;
                if(Math.abs(selectedOffset+(this.row * 3 + this.column)) == 0)
		{
		    screenOpened = true;
		    if(midlet.matchScreen != null)
                    {
			midlet.matchScreen = null;
                    }
		    // Continue (index 0) builds a new SoccerCanvas and calls start only after it has been
		    // made current.
		    midlet.matchScreen = new SoccerCanvas(midlet);
		    midlet.matchScreen.setFullScreenMode(true);
		    Display.getDisplay(midlet).setCurrent(midlet.matchScreen);
		    midlet.matchScreen.start();
		    lastRow = row;
		    restart = true;
		}
                if(Math.abs(selectedOffset+(this.row * 3 + this.column)) == 1)
		{
		    screenOpened = true;
		    // Instant Play (index 1) creates a TeamSelectCanvas with paused true and tournamentMatch
		    // false before initialize runs.
		    midlet.teamSelectScreen = new TeamSelectCanvas(midlet);
                    midlet.teamSelectScreen.paused = true;
                    midlet.teamSelectScreen.tournamentMatch = false;
                    midlet.teamSelectScreen.setFullScreenMode(true);
                    midlet.teamSelectScreen.initialize();
		    Display.getDisplay(midlet).setCurrent(midlet.teamSelectScreen);
		    lastRow = row;
		    restart = true;
		}
                if(Math.abs(selectedOffset+(this.row * 3 + this.column)) == 2)
		{
		    screenOpened = true;
                    midlet.tournamentSetupScreen = new TeamSelectCanvas2(midlet);
		    midlet.tournamentSetupScreen.setFullScreenMode(true);
		    midlet.tournamentSetupScreen.loadAssets();
		    Display.getDisplay(midlet).setCurrent(midlet.tournamentSetupScreen);
		    lastRow = row;
		    restart = true;
		}
		if(Math.abs(selectedOffset+(this.row * 3 + this.column)) == 3)
                {
		    screenOpened = true;
		    midlet.helpScreen = new HelpCanvas(midlet);
                    midlet.helpScreen.setFullScreenMode(true);
                    midlet.helpScreen.init();
                    Display.getDisplay(midlet).setCurrent(midlet.helpScreen);
		    lastRow = row;
		    restart = true;
                }
		if(Math.abs(selectedOffset+(this.row * 3 + this.column)) == 4)
                {
		    screenOpened = true;
		    midlet.aboutScreen = new AboutCanvas(midlet);
		    midlet.aboutScreen.setFullScreenMode(true);
		    midlet.aboutScreen.activate();
		    Display.getDisplay(midlet).setCurrent(midlet.aboutScreen);
		    // About receives firstItem after being shown, as Settings (savedMenuSelection) and Rules
		    // (savedIndex) do below.
		    midlet.aboutScreen.savedMenuSelection = this.firstItem;
		    lastRow = row;
		    restart = true;
                }
                if(Math.abs(selectedOffset+(this.row * 3 + this.column)) == 5)
                {
		    screenOpened = true;
		    // Exit (index 5) stops and closes the player before destroying the MIDlet; an
		    // exception from either step is caught, so the exit steps still run.
		    try { midlet.muzikcalar.stop(); midlet.muzikcalar.close(); midlet.muzikcalar = null;}
	            catch (Exception f) { }
                    try
			{
			    midlet.destroyApp(false);
			    midlet.notifyDestroyed();
			}catch(Exception six)
                    {  }
		    restart = true;
                }
                if(Math.abs(selectedOffset+(this.row * 3 + this.column)) == 6)
                {
		    screenOpened = true;
		    midlet.settingsScreen = new SettingsCanvas(midlet);
		    midlet.settingsScreen.setFullScreenMode(true);
		    midlet.settingsScreen.loadOptions();
		    Display.getDisplay(midlet).setCurrent(midlet.settingsScreen);
                    midlet.settingsScreen.savedMenuSelection = this.firstItem;
		    lastRow = row;
		    restart = true;
                }
                if(Math.abs(selectedOffset+(this.row * 3 + this.column)) == 7)
                {
		    screenOpened = true;
		    midlet.rulesScreen = new RulesCanvas(midlet);
		    midlet.rulesScreen.setFullScreenMode(true);
		    midlet.rulesScreen.loadRules();
		    Display.getDisplay(midlet).setCurrent(midlet.rulesScreen);
	            midlet.rulesScreen.savedIndex = this.firstItem;
	            lastRow = row;
	            restart = true;
                }
                break;
            default:
                break;
            }
        }
    }
	
    protected final void showNotify()
    {
	// Coming back to an already-shown menu restarts music only if the player is PREFETCHED, the
	// state a started player returns to after the stop in hideNotify; setLoopCount(-1) makes it
	// loop without end.
	if(resumed && midlet.muzikdurumu)
        {
            if(midlet.muzikcalar.getState() == Player.PREFETCHED) { try { midlet.muzikcalar.setLoopCount(-1); midlet.muzikcalar.start();} catch (Exception e) {} }
        }

        // A fresh show resets the cursor history, asks paint to reload images and restarts its
        // frame count, then starts the music.
        if(!resumed)
        {
	    lastRow = row;
	    loadImages = true;
	    restart = true;
	    frameCount = 0;
                if(midlet.muzikdurumu) { try { midlet.muzikcalar.setLoopCount(-1); midlet.muzikcalar.start();} catch (Exception e) {} }
                this.repaint();
	}

	// Drops the MIDlet's references to the other screens once the menu is back; tournamentScreen is
	// kept while turnuvaoynaniyor is true.
	if(midlet.musicScreen != null) { midlet.musicScreen = null; }
        if(midlet.aboutScreen != null) { midlet.aboutScreen = null; }
        if(midlet.rulesScreen != null) { midlet.rulesScreen = null; }
	if(midlet.teamSelectScreen != null) { midlet.teamSelectScreen = null; }
	if(midlet.scoreScreen != null) { midlet.scoreScreen = null; }
        if(!midlet.turnuvaoynaniyor && midlet.tournamentScreen != null) { midlet.tournamentScreen = null; }
	if(midlet.tournamentSetupScreen != null) { midlet.tournamentSetupScreen = null; }
	if(midlet.matchScreen != null) { midlet.matchScreen = null; }
	if(midlet.helpScreen != null) { midlet.helpScreen = null; }
    }
	
    protected final void hideNotify()
    {
	// Hidden without FIRE having opened another screen: the images are kept and only the music
	// stops, so showNotify can restart it.
	if(!screenOpened)
        {
            if(midlet.muzikdurumu) { try { if(midlet.muzikcalar.getState() != Player.CLOSED) { midlet.muzikcalar.stop(); } }
                catch(Exception eight){}
            }
        }
	else
        {
	    // Another screen has taken over, so every image reference is released; loadImages must be
	    // set again before the next paint.
	    background = null; menuImages[0] = null; menuImages[1] = null; menuImages[2] = null;
	    highlight = null; fontSheet = null; arrowSheet = null; 
        }
	// Reset so a later hide counts as a plain hide unless FIRE opens a screen again.
	screenOpened = false;
    }
}
