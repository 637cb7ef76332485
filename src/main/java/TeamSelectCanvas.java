/*
 * Runs the pre-match setup screen: four rows (two teams, stadium, time), each showing a label with
 * its current option beneath it. initialize() must run before the canvas is shown: it loads
 * images, fills team names from TeamData, sets defaults and paints synchronously. Arrow keys move
 * between rows and cycle options, except in a tournament match, where the teams come from
 * savedOptions and are locked. FIRE, the left soft key or * builds a new SoccerCanvas with the
 * chosen team indices, while the right soft key or # returns to the menu or the tournament screen.
 * Music is resumed on show unless paused and stopped on hide unless exiting.
 */
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TeamSelectCanvas extends Canvas
{

    private Taso3D2010sac mainMidlet = null;

    /**
     * When true, showNotify neither restarts music nor repaints.
     */
    public boolean paused;
    /**
     * Set by the caller before initialize(). It locks all selection keys, hides the selection
     * arrows, is passed on to the match and decides where the back key goes.
     */
    public boolean tournamentMatch;

    private int itemCount;
    /**
     * Index of the row drawn at the top; initialize() does not reset it, so it starts at 0 from
     * field default.
     */
    private int firstVisible;
    /**
     * Recomputed on every paint from the box height; the DOWN handler uses it to decide when to
     * scroll.
     */
    private int visibleRows;
    private int screenWidth;
    private int screenHeight;
    private int optionCount;
    private int lineSpacing;
    private int selectedIndex;
    /**
     * Option count per row; LEFT and RIGHT wrap the selection within 0 to limit-1.
     */
    private int[] optionLimits;
    /**
     * Chosen option index per row, reallocated by each initialize(); being static, it is shared by
     * every instance.
     */
    private static int[] selectedOptions;

    private String title;
    private String[] menuItems;
    /**
     * Labels indexed [row][option]; rows 2 and 3 set only option 0.
     */
    private static String[][] optionLabels;

    private Image backgroundImage;
    private Image fontImage;
    private Image selectorImage;

    private boolean exiting;

    /**
     * Team indices for a tournament match, copied into the team rows by initialize() when
     * tournamentMatch is set.
     */
    public int[] savedOptions = new int[2];

    public TeamSelectCanvas(Taso3D2010sac midlet)
    {
        mainMidlet = midlet;
        screenWidth = midlet.ekraneni;
        screenHeight = midlet.ekranboyu;
        tournamentMatch = false;
    }

    public final void initialize()
    {

        exiting = false;

        paused = false;

        try
        {
            backgroundImage = Image.createImage("/resimler/arkaplan.png");
            fontImage = Image.createImage("/resimler/font1.png");
            selectorImage = Image.createImage("/resimler/menusecim3.png");

        }
        catch (IOException ioError)
        {
            Alert alert = new Alert("Error:", "Can't open image file.(1)", null, null);

            alert.setTimeout(Alert.FOREVER);
            Display.getDisplay(mainMidlet).setCurrent(alert);
        }

        // TeamData provides countryCount and getCountry(i), whose element 0 is used as the team
        // name.
        TeamData data = new TeamData();
        itemCount = 4;
        optionCount = data.countryCount;

        title = "Instant Play";
        menuItems = new String[itemCount];

        menuItems[0] = "Select Team 1";
        menuItems[1] = "Select Team 2";
        menuItems[2] = "Stadium";
        menuItems[3] = "Time";

        // Every row gets countryCount slots, although the stadium and time rows use only the
        // first.
        optionLabels = new String[itemCount][optionCount];

        int i = 0;
        boolean checklim=true;
        // Fills names for i from 0 to countryCount-1 and stops once i reaches countryCount; with a
        // count of 0 it exits at once.
        while(checklim)
        {
            if (i>=data.countryCount)
            {
                checklim=false;
            }
            else
            {
                optionLabels[0][i] = data.getCountry(i)[0];
            }
            i++;
        }

        // Both team rows offer the same list in the same order, so an option index is the same
        // TeamData index in either row.
        for (i = 0; i < optionLabels[1].length; i++)
        {
            optionLabels[1][i] = optionLabels[0][i];
        }

        optionLabels[2][0] = "Soccer Park";
        optionLabels[3][0] = "5 Minutes";

        optionLimits = new int[itemCount];

        optionLimits[0] = data.countryCount;
        optionLimits[1] = data.countryCount;
        optionLimits[2] = 1;
        optionLimits[3] = 1;
        lineSpacing = 3;
        selectedIndex = 0;

        selectedOptions = new int[itemCount];

        // Team 2 defaults to index 1 so that two different teams are preselected.
        selectedOptions[0] = 0;
        selectedOptions[1] = 1;

        // In a tournament match, the teams are fixed to the ones of that match
        if (tournamentMatch == true)
        {
            selectedOptions[0] = savedOptions[0];
            selectedOptions[1] = savedOptions[1];
            menuItems[0] = "Team 1";
            menuItems[1] = "Team 2";
        }

        selectedOptions[2] = 0;
        selectedOptions[3] = 0;

        repaint();
        // Forces the pending paint to complete before initialize() returns.
        serviceRepaints();

    }

    public final void paint(Graphics gr)
    {
        int i, j, k;
        int row;
        int boxWidth, boxHeight;
        int screenX, screenY;
        int menuWidth, menuHeight;
        int number;
        String text;
        int spare = 0;
        screenX = 0;
        boxWidth = screenWidth - 10;
        boxHeight = screenHeight - 25;
        // Top of the first menu row: two text lines below y 10, e.g. font height 8 and spacing 3
        // give 10 + 2*11 = 32.
        screenY = 5 + 5 + 2 * (mainMidlet.font1yuksekligi + lineSpacing);

        menuWidth = 0;
        menuHeight = 0;

        // Each row takes three line pitches (label, option, gap), e.g. height 220 gives box 195,
        // (195-27-0-5)/33 = 4, then capped at itemCount.
        visibleRows = (boxHeight - (screenY - 5) - spare - 5) / (3 * (mainMidlet.font1yuksekligi + lineSpacing));
        if (visibleRows > itemCount)
        {
            visibleRows = itemCount;
        }

        gr.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
        gr.setColor(192, 192, 192);
        for (i = 0; i < screenWidth / backgroundImage.getWidth() + 1; i ++)
        {
            for (j = 0; j < screenHeight / backgroundImage.getHeight() + 1; j ++)
            {
                gr.drawImage(backgroundImage, i * backgroundImage.getWidth(), j * backgroundImage.getHeight(), Graphics.TOP | Graphics.LEFT);
            }
        }

        gr.setColor(0, 0, 0);
        gr.fillRect(5, 5, boxWidth, boxHeight);

        gr.setColor(96, 96, 96);
        gr.drawRect(5, 5, boxWidth, boxHeight);

        j = 10;

        // The title is drawn only if a full line fits above the first row, e.g. 32-10-0 = 22 >=
        // 11.
        if (screenY - j - spare >= (mainMidlet.font1yuksekligi + lineSpacing))
        {
            screenX = (screenWidth - title.length() * mainMidlet.font1genisligi) / 2;

            // Each character is cut from the bitmap font sheet by its index in the font's character list
            for (i = 0; i < title.length(); ++i)
            {
                number = mainMidlet.font1harfleri.indexOf(title.substring(i, i + 1).toUpperCase());
                k = number % mainMidlet.font1satirindakiharfadedi;
                j = number / mainMidlet.font1satirindakiharfadedi;
                gr.drawRegion(fontImage, k * mainMidlet.font1genisligi, j * mainMidlet.font1yuksekligi, mainMidlet.font1genisligi, mainMidlet.font1yuksekligi, 0, screenX + (i * mainMidlet.font1genisligi), 10, Graphics.TOP | Graphics.LEFT);
            }
        }

        for (i = 0; i < visibleRows; ++i)
        {
            screenX = (screenWidth - menuItems[i + firstVisible].length() * mainMidlet.font1genisligi) / 2;
            // Label line of row i, e.g. row 1 with pitch 11 sits at 10+22+33 = 65.
            screenY = 10 + (2 * (mainMidlet.font1yuksekligi + lineSpacing)) + (i * 3 * (mainMidlet.font1yuksekligi + lineSpacing));
            for (j = 0; j < menuItems[i + firstVisible].length(); ++j)
            {
                number = mainMidlet.font1harfleri.indexOf(menuItems[i + firstVisible].substring(j, j + 1).toUpperCase());
                k = number % mainMidlet.font1satirindakiharfadedi;
                row = number / mainMidlet.font1satirindakiharfadedi;
                gr.drawRegion(fontImage, k * mainMidlet.font1genisligi, row * mainMidlet.font1yuksekligi, mainMidlet.font1genisligi, mainMidlet.font1yuksekligi, 0, screenX + (j * mainMidlet.font1genisligi), screenY, Graphics.TOP | Graphics.LEFT);

            }
            // The current option text for this row; on the selected row it is wrapped in "< >"
            // unless the match is a tournament one.
            text = optionLabels[i + firstVisible][selectedOptions[i + firstVisible]];
            if (i + firstVisible == selectedIndex && tournamentMatch != true)
            {
                text = "< " + text + " >";
            }
            screenX = (screenWidth - text.length() * mainMidlet.font1genisligi) / 2;
            // The option line sits one pitch below its label.
            screenY = 10 + (2 * (mainMidlet.font1yuksekligi + lineSpacing)) + mainMidlet.font1yuksekligi + lineSpacing + (i * 3 * (mainMidlet.font1yuksekligi + lineSpacing));

            for (j = 0; j < text.length(); ++j)
            {
                number = mainMidlet.font1harfleri.indexOf(text.substring(j, j + 1).toUpperCase());
                k = number % mainMidlet.font1satirindakiharfadedi;
                row = number / mainMidlet.font1satirindakiharfadedi;
                gr.drawRegion(fontImage, k * mainMidlet.font1genisligi, row * mainMidlet.font1yuksekligi, mainMidlet.font1genisligi, mainMidlet.font1yuksekligi, 0, screenX + (j * mainMidlet.font1genisligi), screenY, Graphics.TOP | Graphics.LEFT);
            }
        }

        // Horizontal centre; the two arrow sprites are drawn 2 px either side of it.
        j = screenWidth >> 1;
        boolean pressLeft = false;
        boolean pressRight = false;
        // The left arrow is lit above row 0 and the right arrow only while selectedIndex <
        // itemCount-3, i.e. at row 0. Lit sprites come from sheet y 39, dim ones from y 50.
        if (selectedIndex > 0)
        {
            pressLeft = true;
        }
        if (selectedIndex < itemCount - 3)
        {
            pressRight = true;
        }

        i = 0;
        k = (!pressLeft) ? 10 * 5 : 10 * 4 - 1;
        gr.drawRegion(selectorImage, i, k, 8, 10, 0, j - 2, screenHeight - 2, Graphics.RIGHT | Graphics.BOTTOM);

        i += 8;
        k = (!pressRight) ? 10 * 5 : 10 * 4 - 1;
        gr.drawRegion(selectorImage, i, k, 8, 10, 0, j + 2, screenHeight - 2, Graphics.LEFT | Graphics.BOTTOM);

        i = 0;
        // Both conditions are constant, so the bottom corners always show the sheet cells at y 0
        // (left) and y 30 (right).
        k = ((false) ? 10 * 3 : 0);
        gr.drawRegion(selectorImage, i, k, 16, 10, 0, 1, screenHeight - 2, Graphics.LEFT | Graphics.BOTTOM);

        i = 0;
        k = ((false) ? 10 * 3 : 10 * 3);
        gr.drawRegion(selectorImage, i, k, 16, 10, 0, screenWidth, screenHeight - 2, Graphics.RIGHT | Graphics.BOTTOM);

    }

    protected final void keyPressed(int keyCode)
    {
        int action = getGameAction(keyCode);

        // Images are released, and exiting is set before the display switch so hideNotify keeps
        // the music. Outside a tournament the menu reopens on entry 1 with highlightOffset 27;
        // otherwise the tournament screen is shown and reloaded.
        if (keyCode == mainMidlet.sagSoftTusu || keyCode == KEY_POUND)
        {
            backgroundImage = null;
            fontImage = null;
            selectorImage = null;
            exiting = true;
            if (tournamentMatch == false)
            {
                mainMidlet.menuScreen.resumed = true;
                mainMidlet.menuScreen.firstItem = 1;
                mainMidlet.menuScreen.selectedOffset = 1;
                mainMidlet.menuScreen.highlightOffset = 27;
                mainMidlet.menuScreen.refresh();
                mainMidlet.menuScreen.setFullScreenMode(true);
                Display.getDisplay(mainMidlet).setCurrent(mainMidlet.menuScreen);
            }
            else
            {
                Display.getDisplay(mainMidlet).setCurrent(mainMidlet.tournamentScreen);
                mainMidlet.tournamentScreen.setFullScreenMode(true);
                mainMidlet.tournamentScreen.loadGame();
            }
            return;
        }
        if (keyCode == mainMidlet.solSoftTusu || keyCode == KEY_STAR)
        {
            startGame();
            return;
        }

        // Clamped at row 0; if the selection moves above the top visible row, the view scrolls up
        // one row.
        if (action == Canvas.UP)
        {
            if (tournamentMatch == true)
            {
                return;
            }
            selectedIndex--;
            if (selectedIndex < 0)
            {
                selectedIndex = 0;
            }
            if (selectedIndex < firstVisible)
            {
                firstVisible--;
            }
            repaint();
            return;
        }
        if (action == Canvas.DOWN)
        {
            if (tournamentMatch == true)
            {
                return;
            }
            selectedIndex++;
            // Capped at row 1, so only the two team rows can be selected; the view scrolls down
            // when the selection passes the last visible row.
            if (selectedIndex > 1)
            {
                selectedIndex = 1;
            }
            if (selectedIndex >= firstVisible + visibleRows)
            {
                firstVisible++;
            }
            repaint();
            return;
        }

        if (action == Canvas.LEFT)
        {
            if (tournamentMatch == true)
            {
                return;
            }
            // Wraps below zero to the last option, e.g. with 20 teams index 0 becomes 19.
            selectedOptions[selectedIndex]--;
            if (selectedOptions[selectedIndex] < 0)
            {
                selectedOptions[selectedIndex] = optionLimits[selectedIndex] - 1;
            }
            repaint();
            return;
        }
        if (action == Canvas.RIGHT)
        {
            if (tournamentMatch == true)
            {
                return;
            }
            // Wraps past the last option back to 0, e.g. with 20 teams index 19 becomes 0.
            selectedOptions[selectedIndex]++;
            if (selectedOptions[selectedIndex] > optionLimits[selectedIndex] - 1)
            {
                selectedOptions[selectedIndex] = 0;
            }
            repaint();
            return;
        }

        if (action == Canvas.FIRE)
        {
            startGame();
        }
    }

    /**
     * Creates a new SoccerCanvas each time, replacing the MIDlet's matchScreen. The tournament
     * flag and team indices are copied in before it is shown and started.
     */
    private void startGame()
    {
        backgroundImage = null;
        fontImage = null;
        selectorImage = null;

        if (mainMidlet.muzikdurumu)
        {
            try
            {
                mainMidlet.muzikcalar.stop();
            }
            catch (Exception e)
            {

            }
        }

        mainMidlet.matchScreen = new SoccerCanvas(mainMidlet);

        mainMidlet.matchScreen.tournamentMatch = tournamentMatch;

        // These are positions in the TeamData country list, the same order used to fill
        // optionLabels.
        mainMidlet.matchScreen.teamIds[0] = selectedOptions[0];
        mainMidlet.matchScreen.teamIds[1] = selectedOptions[1];

        mainMidlet.matchScreen.setFullScreenMode(true);
        Display.getDisplay(mainMidlet).setCurrent(mainMidlet.matchScreen);
        mainMidlet.matchScreen.start();
    }

    protected final void showNotify()
    {

        // While paused, showing the canvas neither touches the music nor repaints.
        if (!paused)
        {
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
    }

    protected final void hideNotify()
    {
        // Stops music only when the hide is not caused by the back key, then clears the flag so
        // the next hide is handled normally.
        if (mainMidlet.muzikdurumu == true && !exiting)
        {
            try
            {
                mainMidlet.muzikcalar.stop();
            }
            catch (Exception e)
            {
            }
        }
        exiting = false;
    }

}
