import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScoreCanvas extends Canvas {

    private int screenWidth;
    private int screenHeight;
    private int savedIndex;
    private Image backgroundImage;
    private Image fontImage;
    private Taso3D2010sac game = null;
    /**
     * paint calls length() on all six entries, so callers must set indexes 0, 1, 3 and 4, since
     * reload fills only 2 and 5.
     */
    public String[] messages;
    private boolean needsReload;
    private boolean skipMusicStop;
    private int lineCount = 6;
    /**
     * Chooses where a key press leads: false returns to the menu, true to the tournament screen.
     */
    public boolean tournamentMatch = false;

    public ScoreCanvas(Taso3D2010sac game) {
        this.messages = new String[lineCount];
        this.game = game;
        this.screenWidth = this.game.ekraneni;
        this.screenHeight = this.game.ekranboyu;
        this.savedIndex = this.game.menuScreen.firstItem;
    }

    /**
     * Clearing skipMusicStop means that hiding this screen other than through a key press stops
     * the music.
     */
    public final void prepareScreen() {
        this.skipMusicStop = false;
        this.needsReload = true;
        this.repaint();
    }

    @Override
    public final void paint(Graphics graphics) {

        int index;

        if (this.needsReload) {
            if (this.game.matchScreen != null) {
                // Dropping the match screen reference just before gc lets its memory be reclaimed
                // before the images are loaded.
                this.game.matchScreen = null;
            }
            Runtime.getRuntime().gc();
            try {
                this.backgroundImage = Image.createImage("/resimler/arkaplan.png");
                this.fontImage = Image.createImage(this.game.font1resmi);
                Image.createImage("/resimler/menusecim3.png");
            } catch (IOException en) {
                Alert alert = new Alert("Error:", "Can't open image file.(1)", null, null);
                alert.setTimeout(Alert.FOREVER);
                Display.getDisplay(this.game).setCurrent(alert);
            }
            this.messages[2] = " ";
            this.messages[this.lineCount - 1] = "Press any key";
        }

        // Tile the background image over the whole screen
        for (int fillX = 0; fillX < this.screenWidth / this.backgroundImage.getWidth() + 1; ++fillX) {
            for (int fillY = 0; fillY < this.screenHeight / this.backgroundImage.getHeight() + 1; ++fillY) {
                graphics.drawImage(this.backgroundImage, fillX * this.backgroundImage.getWidth(), fillY * this.backgroundImage.getHeight(), Graphics.TOP | Graphics.LEFT);
            }
        }

        // Box size comes from the game's stored screen size, not from getWidth and getHeight as in
        // the rules canvas.
        int boxWidth = this.screenWidth - 10;
        int boxHeight = this.screenHeight - 25;

        graphics.fillRect(5, 5, boxWidth, boxHeight);
        graphics.setColor(96, 96, 96);
        graphics.drawRect(5, 5, boxWidth, boxHeight);

        graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
        graphics.setColor(192, 192, 192);

        String title = "SCORE";
        int titleX = (this.screenWidth - title.length() * this.game.font1genisligi) / 2;
        int titleY = 5 + 5;

        int charIndex;

        // Each character is cut out of the bitmap font sheet by its position in font1harfleri
        for (index = 0; index < title.length(); ++index) {
            charIndex = this.game.font1harfleri.indexOf(title.substring(index, index + 1).toUpperCase());
            int srcX = charIndex % this.game.font1satirindakiharfadedi;
            int srcY = charIndex / this.game.font1satirindakiharfadedi;
            graphics.drawRegion(this.fontImage, srcX * this.game.font1genisligi, srcY * this.game.font1yuksekligi, this.game.font1genisligi,
                    this.game.font1yuksekligi, 0, titleX + index * this.game.font1genisligi, titleY, Graphics.TOP | Graphics.LEFT);
        }

        for (index = 0; index < this.lineCount; ++index) {
            // The subtraction binds tighter than >>, so this halves the unused width: (240 - 8 *
            // 13) >> 1 = 68 for "Press any key".
            int lineX = this.screenWidth - this.game.font1genisligi * this.messages[index].length() >> 1;
            // Rows start at y = 30 and are spaced 15 apart, so index 4 lands at 90, while the last
            // row is pinned 15 pixels above the bottom of the box.
            int lineY = 5 + 25 + index * 15;
            if (index == this.lineCount - 1) {
                lineY = 5 + boxHeight - 15;
            }

            for (int charPos = 0; charPos < this.messages[index].length(); ++charPos) {
                charIndex = this.game.font1harfleri.indexOf(this.messages[index].substring(charPos, charPos + 1).toUpperCase());
                int srcX = charIndex % this.game.font1satirindakiharfadedi;
                int srcY = charIndex / this.game.font1satirindakiharfadedi;
                graphics.drawRegion(this.fontImage, srcX * this.game.font1genisligi, srcY * this.game.font1yuksekligi, this.game.font1genisligi,
                        this.game.font1yuksekligi, 0, lineX + charPos * this.game.font1genisligi, lineY, Graphics.TOP | Graphics.LEFT);
            }
        }

        // Cleared only after a full draw, so later repaints such as the one from showNotify skip
        // the reload.
        if (this.needsReload) {
            this.needsReload = false;
        }
    }

    @Override
    protected final void keyPressed(int n) {
        this.backgroundImage = null;
        this.fontImage = null;
        // Set before the display changes so that the resulting hideNotify keeps the music playing.
        this.skipMusicStop = true;
        if (!this.tournamentMatch) {

            Display.getDisplay(this.game).setCurrent(this.game.menuScreen);
            this.game.menuScreen.setFullScreenMode(true);
            this.game.menuScreen.refresh();

            this.game.menuScreen.firstItem = this.savedIndex;
            this.game.menuScreen.selectedOffset = this.savedIndex;
            this.game.menuScreen.resumed = true;
        } else {
            Display.getDisplay(this.game).setCurrent(this.game.tournamentScreen);
            // When returning to the tournament, the tournament screen's butondurumu is set and its
            // loadGame is called after it becomes current.
            this.game.tournamentScreen.butondurumu = true;
            this.game.tournamentScreen.setFullScreenMode(true);
            this.game.tournamentScreen.loadGame();
        }

        this.needsReload = true;
    }

    protected final void showNotify() {
        if (this.game.muzikdurumu) {
            try {
                this.game.muzikcalar.setLoopCount(-1);
                this.game.muzikcalar.start();
                this.game.muzikdurumu = true;
            } catch (Exception e) {
            }
        }
        this.repaint();
    }

    protected final void hideNotify() {
        if (this.game.muzikdurumu && !this.skipMusicStop) {
            try {
                this.game.muzikcalar.stop();
            } catch (Exception e) {
            }
        }
        this.skipMusicStop = false;
    }
}
