/*
 * Runs the tournament hub of a J2ME game on a Canvas, with six screens: main menu, standings
 * table, a week's results, week picker, team details and single match result. initialize loads the
 * sprite images, takes the team order from the setup screen when a tournament is fresh, and adds a
 * just-played score to the stats when resultPending is set. buildScreen fills title, subtitle and
 * menuItems for screenState; paint draws them with the midlet's bitmap font sheet. keyPressed and
 * selectItem move between screens and rebuild before repainting, and both share flags and screen
 * objects with the midlet.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class LeagueCanvas extends Canvas
{
	//Screen states:
	
	//0 = main menu
	//1 = league table
	//2 = match results (whole week)
	//3 = week select (for match results)
	//4 = team details screen
	//5 = match result (single match)
	
	private int selectedIndex, savedSelectedIndex;
	/**
	 * scrollOffset is the menuItems index drawn on the top row; the saved pair is restored when
	 * backing out of screens 4 and 5.
	 */
	private int scrollOffset, savedScrollOffset;
	
	/**
	 * These counts size menuItems and drive every list; fixtures hold matchesPerWeek consecutive
	 * rows per week.
	 */
	private int teamCount, weekCount, matchesPerWeek;
	/**
	 * Zero-based; every "Week" subtitle shows it plus one.
	 */
	private int currentWeek;
	private int userTeam;
	/**
	 * True once the user's match of currentWeek has been applied; it picks the first main-menu
	 * label and whether that match shows as played.
	 */
	private boolean tournamentStarted;
	
	/**
	 * Week shown on screens 2 and 5; it can differ from currentWeek when picked from screen 3.
	 */
	private int resultWeek;
	/**
	 * A rank position (index into ranking), not a team id; the details screen shows it plus one as
	 * POS.
	 */
	private int selectedTeam;
	/**
	 * Absolute fixtures index, week*matchesPerWeek+row.
	 */
	private int selectedMatch;
	
	private int screenState;
	/**
	 * Where back from screen 2 returns: 0 when opened from the menu, 3 from the week picker.
	 */
	private int previousScreen;
	
	private int[] teamOrder;		//Team ids, indexed by tournament slot
	private int[] ranking;			//Team rankings, contains indices into teamOrder array
	/**
	 * Columns 0 and 1 are tournament slots, and applyMatchResult uses them directly as teamStats
	 * rows, so teamStats is indexed by slot too.
	 */
	private int[][] fixtures;		//All fixtures to be displayed
									//(index1, index2, score1, score2)
									
									//(played, won, draw, lost, gf, ga, points)
	private int[][] teamStats;
	
	/**
	 * Element 0 of getCountry is used on the table, details, match and champion text; element 1 on
	 * week-result rows.
	 */
	private TeamData teams;
	private boolean loaded;
	private String[] menuItems;
	
	/**
	 * Layout values are reset by every buildScreen call; visibleRows is only computed in paint,
	 * and DOWN scrolling reads it.
	 */
	private int lineHeight;
	private int firstRowY;
	private int titleY;
	private int itemCount;
	private int visibleRows;
	
	/**
	 * Set just before switching to another screen so hideNotify leaves the music running;
	 * hideNotify clears it.
	 */
	private boolean exiting;
	
	private String title, subtitle;
	
	private Image backgroundImage;
	private Image fontImage;
	private Image menuImage;
	private Image frameImage;
	
	/**
	 * Consumed and cleared by initialize.
	 */
	public boolean resultPending;		//Set when a match has been played and its result should be applied
	
	private Taso3D2010sac midlet=null;
	
	/**
	 * Only stores the midlet; initialize must run before display, since paint needs the images,
	 * title and menuItems.
	 */
	public LeagueCanvas(Taso3D2010sac midlet)
	{
		this.midlet=midlet;
	}
	
	public final void initialize() 
	{
		exiting=false;
		
		
		loaded=false;
		
		screenState=0;
		
		//Load images
		try
		{
			// Tiled background, font sheet from the midlet's path, arrow/soft-key strip and
			// selection frame.
			backgroundImage=Image.createImage("/resimler/arkaplan.png");
			fontImage=Image.createImage(midlet.font1resmi);
			menuImage=Image.createImage("/resimler/menusecim3.png");
			frameImage=Image.createImage("/resimler/secimcerceve.png");
		}
		catch(Exception exception)
		{
			Alert alert=new Alert("Error:","Can't open image file.(1)",null,null);
			alert.setTimeout(Alert.FOREVER);
			Display.getDisplay(midlet).setCurrent(alert);
		}
		
		// Fresh tournament: week 0, no match applied and the midlet flag not yet set; team order
		// comes from the setup screen.
		if(currentWeek==0&&tournamentStarted==false&&midlet.turnuvaoynaniyor==false)
		{
			teamOrder=midlet.tournamentSetupScreen.sortedTeams;
		}
		
		teams=new TeamData();
		
		// Same test as above, so it must stay after the order is copied; setting the flag stops a
		// later initialize from reading the setup screen, which is dropped just below.
		if(currentWeek==0&&tournamentStarted==false&&midlet.turnuvaoynaniyor==false)
		{
			userTeam=0;
			midlet.turnuvaoynaniyor=true;
		}
		
		
		if(midlet.tournamentSetupScreen!=null)midlet.tournamentSetupScreen=null;
		
		//Calculate table
		if(resultPending==true)
		{
			// The result is applied once. resultPending is cleared below so a later initialize
			// cannot add the same match to teamStats twice.
			int match=currentWeek*matchesPerWeek;
			// Starts at the week's first fixture and replaces it with the fixture holding
			// userTeam; e.g. matchesPerWeek 4, week 2 scans 8..11, and if none matches fixture 8
			// is used.
			for(int i=match;i<match+matchesPerWeek;i++)
				if(teamOrder[fixtures[i][0]]==userTeam||teamOrder[fixtures[i][1]]==userTeam)match=i;
			applyMatchResult(match);
			// Marks the week played so the menu offers Next Week or Exit.
			tournamentStarted=true;
			screenState=0;
			selectedIndex=0;
			scrollOffset=0;
			resultPending=false;
		}
		
		if(midlet.teamSelectScreen!=null)midlet.teamSelectScreen=null;
		
		// Big enough for the largest screen, at least the 7 detail rows; e.g. 8 teams, 4 matches,
		// 14 weeks gives 14.
		menuItems=new String[Math.max(7,Math.max(teamCount,Math.max(matchesPerWeek,weekCount)))];
		buildScreen(screenState);
		
		repaint();
	}
	
	/**
	 * paint only reads the fields set here, so this must run after any change to screenState,
	 * resultWeek, selectedTeam or selectedMatch.
	 */
	private void buildScreen(int screen)
	{
		
		titleY=20;
		firstRowY=80;
		lineHeight=20;
		
		subtitle="Week "+(currentWeek+1);
		
		switch(screen)
		{
			case 0:
				//Build main menu screen
				title="TASO TOURNAMENT";
				itemCount=4;
				menuItems[0]="Play Match";
				
				// Labels match selectItem's branches: not started plays, started advances, started
				// in the last week exits.
				if(tournamentStarted==true)menuItems[0]="Next Week";
				if(currentWeek==weekCount-1&&tournamentStarted==true)menuItems[0]="Exit";
				menuItems[1]="Table";
				menuItems[2]="Latest Results";
				menuItems[3]="Fixtures";
				
				lineHeight=30;
				break;
			case 1:
			{
				//Build table screen
				title="TASO TABLE";
				itemCount=teamCount;
				
				// Pads names to 13 characters; a 5-letter name gets 8 spaces, and longer names get
				// none.
				int nameW=13;			//team name width
				for(int i=0;i<teamCount;i++)
				{
					String spaces="";
					for(int k=0;k<nameW-teams.getCountry(teamOrder[ranking[i]])[0].length();k++)spaces+=" ";
					
					String rankStr=""+(i+1);
					// Rank, played and points are left-padded to two characters so columns line up
					// under the header.
					if(rankStr.length()<2)rankStr=" "+rankStr;
					String p=""+(teamStats[ranking[i]][0]);
					if(p.length()<2)p=" "+p;
					String pts=""+(teamStats[ranking[i]][6]);
					if(pts.length()<2)pts=" "+pts;
					menuItems[i]=""+rankStr+"."+teams.getCountry(teamOrder[ranking[i]])[0]+spaces+" "+p+" "+pts;
					
				}
				break;
			}
			case 2:
				//Build match results for one week
				title="TASO RESULTS";
				if(resultWeek!=currentWeek)subtitle="Week "+(resultWeek+1);
				
				itemCount=matchesPerWeek;
				for(int i=0;i<matchesPerWeek;i++)
				{
					// A match reads "- : -" for any future week, and for the user's current-week
					// match until its result is applied; other current-week matches show stored
					// scores.
					if(resultWeek>currentWeek||(resultWeek==currentWeek&&tournamentStarted==false&&(
							teamOrder[fixtures[resultWeek*matchesPerWeek+i][0]]==userTeam||
							teamOrder[fixtures[resultWeek*matchesPerWeek+i][1]]==userTeam)))
						menuItems[i]=teams.getCountry(teamOrder[fixtures[resultWeek*matchesPerWeek+i][0]])[1]+
								"   - : -   "+
								teams.getCountry(teamOrder[fixtures[resultWeek*matchesPerWeek+i][1]])[1];
					else
						menuItems[i]=teams.getCountry(teamOrder[fixtures[resultWeek*matchesPerWeek+i][0]])[1]+
								"   "+
								fixtures[resultWeek*matchesPerWeek+i][2]+" : "+
								fixtures[resultWeek*matchesPerWeek+i][3]+"   "+
								teams.getCountry(teamOrder[fixtures[resultWeek*matchesPerWeek+i][1]])[1];
				}
				break;
			case 3:
				//Build week select screen
				title="SELECT WEEK";
				subtitle="";
				itemCount=weekCount;
				for(int i=0;i<itemCount;i++)
				{
					menuItems[i]="WEEK  "+(i+1);
					// One more space for weeks 1 to 9 keeps every row 8 characters, e.g. "WEEK
					// 9" and "WEEK  10".
					if(i<9)menuItems[i]="WEEK   "+(i+1);
					// The current week is labelled except once the final week's match has been
					// applied.
					if(i==currentWeek&&(currentWeek!=weekCount-1||tournamentStarted==false))menuItems[i]="CURRENT WEEK";
				}
				break;
			case 4:
			{
				//Team details
				title=""+teams.getCountry(teamOrder[ranking[selectedTeam]])[0];
				
				itemCount=7;
				String[] names={"PLD ......","W ........","D ........","L ........","GD .......","PTS ......","POS ......"};
				
				for(int i=0;i<itemCount;i++)
				{
					menuItems[i]=names[i];
					String str="";
					// Rows 0-3 read stats columns 0-3 directly, GD is goals for minus against, PTS
					// is column 6 and POS is rank plus one.
					if(i<4)
						str+=""+teamStats[ranking[selectedTeam]][i];
					else if(i==4)
						str+=""+(teamStats[ranking[selectedTeam]][4]-teamStats[ranking[selectedTeam]][5]);
					else if(i==5)
						str+=""+teamStats[ranking[selectedTeam]][6];
					else if(i==6)
						str+=""+(selectedTeam+1);
					
					// Left-pads to three characters: "7" becomes "  7", "-12" is unchanged.
					if(str.length()<2)str=" "+str;
					if(str.length()<3)str=" "+str;
					
					menuItems[i]+=str;
				}
				break;
			}
			case 5:
			{
				title="MATCH RESULT";
				subtitle="Week "+(resultWeek+1);
				
				itemCount=5;
				
				menuItems[0]=""+teams.getCountry(teamOrder[fixtures[selectedMatch][0]])[0];
				menuItems[1]=""+fixtures[selectedMatch][2];
				menuItems[2]="";
				menuItems[3]=""+teams.getCountry(teamOrder[fixtures[selectedMatch][1]])[0];
				menuItems[4]=""+fixtures[selectedMatch][3];
				
				//Verify if updated already
				if((resultWeek==currentWeek&&tournamentStarted==false&&
						(teamOrder[fixtures[selectedMatch][0]]==userTeam||
						teamOrder[fixtures[selectedMatch][1]]==userTeam))||
						resultWeek>currentWeek)
				{
					menuItems[1]="Not played yet";
					menuItems[4]="Not played yet";
				}
				break;
			}
			default:
				break;
		}
	}
	
	
	
	public final void paint(Graphics g)
	{
		int screenWidth=getWidth();
		int screenHeight=getHeight();
		
		// One extra tile per axis covers the partial remainder when the screen size is not a
		// multiple of the tile.
		for(int i=0;i<screenWidth/backgroundImage.getWidth()+1;i++)
		{
			for(int j=0;j<screenHeight/backgroundImage.getHeight()+1;j++)
				g.drawImage(backgroundImage,i*backgroundImage.getWidth(),j*backgroundImage.getHeight(),Graphics.TOP|Graphics.LEFT);
		}
		
		g.fillRect(15,20,screenWidth-30,screenHeight-46);
		
		g.setColor(96,96,96);
		g.drawRect(15,20,screenWidth-30,screenHeight-46);
		
		//Draw title
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD,Font.SIZE_SMALL));
		g.setColor(192,192,192);
		
		//TITLE
		int i=screenWidth-title.length()*midlet.font1genisligi>>1;
		for(int k=0;k<title.length();k++)
		{
			// Glyph lookup: the uppercased character's index in the font string gives column
			// pos%perRow and row pos/perRow; with 10 per row, index 23 is column 3, row 2.
			int pos=midlet.font1harfleri.indexOf(title.substring(k,k+1).toUpperCase());
			int ix=pos%midlet.font1satirindakiharfadedi;
			int iy=pos/midlet.font1satirindakiharfadedi;
			g.drawRegion(fontImage,ix*midlet.font1genisligi,iy*midlet.font1yuksekligi,
					midlet.font1genisligi,midlet.font1yuksekligi,
							Sprite.TRANS_NONE,i+k*midlet.font1genisligi,25,Graphics.TOP|Graphics.LEFT);
		}
		
		//SUB TITLE
		i=screenWidth-subtitle.length()*midlet.font1genisligi>>1;
		for(int k=0;k<subtitle.length();k++)
		{
			int pos=midlet.font1harfleri.indexOf(subtitle.substring(k,k+1).toUpperCase());
			int ix=pos%midlet.font1satirindakiharfadedi;
			int iy=pos/midlet.font1satirindakiharfadedi;
			g.drawRegion(fontImage,ix*midlet.font1genisligi,iy*midlet.font1yuksekligi,
					midlet.font1genisligi,midlet.font1yuksekligi,
							Sprite.TRANS_NONE,i+k*midlet.font1genisligi,40,Graphics.TOP|Graphics.LEFT);
		}
		
		//Column headers
		if(screenState==1)
		{
			String header="   Team           P Pts";
			
			i=screenWidth-header.length()*midlet.font1genisligi>>1;
			// The header sits one row above the first table row.
			int iy=firstRowY-lineHeight;
			for(int k=0;k<header.length();k++)
			{
				int pos=midlet.font1harfleri.indexOf(header.substring(k,k+1).toUpperCase());
				int ix=pos%midlet.font1satirindakiharfadedi;
				int iyy=pos/midlet.font1satirindakiharfadedi;
				g.drawRegion(fontImage,ix*midlet.font1genisligi,iyy*midlet.font1yuksekligi,
						midlet.font1genisligi,midlet.font1yuksekligi,
								Sprite.TRANS_NONE,i+k*midlet.font1genisligi,iy,Graphics.TOP|Graphics.LEFT);
			}
		}
		
		// Rows that fit below the first row, capped at itemCount; height 320, firstRowY 80, titleY
		// 20, lineHeight 20 gives 194/20+1 = 10.
		visibleRows=(screenHeight-46-firstRowY+20-titleY)/lineHeight+1;
		if(itemCount<visibleRows)visibleRows=itemCount;
		
		//Draw menu text
		for(int j=0;j<visibleRows;j++)
		{
			i=screenWidth-menuItems[j+scrollOffset].length()*midlet.font1genisligi>>1;
			int rowY=firstRowY+lineHeight*j;
			
			// Details and match screens have no selection, so no highlight.
			if(screenState!=4&&screenState!=5)
			{
				//Highlighted bracket
				if(j+scrollOffset==selectedIndex)
				{
					// Frame is text width plus 6 px each side: a 2 px left cap from x 0, the 1 px
					// column at x 2 repeated across, and a 2 px right cap from x 4.
					int width=menuItems[j+scrollOffset].length()*midlet.font1genisligi+12;
					int x=i-6;
					int y=rowY -3;
					
					g.drawRegion(frameImage,0,0,2,frameImage.getHeight(),
							Sprite.TRANS_NONE,x,y,Graphics.TOP|Graphics.LEFT);
					int k=0;
					for(k=0;k<width-3;k++)
					{
						g.drawRegion(frameImage,2,0,1,frameImage.getHeight(),
								Sprite.TRANS_NONE,x+2+k,y,Graphics.TOP|Graphics.LEFT);
					}
					g.drawRegion(frameImage,4,0,2,frameImage.getHeight(),
							Sprite.TRANS_NONE,x+2+width-3,y,Graphics.TOP|Graphics.LEFT);
				}
			}
			
			for(int k=0;k<menuItems[j+scrollOffset].length();k++)
			{
				int pos1=midlet.font1harfleri.indexOf(menuItems[j+scrollOffset].substring(k,k+1).toUpperCase());
				int ix=pos1%midlet.font1satirindakiharfadedi;
				int iy=pos1/midlet.font1satirindakiharfadedi;
				g.drawRegion(fontImage,ix*midlet.font1genisligi,iy*midlet.font1yuksekligi,
						midlet.font1genisligi,midlet.font1yuksekligi,
								Sprite.TRANS_NONE,i+k*midlet.font1genisligi,rowY,Graphics.TOP|Graphics.LEFT);
			}
			
		}
		
		//Champion
		if(screenState==0&&currentWeek==weekCount-1&&tournamentStarted==true)
		{
			String[] champTxt=new String[2];
			champTxt[0]="CHAMPION";
			
			champTxt[1]=""+teams.getCountry(teamOrder[ranking[0]])[0]+"!";
			
			// Below the menu rows: 80+14+30*4 = 214 with the main-menu layout, so the box top is
			// 206.
			i=firstRowY+14+lineHeight*itemCount;
			
			int boxWidth=15*midlet.font1genisligi;
			// Two glyph rows plus lineHeight-6 of padding, 15 glyphs wide.
			int boxHeight=((midlet.font1yuksekligi) << 1)+lineHeight-6;
			int boxX=(screenWidth-boxWidth)>>1;
			int boxY=i-8;		//the top
			
			
			
			int k=0;
			
			//top left edge
			g.drawRegion(frameImage,0,0,2,2,
					Sprite.TRANS_NONE,boxX,boxY,Graphics.TOP|Graphics.LEFT);
			
			//bottom left edge
			g.drawRegion(frameImage,0,frameImage.getHeight()-2,2,2,
					Sprite.TRANS_NONE,boxX,boxY+boxHeight-2,Graphics.TOP|Graphics.LEFT);
			
			//horizontal top and bottom edges
			for(k=0;k<(boxWidth-3)/2;k++)
			{
				g.drawRegion(frameImage,2,0,2,2,
						Sprite.TRANS_NONE,boxX+2+(k<<1),boxY,Graphics.TOP|Graphics.LEFT);
				
				g.drawRegion(frameImage,2,frameImage.getHeight()-2,2,2,
						Sprite.TRANS_NONE,boxX+2+(k<<1),boxY+boxHeight-2,Graphics.TOP|Graphics.LEFT);
				
				for(int h=0;h<(boxHeight-3)/2;h++)
				{
					g.drawRegion(frameImage,2,2,2,2,
							Sprite.TRANS_NONE,boxX+2+(k<<1),boxY+2+(h<<1),Graphics.TOP|Graphics.LEFT);
				}
			}
			
			//vertical left edge
			for(k=0;k<(boxHeight-3)/2;k++)
			{
				g.drawRegion(frameImage,0,2,2,2,
						Sprite.TRANS_NONE,boxX,boxY+2+(k<<1),Graphics.TOP|Graphics.LEFT);
			}
			
			//vertical right edge
			for(k=0;k<(boxHeight-3)/2;k++)
			{
				g.drawRegion(frameImage,4,2,2,2,
						Sprite.TRANS_NONE,boxX+boxWidth-2,boxY+2+(k<<1),Graphics.TOP|Graphics.LEFT);
			}
			
			//top right edge
			g.drawRegion(frameImage,4,0,2,2,
					Sprite.TRANS_NONE,boxX+boxWidth-2,boxY,Graphics.TOP|Graphics.LEFT);
			
			//bottom right edge
			g.drawRegion(frameImage,4,frameImage.getHeight()-2,2,2,
					Sprite.TRANS_NONE,boxX+boxWidth-2,boxY+boxHeight-2,Graphics.TOP|Graphics.LEFT);
			
			for(int c=0;c<champTxt.length;c++)
			{
				int x=screenWidth-champTxt[c].length()*midlet.font1genisligi>>1;
				
				for(int j=0;j<champTxt[c].length();j++)
				{
					int pos=midlet.font1harfleri.indexOf(champTxt[c].substring(j,j+1).toUpperCase());
					int ix=pos%midlet.font1satirindakiharfadedi;
					int iy=pos/midlet.font1satirindakiharfadedi;
					g.drawRegion(fontImage,ix*midlet.font1genisligi,iy*midlet.font1yuksekligi,
							midlet.font1genisligi,midlet.font1yuksekligi,
									Sprite.TRANS_NONE,x+j*midlet.font1genisligi,i+(lineHeight-12)*c,Graphics.TOP|Graphics.LEFT);
				}
			}
		}
		
		
		//Arrows
		g.drawRegion(menuImage,0,30,16,10,Sprite.TRANS_NONE,screenWidth-2,screenHeight-2,Graphics.BOTTOM|Graphics.RIGHT);
		if(screenState!=4&&screenState!=5)
		{
			// The select icon appears only on screens that have a selection.
			g.drawRegion(menuImage,0,0,16,10,Sprite.TRANS_NONE,2,screenHeight-2,Graphics.BOTTOM|Graphics.LEFT);
			
			//Up/down availability arrows
			int kallansagos=50;
			// Sprite row 40 when moving that way is possible, row 50 otherwise.
			if(selectedIndex>0)kallansagos=40;
			int arrowRightY=50;
			if(selectedIndex<itemCount-1)arrowRightY=40;
			g.drawRegion(menuImage,0,kallansagos,8,10,Sprite.TRANS_NONE,(screenWidth>>1)-2,screenHeight-2,Graphics.BOTTOM|Graphics.RIGHT);
			g.drawRegion(menuImage,8,arrowRightY,8,10,Sprite.TRANS_NONE,(screenWidth>>1)+2,screenHeight-2,Graphics.BOTTOM|Graphics.LEFT);
		}
	}
	
	
	/** This method is called if a keypress occurs. */
	protected final void keyPressed(int keycode)
	{
		int gameAction=getGameAction(keycode);
		
		// Right soft key or # backs out; left soft key or * selects; other keys are read as game
		// actions.
		if(keycode==midlet.sagSoftTusu||keycode==Canvas.KEY_POUND)
		{
			if(screenState==1||
					screenState==2||
					screenState==3)
			{
				// Results return to the menu or the week picker; table and picker return to the
				// menu.
				if(screenState==2)
					screenState=previousScreen;
				else
					screenState=0;
				
				selectedIndex=0;
				scrollOffset=0;
				buildScreen(screenState);
			}
			else if(screenState==4||screenState==5)
			{
				//from team details/match result back to table
				screenState-=3;
				// screenState-=3 maps 4 to 1 and 5 to 2; the saved selection and scroll put the
				// user back on the row they opened.
				selectedIndex=savedSelectedIndex;
				scrollOffset=savedScrollOffset;
				buildScreen(screenState);
			}
			else
			{
				//Back to main menu
				backgroundImage=null;
				fontImage=null;
				menuImage=null;
				frameImage=null;
				exiting=true;
				midlet.menuScreen.firstItem=0;
				midlet.menuScreen.selectedOffset=0;
				midlet.menuScreen.resumed=true;
				Display.getDisplay(midlet).setCurrent(midlet.menuScreen);
				midlet.menuScreen.setFullScreenMode(true);
				midlet.menuScreen.refresh();
				return;
			}
		}
		else if(keycode==midlet.solSoftTusu||keycode==Canvas.KEY_STAR)
		{
			//<<< Select
			selectItem();
			// Returns without repaint, since selectItem repaints the branches that stay on this
			// canvas.
			return;
		}
		else
		{
			switch(gameAction)
			{
				case UP:
				{
					selectedIndex--;
					// Clamps at the first item; the window scrolls up one row when the selection
					// moves above it.
					if(selectedIndex<0)
					{
						selectedIndex=0;
					}
					
					if(selectedIndex<scrollOffset)
					{
						scrollOffset--;
						if(scrollOffset<0)
						{
							scrollOffset=0;
							selectedIndex=0;
						}
					}
					break;
				}
				
				case DOWN:
				{
					selectedIndex++;
					// Clamps at the last item and scrolls one row once the selection passes the
					// last visible row, using visibleRows from the last paint.
					if(selectedIndex>itemCount-1)
					{
						selectedIndex=itemCount-1;
					}
					
					if(selectedIndex>scrollOffset+visibleRows-1)
					{
						scrollOffset++;
					}
					
					break;
				}
				case FIRE:
					selectItem();
					break;
			}
			
		}
		
		repaint();
	}
	
	/** This method is called if a key press is held (repeated). */
	protected final void keyRepeated(int keyCode) {
		// Holding a key repeats the press, so lists scroll continuously.
		keyPressed(keyCode);
	}
	
	private void selectItem()
	{
		if(screenState==0)
		{
			if(selectedIndex==0)
			{
				//<<< Start match
				if(tournamentStarted==false)
				{
					// Hands over to team selection for the week's match, passing the team ids at
					// ranks 0 and 1; exiting keeps the music running through the switch.
					exiting=true;
					midlet.teamSelectScreen=new TeamSelectCanvas(midlet);
					midlet.teamSelectScreen.paused=true;
					
					
					midlet.teamSelectScreen.tournamentMatch=true;
					midlet.teamSelectScreen.savedOptions[0]=teamOrder[ranking[0]];
					midlet.teamSelectScreen.savedOptions[1]=teamOrder[ranking[1]];
					
					
					
					midlet.teamSelectScreen.setFullScreenMode(true);
					midlet.teamSelectScreen.initialize();
					Display.getDisplay(midlet).setCurrent(midlet.teamSelectScreen);
				}
				else if(currentWeek<weekCount-1)
				{
					//Advance to next week
					currentWeek++;
					// Clearing tournamentStarted makes the new week's user match show unplayed and
					// the menu read Play Match again.
					tournamentStarted=false;
					screenState=0;
					selectedIndex=0;
					scrollOffset=0;
					buildScreen(screenState);
					repaint();
				}
				else
				{
					//Last week finished: exit tournament
					midlet.turnuvaoynaniyor=false;
					backgroundImage=null;
					fontImage=null;
					menuImage=null;
					frameImage=null;
					exiting=true;
					midlet.turnuvaoynaniyor=false;
					midlet.menuScreen.firstItem=0;
					midlet.menuScreen.selectedOffset=0;
					midlet.menuScreen.resumed=true;
					Display.getDisplay(midlet).setCurrent(midlet.menuScreen);
					midlet.menuScreen.setFullScreenMode(true);
					midlet.menuScreen.refresh();
					midlet.turnuvaoynaniyor=false;
				}
			}
			else if(selectedIndex==1)
			{
				//<<< Table
				screenState=1;
				selectedIndex=0;
				scrollOffset=0;
				buildScreen(screenState);
				repaint();
			}
			else if(selectedIndex==2)
			{
				//<<< Results
				previousScreen=screenState;
				screenState=2;		//Match results for the week
				resultWeek=currentWeek;
				selectedIndex=0;
				scrollOffset=0;
				buildScreen(screenState);
				repaint();
			}
			else if(selectedIndex==3)
			{
				//<<< Fixtures
				screenState=3;
				selectedIndex=0;
				scrollOffset=0;
				buildScreen(screenState);
				repaint();
			}
		}
		else if(screenState==1)
		{
			//Team details
			screenState=4;
			// Table rows are in rank order, so the row index is the rank position.
			selectedTeam=selectedIndex;
			savedSelectedIndex=selectedIndex;
			selectedIndex=0;
			savedScrollOffset=scrollOffset;
			scrollOffset=0;
			buildScreen(screenState);
			repaint();
		}
		else if(screenState==2)
		{
			//Match result: 2 teams / score
			int i=matchesPerWeek*resultWeek+selectedIndex;
			selectedMatch=i;
			screenState=5;
			savedSelectedIndex=selectedIndex;
			selectedIndex=0;
			savedScrollOffset=scrollOffset;
			scrollOffset=0;
			buildScreen(screenState);
			repaint();
		}
		else if(screenState==3)
		{
			//Match results for selected week
			previousScreen=screenState;
			screenState=2;
			resultWeek=selectedIndex;
			selectedIndex=0;
			scrollOffset=0;
			buildScreen(screenState);
			repaint();
		}
	}
	
	
	
	private void applyMatchResult(int match)
	{
		/*
		#0 = index1 (0 = home team)
		#1 = index2 (1 = away team)
		#2 = #0 goals (home)
		#3 = #1 goals (away)
		*/
		
		int[] fx=fixtures[match];
		
		// Entries 1 and 4 of the score screen's messages are parsed as home and away goals;
		// Integer.parseInt throws NumberFormatException on non-numeric text.
		fx[2]=Integer.parseInt(midlet.scoreScreen.messages[1]);		//home goals
		fx[3]=Integer.parseInt(midlet.scoreScreen.messages[4]);		//away goals
		
		
		int outcome=0;			//0 = home, 1 = away, 2 = draw
		
		if(fx[2]>fx[3])
			outcome=0;
		else if(fx[2]<fx[3])
			outcome=1;
		else
			outcome=2;
		
		// j 0 is the home side and 1 the away side: goals for are fx[j+2], against fx[3-j]; a win
		// gives 3 points, a draw 1, a loss 0. For 2:1, home gets W, 3 points, GF 2, GA 1; away
		// gets L, GF 1, GA 2.
		for(int j=0;j<2;j++)
		{
			teamStats[fx[j]][0]++;		//played
			teamStats[fx[j]][4]+=fx[j+2];	//GF
			teamStats[fx[j]][5]+=fx[2-j+1];	//GA
			if(outcome==2)
			{
				teamStats[fx[j]][2]++;		//draw
				teamStats[fx[j]][6]++;
			}
			else if(outcome==j)
			{
				teamStats[fx[j]][1]++;		//win
				teamStats[fx[j]][6]+=3;
			}
			else if(outcome==1-j)
			{
				teamStats[fx[j]][3]++;		//loss
			}
		}
	}

	protected final void showNotify() {
		// A loop count of -1 makes the player repeat indefinitely; player errors are ignored.
		if(midlet.muzikdurumu==true)try
		{
			midlet.muzikcalar.setLoopCount(-1);
			midlet.muzikcalar.start();
			midlet.muzikdurumu=true;
		}catch(Exception nebolduki){}
		repaint();
	}

	protected final void hideNotify() {
		// Music stops only when something else covers this screen, not when this canvas hands over
		// on purpose; the flag is then cleared for the next time.
		if(midlet.muzikdurumu==true&&exiting==false)try
		{
			midlet.muzikcalar.stop();
		}catch(Exception nebolduki){}
		exiting=false;
	}
	
}
