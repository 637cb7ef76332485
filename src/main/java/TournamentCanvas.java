/*
 * Runs a 16-team single round-robin tournament screen. It shuffles the chosen teams into slots,
 * builds a 15-week fixture list and simulates every match except the player's with rating-weighted
 * random results. It keeps per-slot statistics and a sorted table, and draws six list views with a
 * bitmap font. Team ids live only in takimkimlik, while macsonuc, istatistik and siralamala all
 * work on slot indices into it. loadGame starts the tournament once or records the player's
 * finished match, and keyPressed and secimyap move between views, launch the player's match and
 * advance weeks. Every view change goes through ekranlistesihazirla, which fills listeelemanlari
 * for paint to render.
 */
import java.util.Random;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TournamentCanvas
  extends Canvas
{
  private int ekraneni;
  private int ekranboyu;
  /**
   * Number of valid entries in listeelemanlari for the current view; it bounds the cursor and the
   * rows drawn.
   */
  private int listinggorelemansayi;
  /**
   * 16 entries, enough for the largest list, the table.
   */
  private int listekapasitesi;
  /**
   * Current view: 0 menu, 1 table, 2 one week's results, 3 week picker, 4 team statistics, 5 match
   * detail.
   */
  private int ekranmodumuz;
  /**
   * View that the results view returns to on back, either 0 or 3.
   */
  private int oncekiekranmodumuz;
  /**
   * Cursor as an index into the whole list, not into the visible window.
   */
  private int imlec;
  /**
   * Cursor and scroll saved when a detail view opens, restored by keyPressed on back.
   */
  private int imleckayit;
  /**
   * Index of the first visible list entry.
   */
  private int listinghareketiY;
  private int listinghareketiYkayit;
  private int takimadedi;
  private int macgunusayisi;
  private int haftalikmacsayi;
  /**
   * The player's team id, compared against takimkimlik values, never against slot indices.
   */
  private int sizintakim;
  /**
   * Current week, 0 to 14.
   */
  public int bulunduguhafta;
  private int bakilanhafta;
  private int secilentakim;
  /**
   * Row of macsonuc shown in the match detail view.
   */
  private int secilenmac;
  private int satiryukseklik;
  private int listeustuy;
  private int ekranbasliksatiry;
  /**
   * Rows that fit on screen; set by paint and read by keyPressed when scrolling down.
   */
  private int gorunursatirsayi;
  private Image arkaplanresmi;
  private Image font1resmi;
  private Image menu2resmi;
  private Image cercevemenuresmi;
  private Taso3D2010sac midlet = null;
  /**
   * Menu item remembered at construction and restored on the menu screen when leaving.
   */
  private int menudurumu;
  private String ekranbasligi;
  private String altaciklama;
  private String[] listeelemanlari;
  /**
   * Set just before switching to another screen of the midlet so hideNotify leaves the music
   * playing.
   */
  private boolean ekrandancikiliyor;
  private boolean ekrangirisler;
  /**
   * True once the player's match of bulunduguhafta has been recorded.
   */
  public boolean oynanmas;
  /**
   * Only cleared in this class; when set from outside, loadGame treats a player's match score as
   * waiting to be recorded.
   */
  public boolean butondurumu;
  /**
   * Maps slot 0..15 to a team id.
   */
  private int[] takimkimlik;
  /**
   * Slots in table order, best first.
   */
  private int[] siralamala;
  /**
   * One row per fixture, week * 8 + match: home slot, away slot, home goals, away goals.
   */
  private int[][] macsonuc;
  // Per team: played, won, drawn, lost, goals for, goals against, points
  private int[][] istatistik;
  private Random rastgelediyor;
  private TeamData takim;

  /**
   * Resumes looping background music when the canvas becomes visible and the midlet's music flag
   * is on; a loop count of -1 makes the player loop indefinitely, and any exception is ignored so
   * the repaint still happens.
   */
  protected final void showNotify()
  {
    if (this.midlet.muzikdurumu) {
      try
      {
        this.midlet.muzikcalar.setLoopCount(-1);
        this.midlet.muzikcalar.start();
        this.midlet.muzikdurumu = true;
      }
      catch (Exception e) {}
    }
    repaint();
  }
  
  /**
   * Stops the music when hidden unless ekrandancikiliyor was set before switching to another
   * screen of the midlet; the flag is cleared afterwards so the next hide stops the music again.
   */
  protected final void hideNotify()
  {
    if ((this.midlet.muzikdurumu) && (!this.ekrandancikiliyor)) {
      try
      {
        this.midlet.muzikcalar.stop();
      }
      catch (Exception e) {}
    }
    this.ekrandancikiliyor = false;
  }
  
  /**
   * Copies screen size from the midlet and remembers the menu's first item for restoring on exit.
   * Statistics and scores start at zero through Java array defaults.
   */
  public TournamentCanvas(Taso3D2010sac gosterici)
  {
    this.midlet = gosterici;
    this.ekraneni = this.midlet.ekraneni;
    this.ekranboyu = this.midlet.ekranboyu;
    this.menudurumu = this.midlet.menuScreen.firstItem;
    this.ekrangirisler = false;
    this.takimadedi = 16;
    // A single round robin of 16 teams needs 15 weeks of 16 >> 1 = 8 matches; fiksturolustur's
    // fixed 15 and its wrap arithmetic assume exactly 16 teams.
    this.macgunusayisi = (this.takimadedi - 1);
    this.haftalikmacsayi = (this.takimadedi >> 1);
    this.listekapasitesi = this.takimadedi;
    this.listeelemanlari = new String[this.listekapasitesi];
    this.imlec = 0;
    this.listinghareketiY = 0;
    this.bulunduguhafta = 0;
    this.secilentakim = 0;
    this.oynanmas = false;
    this.bakilanhafta = 0;
    this.secilenmac = 0;
    this.istatistik = new int[this.takimadedi][7];
    this.siralamala = new int[this.takimadedi];
    // 15 * 8 = 120 fixture rows.
    this.macsonuc = new int[this.macgunusayisi * this.haftalikmacsayi][4];
    this.rastgelediyor = new Random();
  }
  
  /**
   * Prepares the canvas each time it is shown, both on first entry and on return from the player's
   * match: loads images, sets up the tournament only when none is running and week 0 is unplayed,
   * records a waiting score, then rebuilds the current list.
   */
  public final void loadGame()
  {
    this.ekrandancikiliyor = false;
    this.ekrangirisler = false;
    this.ekranmodumuz = 0;
    try
    {
      this.arkaplanresmi = Image.createImage("/resimler/arkaplan.png");
      this.font1resmi = Image.createImage(this.midlet.font1resmi);
      this.menu2resmi = Image.createImage("/resimler/menusecim3.png");
      this.cercevemenuresmi = Image.createImage("/resimler/secimcerceve.png");
    }
    catch (Exception e)
    {
      // A failed load shows an alert that stays until dismissed, and loading carries on.
      Alert uyari = new Alert("Error:", "Can't open image file.(1)", null, null);
      uyari.setTimeout(Alert.FOREVER);
      Display.getDisplay(this.midlet).setCurrent(uyari);
    }
    if ((this.bulunduguhafta == 0) && (!this.oynanmas) && (!this.midlet.turnuvaoynaniyor)) {
      // The array is taken by reference, so the shuffle in fiksturolustur reorders the same array
      // the setup screen holds.
      this.takimkimlik = this.midlet.tournamentSetupScreen.sortedTeams;
    }
    this.takim = new TeamData();
    // Order matters here: sizintakim must be set before fiksturolustur, which uses it to give the
    // player home matches, and haftayioyna needs takim for ratings. Week 0's other seven matches
    // are therefore decided before the first menu appears.
    if ((this.bulunduguhafta == 0) && (!this.oynanmas) && (!this.midlet.turnuvaoynaniyor))
    {
      this.sizintakim = this.midlet.tournamentSetupScreen.selectedTeam;
      fiksturolustur();
      haftayioyna(this.bulunduguhafta);
      siraliste();
      // Marks a running tournament so later loads, including returns from a match, skip this
      // setup.
      this.midlet.turnuvaoynaniyor = true;
    }
    if (this.midlet.tournamentSetupScreen != null) {
      this.midlet.tournamentSetupScreen = null;
    }
    if (this.butondurumu)
    {
      // Records the score, which turns the menu's first item from Play Match into Next Week;
      // clearing butondurumu afterwards keeps the same score from being counted twice.
      siralamaguncelle(this.bulunduguhafta);
      this.oynanmas = true;
      this.ekranmodumuz = 0;
      this.imlec = 0;
      this.listinghareketiY = 0;
      this.butondurumu = false;
    }
    if (this.midlet.teamSelectScreen != null) {
      this.midlet.teamSelectScreen = null;
    }
    ekranlistesihazirla(this.ekranmodumuz);
    repaint();
  }
  
  // Simulates the given week's matches that do not involve the player's team
  private void haftayioyna(int hafta)
  {
    // Rows for week 2 are 16 to 23. The player's match is skipped here and filled in later by
    // siralamaguncelle.
    for (int i1 = 0; i1 < this.haftalikmacsayi; i1++)
    {
      int macno = hafta * this.haftalikmacsayi + i1;
      if ((this.takimkimlik[this.macsonuc[macno][0]] != this.sizintakim) && (this.takimkimlik[this.macsonuc[macno][1]] != this.sizintakim))
      {
        // Weights for home win, away win and draw
        int[] olasilik = new int[3];
        olasilik[0] = this.takim.getRating(this.takimkimlik[this.macsonuc[macno][0]]);
        olasilik[1] = this.takim.getRating(this.takimkimlik[this.macsonuc[macno][1]]);
        // The weights stretch the rating gap fourfold around the average and cut the draw weight
        // by twice the gap. Ratings 80 and 60 give average 70 and gaps +10 and -10, so home 80 +
        // 40 = 120, away 60 - 40 = 20, draw 70 - 20 = 50.
        olasilik[2] = (olasilik[0] + olasilik[1] >> 1);
        int[] fark = new int[2];
        fark[0] = (olasilik[0] - olasilik[2]);
        fark[1] = (olasilik[1] - olasilik[2]);
        olasilik[0] += (fark[0] << 2);
        olasilik[1] += (fark[1] << 2);
        olasilik[2] -= (Math.abs(fark[0]) << 1);
        // Flooring each weight at 10 keeps some chance of an upset or a draw in a lopsided pairing
        // and keeps the nextInt bound positive.
        for (int i5 = 0; i5 < olasilik.length; i5++) {
          if (olasilik[i5] < 10) {
            olasilik[i5] = 10;
          }
        }
        // Picks the outcome in proportion to the weights: with 120/20/50 the total is 190, below
        // 120 is a home win, 120 to 139 an away win, the rest a draw. kazanan 0 or 1 names the
        // winning side, and adding 2 gives that side's goal column.
        int zar = this.rastgelediyor.nextInt(olasilik[0] + olasilik[1] + olasilik[2]);
        int kazanan;
        if (zar < olasilik[0]) {
          kazanan = 0;
        } else if (zar < olasilik[0] + olasilik[1]) {
          kazanan = 1;
        } else {
          kazanan = 2;
        }
        if (kazanan != 2)
        {
          int kaybeden = 1 - kazanan;
          // Cumulative percentages: the loser scores 0 goals half the time, 1 goal 30% and 2 goals
          // 20%.
          int[] t = { 50, 80, 100 };
          int yuzde = this.rastgelediyor.nextInt(100);
          for (int i7 = 0; i7 < t.length; i7++) {
            if (yuzde < t[i7])
            {
              this.macsonuc[macno][(kaybeden + 2)] = i7;
              break;
            }
          }
          int[][] golDagilimi = { { 50, 30, 15, 5 }, { 45, 30, 20, 5 }, { 40, 30, 20, 10 }, { 35, 30, 25, 10 }, { 30, 30, 25, 15 } };
          // The winner's margin depends on how far its weight exceeds the loser's: the first bound
          // above the ratio selects a row, and ratios of 6.35 or more use the last row. In the
          // example 120 / 20 = 6.0 picks row 4.
          float oran = (float) olasilik[kazanan] / olasilik[kaybeden];
          float[] oranSiniri = { 1.09F, 2.27F, 3.54F, 4.9F, 6.35F };
          int s = oranSiniri.length - 1;
          for (int i7 = 0; i7 < oranSiniri.length; i7++) {
            if (oran < oranSiniri[i7])
            {
              s = i7;
              break;
            }
          }
          // Each row gives percentages for margins 1 to 4 and sums to 100, so subtracting entries
          // from f always ends inside the row. With f = 70 in row 4: 70 - 30 = 40, 40 - 30 = 10,
          // 10 < 25, so the margin is 3 and the winner gets the loser's goals plus 3.
          int f = this.rastgelediyor.nextInt(100);
          for (int i7 = 0; i7 < golDagilimi[s].length; i7++) {
            if (f < golDagilimi[s][i7])
            {
              this.macsonuc[macno][(kazanan + 2)] = (this.macsonuc[macno][(kaybeden + 2)] + i7 + 1);
              break;
            }
            f -= golDagilimi[s][i7];
          }
        }
        else
        {
          // Draws end 0:0 at 30%, 1:1 at 25%, 2:2 at 20%, 3:3 at 15% and 4:4 at 10%.
          int[] t = { 30, 55, 75, 90, 100 };
          int yuzde = this.rastgelediyor.nextInt(100);
          for (int i7 = 0; i7 < t.length; i7++) {
            if (yuzde < t[i7])
            {
              this.macsonuc[macno][2] = i7;
              break;
            }
          }
          this.macsonuc[macno][3] = this.macsonuc[macno][2];
        }
        // i6 0 is the home side and 1 the away side, so column i6 + 2 holds its own goals and 1 -
        // i6 + 2 the opponent's; a win earns 3 points, a draw 1, a loss none.
        for (int i6 = 0; i6 < 2; i6++)
        {
          this.istatistik[this.macsonuc[macno][i6]][0] += 1;
          this.istatistik[this.macsonuc[macno][i6]][4] += this.macsonuc[macno][(i6 + 2)];
          this.istatistik[this.macsonuc[macno][i6]][5] += this.macsonuc[macno][(1 - i6 + 2)];
          if (kazanan == 2)
          {
            this.istatistik[this.macsonuc[macno][i6]][2] += 1;
            this.istatistik[this.macsonuc[macno][i6]][6] += 1;
          }
          else if (kazanan == i6)
          {
            this.istatistik[this.macsonuc[macno][i6]][1] += 1;
            this.istatistik[this.macsonuc[macno][i6]][6] += 3;
          }
          else if (kazanan == 1 - i6)
          {
            this.istatistik[this.macsonuc[macno][i6]][3] += 1;
          }
        }
      }
    }
  }
  
  // Insertion sort by points, goal difference, then goals scored
  private void siraliste()
  {
    // Slots before i2 are already ordered, so the first position i1 that slot i2 strictly beats is
    // its place; shifting that run right and inserting keeps the prefix ordered. Full ties never
    // move, so tied slots keep the order of the previous sort, which at the start is slot order.
    for (int i2 = 1; i2 < this.takimadedi; i2++)
    {
      int i1 = 0;
      while (i1 < i2) {
        // Beats means more points, or equal points and a larger goal difference, or both equal and
        // more goals scored.
        if ((this.istatistik[this.siralamala[i2]][6] > this.istatistik[this.siralamala[i1]][6]) || ((this.istatistik[this.siralamala[i2]][6] == this.istatistik[this.siralamala[i1]][6]) && (this.istatistik[this.siralamala[i2]][4] - this.istatistik[this.siralamala[i2]][5] > this.istatistik[this.siralamala[i1]][4] - this.istatistik[this.siralamala[i1]][5])) || ((this.istatistik[this.siralamala[i2]][6] == this.istatistik[this.siralamala[i1]][6]) && (this.istatistik[this.siralamala[i2]][4] - this.istatistik[this.siralamala[i2]][5] == this.istatistik[this.siralamala[i1]][4] - this.istatistik[this.siralamala[i1]][5]) && (this.istatistik[this.siralamala[i2]][4] > this.istatistik[this.siralamala[i1]][4])))
        {
          int eklenen = this.siralamala[i2];
          for (int i4 = i2; i4 > i1; i4--) {
            this.siralamala[i4] = this.siralamala[(i4 - 1)];
          }
          this.siralamala[i1] = eklenen;
          break;
        }
        i1++;
      }
    }
  }
  
  // Shuffles the teams and builds the round-robin fixture list
  private void fiksturolustur()
  {
    // Each slot is swapped with a random other slot, never itself, so teams land in random fixture
    // positions; siralamala restarts as the order 0..15.
    for (int i2 = 0; i2 < this.takimadedi; i2++)
    {
      int rastgele;
      do
      {
        rastgele = this.rastgelediyor.nextInt(this.takimadedi);
      } while (i2 == rastgele);
      int takas = this.takimkimlik[i2];
      this.takimkimlik[i2] = this.takimkimlik[rastgele];
      this.takimkimlik[rastgele] = takas;
      this.siralamala[i2] = i2;
    }
    // Circle method with slot 0 fixed and slots 1 to 15 rotating: in week w match 0 is 0 against w
    // (15 in week 0), and match m pairs w + m with 15 - m + w, wrapping above 15. Week 1 gives
    // 0-1, 2-15, 3-14, 4-13, 5-12, 6-11, 7-10, 8-9, so each slot plays once a week and each pair
    // meets once in 15 weeks.
    for (int i1 = 0; i1 < this.macgunusayisi; i1++) {
      for (int i2 = 0; i2 < this.haftalikmacsayi; i2++)
      {
        int evsahibi;
        if (i2 == 0) {
          evsahibi = 0;
        } else {
          evsahibi = i1 + i2;
        }
        // Home peaks at 14 + 7 = 21 and away at 15 - 1 + 14 = 28, so one subtraction of 15 always
        // lands in 1..15.
        if (evsahibi > 15) {
          evsahibi -= 15;
        }
        this.macsonuc[(i1 * this.haftalikmacsayi + i2)][0] = evsahibi;
        int deplasman;
        if ((deplasman = 15 - i2 + i1) > 15) {
          deplasman -= 15;
        }
        this.macsonuc[(i1 * this.haftalikmacsayi + i2)][1] = deplasman;
        // Odd weeks swap home and away, but the player's team is always put in column 0: its home
        // matches are never swapped and its away matches always are.
        if (((i1 % 2 == 1) && (this.takimkimlik[evsahibi] != this.sizintakim)) || (this.takimkimlik[deplasman] == this.sizintakim))
        {
          this.macsonuc[(i1 * this.haftalikmacsayi + i2)][0] = deplasman;
          this.macsonuc[(i1 * this.haftalikmacsayi + i2)][1] = evsahibi;
        }
        // Whether a score is shown depends on the week and oynanmas, not on these zero values.
        this.macsonuc[(i1 * this.haftalikmacsayi + i2)][2] = 0;
        this.macsonuc[(i1 * this.haftalikmacsayi + i2)][3] = 0;
      }
    }
  }
  
  private void ekranlistesihazirla(int ekranmodu)
  {
    // Pixel layout for the title, the first list row and row spacing; the menu widens rows to 20.
    // The week is stored from 0 and shown from 1.
    this.ekranbasliksatiry = 20;
    this.listeustuy = 45;
    this.satiryukseklik = 15;
    this.altaciklama = ("Week " + (this.bulunduguhafta + 1));
    switch (ekranmodu)
    {
    case 0: 
      this.ekranbasligi = "TASO TOURNAMENT";
      this.listinggorelemansayi = 4;
      // Item 0 follows the week's state: Play Match before the player's match, Next Week once it
      // is recorded, Exit once the last week (index 14) is recorded.
      this.listeelemanlari[0] = "Play Match";
      if (this.oynanmas) {
        this.listeelemanlari[0] = "Next Week";
      }
      if ((this.bulunduguhafta == this.macgunusayisi - 1) && (this.oynanmas)) {
        this.listeelemanlari[0] = "Exit";
      }
      this.listeelemanlari[1] = "Table";
      this.listeelemanlari[2] = "Latest Results";
      this.listeelemanlari[3] = "Fixtures";
      this.satiryukseklik = 20;
      return;
    case 1: 
      this.ekranbasligi = "TASO TABLE";
      this.listinggorelemansayi = this.takimadedi;
      // Rows follow siralamala, and each slot is turned into a team id through takimkimlik for the
      // name.
      for (int i1 = 0; i1 < this.takimadedi; i1++)
      {
        String str = "";
        // Names are padded with spaces to 10 characters, then a space and the points right-aligned
        // to 2, giving 13 characters that line up under paint's 13-character header; names of 10
        // or more characters get no padding.
        for (int i3 = 0; i3 < 10 - this.takim.getCountry(this.takimkimlik[this.siralamala[i1]])[0].length(); i3++) {
          str = str + " ";
        }
        String strSira = "" + (i1 + 1);
        if (strSira.length() < 2) {
          strSira = " " + strSira;
        }
        String strPuan = "" + this.istatistik[this.siralamala[i1]][6];
        if (strPuan.length() < 2) {
          strPuan = " " + strPuan;
        }
        this.listeelemanlari[i1] = (this.takim.getCountry(this.takimkimlik[this.siralamala[i1]])[0] + str + " " + strPuan);
      }
      return;
    case 2: 
      this.ekranbasligi = "TASO RESULTS";
      if (this.bakilanhafta != this.bulunduguhafta) {
        this.altaciklama = ("Week " + (this.bakilanhafta + 1));
      }
      this.listinggorelemansayi = this.haftalikmacsayi;
      for (int i1 = 0; i1 < this.haftalikmacsayi; i1++) {
        // A fixture shows -:- for any later week, and in the current week only for the player's
        // match before it is recorded; the other current-week matches were simulated when the week
        // began, so their scores are real.
        if ((this.bakilanhafta > this.bulunduguhafta) || ((this.bakilanhafta == this.bulunduguhafta) && (!this.oynanmas) && ((this.takimkimlik[this.macsonuc[(this.bakilanhafta * this.haftalikmacsayi + i1)][0]] == this.sizintakim) || (this.takimkimlik[this.macsonuc[(this.bakilanhafta * this.haftalikmacsayi + i1)][1]] == this.sizintakim)))) {
          this.listeelemanlari[i1] = (this.takim.getCountry(this.takimkimlik[this.macsonuc[(this.bakilanhafta * this.haftalikmacsayi + i1)][0]])[1] + " -:- " + this.takim.getCountry(this.takimkimlik[this.macsonuc[(this.bakilanhafta * this.haftalikmacsayi + i1)][1]])[1]);
        } else {
          this.listeelemanlari[i1] = (this.takim.getCountry(this.takimkimlik[this.macsonuc[(this.bakilanhafta * this.haftalikmacsayi + i1)][0]])[1] + " " + this.macsonuc[(this.bakilanhafta * this.haftalikmacsayi + i1)][2] + ":" + this.macsonuc[(this.bakilanhafta * this.haftalikmacsayi + i1)][3] + " " + this.takim.getCountry(this.takimkimlik[this.macsonuc[(this.bakilanhafta * this.haftalikmacsayi + i1)][1]])[1]);
        }
      }
      return;
    case 3: 
      this.ekranbasligi = "SELECT WEEK";
      this.altaciklama = "";
      this.listinggorelemansayi = this.macgunusayisi;
      for (int i1 = 0; i1 < this.listinggorelemansayi; i1++)
      {
        this.listeelemanlari[i1] = ("WEEK  " + (i1 + 1));
        // Weeks 1 to 9 get an extra space so every label is 9 characters and the centered column
        // lines up.
        if (i1 < 9) {
          this.listeelemanlari[i1] = ("WEEK   " + (i1 + 1));
        }
        // The current week is labelled unless the final week has been played and the tournament is
        // over.
        if ((i1 == this.bulunduguhafta) && ((this.bulunduguhafta != this.macgunusayisi - 1) || (!this.oynanmas))) {
          this.listeelemanlari[i1] = "CURRENT WEEK";
        }
      }
      return;
    case 4: 
      // secilentakim is a table position, so the team comes through siralamala and its position
      // shows as secilentakim + 1.
      this.ekranbasligi = ("" + this.takim.getCountry(this.takimkimlik[this.siralamala[this.secilentakim]])[0]);
      this.listinggorelemansayi = 7;
      String[] istatistikbasliklari = { "PLD ......", "W ........", "D ........", "L ........", "GD .......", "PTS ......", "POS ......" };
      String strTmp;
      for (int i1 = 0; i1 < this.listinggorelemansayi; i1++)
      {
        this.listeelemanlari[i1] = istatistikbasliklari[i1];
        strTmp = "";
        // Rows 0 to 3 read statistic columns 0 to 3 directly; goal difference is goals for minus
        // goals against.
        if (i1 < 4) {
          strTmp = strTmp + "" + this.istatistik[this.siralamala[this.secilentakim]][i1];
        } else if (i1 == 4) {
          strTmp = strTmp + "" + (this.istatistik[this.siralamala[this.secilentakim]][4] - this.istatistik[this.siralamala[this.secilentakim]][5]);
        } else if (i1 == 5) {
          strTmp = strTmp + "" + this.istatistik[this.siralamala[this.secilentakim]][6];
        } else if (i1 == 6) {
          strTmp = strTmp + "" + (this.secilentakim + 1);
        }
        // Values are right-aligned to 3 characters after the 10-character label: 7 gets two
        // leading spaces, while -12 already has 3.
        if (strTmp.length() < 2) {
          strTmp = " " + strTmp;
        }
        if (strTmp.length() < 3) {
          strTmp = " " + strTmp;
        }
        this.listeelemanlari[i1] += strTmp;
      }
      return;
    case 5: 
      this.ekranbasligi = "MATCH RESULT";
      this.altaciklama = ("Week " + (this.bakilanhafta + 1));
      this.listinggorelemansayi = 5;
      this.listeelemanlari[0] = ("" + this.takim.getCountry(this.takimkimlik[this.macsonuc[this.secilenmac][0]])[0]);
      this.listeelemanlari[1] = ("" + this.macsonuc[this.secilenmac][2]);
      this.listeelemanlari[2] = "";
      this.listeelemanlari[3] = ("" + this.takim.getCountry(this.takimkimlik[this.macsonuc[this.secilenmac][1]])[0]);
      this.listeelemanlari[4] = ("" + this.macsonuc[this.secilenmac][3]);
      // Same hiding rule as the results list, applied to the single selected match.
      if (((this.bakilanhafta == this.bulunduguhafta) && (!this.oynanmas) && ((this.takimkimlik[this.macsonuc[this.secilenmac][0]] == this.sizintakim) || (this.takimkimlik[this.macsonuc[this.secilenmac][1]] == this.sizintakim))) || (this.bakilanhafta > this.bulunduguhafta)) {
        this.listeelemanlari[1] = "Not played yet";
        this.listeelemanlari[4] = "Not played yet";
      }
      break;
    default: 
      break;
    }
  }
  
  /**
   * Draws the whole frame from the state that ekranlistesihazirla prepared, with panel, title,
   * footer, list, optional champion box and softkey icons, in that order.
   */
  public final void paint(Graphics g)
  {
    // One extra column and row of tiles covers screens whose size is not a multiple of the image.
    for (int i1 = 0; i1 < this.ekraneni / this.arkaplanresmi.getWidth() + 1; i1++) {
      for (int i2 = 0; i2 < this.ekranboyu / this.arkaplanresmi.getHeight() + 1; i2++) {
        g.drawImage(this.arkaplanresmi, i1 * this.arkaplanresmi.getWidth(), i2 * this.arkaplanresmi.getHeight(), Graphics.TOP | Graphics.LEFT);
      }
    }
    // The panel leaves a 5-pixel margin, and 20 pixels at the bottom for the softkey icons.
    int alanGenislik = this.ekraneni - 10;
    int alanYukseklik = this.ekranboyu - 25;
    g.fillRect(5, 5, alanGenislik, alanYukseklik);
    g.setColor(96, 96, 96);
    g.drawRect(5, 5, alanGenislik, alanYukseklik);
    g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
    g.setColor(192, 192, 192);
    // Shift binds looser than subtraction, so this is (width - text width) / 2. Each character is
    // upper-cased, found in the midlet's glyph string, and its index split into a column and a row
    // of the font sheet; with 10 glyphs per row, index 23 is column 3, row 2.
    int yaziX = this.ekraneni - this.ekranbasligi.length() * this.midlet.font1genisligi >> 1;
    for (int i1 = 0; i1 < this.ekranbasligi.length(); i1++)
    {
      int harfNo = this.midlet.font1harfleri.indexOf(this.ekranbasligi.substring(i1, i1 + 1).toUpperCase());
      int harfSutun = harfNo % this.midlet.font1satirindakiharfadedi;
      int harfSatir = harfNo / this.midlet.font1satirindakiharfadedi;
      g.drawRegion(this.font1resmi, harfSutun * this.midlet.font1genisligi, harfSatir * this.midlet.font1yuksekligi, this.midlet.font1genisligi, this.midlet.font1yuksekligi, 0, yaziX + i1 * this.midlet.font1genisligi, 10, Graphics.TOP | Graphics.LEFT);
    }
    yaziX = this.ekraneni - this.altaciklama.length() * this.midlet.font1genisligi >> 1;
    for (int i1 = 0; i1 < this.altaciklama.length(); i1++)
    {
      int harfNo = this.midlet.font1harfleri.indexOf(this.altaciklama.substring(i1, i1 + 1).toUpperCase());
      int harfSutun = harfNo % this.midlet.font1satirindakiharfadedi;
      int harfSatir = harfNo / this.midlet.font1satirindakiharfadedi;
      g.drawRegion(this.font1resmi, harfSutun * this.midlet.font1genisligi, harfSatir * this.midlet.font1yuksekligi, this.midlet.font1genisligi, this.midlet.font1yuksekligi, 0, yaziX + i1 * this.midlet.font1genisligi, 22, Graphics.TOP | Graphics.LEFT);
    }
    if (this.ekranmodumuz == 1)
    {
      String tabloBasligi = "Team       Pt";
      yaziX = this.ekraneni - tabloBasligi.length() * this.midlet.font1genisligi >> 1;
      // The table header sits one row above the first table row.
      int basliky = this.listeustuy - this.satiryukseklik;
      for (int i1 = 0; i1 < tabloBasligi.length(); i1++)
      {
        int harfNo = this.midlet.font1harfleri.indexOf(tabloBasligi.substring(i1, i1 + 1).toUpperCase());
        int harfSutun = harfNo % this.midlet.font1satirindakiharfadedi;
        int harfSatir = harfNo / this.midlet.font1satirindakiharfadedi;
        g.drawRegion(this.font1resmi, harfSutun * this.midlet.font1genisligi, harfSatir * this.midlet.font1yuksekligi, this.midlet.font1genisligi, this.midlet.font1yuksekligi, 0, yaziX + i1 * this.midlet.font1genisligi, basliky, Graphics.TOP | Graphics.LEFT);
      }
    }
    // For a 208-pixel-high screen the panel is 183 high, so (183 - 20 + 5 - 45) / 15 + 1 = 9 rows
    // and the 16-row table scrolls; the menu's 7 rows at 20 pixels are capped to its 4 entries.
    this.gorunursatirsayi = ((alanYukseklik - this.ekranbasliksatiry + 5 - this.listeustuy) / this.satiryukseklik + 1);
    if (this.listinggorelemansayi < this.gorunursatirsayi) {
      this.gorunursatirsayi = this.listinggorelemansayi;
    }
    for (int i5 = 0; i5 < this.gorunursatirsayi; i5++)
    {
      int satirX = this.ekraneni - this.listeelemanlari[(i5 + this.listinghareketiY)].length() * this.midlet.font1genisligi >> 1;
      int satirY = this.listeustuy + this.satiryukseklik * i5;
      // The cursor frame appears only in list views 0 to 3. It is stitched from the frame image: a
      // 2-pixel left cap, the 1-pixel column at x 2 repeated, and a 2-pixel right cap from x 4,
      // spanning the text plus about 6 pixels each side.
      if ((this.ekranmodumuz != 4) && (this.ekranmodumuz != 5) && (i5 + this.listinghareketiY == this.imlec))
      {
        int cerceveGenislik = this.listeelemanlari[(i5 + this.listinghareketiY)].length() * this.midlet.font1genisligi + 12;
        int cerceveX = satirX - 6;
        int cerceveY = satirY - 3;
        g.drawRegion(this.cercevemenuresmi, 0, 0, 2, this.cercevemenuresmi.getHeight(), 0, cerceveX, cerceveY, Graphics.TOP | Graphics.LEFT);
        for (int i6 = 0; i6 < cerceveGenislik - 3; i6++) {
          g.drawRegion(this.cercevemenuresmi, 2, 0, 1, this.cercevemenuresmi.getHeight(), 0, cerceveX + 2 + i6, cerceveY, Graphics.TOP | Graphics.LEFT);
        }
        g.drawRegion(this.cercevemenuresmi, 4, 0, 2, this.cercevemenuresmi.getHeight(), 0, cerceveX + 2 + cerceveGenislik - 3, cerceveY, Graphics.TOP | Graphics.LEFT);
      }
      for (int i6 = 0; i6 < this.listeelemanlari[(i5 + this.listinghareketiY)].length(); i6++)
      {
        int harfNo = this.midlet.font1harfleri.indexOf(this.listeelemanlari[(i5 + this.listinghareketiY)].substring(i6, i6 + 1).toUpperCase());
        int harfSutun = harfNo % this.midlet.font1satirindakiharfadedi;
        int harfSatir = harfNo / this.midlet.font1satirindakiharfadedi;
        g.drawRegion(this.font1resmi, harfSutun * this.midlet.font1genisligi, harfSatir * this.midlet.font1yuksekligi, this.midlet.font1genisligi, this.midlet.font1yuksekligi, 0, satirX + i6 * this.midlet.font1genisligi, satirY, Graphics.TOP | Graphics.LEFT);
      }
    }
    // After the final week is recorded the menu adds a box naming the top of the table,
    // siralamala[0]. It is 15 glyphs wide and sits below the 4 menu rows: with 20-pixel rows the
    // text starts at 45 - 11 + 80 = 114 and the box 8 pixels higher.
    if ((this.ekranmodumuz == 0) && (this.bulunduguhafta == this.macgunusayisi - 1) && (this.oynanmas))
    {
      String[] sampiyonMesajlari = new String[2];
      sampiyonMesajlari[0] = "CHAMPION";
      sampiyonMesajlari[1] = ("" + this.takim.getCountry(this.takimkimlik[this.siralamala[0]])[0] + "!");
      int yaziY = this.listeustuy - 11 + this.satiryukseklik * this.listinggorelemansayi;
      int kutuGenislik = 15 * this.midlet.font1genisligi;
      int kutuYukseklik = (this.midlet.font1yuksekligi << 1) + this.satiryukseklik - 6;
      int kutuX = this.ekraneni - kutuGenislik >> 1;
      int kutuY = yaziY - 8;
      // The box is built from 2x2 tiles of the frame image, stepping 2 pixels at a time: corners
      // from its left and right edges, top and bottom edges from x 2, and the centre tile for the
      // fill.
      g.drawRegion(this.cercevemenuresmi, 0, 0, 2, 2, 0, kutuX, kutuY, Graphics.TOP | Graphics.LEFT);
      g.drawRegion(this.cercevemenuresmi, 0, this.cercevemenuresmi.getHeight() - 2, 2, 2, 0, kutuX, kutuY + kutuYukseklik - 2, Graphics.TOP | Graphics.LEFT);
      for (int i5 = 0; i5 < (kutuGenislik - 3) / 2; i5++)
      {
        g.drawRegion(this.cercevemenuresmi, 2, 0, 2, 2, 0, kutuX + 2 + (i5 << 1), kutuY, Graphics.TOP | Graphics.LEFT);
        g.drawRegion(this.cercevemenuresmi, 2, this.cercevemenuresmi.getHeight() - 2, 2, 2, 0, kutuX + 2 + (i5 << 1), kutuY + kutuYukseklik - 2, Graphics.TOP | Graphics.LEFT);
        for (int j = 0; j < (kutuYukseklik - 3) / 2; j++) {
          g.drawRegion(this.cercevemenuresmi, 2, 2, 2, 2, 0, kutuX + 2 + (i5 << 1), kutuY + 2 + (j << 1), Graphics.TOP | Graphics.LEFT);
        }
      }
      for (int j = 0; j < (kutuYukseklik - 3) / 2; j++) {
        g.drawRegion(this.cercevemenuresmi, 0, 2, 2, 2, 0, kutuX, kutuY + 2 + (j << 1), Graphics.TOP | Graphics.LEFT);
      }
      for (int j = 0; j < (kutuYukseklik - 3) / 2; j++) {
        g.drawRegion(this.cercevemenuresmi, 4, 2, 2, 2, 0, kutuX + kutuGenislik - 2, kutuY + 2 + (j << 1), Graphics.TOP | Graphics.LEFT);
      }
      g.drawRegion(this.cercevemenuresmi, 4, 0, 2, 2, 0, kutuX + kutuGenislik - 2, kutuY, Graphics.TOP | Graphics.LEFT);
      g.drawRegion(this.cercevemenuresmi, 4, this.cercevemenuresmi.getHeight() - 2, 2, 2, 0, kutuX + kutuGenislik - 2, kutuY + kutuYukseklik - 2, Graphics.TOP | Graphics.LEFT);
      for (int i5 = 0; i5 < sampiyonMesajlari.length; i5++)
      {
        int mesajX = this.ekraneni - sampiyonMesajlari[i5].length() * this.midlet.font1genisligi >> 1;
        for (int i1 = 0; i1 < sampiyonMesajlari[i5].length(); i1++)
        {
          int harfNo = this.midlet.font1harfleri.indexOf(sampiyonMesajlari[i5].substring(i1, i1 + 1).toUpperCase());
          int harfSutun = harfNo % this.midlet.font1satirindakiharfadedi;
          int harfSatir = harfNo / this.midlet.font1satirindakiharfadedi;
          // The second line sits satiryukseklik - 12, here 8, pixels below the first.
          g.drawRegion(this.font1resmi, harfSutun * this.midlet.font1genisligi, harfSatir * this.midlet.font1yuksekligi, this.midlet.font1genisligi, this.midlet.font1yuksekligi, 0, mesajX + i1 * this.midlet.font1genisligi, yaziY + (this.satiryukseklik - 12) * i5, Graphics.TOP | Graphics.LEFT);
        }
      }
    }
    // The back icon is always drawn since back works in every view; the select icon and scroll
    // arrows appear only where a cursor is used.
    g.drawRegion(this.menu2resmi, 0, 30, 16, 10, 0, this.ekraneni - 2, this.ekranboyu - 2, Graphics.BOTTOM | Graphics.RIGHT);
    if ((this.ekranmodumuz != 4) && (this.ekranmodumuz != 5))
    {
      g.drawRegion(this.menu2resmi, 0, 0, 16, 10, 0, 2, this.ekranboyu - 2, Graphics.BOTTOM | Graphics.LEFT);
      // Each arrow uses the sprite row at y 40 while the cursor can still move that way and y 50
      // at the end of the list.
      int ustOkY = 50;
      if (this.imlec > 0) {
        ustOkY = 40;
      }
      int altOkY = 50;
      if (this.imlec < this.listinggorelemansayi - 1) {
        altOkY = 40;
      }
      g.drawRegion(this.menu2resmi, 0, ustOkY, 8, 10, 0, (this.ekraneni >> 1) - 2, this.ekranboyu - 2, Graphics.BOTTOM | Graphics.RIGHT);
      g.drawRegion(this.menu2resmi, 8, altOkY, 8, 10, 0, (this.ekraneni >> 1) + 2, this.ekranboyu - 2, Graphics.BOTTOM | Graphics.LEFT);
    }
  }
  
  /**
   * The right softkey or # goes back one level, the left softkey or * and FIRE select, and up and
   * down move the cursor. Selection through the softkeys returns without repainting here because
   * secimyap repaints or switches screens on its own.
   */
  protected final void keyPressed(int tusKodu)
  {
    int oyunTusu = getGameAction(tusKodu);
    if ((tusKodu == this.midlet.sagSoftTusu) || (tusKodu == KEY_POUND))
    {
      if ((this.ekranmodumuz == 1) || (this.ekranmodumuz == 2) || (this.ekranmodumuz == 3))
      {
        if (this.ekranmodumuz == 2) {
          // Results return to where they were opened: 0 for Latest Results, 3 for the week picker;
          // the cursor goes back to the top.
          this.ekranmodumuz = this.oncekiekranmodumuz;
        } else {
          this.ekranmodumuz = 0;
        }
        this.imlec = 0;
        this.listinghareketiY = 0;
        ekranlistesihazirla(this.ekranmodumuz);
      }
      else if ((this.ekranmodumuz == 4) || (this.ekranmodumuz == 5))
      {
        // Detail views map back by subtracting 3, team statistics 4 to table 1 and match 5 to
        // results 2, restoring the saved cursor and scroll so the same row is highlighted.
        this.ekranmodumuz -= 3;
        this.imlec = this.imleckayit;
        this.listinghareketiY = this.listinghareketiYkayit;
        ekranlistesihazirla(this.ekranmodumuz);
      }
      else
      {
        // Back from the menu leaves the tournament but keeps its state: images are released,
        // ekrandancikiliyor keeps the music playing through hideNotify, and the menu gets back the
        // item it had when this canvas was built. turnuvaoynaniyor stays true, so loadGame does
        // not rebuild the fixtures.
        this.arkaplanresmi = null;
        this.font1resmi = null;
        this.menu2resmi = null;
        this.cercevemenuresmi = null;
        this.ekrandancikiliyor = true;
        this.midlet.menuScreen.firstItem = this.menudurumu;
        this.midlet.menuScreen.selectedOffset = this.menudurumu;
        this.midlet.menuScreen.resumed = true;
        Display.getDisplay(this.midlet).setCurrent(this.midlet.menuScreen);
        this.midlet.menuScreen.setFullScreenMode(true);
        this.midlet.menuScreen.refresh();
        return;
      }
    }
    else if ((tusKodu == this.midlet.solSoftTusu) || (tusKodu == KEY_STAR))
    {
      secimyap();
      return;
    }
    else
    {
      switch (oyunTusu)
      {
      case UP: 
        // The cursor stops at 0; moving above the window scrolls it up one row.
        this.imlec -= 1;
        if (this.imlec < 0) {
          this.imlec = 0;
        }
        if (this.imlec < this.listinghareketiY)
        {
          this.listinghareketiY -= 1;
          if (this.listinghareketiY < 0)
          {
            this.listinghareketiY = 0;
            this.imlec = 0;
          }
        }
        break;
      case DOWN: 
        // The cursor stops at the last entry; passing the last visible row, as counted by the
        // latest paint, scrolls the window down one row.
        this.imlec += 1;
        if (this.imlec > this.listinggorelemansayi - 1) {
          this.imlec = (this.listinggorelemansayi - 1);
        }
        if (this.imlec > this.listinghareketiY + this.gorunursatirsayi - 1) {
          this.listinghareketiY += 1;
        }
        break;
      case FIRE: 
        secimyap();
        break;
      default: 
        break;
      }
    }
    repaint();
  }
  
  /**
   * Acts on the highlighted entry of the current view. Opening a detail view saves cursor and
   * scroll for keyPressed's back, while other view changes start at the top of the list.
   */
  private void secimyap()
  {
    if (this.ekranmodumuz == 0)
    {
      if (this.imlec == 0) {
        if (!this.oynanmas)
        {
          this.ekrandancikiliyor = true;
          // The player's match is handed to a new team select screen flagged for a tournament
          // match; ekrandancikiliyor keeps the music going as this canvas hides.
          this.midlet.teamSelectScreen = new TeamSelectCanvas(this.midlet);
          this.midlet.teamSelectScreen.paused = true;
          this.midlet.teamSelectScreen.tournamentMatch = true;
          // Find this week's match of the player's team
          int macno = 0;
          // Every slot plays once a week, so the search always finds the player's match; its home
          // and away team ids, with the player always at home, preselect both teams.
          for (int i2 = 0; i2 < this.haftalikmacsayi; i2++) {
            if ((this.takimkimlik[this.macsonuc[(this.bulunduguhafta * this.haftalikmacsayi + i2)][0]] == this.sizintakim) || (this.takimkimlik[this.macsonuc[(this.bulunduguhafta * this.haftalikmacsayi + i2)][1]] == this.sizintakim))
            {
              macno = this.bulunduguhafta * this.haftalikmacsayi + i2;
              break;
            }
          }
          this.midlet.teamSelectScreen.savedOptions[0] = this.takimkimlik[this.macsonuc[macno][0]];
          this.midlet.teamSelectScreen.savedOptions[1] = this.takimkimlik[this.macsonuc[macno][1]];
          this.midlet.teamSelectScreen.setFullScreenMode(true);
          this.midlet.teamSelectScreen.initialize();
          Display.getDisplay(this.midlet).setCurrent(this.midlet.teamSelectScreen);
          return;
        }
        else if ((this.oynanmas) && (this.bulunduguhafta < this.macgunusayisi - 1))
        {
          // Advancing simulates the new week's other matches at once and re-sorts, so table and
          // results include them while the player's match waits.
          this.bulunduguhafta += 1;
          this.oynanmas = false;
          haftayioyna(this.bulunduguhafta);
          siraliste();
          this.ekranmodumuz = 0;
          this.imlec = 0;
          this.listinghareketiY = 0;
          ekranlistesihazirla(this.ekranmodumuz);
          repaint();
          return;
        }
        else if ((this.oynanmas) && (this.bulunduguhafta >= this.macgunusayisi - 1))
        {
          // Finishing after the last week returns to the menu the same way back does, and also
          // clears turnuvaoynaniyor, ending the running tournament.
          this.arkaplanresmi = null;
          this.font1resmi = null;
          this.menu2resmi = null;
          this.cercevemenuresmi = null;
          this.ekrandancikiliyor = true;
          this.midlet.turnuvaoynaniyor = false;
          this.midlet.menuScreen.firstItem = this.menudurumu;
          this.midlet.menuScreen.selectedOffset = this.menudurumu;
          this.midlet.menuScreen.resumed = true;
          Display.getDisplay(this.midlet).setCurrent(this.midlet.menuScreen);
          this.midlet.menuScreen.setFullScreenMode(true);
          this.midlet.menuScreen.refresh();
          this.midlet.turnuvaoynaniyor = false;
          return;
        }
      }
      else if (this.imlec == 1)
      {
        this.ekranmodumuz = 1;
        this.imlec = 0;
        this.listinghareketiY = 0;
        ekranlistesihazirla(this.ekranmodumuz);
        repaint();
        return;
      }
      if (this.imlec == 2)
      {
        // Latest Results opens the current week and remembers view 0 so back returns to the menu.
        this.oncekiekranmodumuz = this.ekranmodumuz;
        this.ekranmodumuz = 2;
        this.bakilanhafta = this.bulunduguhafta;
        this.imlec = 0;
        this.listinghareketiY = 0;
        ekranlistesihazirla(this.ekranmodumuz);
        repaint();
        return;
      }
      if (this.imlec == 3)
      {
        this.ekranmodumuz = 3;
        this.imlec = 0;
        this.listinghareketiY = 0;
        ekranlistesihazirla(this.ekranmodumuz);
        repaint();
        return;
      }
    }
    else
    {
      if (this.ekranmodumuz == 1)
      {
        this.ekranmodumuz = 4;
        // The cursor index is a table position, not a slot; ekranlistesihazirla maps it through
        // siralamala.
        this.secilentakim = this.imlec;
        this.imleckayit = this.imlec;
        this.imlec = 0;
        this.listinghareketiYkayit = this.listinghareketiY;
        this.listinghareketiY = 0;
        ekranlistesihazirla(this.ekranmodumuz);
        repaint();
        return;
      }
      if (this.ekranmodumuz == 2)
      {
        // The third match of week 5 (index 4) is row 4 * 8 + 2 = 34.
        this.secilenmac = (this.bakilanhafta * this.haftalikmacsayi + this.imlec);
        this.ekranmodumuz = 5;
        this.imleckayit = this.imlec;
        this.imlec = 0;
        this.listinghareketiYkayit = this.listinghareketiY;
        this.listinghareketiY = 0;
        ekranlistesihazirla(this.ekranmodumuz);
        repaint();
        return;
      }
      if (this.ekranmodumuz == 3)
      {
        // The picker's entries run from week 0, so the cursor is the week; view 3 is remembered so
        // back returns to the picker.
        this.oncekiekranmodumuz = this.ekranmodumuz;
        this.ekranmodumuz = 2;
        this.bakilanhafta = this.imlec;
        this.imlec = 0;
        this.listinghareketiY = 0;
        ekranlistesihazirla(this.ekranmodumuz);
        repaint();
      }
    }
  }
  
  // Records the player's match result of the given week and re-sorts the table
  private void siralamaguncelle(int hafta)
  {
    // Every slot plays once a week, so the player's row is always found and 0 is only a starting
    // value.
    int macno = 0;
    for (int i1 = 0; i1 < this.haftalikmacsayi; i1++) {
      if ((this.takimkimlik[this.macsonuc[(hafta * this.haftalikmacsayi + i1)][0]] == this.sizintakim) || (this.takimkimlik[this.macsonuc[(hafta * this.haftalikmacsayi + i1)][1]] == this.sizintakim))
      {
        macno = hafta * this.haftalikmacsayi + i1;
        break;
      }
    }
    int kazanan = 2;
    // Integer.parseInt throws NumberFormatException if either message is not a plain integer,
    // before any statistic changes. messages[1] becomes the home goals and messages[4] the away
    // goals; kazanan stays 2 for a draw.
    this.macsonuc[macno][2] = Integer.parseInt(this.midlet.scoreScreen.messages[1]);
    this.macsonuc[macno][3] = Integer.parseInt(this.midlet.scoreScreen.messages[4]);
    if (this.macsonuc[macno][2] > this.macsonuc[macno][3]) {
      kazanan = 0;
    } else if (this.macsonuc[macno][2] < this.macsonuc[macno][3]) {
      kazanan = 1;
    }
    // Same bookkeeping as for simulated matches, followed by a re-sort so the player's result
    // moves the table.
    for (int t = 0; t < 2; t++)
    {
      this.istatistik[this.macsonuc[macno][t]][0] += 1;
      this.istatistik[this.macsonuc[macno][t]][4] += this.macsonuc[macno][(t + 2)];
      this.istatistik[this.macsonuc[macno][t]][5] += this.macsonuc[macno][(1 - t + 2)];
      if (kazanan == 2)
      {
        this.istatistik[this.macsonuc[macno][t]][2] += 1;
        this.istatistik[this.macsonuc[macno][t]][6] += 1;
      }
      else if (kazanan == t)
      {
        this.istatistik[this.macsonuc[macno][t]][1] += 1;
        this.istatistik[this.macsonuc[macno][t]][6] += 3;
      }
      else if (kazanan == 1 - t)
      {
        this.istatistik[this.macsonuc[macno][t]][3] += 1;
      }
    }
    siraliste();
  }
  
  /**
   * Held keys repeat as presses, so the cursor keeps moving while a direction is held.
   */
  protected final void keyRepeated(int tusKodu)
  {
    keyPressed(tusKodu);
  }
}
