/*
 * Shows a pre-match setup screen on a MIDP canvas and starts a match from it. loadMenu loads three
 * images and fills in the row labels, the value lists and the current selections. paint draws them
 * with a bitmap font inside a framed box, and keyPressed moves the selection, cycles values, goes
 * back, or calls startNewMatch to hand team ids to a new SoccerCanvas. ligmodu and takimno must be
 * set before loadMenu, which copies takimno into the selections. Leaving the screen drops the
 * image references, so loadMenu has to run again before the canvas is painted.
 */
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Game setup screen: four rows (two teams, stadium, time), each drawn as a label line with its
 * chosen value on the line below. In league mode (ligmodu) the teams are fixed and the rows cannot be
 * changed.
 */
public final class GameSetupCanvas extends Canvas
{
	private Taso3D2010sac ana = null;
	private int elemansayisi;
	/**
	 * Index of the row shown at the top of the visible window. UP and DOWN scroll it, and paint
	 * adds it to every visible row number; loadMenu does not reset it.
	 */
	private int basindakielemansirasi;
	/**
	 * Number of rows that fit in the box. It is recomputed on every paint, and DOWN reads the
	 * value from the last paint to decide when to scroll.
	 */
	private int satirsayisi;
	private int ekraneni;
	private int ekranboyu;
	private int degerelemansayisi;
	private int yazisatiraralik;
	/**
	 * Index of the highlighted row. DOWN caps it at 1, so only the two team rows can be selected.
	 */
	private int surulensecenekelemansirasi;
	/**
	 * Number of values per row, used by LEFT and RIGHT to wrap the selection.
	 */
	private int[] secenekadetleri;
	public boolean pause;
	public boolean ligmodu = false; //Set the team nos for the leagueCanvas.
	/**
	 * Set when leaving with the back key so that hideNotify leaves the music playing; hideNotify
	 * clears it.
	 */
	private boolean back;
	/**
	 * Chosen value index per row. It is static, so all instances share it, and loadMenu replaces
	 * it.
	 */
	private static int[] secenekler;
	public int[] takimno = new int[2];
	private String baslik;
	private String[] yazilar;
	/**
	 * Value names indexed by row, then by value index; also static and rebuilt by loadMenu.
	 */
	private static String[][] secmenuyazilari;
	private Image background;
	private Image yazifont;
	private Image okresmi;
	
	public GameSetupCanvas(final Taso3D2010sac ana)
    {
		this.ana = ana;
		this.ekraneni = this.ana.ekraneni;
		this.ekranboyu = this.ana.ekranboyu;
		// Callers switch to league mode after construction, before calling loadMenu.
		this.ligmodu = false;
    }
		
	public final void loadMenu()
	{
		back = false;
		this.pause = false;
		try {
			this.background = Image.createImage("/resimler/arkaplan.png");
    		this.yazifont = Image.createImage("/resimler/font1.png");
			this.okresmi = Image.createImage("/resimler/menusecim3.png");
		} catch (final IOException e) {
			// If an image fails to load, the alert stays up until dismissed, and the fields for
			// the images not yet loaded remain null.
			final Alert alert = new Alert("Error:","Can't open image file.(1)" , null, null);
	    	alert.setTimeout(Alert.FOREVER);
	    	Display.getDisplay(this.ana).setCurrent(alert);
		}
		
		final TeamData takimlar = new TeamData();
		this.elemansayisi=4;
		this.degerelemansayisi=1;
		this.baslik="Instant Play";
		this.yazilar = new String[elemansayisi];
		yazilar[0] = "Select Team 1";
		yazilar[1] = "Select Team 2";
		yazilar[2] = "Stadium";
		yazilar[3] = "Time";
		
		secmenuyazilari=new String[elemansayisi][degerelemansayisi];
		GameSetupCanvas.secmenuyazilari[0][0]= "South Africa";
		GameSetupCanvas.secmenuyazilari[1][0]= "Mexico";
		GameSetupCanvas.secmenuyazilari[2][0]= "Soccer Park";
		GameSetupCanvas.secmenuyazilari[3][0]= "2 Minutes";
		this.secenekadetleri = new int[elemansayisi];
		this.secenekadetleri[0] = 1;
		this.secenekadetleri[1] = 1;
		this.secenekadetleri[2] = 1;
		this.secenekadetleri[3] = 1;
		
		this.yazisatiraralik=3;
		this.surulensecenekelemansirasi = 0;
		GameSetupCanvas.secenekler=new int[elemansayisi];
		GameSetupCanvas.secenekler[0]=0;
		GameSetupCanvas.secenekler[1]=0;
		// In league mode the selections come from takimno, so a team id must be a valid index into
		// the country list built below.
		if (ligmodu){
            secenekler[0] = takimno[0];
            secenekler[1] = takimno[1];
            // The preset team numbers are team ids, so both team rows hold every country name.
            secmenuyazilari[0] = new String[takimlar.countryCount];
            for (int i=0; i<takimlar.countryCount; i++) secmenuyazilari[0][i] = takimlar.getCountry(i)[0];
            secmenuyazilari[1] = secmenuyazilari[0];
            yazilar[0] = "Team 1";
    		yazilar[1] = "Team 2";
        }

		GameSetupCanvas.secenekler[2]=0;
		GameSetupCanvas.secenekler[3]=0;
		
		// serviceRepaints blocks until the pending paint finishes, so the new rows are on screen
		// before loadMenu returns.
		this.repaint(); this.serviceRepaints();
		
	}
	
