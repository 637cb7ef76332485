/*
 * Shows the about screen: a tiled background, a framed dark box, a title and seven lines of text
 * drawn glyph by glyph from a bitmap font sheet, plus a "web" label at the bottom left. activate()
 * arms an image load that the next paint() performs once. The right soft key, # or FIRE hands the
 * display back to the main menu and restores its saved position. The left soft key or * asks the
 * platform to open a web address and then ends the MIDlet. showNotify and hideNotify keep the
 * shared music player running only while music is enabled.
 */
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AboutCanvas extends Canvas
{

    /**
     * Shared MIDlet supplying screen size, font sheet metrics, soft key codes, the music player
     * and the menu canvas this screen returns to.
     */
    private Taso3D2010sac mainMidlet = null;

    /**
     * Taken from the menu's firstItem at construction and written back to both firstItem and
     * selectedOffset on return, so the menu reopens on the same entry.
     */
    public int savedMenuSelection;
    private int screenWidth;
    private int screenHeight;
    /**
     * Must equal the number of entries filled into the lines array in paint.
     */
    private int lineCount;

    /**
     * Set by activate() and on return to the menu; paint() loads images only while this is true
     * and clears it afterwards, so each visit loads them once.
     */
    private boolean needsLoad;
    /**
     * Set just before switching back to the menu so that the hideNotify that follows leaves the
     * music playing.
     */
    private boolean leaving;
    private boolean pendingRepaint;

    private Image backgroundImage;
    private Image fontImage;
    private Image menuImage;

    public AboutCanvas(Taso3D2010sac midlet)
    {
        mainMidlet = midlet;
        screenWidth = mainMidlet.ekraneni;
        screenHeight = mainMidlet.ekranboyu;
        savedMenuSelection = mainMidlet.menuScreen.firstItem;
        pendingRepaint = false;
        lineCount = 7;
    }

    /**
     * Call before showing this canvas; the forced load makes the next paint fetch fresh images.
     */
    public final void activate()
    {
        leaving = false;
        needsLoad = true;
        this.repaint();
    }

    public final void paint(Graphics gr)
    {
        int i, j, k;
        int row;
        int boxWidth, boxHeight;
        int screenX, screenY;
        String text;

        if (needsLoad)
        {
            try
            {
                backgroundImage = Image.createImage("/resimler/arkaplan.png");
                fontImage = Image.createImage(mainMidlet.font1resmi);
                menuImage = Image.createImage("/resimler/menusecim3.png");
            }
            catch (IOException ioError)
            {
                Alert alert = new Alert("Error:", "Can't open image file.(1)", null, null);

                alert.setTimeout(Alert.FOREVER);
                Display.getDisplay(mainMidlet).setCurrent(alert);
            }
        }

        // Tile counts are rounded up by one so a partial tile covers the far edge, e.g. width 240
        // with a 64 px tile gives 240/64+1 = 4 columns reaching x 256.
        for (i = 0; i < screenWidth / backgroundImage.getWidth() + 1; i ++)
        {
            for (j = 0; j < screenHeight / backgroundImage.getHeight() + 1; j ++)
            {
                gr.drawImage(backgroundImage, i * backgroundImage.getWidth(), j * backgroundImage.getHeight(), Graphics.TOP | Graphics.LEFT);
            }
        }
        // A 16x10 cell from row y 10 of the menu sheet, anchored to the bottom-right corner 2 px
        // above the screen edge.
        gr.drawRegion(menuImage, 0, 10, 16, 10, 0, screenWidth, screenHeight - 2, Graphics.RIGHT | Graphics.BOTTOM);

        // The box keeps a 5 px margin at the top and sides and leaves 20 px free at the bottom for
        // the soft key labels.
        boxWidth = screenWidth - 10;
        boxHeight = screenHeight - 25;
        gr.fillRect(5, 5, boxWidth, boxHeight);

        gr.setColor(96, 96, 96);
        gr.drawRect(5, 5, boxWidth, boxHeight);
        gr.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
        gr.setColor(192, 192, 192);

        text = "ABOUT";

        String[] lines = new String[lineCount];
        lines[0] = "Published by";
        lines[1] = "Brightpeak";
        lines[2] = " ";
        lines[3] = "Developed by";
        lines[4] = "Studio Lumen";
        lines[5] = " ";
        lines[6] = "Copyright 2010";

        // Centres the title by glyph cell count, e.g. width 176, 5 letters, cell 8 gives
        // (176-40)/2 = 68.
        screenX = (screenWidth - text.length() * mainMidlet.font1genisligi) / 2;

        // Each character is cut from the bitmap font sheet by its index in the font's character list
        for (i = 0; i < text.length(); ++i)
        {
            // Column and row in the sheet come from the index, e.g. index 27 with 10 cells per
            // sheet row gives column 7, row 2.
            int number = mainMidlet.font1harfleri.indexOf(text.substring(i, i + 1).toUpperCase());
            k = number % mainMidlet.font1satirindakiharfadedi;
            j = number / mainMidlet.font1satirindakiharfadedi;
            gr.drawRegion(fontImage, k * mainMidlet.font1genisligi, j * mainMidlet.font1yuksekligi, mainMidlet.font1genisligi, mainMidlet.font1yuksekligi, 0, screenX + (i * mainMidlet.font1genisligi), 10, Graphics.TOP | Graphics.LEFT);
        }

        for (k = 0; k < lineCount; ++k)
        {
            i = 0;
            // Lines start at y 30 and step 15 px, so the last line (k = 6) sits at y 120, all
            // left-aligned at x 9.
            screenY = 3 * 10 + (15 * k);
            for (j = 0; j < lines[k].length(); ++j)
            {
                int number = mainMidlet.font1harfleri.indexOf(lines[k].substring(j, j + 1).toUpperCase());
                i = number % mainMidlet.font1satirindakiharfadedi;
                row = number / mainMidlet.font1satirindakiharfadedi;
                gr.drawRegion(fontImage, i * mainMidlet.font1genisligi, row * mainMidlet.font1yuksekligi, mainMidlet.font1genisligi, mainMidlet.font1yuksekligi, 0, 9 + (j * mainMidlet.font1genisligi), screenY, Graphics.TOP | Graphics.LEFT);

            }
        }
        // Anchored by its bottom-left corner, 2 px from the left and bottom edges, beside the left
        // soft key.
        text = "web";
        for (j = 0; j < text.length(); ++j)
        {
            int number = mainMidlet.font1harfleri.indexOf(text.substring(j, j + 1).toUpperCase());
            k = number % mainMidlet.font1satirindakiharfadedi;
            row = number / mainMidlet.font1satirindakiharfadedi;
            gr.drawRegion(fontImage, k * mainMidlet.font1genisligi, row * mainMidlet.font1yuksekligi, mainMidlet.font1genisligi, mainMidlet.font1yuksekligi, 0, 2 + (j * mainMidlet.font1genisligi), screenHeight - 2, Graphics.LEFT | Graphics.BOTTOM);

        }

        // Cleared only after a complete draw so later repaints reuse the loaded images.
        if (needsLoad)
        {
            pendingRepaint = false;
            needsLoad = false;
        }
    }

    protected final void keyPressed(int keyCode)
    {
        int action = getGameAction(keyCode);

        // If platformRequest throws, the exception is swallowed before destroyApp runs and the
        // screen stays open.
        if (keyCode == mainMidlet.solSoftTusu || keyCode == KEY_STAR)
        {
            try
            {
                mainMidlet.platformRequest("http://www.brightpeak.example");
                mainMidlet.destroyApp(true);
                mainMidlet.notifyDestroyed();
            }
            catch (Exception e)
            {

            }
        }

        // leaving must be set before setCurrent so hideNotify does not stop the music during the
        // switch back to the menu.
        if (keyCode == mainMidlet.sagSoftTusu || keyCode == KEY_POUND)
        {
            backgroundImage = null;
            fontImage = null;

            leaving = true;
            mainMidlet.menuScreen.refresh();
            mainMidlet.menuScreen.setFullScreenMode(true);
            Display.getDisplay(mainMidlet).setCurrent(mainMidlet.menuScreen);
            mainMidlet.menuScreen.firstItem = savedMenuSelection;
            mainMidlet.menuScreen.selectedOffset = savedMenuSelection;
            mainMidlet.menuScreen.resumed = true;
            needsLoad = true;
        }

        // FIRE repeats the same return-to-menu sequence as the right soft key.
        switch (action)
        {
            case Canvas.FIRE:
                backgroundImage = null;
                fontImage = null;

                leaving = true;
                mainMidlet.menuScreen.refresh();
                mainMidlet.menuScreen.setFullScreenMode(true);
                Display.getDisplay(mainMidlet).setCurrent(mainMidlet.menuScreen);
                mainMidlet.menuScreen.firstItem = savedMenuSelection;
                mainMidlet.menuScreen.selectedOffset = savedMenuSelection;
                mainMidlet.menuScreen.resumed = true;
                needsLoad = true;
                break;

        }
    }

    protected final void showNotify()
    {
        // A loop count of -1 makes the player repeat indefinitely; player errors are ignored.
        if (mainMidlet.muzikdurumu == true)
        {
            try
            {
                mainMidlet.muzikcalar.setLoopCount(-1);
                mainMidlet.muzikcalar.start();
                mainMidlet.muzikdurumu = true;
            }
            catch (Exception e)
            {

            }
        }

        repaint();

    }

    protected final void hideNotify()
    {
        // Stops music only for hides not caused by returning to the menu, then clears the flag so
        // the next hide is handled normally.
        if (mainMidlet.muzikdurumu == true && !leaving)
        {
            try
            {
                mainMidlet.muzikcalar.stop();
            }
            catch (Exception e)
            {
            }
        }

        leaving = false;

    }
}
