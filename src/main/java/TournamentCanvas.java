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
  private int ekranboyu;
  private int ekranyuksekligi;
  private int listinggorelemansayi;
  private int listekapasitesi;
  private int ekranmodumuz;
  private int oncekiekranmodumuz;
  private int karakterdurumu;
  private int karakterdurumukayit;
  private int listinghareketiY;
  private int listinghareketiYkayit;
  private int takimadedi;
  private int macgunusayisi;
  private int listingelemansayi;
  private int sizintakim;
  public int bulunduguhafta;
  private int bakilanhafta;
  private int secilentakim;
  private int secilenmac;
  private int satiryukseklik;
  private int ondekisatirsayi;
  private int ekranbasliksatiry;
  private int diziyekadarveri;
  private Image arkaplanresmi;
  private Image font1resmi;
  private Image menu2resmi;
  private Image cercevemenuresmi;
  private Taso3D2010sac midlet = null;
  private int kamerayakinlikdegeri;
  private String ekranbasligi;
  private String altaciklama;
  private String[] lstKontrolPaneli_SiraliEleman;
  private boolean canvasbirsonrakidislere;
  private boolean ekrangirisler;
  public boolean oynanmas;
  public boolean butondurumu;
  private int[] takimkimlik;
  private int[] siralamala;
  private int[][] macsonuc;
  // Per team: played, won, drawn, lost, goals for, goals against, points
  private int[][] istatistik;
  private Random rastgelediyor;
  private TeamData takim;

  protected final void showNotify()
  {
    if (this.midlet.muzikdurumu) {
      try
      {
        this.midlet.muzikcalar.setLoopCount(-1);
        this.midlet.muzikcalar.start();
        this.midlet.muzikdurumu = true;
      }
      catch (Exception localException) {}
    }
    repaint();
  }
  
  protected final void hideNotify()
  {
    if ((this.midlet.muzikdurumu) && (!this.canvasbirsonrakidislere)) {
      try
      {
        this.midlet.muzikcalar.stop();
      }
      catch (Exception localException) {}
    }
    this.canvasbirsonrakidislere = false;
  }
  
  public TournamentCanvas(Taso3D2010sac gosterici)
  {
    this.midlet = gosterici;
    this.ekranboyu = this.midlet.ekraneni;
    this.ekranyuksekligi = this.midlet.ekranboyu;
    this.kamerayakinlikdegeri = this.midlet.menuScreen.firstItem;
    this.ekrangirisler = false;
    this.takimadedi = 16;
    this.macgunusayisi = (this.takimadedi - 1);
    this.listingelemansayi = (this.takimadedi >> 1);
    this.listekapasitesi = this.takimadedi;
    this.lstKontrolPaneli_SiraliEleman = new String[this.listekapasitesi];
    this.karakterdurumu = 0;
    this.listinghareketiY = 0;
    this.bulunduguhafta = 0;
    this.secilentakim = 0;
    this.oynanmas = false;
    this.bakilanhafta = 0;
    this.secilenmac = 0;
    this.istatistik = new int[this.takimadedi][7];
    this.siralamala = new int[this.takimadedi];
    this.macsonuc = new int[this.macgunusayisi * this.listingelemansayi][4];
    this.rastgelediyor = new Random();
  }
  
  public final void loadGame()
  {
    this.canvasbirsonrakidislere = false;
    this.ekrangirisler = false;
    this.ekranmodumuz = 0;
    try
    {
      this.arkaplanresmi = Image.createImage("/resimler/arkaplan.png");
      this.font1resmi = Image.createImage(this.midlet.font1resmi);
      this.menu2resmi = Image.createImage("/resimler/menusecim3.png");
      this.cercevemenuresmi = Image.createImage("/resimler/secimcerceve.png");
    }
    catch (Exception localException1)
    {
      Alert localAlert = new Alert("Error:", "Can't open image file.(1)", null, null);
      localAlert.setTimeout(Alert.FOREVER);
      Display.getDisplay(this.midlet).setCurrent(localAlert);
    }
    if ((this.bulunduguhafta == 0) && (!this.oynanmas) && (!this.midlet.turnuvaoynaniyor)) {
      this.takimkimlik = this.midlet.tournamentSetupScreen.sortedTeams;
    }
    this.takim = new TeamData();
    if ((this.bulunduguhafta == 0) && (!this.oynanmas) && (!this.midlet.turnuvaoynaniyor))
    {
      this.sizintakim = this.midlet.tournamentSetupScreen.selectedTeam;
      kombinelistelerdenelemansilinmis();
      macliste(this.bulunduguhafta);
      siraliste();
      this.midlet.turnuvaoynaniyor = true;
    }
    if (this.midlet.tournamentSetupScreen != null) {
      this.midlet.tournamentSetupScreen = null;
    }
    if (this.butondurumu)
    {
      siralamaguncelle(this.bulunduguhafta);
      this.oynanmas = true;
      this.ekranmodumuz = 0;
      this.karakterdurumu = 0;
      this.listinghareketiY = 0;
      this.butondurumu = false;
    }
    if (this.midlet.teamSelectScreen != null) {
      this.midlet.teamSelectScreen = null;
    }
    uiekleurunusertekliyeyanyansortablo(this.ekranmodumuz);
    repaint();
  }
  
  // Simulates the given week's matches that do not involve the player's team
  private void macliste(int paramInt)
  {
    for (int i1 = 0; i1 < this.listingelemansayi; i1++)
    {
      int i2 = paramInt * this.listingelemansayi + i1;
      if ((this.takimkimlik[this.macsonuc[i2][0]] != this.sizintakim) && (this.takimkimlik[this.macsonuc[i2][1]] != this.sizintakim))
      {
        // Weights for home win, away win and draw
        int[] olasilik = new int[3];
        olasilik[0] = this.takim.getRating(this.takimkimlik[this.macsonuc[i2][0]]);
        olasilik[1] = this.takim.getRating(this.takimkimlik[this.macsonuc[i2][1]]);
        olasilik[2] = (olasilik[0] + olasilik[1] >> 1);
        int[] fark = new int[2];
        fark[0] = (olasilik[0] - olasilik[2]);
        fark[1] = (olasilik[1] - olasilik[2]);
        olasilik[0] += (fark[0] << 2);
        olasilik[1] += (fark[1] << 2);
        olasilik[2] -= (Math.abs(fark[0]) << 1);
        for (int i5 = 0; i5 < olasilik.length; i5++) {
          if (olasilik[i5] < 10) {
            olasilik[i5] = 10;
          }
        }
        int i5 = this.rastgelediyor.nextInt(olasilik[0] + olasilik[1] + olasilik[2]);
        int i11;
        if (i5 < olasilik[0]) {
          i11 = 0;
        } else if (i5 < olasilik[0] + olasilik[1]) {
          i11 = 1;
        } else {
          i11 = 2;
        }
        if (i11 != 2)
        {
          int i9 = 1 - i11;
          int[] t = { 50, 80, 100 };
          int i12 = this.rastgelediyor.nextInt(100);
          for (int i7 = 0; i7 < t.length; i7++) {
            if (i12 < t[i7])
            {
              this.macsonuc[i2][(i9 + 2)] = i7;
              break;
            }
          }
          int[][] golDagilimi = { { 50, 30, 15, 5 }, { 45, 30, 20, 5 }, { 40, 30, 20, 10 }, { 35, 30, 25, 10 }, { 30, 30, 25, 15 } };
          float oran = (float) olasilik[i11] / olasilik[i9];
          float[] oranSiniri = { 1.09F, 2.27F, 3.54F, 4.9F, 6.35F };
          int s = oranSiniri.length - 1;
          for (int i7 = 0; i7 < oranSiniri.length; i7++) {
            if (oran < oranSiniri[i7])
            {
              s = i7;
              break;
            }
          }
          int f = this.rastgelediyor.nextInt(100);
          for (int i7 = 0; i7 < golDagilimi[s].length; i7++) {
            if (f < golDagilimi[s][i7])
            {
              this.macsonuc[i2][(i11 + 2)] = (this.macsonuc[i2][(i9 + 2)] + i7 + 1);
              break;
            }
            f -= golDagilimi[s][i7];
          }
        }
        else
        {
          int[] t = { 30, 55, 75, 90, 100 };
          int i12 = this.rastgelediyor.nextInt(100);
          for (int i7 = 0; i7 < t.length; i7++) {
            if (i12 < t[i7])
            {
              this.macsonuc[i2][2] = i7;
              break;
            }
          }
          this.macsonuc[i2][3] = this.macsonuc[i2][2];
        }
        for (int i6 = 0; i6 < 2; i6++)
        {
          this.istatistik[this.macsonuc[i2][i6]][0] += 1;
          this.istatistik[this.macsonuc[i2][i6]][4] += this.macsonuc[i2][(i6 + 2)];
          this.istatistik[this.macsonuc[i2][i6]][5] += this.macsonuc[i2][(1 - i6 + 2)];
          if (i11 == 2)
          {
            this.istatistik[this.macsonuc[i2][i6]][2] += 1;
            this.istatistik[this.macsonuc[i2][i6]][6] += 1;
          }
          else if (i11 == i6)
          {
            this.istatistik[this.macsonuc[i2][i6]][1] += 1;
            this.istatistik[this.macsonuc[i2][i6]][6] += 3;
          }
          else if (i11 == 1 - i6)
          {
            this.istatistik[this.macsonuc[i2][i6]][3] += 1;
          }
        }
      }
    }
  }
  
  // Insertion sort by points, goal difference, then goals scored
  private void siraliste()
  {
    for (int i2 = 1; i2 < this.takimadedi; i2++)
    {
      int i1 = 0;
      while (i1 < i2) {
        if ((this.istatistik[this.siralamala[i2]][6] > this.istatistik[this.siralamala[i1]][6]) || ((this.istatistik[this.siralamala[i2]][6] == this.istatistik[this.siralamala[i1]][6]) && (this.istatistik[this.siralamala[i2]][4] - this.istatistik[this.siralamala[i2]][5] > this.istatistik[this.siralamala[i1]][4] - this.istatistik[this.siralamala[i1]][5])) || ((this.istatistik[this.siralamala[i2]][6] == this.istatistik[this.siralamala[i1]][6]) && (this.istatistik[this.siralamala[i2]][4] - this.istatistik[this.siralamala[i2]][5] == this.istatistik[this.siralamala[i1]][4] - this.istatistik[this.siralamala[i1]][5]) && (this.istatistik[this.siralamala[i2]][4] > this.istatistik[this.siralamala[i1]][4])))
        {
          int i3 = this.siralamala[i2];
          for (int i4 = i2; i4 > i1; i4--) {
            this.siralamala[i4] = this.siralamala[(i4 - 1)];
          }
          this.siralamala[i1] = i3;
          break;
        }
        i1++;
      }
    }
  }
  
  // Shuffles the teams and builds the round-robin fixture list
  private void kombinelistelerdenelemansilinmis()
  {
    for (int i2 = 0; i2 < this.takimadedi; i2++)
    {
      int rastgele;
      do
      {
        rastgele = this.rastgelediyor.nextInt(this.takimadedi);
      } while (i2 == rastgele);
      int i3;
      i3 = this.takimkimlik[i2];
      this.takimkimlik[i2] = this.takimkimlik[rastgele];
      this.takimkimlik[rastgele] = i3;
      this.siralamala[i2] = i2;
    }
    for (int i1 = 0; i1 < this.macgunusayisi; i1++) {
      for (int i2 = 0; i2 < this.listingelemansayi; i2++)
      {
        int evsahibi;
        if (i2 == 0) {
          evsahibi = 0;
        } else {
          evsahibi = i1 + i2;
        }
        if (evsahibi > 15) {
          evsahibi -= 15;
        }
        this.macsonuc[(i1 * this.listingelemansayi + i2)][0] = evsahibi;
        int deplasman;
        if ((deplasman = 15 - i2 + i1) > 15) {
          deplasman -= 15;
        }
        this.macsonuc[(i1 * this.listingelemansayi + i2)][1] = deplasman;
        if (((i1 % 2 == 1) && (this.takimkimlik[evsahibi] != this.sizintakim)) || (this.takimkimlik[deplasman] == this.sizintakim))
        {
          this.macsonuc[(i1 * this.listingelemansayi + i2)][0] = deplasman;
          this.macsonuc[(i1 * this.listingelemansayi + i2)][1] = evsahibi;
        }
        this.macsonuc[(i1 * this.listingelemansayi + i2)][2] = 0;
        this.macsonuc[(i1 * this.listingelemansayi + i2)][3] = 0;
      }
    }
  }
  
  private void uiekleurunusertekliyeyanyansortablo(int paramInt)
  {
    this.ekranbasliksatiry = 20;
    this.ondekisatirsayi = 45;
    this.satiryukseklik = 15;
    this.altaciklama = ("Week " + (this.bulunduguhafta + 1));
    switch (paramInt)
    {
    case 0: 
      this.ekranbasligi = "TASO TOURNAMENT";
      this.listinggorelemansayi = 4;
      this.lstKontrolPaneli_SiraliEleman[0] = "Play Match";
      if (this.oynanmas) {
        this.lstKontrolPaneli_SiraliEleman[0] = "Next Week";
      }
      if ((this.bulunduguhafta == this.macgunusayisi - 1) && (this.oynanmas)) {
        this.lstKontrolPaneli_SiraliEleman[0] = "Exit";
      }
      this.lstKontrolPaneli_SiraliEleman[1] = "Table";
      this.lstKontrolPaneli_SiraliEleman[2] = "Latest Results";
      this.lstKontrolPaneli_SiraliEleman[3] = "Fixtures";
      this.satiryukseklik = 20;
      return;
    case 1: 
      this.ekranbasligi = "TASO TABLE";
      this.listinggorelemansayi = this.takimadedi;
      for (int i1 = 0; i1 < this.takimadedi; i1++)
      {
        String str = "";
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
        this.lstKontrolPaneli_SiraliEleman[i1] = (this.takim.getCountry(this.takimkimlik[this.siralamala[i1]])[0] + str + " " + strPuan);
      }
      return;
    case 2: 
      this.ekranbasligi = "TASO RESULTS";
      if (this.bakilanhafta != this.bulunduguhafta) {
        this.altaciklama = ("Week " + (this.bakilanhafta + 1));
      }
      this.listinggorelemansayi = this.listingelemansayi;
      for (int i1 = 0; i1 < this.listingelemansayi; i1++) {
        if ((this.bakilanhafta > this.bulunduguhafta) || ((this.bakilanhafta == this.bulunduguhafta) && (!this.oynanmas) && ((this.takimkimlik[this.macsonuc[(this.bakilanhafta * this.listingelemansayi + i1)][0]] == this.sizintakim) || (this.takimkimlik[this.macsonuc[(this.bakilanhafta * this.listingelemansayi + i1)][1]] == this.sizintakim)))) {
          this.lstKontrolPaneli_SiraliEleman[i1] = (this.takim.getCountry(this.takimkimlik[this.macsonuc[(this.bakilanhafta * this.listingelemansayi + i1)][0]])[1] + " -:- " + this.takim.getCountry(this.takimkimlik[this.macsonuc[(this.bakilanhafta * this.listingelemansayi + i1)][1]])[1]);
        } else {
          this.lstKontrolPaneli_SiraliEleman[i1] = (this.takim.getCountry(this.takimkimlik[this.macsonuc[(this.bakilanhafta * this.listingelemansayi + i1)][0]])[1] + " " + this.macsonuc[(this.bakilanhafta * this.listingelemansayi + i1)][2] + ":" + this.macsonuc[(this.bakilanhafta * this.listingelemansayi + i1)][3] + " " + this.takim.getCountry(this.takimkimlik[this.macsonuc[(this.bakilanhafta * this.listingelemansayi + i1)][1]])[1]);
        }
      }
      return;
    case 3: 
      this.ekranbasligi = "SELECT WEEK";
      this.altaciklama = "";
      this.listinggorelemansayi = this.macgunusayisi;
      for (int i1 = 0; i1 < this.listinggorelemansayi; i1++)
      {
        this.lstKontrolPaneli_SiraliEleman[i1] = ("WEEK  " + (i1 + 1));
        if (i1 < 9) {
          this.lstKontrolPaneli_SiraliEleman[i1] = ("WEEK   " + (i1 + 1));
        }
        if ((i1 == this.bulunduguhafta) && ((this.bulunduguhafta != this.macgunusayisi - 1) || (!this.oynanmas))) {
          this.lstKontrolPaneli_SiraliEleman[i1] = "CURRENT WEEK";
        }
      }
      return;
    case 4: 
      this.ekranbasligi = ("" + this.takim.getCountry(this.takimkimlik[this.siralamala[this.secilentakim]])[0]);
      this.listinggorelemansayi = 7;
      String[] istatistikbasliklari = { "PLD ......", "W ........", "D ........", "L ........", "GD .......", "PTS ......", "POS ......" };
      String strTmp;
      for (int i1 = 0; i1 < this.listinggorelemansayi; i1++)
      {
        this.lstKontrolPaneli_SiraliEleman[i1] = istatistikbasliklari[i1];
        strTmp = "";
        if (i1 < 4) {
          strTmp = strTmp + "" + this.istatistik[this.siralamala[this.secilentakim]][i1];
        } else if (i1 == 4) {
          strTmp = strTmp + "" + (this.istatistik[this.siralamala[this.secilentakim]][4] - this.istatistik[this.siralamala[this.secilentakim]][5]);
        } else if (i1 == 5) {
          strTmp = strTmp + "" + this.istatistik[this.siralamala[this.secilentakim]][6];
        } else if (i1 == 6) {
          strTmp = strTmp + "" + (this.secilentakim + 1);
        }
        if (strTmp.length() < 2) {
          strTmp = " " + strTmp;
        }
        if (strTmp.length() < 3) {
          strTmp = " " + strTmp;
        }
        this.lstKontrolPaneli_SiraliEleman[i1] += strTmp;
      }
      return;
    case 5: 
      this.ekranbasligi = "MATCH RESULT";
      this.altaciklama = ("Week " + (this.bakilanhafta + 1));
      this.listinggorelemansayi = 5;
      this.lstKontrolPaneli_SiraliEleman[0] = ("" + this.takim.getCountry(this.takimkimlik[this.macsonuc[this.secilenmac][0]])[0]);
      this.lstKontrolPaneli_SiraliEleman[1] = ("" + this.macsonuc[this.secilenmac][2]);
      this.lstKontrolPaneli_SiraliEleman[2] = "";
      this.lstKontrolPaneli_SiraliEleman[3] = ("" + this.takim.getCountry(this.takimkimlik[this.macsonuc[this.secilenmac][1]])[0]);
      this.lstKontrolPaneli_SiraliEleman[4] = ("" + this.macsonuc[this.secilenmac][3]);
      if (((this.bakilanhafta == this.bulunduguhafta) && (!this.oynanmas) && ((this.takimkimlik[this.macsonuc[this.secilenmac][0]] == this.sizintakim) || (this.takimkimlik[this.macsonuc[this.secilenmac][1]] == this.sizintakim))) || (this.bakilanhafta > this.bulunduguhafta)) {
        this.lstKontrolPaneli_SiraliEleman[1] = "Not played yet";
        this.lstKontrolPaneli_SiraliEleman[4] = "Not played yet";
      }
      break;
    default: 
      break;
    }
  }
  
  public final void paint(Graphics paramGraphics)
  {
    for (int i1 = 0; i1 < this.ekranboyu / this.arkaplanresmi.getWidth() + 1; i1++) {
      for (int i2 = 0; i2 < this.ekranyuksekligi / this.arkaplanresmi.getHeight() + 1; i2++) {
        paramGraphics.drawImage(this.arkaplanresmi, i1 * this.arkaplanresmi.getWidth(), i2 * this.arkaplanresmi.getHeight(), Graphics.TOP | Graphics.LEFT);
      }
    }
    int i3 = this.ekranboyu - 10;
    int i4 = this.ekranyuksekligi - 25;
    paramGraphics.fillRect(5, 5, i3, i4);
    paramGraphics.setColor(96, 96, 96);
    paramGraphics.drawRect(5, 5, i3, i4);
    paramGraphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
    paramGraphics.setColor(192, 192, 192);
    int i2 = this.ekranboyu - this.ekranbasligi.length() * this.midlet.font1genisligi >> 1;
    for (int i1 = 0; i1 < this.ekranbasligi.length(); i1++)
    {
      int r;
      int harfSutun = ((r = this.midlet.font1harfleri.indexOf(this.ekranbasligi.substring(i1, i1 + 1).toUpperCase())) % this.midlet.font1satirindakiharfadedi);
      int harfSatir = r / this.midlet.font1satirindakiharfadedi;
      paramGraphics.drawRegion(this.font1resmi, harfSutun * this.midlet.font1genisligi, harfSatir * this.midlet.font1yuksekligi, this.midlet.font1genisligi, this.midlet.font1yuksekligi, 0, i2 + i1 * this.midlet.font1genisligi, 10, Graphics.TOP | Graphics.LEFT);
    }
    i2 = this.ekranboyu - this.altaciklama.length() * this.midlet.font1genisligi >> 1;
    for (int i1 = 0; i1 < this.altaciklama.length(); i1++)
    {
      int r;
      int harfSutun = ((r = this.midlet.font1harfleri.indexOf(this.altaciklama.substring(i1, i1 + 1).toUpperCase())) % this.midlet.font1satirindakiharfadedi);
      int harfSatir = r / this.midlet.font1satirindakiharfadedi;
      paramGraphics.drawRegion(this.font1resmi, harfSutun * this.midlet.font1genisligi, harfSatir * this.midlet.font1yuksekligi, this.midlet.font1genisligi, this.midlet.font1yuksekligi, 0, i2 + i1 * this.midlet.font1genisligi, 22, Graphics.TOP | Graphics.LEFT);
    }
    if (this.ekranmodumuz == 1)
    {
      String ikiSatirY = "Team       Pt";
      i2 = this.ekranboyu - ikiSatirY.length() * this.midlet.font1genisligi >> 1;
      int basliky = this.ondekisatirsayi - this.satiryukseklik;
      for (int i1 = 0; i1 < ikiSatirY.length(); i1++)
      {
        int r;
        int harfSutun = ((r = this.midlet.font1harfleri.indexOf(ikiSatirY.substring(i1, i1 + 1).toUpperCase())) % this.midlet.font1satirindakiharfadedi);
        int harfSatir = r / this.midlet.font1satirindakiharfadedi;
        paramGraphics.drawRegion(this.font1resmi, harfSutun * this.midlet.font1genisligi, harfSatir * this.midlet.font1yuksekligi, this.midlet.font1genisligi, this.midlet.font1yuksekligi, 0, i2 + i1 * this.midlet.font1genisligi, basliky, Graphics.TOP | Graphics.LEFT);
      }
    }
    this.diziyekadarveri = ((i4 - this.ekranbasliksatiry + 5 - this.ondekisatirsayi) / this.satiryukseklik + 1);
    if (this.listinggorelemansayi < this.diziyekadarveri) {
      this.diziyekadarveri = this.listinggorelemansayi;
    }
    for (int i5 = 0; i5 < this.diziyekadarveri; i5++)
    {
      int satirX = this.ekranboyu - this.lstKontrolPaneli_SiraliEleman[(i5 + this.listinghareketiY)].length() * this.midlet.font1genisligi >> 1;
      int satirY = this.ondekisatirsayi + this.satiryukseklik * i5;
      if ((this.ekranmodumuz != 4) && (this.ekranmodumuz != 5) && (i5 + this.listinghareketiY == this.karakterdurumu))
      {
        int cerceveGenislik = this.lstKontrolPaneli_SiraliEleman[(i5 + this.listinghareketiY)].length() * this.midlet.font1genisligi + 12;
        int cerceveX = satirX - 6;
        int cerceveY = satirY - 3;
        paramGraphics.drawRegion(this.cercevemenuresmi, 0, 0, 2, this.cercevemenuresmi.getHeight(), 0, cerceveX, cerceveY, Graphics.TOP | Graphics.LEFT);
        for (int i6 = 0; i6 < cerceveGenislik - 3; i6++) {
          paramGraphics.drawRegion(this.cercevemenuresmi, 2, 0, 1, this.cercevemenuresmi.getHeight(), 0, cerceveX + 2 + i6, cerceveY, Graphics.TOP | Graphics.LEFT);
        }
        paramGraphics.drawRegion(this.cercevemenuresmi, 4, 0, 2, this.cercevemenuresmi.getHeight(), 0, cerceveX + 2 + cerceveGenislik - 3, cerceveY, Graphics.TOP | Graphics.LEFT);
      }
      for (int i6 = 0; i6 < this.lstKontrolPaneli_SiraliEleman[(i5 + this.listinghareketiY)].length(); i6++)
      {
        int r;
        int harfSutun = ((r = this.midlet.font1harfleri.indexOf(this.lstKontrolPaneli_SiraliEleman[(i5 + this.listinghareketiY)].substring(i6, i6 + 1).toUpperCase())) % this.midlet.font1satirindakiharfadedi);
        int harfSatir = r / this.midlet.font1satirindakiharfadedi;
        paramGraphics.drawRegion(this.font1resmi, harfSutun * this.midlet.font1genisligi, harfSatir * this.midlet.font1yuksekligi, this.midlet.font1genisligi, this.midlet.font1yuksekligi, 0, satirX + i6 * this.midlet.font1genisligi, satirY, Graphics.TOP | Graphics.LEFT);
      }
    }
    if ((this.ekranmodumuz == 0) && (this.bulunduguhafta == this.macgunusayisi - 1) && (this.oynanmas))
    {
      String[] tekrarMesajlari = new String[2];
      tekrarMesajlari[0] = "CHAMPION";
      tekrarMesajlari[1] = ("" + this.takim.getCountry(this.takimkimlik[this.siralamala[0]])[0] + "!");
      int yaziY = this.ondekisatirsayi - 11 + this.satiryukseklik * this.listinggorelemansayi;
      int kutuGenislik = 15 * this.midlet.font1genisligi;
      int kutuYukseklik = (this.midlet.font1yuksekligi << 1) + this.satiryukseklik - 6;
      int kutuX = this.ekranboyu - kutuGenislik >> 1;
      int kutuY = yaziY - 8;
      paramGraphics.drawRegion(this.cercevemenuresmi, 0, 0, 2, 2, 0, kutuX, kutuY, Graphics.TOP | Graphics.LEFT);
      paramGraphics.drawRegion(this.cercevemenuresmi, 0, this.cercevemenuresmi.getHeight() - 2, 2, 2, 0, kutuX, kutuY + kutuYukseklik - 2, Graphics.TOP | Graphics.LEFT);
      for (int i5 = 0; i5 < (kutuGenislik - 3) / 2; i5++)
      {
        paramGraphics.drawRegion(this.cercevemenuresmi, 2, 0, 2, 2, 0, kutuX + 2 + (i5 << 1), kutuY, Graphics.TOP | Graphics.LEFT);
        paramGraphics.drawRegion(this.cercevemenuresmi, 2, this.cercevemenuresmi.getHeight() - 2, 2, 2, 0, kutuX + 2 + (i5 << 1), kutuY + kutuYukseklik - 2, Graphics.TOP | Graphics.LEFT);
        for (int j = 0; j < (kutuYukseklik - 3) / 2; j++) {
          paramGraphics.drawRegion(this.cercevemenuresmi, 2, 2, 2, 2, 0, kutuX + 2 + (i5 << 1), kutuY + 2 + (j << 1), Graphics.TOP | Graphics.LEFT);
        }
      }
      for (int j = 0; j < (kutuYukseklik - 3) / 2; j++) {
        paramGraphics.drawRegion(this.cercevemenuresmi, 0, 2, 2, 2, 0, kutuX, kutuY + 2 + (j << 1), Graphics.TOP | Graphics.LEFT);
      }
      for (int j = 0; j < (kutuYukseklik - 3) / 2; j++) {
        paramGraphics.drawRegion(this.cercevemenuresmi, 4, 2, 2, 2, 0, kutuX + kutuGenislik - 2, kutuY + 2 + (j << 1), Graphics.TOP | Graphics.LEFT);
      }
      paramGraphics.drawRegion(this.cercevemenuresmi, 4, 0, 2, 2, 0, kutuX + kutuGenislik - 2, kutuY, Graphics.TOP | Graphics.LEFT);
      paramGraphics.drawRegion(this.cercevemenuresmi, 4, this.cercevemenuresmi.getHeight() - 2, 2, 2, 0, kutuX + kutuGenislik - 2, kutuY + kutuYukseklik - 2, Graphics.TOP | Graphics.LEFT);
      for (int i5 = 0; i5 < tekrarMesajlari.length; i5++)
      {
        int tekrarX = this.ekranboyu - tekrarMesajlari[i5].length() * this.midlet.font1genisligi >> 1;
        for (int i1 = 0; i1 < tekrarMesajlari[i5].length(); i1++)
        {
          int r;
          int harfSutun = ((r = this.midlet.font1harfleri.indexOf(tekrarMesajlari[i5].substring(i1, i1 + 1).toUpperCase())) % this.midlet.font1satirindakiharfadedi);
          int harfSatir = r / this.midlet.font1satirindakiharfadedi;
          paramGraphics.drawRegion(this.font1resmi, harfSutun * this.midlet.font1genisligi, harfSatir * this.midlet.font1yuksekligi, this.midlet.font1genisligi, this.midlet.font1yuksekligi, 0, tekrarX + i1 * this.midlet.font1genisligi, yaziY + (this.satiryukseklik - 12) * i5, Graphics.TOP | Graphics.LEFT);
        }
      }
    }
    paramGraphics.drawRegion(this.menu2resmi, 0, 30, 16, 10, 0, this.ekranboyu - 2, this.ekranyuksekligi - 2, Graphics.BOTTOM | Graphics.RIGHT);
    if ((this.ekranmodumuz != 4) && (this.ekranmodumuz != 5))
    {
      paramGraphics.drawRegion(this.menu2resmi, 0, 0, 16, 10, 0, 2, this.ekranyuksekligi - 2, Graphics.BOTTOM | Graphics.LEFT);
      int ustOkY = 50;
      if (this.karakterdurumu > 0) {
        ustOkY = 40;
      }
      int altOkY = 50;
      if (this.karakterdurumu < this.listinggorelemansayi - 1) {
        altOkY = 40;
      }
      paramGraphics.drawRegion(this.menu2resmi, 0, ustOkY, 8, 10, 0, (this.ekranboyu >> 1) - 2, this.ekranyuksekligi - 2, Graphics.BOTTOM | Graphics.RIGHT);
      paramGraphics.drawRegion(this.menu2resmi, 8, altOkY, 8, 10, 0, (this.ekranboyu >> 1) + 2, this.ekranyuksekligi - 2, Graphics.BOTTOM | Graphics.LEFT);
    }
  }
  
  protected final void keyPressed(int paramInt)
  {
    int oyunTusu = getGameAction(paramInt);
    if ((paramInt == this.midlet.sagSoftTusu) || (paramInt == KEY_POUND))
    {
      if ((this.ekranmodumuz == 1) || (this.ekranmodumuz == 2) || (this.ekranmodumuz == 3))
      {
        if (this.ekranmodumuz == 2) {
          this.ekranmodumuz = this.oncekiekranmodumuz;
        } else {
          this.ekranmodumuz = 0;
        }
        this.karakterdurumu = 0;
        this.listinghareketiY = 0;
        uiekleurunusertekliyeyanyansortablo(this.ekranmodumuz);
      }
      else if ((this.ekranmodumuz == 4) || (this.ekranmodumuz == 5))
      {
        this.ekranmodumuz -= 3;
        this.karakterdurumu = this.karakterdurumukayit;
        this.listinghareketiY = this.listinghareketiYkayit;
        uiekleurunusertekliyeyanyansortablo(this.ekranmodumuz);
      }
      else
      {
        this.arkaplanresmi = null;
        this.font1resmi = null;
        this.menu2resmi = null;
        this.cercevemenuresmi = null;
        this.canvasbirsonrakidislere = true;
        this.midlet.menuScreen.firstItem = this.kamerayakinlikdegeri;
        this.midlet.menuScreen.selectedOffset = this.kamerayakinlikdegeri;
        this.midlet.menuScreen.resumed = true;
        Display.getDisplay(this.midlet).setCurrent(this.midlet.menuScreen);
        this.midlet.menuScreen.setFullScreenMode(true);
        this.midlet.menuScreen.refresh();
        return;
      }
    }
    else if ((paramInt == this.midlet.solSoftTusu) || (paramInt == KEY_STAR))
    {
      secimyap();
      return;
    }
    else
    {
      switch (oyunTusu)
      {
      case 1: 
        this.karakterdurumu -= 1;
        if (this.karakterdurumu < 0) {
          this.karakterdurumu = 0;
        }
        if (this.karakterdurumu < this.listinghareketiY)
        {
          this.listinghareketiY -= 1;
          if (this.listinghareketiY < 0)
          {
            this.listinghareketiY = 0;
            this.karakterdurumu = 0;
          }
        }
        break;
      case 6: 
        this.karakterdurumu += 1;
        if (this.karakterdurumu > this.listinggorelemansayi - 1) {
          this.karakterdurumu = (this.listinggorelemansayi - 1);
        }
        if (this.karakterdurumu > this.listinghareketiY + this.diziyekadarveri - 1) {
          this.listinghareketiY += 1;
        }
        break;
      case 8: 
        secimyap();
        break;
      default: 
        break;
      }
    }
    repaint();
  }
  
  private void secimyap()
  {
    if (this.ekranmodumuz == 0)
    {
      if (this.karakterdurumu == 0) {
        if (!this.oynanmas)
        {
          this.canvasbirsonrakidislere = true;
          this.midlet.teamSelectScreen = new TeamSelectCanvas(this.midlet);
          this.midlet.teamSelectScreen.paused = true;
          this.midlet.teamSelectScreen.tournamentMatch = true;
          // Find this week's match of the player's team
          int macno = 0;
          for (int i2 = 0; i2 < this.listingelemansayi; i2++) {
            if ((this.takimkimlik[this.macsonuc[(this.bulunduguhafta * this.listingelemansayi + i2)][0]] == this.sizintakim) || (this.takimkimlik[this.macsonuc[(this.bulunduguhafta * this.listingelemansayi + i2)][1]] == this.sizintakim))
            {
              macno = this.bulunduguhafta * this.listingelemansayi + i2;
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
          this.bulunduguhafta += 1;
          this.oynanmas = false;
          macliste(this.bulunduguhafta);
          siraliste();
          this.ekranmodumuz = 0;
          this.karakterdurumu = 0;
          this.listinghareketiY = 0;
          uiekleurunusertekliyeyanyansortablo(this.ekranmodumuz);
          repaint();
          return;
        }
        else if ((this.oynanmas) && (this.bulunduguhafta >= this.macgunusayisi - 1))
        {
          this.arkaplanresmi = null;
          this.font1resmi = null;
          this.menu2resmi = null;
          this.cercevemenuresmi = null;
          this.canvasbirsonrakidislere = true;
          this.midlet.turnuvaoynaniyor = false;
          this.midlet.menuScreen.firstItem = this.kamerayakinlikdegeri;
          this.midlet.menuScreen.selectedOffset = this.kamerayakinlikdegeri;
          this.midlet.menuScreen.resumed = true;
          Display.getDisplay(this.midlet).setCurrent(this.midlet.menuScreen);
          this.midlet.menuScreen.setFullScreenMode(true);
          this.midlet.menuScreen.refresh();
          this.midlet.turnuvaoynaniyor = false;
          return;
        }
      }
      else if (this.karakterdurumu == 1)
      {
        this.ekranmodumuz = 1;
        this.karakterdurumu = 0;
        this.listinghareketiY = 0;
        uiekleurunusertekliyeyanyansortablo(this.ekranmodumuz);
        repaint();
        return;
      }
      if (this.karakterdurumu == 2)
      {
        this.oncekiekranmodumuz = this.ekranmodumuz;
        this.ekranmodumuz = 2;
        this.bakilanhafta = this.bulunduguhafta;
        this.karakterdurumu = 0;
        this.listinghareketiY = 0;
        uiekleurunusertekliyeyanyansortablo(this.ekranmodumuz);
        repaint();
        return;
      }
      if (this.karakterdurumu == 3)
      {
        this.ekranmodumuz = 3;
        this.karakterdurumu = 0;
        this.listinghareketiY = 0;
        uiekleurunusertekliyeyanyansortablo(this.ekranmodumuz);
        repaint();
        return;
      }
    }
    else
    {
      if (this.ekranmodumuz == 1)
      {
        this.ekranmodumuz = 4;
        this.secilentakim = this.karakterdurumu;
        this.karakterdurumukayit = this.karakterdurumu;
        this.karakterdurumu = 0;
        this.listinghareketiYkayit = this.listinghareketiY;
        this.listinghareketiY = 0;
        uiekleurunusertekliyeyanyansortablo(this.ekranmodumuz);
        repaint();
        return;
      }
      if (this.ekranmodumuz == 2)
      {
        this.secilenmac = (this.bakilanhafta * this.listingelemansayi + this.karakterdurumu);
        this.ekranmodumuz = 5;
        this.karakterdurumukayit = this.karakterdurumu;
        this.karakterdurumu = 0;
        this.listinghareketiYkayit = this.listinghareketiY;
        this.listinghareketiY = 0;
        uiekleurunusertekliyeyanyansortablo(this.ekranmodumuz);
        repaint();
        return;
      }
      if (this.ekranmodumuz == 3)
      {
        this.oncekiekranmodumuz = this.ekranmodumuz;
        this.ekranmodumuz = 2;
        this.bakilanhafta = this.karakterdurumu;
        this.karakterdurumu = 0;
        this.listinghareketiY = 0;
        uiekleurunusertekliyeyanyansortablo(this.ekranmodumuz);
        repaint();
      }
    }
  }
  
  // Records the player's match result of the given week and re-sorts the table
  private void siralamaguncelle(int paramInt)
  {
    int macno = 0;
    for (int i3 = 0; i3 < this.listingelemansayi; i3++) {
      if ((this.takimkimlik[this.macsonuc[(paramInt * this.listingelemansayi + i3)][0]] == this.sizintakim) || (this.takimkimlik[this.macsonuc[(paramInt * this.listingelemansayi + i3)][1]] == this.sizintakim))
      {
        macno = paramInt * this.listingelemansayi + i3;
        break;
      }
    }
    int kazanan = 2;
    this.macsonuc[macno][2] = Integer.parseInt(this.midlet.scoreScreen.messages[1]);
    this.macsonuc[macno][3] = Integer.parseInt(this.midlet.scoreScreen.messages[4]);
    if (this.macsonuc[macno][2] > this.macsonuc[macno][3]) {
      kazanan = 0;
    } else if (this.macsonuc[macno][2] < this.macsonuc[macno][3]) {
      kazanan = 1;
    }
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
  
  protected final void keyRepeated(int paramInt)
  {
    keyPressed(paramInt);
  }
}