	public final void paint(final Graphics g)
	{
		int satir;
		
		final int kutugenisligi=this.ekraneni-30;
		final int kutuyuksekligi=this.ekranboyu-46;
		int harfsatir;
		// The first row starts 5 pixels below the box top at 20, after two font lines reserved for
		// the title.
		final int satirbaslangicy=20+5+(2*(this.ana.font1yuksekligi+yazisatiraralik));
		final int basliky=25;
		int harfsutun;
		int harfno;
		int yazix = 0;
		
		// Each row takes three line heights: label, value and a gap. With a font height of 10, a
		// screen 320 high and a spacing of 3, this gives (274-31-5)/39 = 6, which is then capped
		// at 4.
		this.satirsayisi=(kutuyuksekligi-(satirbaslangicy-20)-5)/(3*(this.ana.font1yuksekligi+yazisatiraralik));
		if(this.satirsayisi>this.elemansayisi) this.satirsayisi=this.elemansayisi;
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD, Font.SIZE_SMALL));
		g.setColor(0xc0c0c0);
		
		// Draw the background
		for (int i=0; i<((this.ekraneni/this.background.getWidth())+1); i++)
		{
			// The tile counts are one more than fit whole so the last partial tile covers the
			// edge. For example, 240 pixels with a 64-pixel tile draws 4 columns covering 256
			// pixels.
			for (int j=0; j<((this.ekranboyu/this.background.getHeight())+1); j++)
			{
				g.drawImage(this.background, (i * this.background.getWidth()), (j*this.background.getHeight()), Graphics.TOP|Graphics.LEFT);
			}
		}
		g.setColor(0x00,0x00,0x00);
		g.fillRect(15,20,kutugenisligi,kutuyuksekligi);
		g.setColor(0x60,0x60,0x60);
		g.drawRect(15,20,kutugenisligi,kutuyuksekligi);
		if((satirbaslangicy-basliky)>=this.ana.font1yuksekligi+yazisatiraralik)
		{
			final int baslikx=(this.ekraneni-(baslik.length()*this.ana.font1genisligi))/2;
			for(satir=0;satir<baslik.length();satir++)
			{
				// Each character is looked up in the font's character string. Its index is split
				// into a column and a row of the glyph sheet: with 10 glyphs per row, index 23 is
				// column 3, row 2.
				harfno=ana.font1harfleri.indexOf(baslik.substring(satir, satir+1).toUpperCase());
				harfsutun=harfno % this.ana.font1satirindakiharfadedi;
				harfsatir=harfno/this.ana.font1satirindakiharfadedi;
				g.drawRegion(this.yazifont,harfsutun*this.ana.font1genisligi,harfsatir*this.ana.font1yuksekligi,this.ana.font1genisligi,this.ana.font1yuksekligi,Sprite.TRANS_NONE,baslikx+(satir*this.ana.font1genisligi),basliky,Graphics.TOP|Graphics.LEFT);
			}
		}
	
		for(satir=0;satir<this.satirsayisi;satir++)
		{
			// Centres the label by subtracting its width in fixed-width glyphs from the screen
			// width and halving the result.
			yazix=(this.ekraneni-(this.yazilar[satir+this.basindakielemansirasi].length()*this.ana.font1genisligi))/2;
			int yaziy=(satirbaslangicy+(satir*3*(this.ana.font1yuksekligi+yazisatiraralik)));
			for(int karakter=0;karakter<this.yazilar[satir+this.basindakielemansirasi].length();karakter++)
			{
				harfno=ana.font1harfleri.indexOf(this.yazilar[satir+this.basindakielemansirasi].substring(karakter, karakter+1).toUpperCase());
				harfsutun=harfno % this.ana.font1satirindakiharfadedi;
				harfsatir=harfno/this.ana.font1satirindakiharfadedi;
				g.drawRegion(this.yazifont,harfsutun*this.ana.font1genisligi,harfsatir*this.ana.font1yuksekligi,this.ana.font1genisligi,this.ana.font1yuksekligi,Sprite.TRANS_NONE,yazix+(karakter*this.ana.font1genisligi),yaziy,Graphics.TOP|Graphics.LEFT);
			}
	
			String yaziisim;

			// The displayed value is the name stored at this row's current selection index.
			yaziisim= GameSetupCanvas.secmenuyazilari[satir + this.basindakielemansirasi][GameSetupCanvas.secenekler[satir + this.basindakielemansirasi]];
			
			// Angle brackets mark the selected row, but only outside league mode, where the values
			// can be changed.
			if(satir+this.basindakielemansirasi == this.surulensecenekelemansirasi && !ligmodu){
				yaziisim = "< " + yaziisim + " >";
			}
			
			yazix=(this.ekraneni-(yaziisim.length()*this.ana.font1genisligi))/2;
			// The value line sits one line height below its label.
			yaziy=(satirbaslangicy+(this.ana.font1yuksekligi+yazisatiraralik)+(satir*3*(this.ana.font1yuksekligi+yazisatiraralik)));
			for(int karakter=0;karakter<yaziisim.length();karakter++)
			{
				harfno=ana.font1harfleri.indexOf(yaziisim.substring(karakter, karakter+1).toUpperCase());
				harfsutun=harfno % this.ana.font1satirindakiharfadedi;
				harfsatir=harfno/this.ana.font1satirindakiharfadedi;
				g.drawRegion(this.yazifont,harfsutun*this.ana.font1genisligi,harfsatir*this.ana.font1yuksekligi,this.ana.font1genisligi,this.ana.font1yuksekligi,Sprite.TRANS_NONE,yazix+(karakter*this.ana.font1genisligi),yaziy,Graphics.TOP|Graphics.LEFT);
			}
		}
		final int okyuksekligi=10;
		final int okvary = 39;
		final int okgenisligi = okyuksekligi*4/5;
		int ustoky;
		int altoky;
		final int uzaklik=2;
		final int okyoky=50;
		final int altokx = 8;
		ustoky=okyoky;
		altoky=okyoky;
		// Each arrow takes its source row 39 when movement that way is possible and 50 otherwise.
		// Down is possible only while the selection is below elemansayisi-3, which is 1 here,
		// matching the cap in DOWN.
		if(this.surulensecenekelemansirasi>0)ustoky=okvary;
		if(this.surulensecenekelemansirasi<this.elemansayisi-3)altoky=okvary;
		g.drawRegion(this.okresmi, 0, ustoky, okgenisligi, okyuksekligi, Sprite.TRANS_NONE, (ekraneni>>1)-uzaklik,ekranboyu-uzaklik, (Graphics.BOTTOM|Graphics.RIGHT));
		g.drawRegion(this.okresmi, altokx, altoky, okgenisligi, okyuksekligi, Sprite.TRANS_NONE, (ekraneni>>1)+uzaklik, ekranboyu-uzaklik, (Graphics.BOTTOM|Graphics.LEFT));
		// Two wider regions from the same image are drawn in the bottom-left and bottom-right
		// corners.
		g.drawRegion(this.okresmi, 0, 0, 2*okgenisligi, okyuksekligi, Sprite.TRANS_NONE, 1,ekranboyu-uzaklik, (Graphics.BOTTOM|Graphics.LEFT));
		g.drawRegion(this.okresmi, 0, 3*okyuksekligi, 2*okgenisligi, okyuksekligi, Sprite.TRANS_NONE, ekraneni,ekranboyu-uzaklik, (Graphics.BOTTOM|Graphics.RIGHT));
		
	}

	protected final void keyPressed(final int tuskodu)
	{
		final int oyuntusu = getGameAction(tuskodu);

		if(tuskodu==ana.sagSoftTusu || tuskodu==KEY_POUND)
		{
			// The images are released here, which is why loadMenu must run again before this
			// canvas is shown.
			this.background=null;
			this.yazifont=null;
			this.okresmi=null;
			this.back = true;
			
			// The menu fields are set before refresh runs, as the comment below notes. League mode
			// returns to the tournament screen instead.
			if (!ligmodu){
				// The menu fields are set before refresh runs.
				this.ana.menuScreen.resumed=true;
				this.ana.menuScreen.firstItem=1;
				this.ana.menuScreen.selectedOffset=1;
				this.ana.menuScreen.highlightOffset=27;
				this.ana.menuScreen.refresh();
				this.ana.menuScreen.setFullScreenMode(true);
				Display.getDisplay(this.ana)
					.setCurrent(this.ana.menuScreen);
			} else {
				// The tournament screen is made current first, and loadGame runs after that.
				Display.getDisplay(this.ana)
					.setCurrent(this.ana.tournamentScreen);
				this.ana.tournamentScreen.setFullScreenMode(true);
		    	this.ana.tournamentScreen.loadGame();
			}
			return;
		}
		
		if(tuskodu==ana.solSoftTusu || tuskodu==KEY_STAR)
		{
			this.startNewMatch();
			return;
		}

		switch(oyuntusu)
		{
			case UP:
				if (!ligmodu){
				this.surulensecenekelemansirasi-=1;
				if(this.surulensecenekelemansirasi<0) this.surulensecenekelemansirasi=0;
				// Scrolls the window up by one once the selection moves above its top row.
				if(this.surulensecenekelemansirasi<this.basindakielemansirasi) this.basindakielemansirasi-=1;
				this.repaint();
				}
				break;
			
			case DOWN:
				if (!ligmodu){
				this.surulensecenekelemansirasi+=1;
				if(this.surulensecenekelemansirasi>1) this.surulensecenekelemansirasi=1;
				// Scrolls the window down by one once the selection passes its last visible row,
				// using satirsayisi from the last paint.
				if(this.surulensecenekelemansirasi>=this.basindakielemansirasi+this.satirsayisi) this.basindakielemansirasi+=1;
				this.repaint();
				}
				break;
				
			case LEFT:
				if (!ligmodu){
					GameSetupCanvas.secenekler[this.surulensecenekelemansirasi]-=1;
					// Wraps to the last value. With a count of 1, moving from 0 gives -1, which is
					// reset to 0.
					if(GameSetupCanvas.secenekler[this.surulensecenekelemansirasi] < 0) GameSetupCanvas.secenekler[this.surulensecenekelemansirasi]=this.secenekadetleri[this.surulensecenekelemansirasi]-1;
					this.repaint();
				}
				break;
				
			case RIGHT:
				if (!ligmodu){
				GameSetupCanvas.secenekler[this.surulensecenekelemansirasi]+=1;
				if(GameSetupCanvas.secenekler[this.surulensecenekelemansirasi] > this.secenekadetleri[this.surulensecenekelemansirasi]-1) 
					GameSetupCanvas.secenekler[this.surulensecenekelemansirasi]=0;
				this.repaint();
				}
				break;
				
			// FIRE starts a match in league mode too, unlike the keys above.
			case FIRE:
				this.startNewMatch();
				break;
			default:
				break;
		}
	}
	
	private void startNewMatch()
	{
		// The images are dropped before the match screen takes over.
		this.background=null;
		this.yazifont=null;
		this.okresmi=null;
		// Exceptions from stopping the player are ignored, so a failure there does not block the
		// match from starting.
		if(this.ana.muzikdurumu){
			try{
				this.ana.muzikcalar.stop();
				}
			catch(final Exception ignored){}
		}
		// A fresh SoccerCanvas is built for every match. Its flag and team ids are set before it
		// is shown and started.
		this.ana.matchScreen=new SoccerCanvas(this.ana);
		this.ana.matchScreen.tournamentMatch=ligmodu;
			this.ana.matchScreen.teamIds[0] = GameSetupCanvas.secenekler[0];
			// Outside league mode team 2's id is its selection plus one. With both selections at
			// 0, the ids are 0 and 1.
			this.ana.matchScreen.teamIds[1] = ligmodu ? GameSetupCanvas.secenekler[1] : GameSetupCanvas.secenekler[1] + 1;
		this.ana.matchScreen.setFullScreenMode(true);
		Display.getDisplay(this.ana).setCurrent(this.ana.matchScreen);
		this.ana.matchScreen.start();	
	}
	
	protected final void showNotify()
	{
		// While paused, nothing restarts and no repaint is requested.
		if(!this.pause){
			if(this.ana.muzikdurumu){
				try{
					// A loop count of -1 makes the player repeat indefinitely.
					this.ana.muzikcalar.setLoopCount(-1);
					this.ana.muzikcalar.start();
					this.ana.muzikdurumu=true;
					}catch(final Exception ignored){}
			}
			this.repaint();
		}
	}

	protected final void hideNotify()
	{
		// Music stops whenever the canvas is hidden, except when leaving through the back key.
		if(this.ana.muzikdurumu && !this.back){
			try{
				this.ana.muzikcalar.stop();
			}catch(final Exception ignored){}
		}
		// Reset here so that the next time the canvas is hidden the music stops again.
		this.back = false;
	}
}// End of Class
