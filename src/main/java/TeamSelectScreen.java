/*
 * Draws a titled list of text lines over a tiled background, using the game's bitmap font and a
 * black frame. loadResources must run before the screen is shown: it loads the images, sizes
 * itemLabels from TeamData's countryCount and calls showState(0). showState fills title and
 * itemLabels for one of three states; this class only enters state 0. paint draws the first
 * entries that fit. The only key handled is back, which restores menuScreen with the saved
 * returnMode. The music pause/resume rules match SettingsScreen and use the same leaving flag.
 */
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class TeamSelectScreen extends Canvas {

   private Taso3D2010sac game=null;
   /**
    * Copied from menuScreen in the constructor and written back to it on back.
    */
   private int returnMode;
   private Image fontImage;
   private String itemLabels[];
   private String title;
   private Image background;
   private int itemCount;
   private int scrollOffset;
   private int rowHeight;
   private int visibleItems;
   private int titleOffset;
   private int pageStart;
   private int listTop;
   private int selectedIndex;
   private int[] teamIndices;
   public int[] selectionOrder;
   private int rowIndex;
   private int maxRows;

    //İngilizce: Team index lists.
    private static int groups[][] = {{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15}, {16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31}, {0, 1, 2, 3, 4, 5, 8, 12, 15, 16, 17, 20, 21, 24, 27, 28}};
    private boolean loaded;
    private Image menuImage;
    private boolean leaving;
    private int screenWidth;
    private int screenHeight;
    private int teamCount;
    private boolean[] usedTeams;

   public TeamSelectScreen(Taso3D2010sac oyun) {
       game = oyun;
       // The screen size comes from the game's fields, not from getWidth or getHeight.
       screenWidth = game.ekraneni;
       screenHeight = game.ekranboyu;
       returnMode = game.menuScreen.firstItem;
       loaded = false;

       selectedIndex = 0;

      rowHeight = 30;
      // loadResources replaces this with TeamData's countryCount.
      teamCount = 36;

      maxRows = 15;

       scrollOffset = 0;
       selectionOrder = new int[maxRows + 1];

   }

   /**
    * Call before each showing, because back sets the images to null. After an IOException an alert
    * is shown and loading continues.
    */
   public final void loadResources() {
       leaving = false;
       loaded = false;
       try {
           background = Image.createImage("/resimler/arkaplan.png");
           fontImage = Image.createImage(game.font1resmi);
           menuImage = Image.createImage("/resimler/menusecim3.png");
           Image.createImage("/resimler/secimcerceve.png");
       } catch (IOException ex) {

           Alert alert = new Alert("Error:","Can't open image file.(1)",null, null);
           alert.setTimeout(Alert.FOREVER);
           Display.getDisplay(game).setCurrent(alert);

       }
       teamCount = new TeamData().countryCount;
       // showState(0) writes indices 0 to 3, so teamCount must be at least 4.
       itemLabels = new String[teamCount];
       showState(0);
       repaint();
   }

    /**
     * Resets the title position and listTop, then fills title and labels for the given state;
     * state 0 moves listTop down to 80.
     */
    private void showState(int state) {
        titleOffset = 20;
        rowIndex = 0;
        listTop = titleOffset + 40;
        switch (state) {
            case 0:
                //İngilizce: Tournament mode is not available in the demo version.
                title = "SELECT TOURNAMENT";
                itemCount = 4;
                itemLabels[0] = "Tournament mode";
                itemLabels[1] = "is not available";
                itemLabels[2] = "in demo version.";
                itemLabels[3] = "";
                listTop=titleOffset + 60;
                return;
            case 1:

                title = "SELECT YOUR TEAM";
                TeamData paketi = new TeamData();

                itemCount = teamCount;
                // The identity mapping means row i shows the first element of teamInfo(i).
                teamIndices = new int[itemCount];
                for (int i = 0; i < teamIndices.length; i++) {
                    teamIndices[i] = i;
                }
                //İngilizce: Load team names into the list labels.
                for (int i = 0; i < teamIndices.length; i++) {
                    itemLabels[i] = paketi.getCountry(teamIndices[i])[0];
                }

                usedTeams = new boolean[teamIndices.length - 1];
                for (int i = 0; i < usedTeams.length; i++) {
                    usedTeams[i] = false;
                }
                return;
            case 2:

                title = "SELECT YOUR OPPONENTS";

                // Shifts the labels left by one and drops entry 0: 36 entries become 35, with the
                // old entry 1 first.
                for (int i = 0; i < itemCount - 1; i++) {
                    itemLabels[i] = itemLabels[i + 1];
                }
                itemCount --;
                pageStart = 0;
                break;

        }
    }

   public final void paint(Graphics graphics) {
      // The frame is inset 15 px on the sides and starts at y 20; its height is screenHeight - 46.
      int cerceveX = 15, cerceveY = 20, cerceveWidth = screenWidth - 15 * 2, cerceveHeight = screenHeight - 23 * 2;


       for (int i = 0; i < screenWidth / background.getWidth() + 1; i++) {
             for (int j = 0; j < screenHeight / background.getHeight() + 1; j++) {
              graphics.drawImage(background, i * background.getWidth(), j * background.getHeight(),Graphics.TOP|Graphics.LEFT);
             }
       }

       graphics.fillRect(cerceveX, cerceveY, cerceveWidth, cerceveHeight);

      graphics.setColor(96, 96, 96);
      graphics.drawRect(cerceveX, cerceveY, cerceveWidth, cerceveHeight);

          int karXx;

            graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
              graphics.setColor(192,192,192);

          // Centres the title; >> 1 halves the leftover width, and the title is drawn at y 25.
          karXx = (screenWidth - title.length() * game.font1genisligi) >> 1;
          for (int i = 0; i <title.length(); i++) {
             int harfAtlama = game.font1harfleri.indexOf(title.substring(i,i+1).toUpperCase());
             int harfX = harfAtlama % game.font1satirindakiharfadedi, harfY = harfAtlama / game.font1satirindakiharfadedi;

             graphics.drawRegion(fontImage, harfX * game.font1genisligi, harfY * game.font1yuksekligi, game.font1genisligi, game.font1yuksekligi, Sprite.TRANS_NONE, karXx + i * game.font1genisligi, 25, Graphics.TOP | Graphics.LEFT);
          }
           //İngilizce: Determine how many items can fit on the screen.
          visibleItems = ((cerceveHeight - listTop + 20) - titleOffset) / rowHeight + 1;

          if (itemCount < visibleItems ) {
              visibleItems = itemCount;
          }
          //İngilizce: Draw the visible list entries using the font image.
             for (int i = 0; i < visibleItems; i++) {

                 // Always draws from entry 0; row i is placed at listTop + i*rowHeight.
                 karXx = (screenWidth - itemLabels[i].length() * game.font1genisligi) >>1;
                 for (int j = 0; j < itemLabels[i].length(); j++) {
                     int harfAtlama = game.font1harfleri.indexOf(itemLabels[i].substring(j,j+1).toUpperCase());
                     int harfX = harfAtlama % game.font1satirindakiharfadedi, harfY = harfAtlama / game.font1satirindakiharfadedi;

                     graphics.drawRegion(fontImage, harfX * game.font1genisligi, harfY * game.font1yuksekligi, game.font1genisligi, game.font1yuksekligi, Sprite.TRANS_NONE, karXx + j * game.font1genisligi, listTop + i * rowHeight, Graphics.TOP | Graphics.LEFT);

                 }

             }
          //İngilizce: Draw the small back icon in the corner.
          graphics.drawRegion(menuImage, 0, 30, 16, 10, 0, screenWidth-2, screenHeight-2, Graphics.BOTTOM | Graphics.RIGHT);
          
          
       }


   /**
    * Only the right soft key and * are handled; every other key is ignored.
    */
   protected final void keyPressed(int keyCode) {
       //İngilizce: Soft key Two and * act as "Back".
      if (keyCode == game.sagSoftTusu || keyCode == KEY_STAR) {
         background = null;
         fontImage = null;
           menuImage = null;

           // Set before the display switch so that hideNotify does not stop the music.
           leaving = true;

             game.menuScreen.firstItem = returnMode;
             game.menuScreen.selectedOffset = returnMode;
           //İngilizce: Make the main canvas active again.
           game.menuScreen.resumed = true;
           Display.getDisplay(game).setCurrent(game.menuScreen);

          game.menuScreen.setFullScreenMode(true);
          game.menuScreen.refresh();

      }

   }

    /**
     * Held keys repeat the press handling.
     */
    protected final void keyRepeated(int key) {
        keyPressed(key);
    }

   protected final void showNotify() {
       //İngilizce: Resume music playback when the screen is shown.
       if (game.muzikdurumu) {
           try {
               game.muzikcalar.setLoopCount(-1);
               game.muzikcalar.start();
               game.muzikdurumu = true;
           } catch(Exception cokluohr) {}
       }
      repaint();
   }


   protected final void hideNotify() {
       //İngilizce: Pause music playback when the screen is hidden, unless this screen is being left on purpose.
       if (game.muzikdurumu == true && !leaving) {
           try {
               game.muzikcalar.stop();
           } catch(Exception cokluohr) {}
       }
       leaving = false;


   }


}
