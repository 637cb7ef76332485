/**
 * Holds fixed tables for 36 teams and hands out entries by one shared integer id. The same id
 * selects the row in all four parallel arrays, so id 8 gives the pair {"England", "ENG"}, rating
 * 90 and the kit row tagged ENG. Every table has 36 rows, and countryCount reports that size, so
 * callers can use ids 0 to countryCount - 1. The getters index straight into the arrays without
 * checks, so an id outside that range throws ArrayIndexOutOfBoundsException. Getters that return
 * an array return the stored array itself, so a caller's writes to it show up in later lookups.
 */
public final class TeamData
{   
    /**
     * Each entry is {display name, three-letter code}, and its position is the team id, so adding
     * or reordering a team here needs the same change in kitColors, ratings and playerFaces to keep
     * ids aligned.
     */
    private String[][] countries =  {    {"S.Africa", "SAF"}, {"Mexico",  "MEX"}, {"Uruguay",  "URU"}, {"France",  "FRA"}, 
	{"Argentina", "ARG"}, {"Nigeria", "NIG"}, {"S.Korea",  "SKO"}, {"Greece",  "GRE"},	{"England",  "ENG"}, 
	{"U.States",  "USA"},	{"Algeria",  "ALG"}, {"Slovenia", "SLV"}, {"Germany", "GER"}, {"Australia",   "AUS"},
	{"Serbia",    "SER"}, {"Ghana",    "GHN"}, {"Netherlnds", "NET"}, {"Denmark",   "DEN"},	{"Japan",  "JAP"}, 
	{"Cameroon",  "CAM"}, {"Italy",    "ITA"}, {"Paraguay",  "PAR"},  {"N.Zealand",  "NZE"}, {"Slovakia",  "SLO"}, 
	{"Brazil",    "BRA"}, {"N.Korea",  "NKO"}, {"I.Coast",  "IVO"},   {"Portugal",   "POR"}, {"Spain",     "SPA"},
	{"Switzerlnd", "SWZ"}, {"Honduras", "HON"}, {"Chile",  "CHI"},    {"Turkey",  "TUR"},  {"Egypt", "EGP"},
	{"Russia",     "RUS"}, {"Vietnam",   "VIE"}  };
    
    /**
     * Indexed [team id][set 0 or 1][part 0..2][R, G, B], with each channel from 0 to 255; every
     * team has exactly two sets of three RGB triples, and the trailing code on each row names the
     * team it belongs to, in the same order as countries. For example kitColors[0][0][1] is {0,
     * 76, 31}, the middle triple of set 0 for SAF.
     */
    private int[][][][] kitColors = new int[][][][] {
	{ { {242, 201, 0},    {0, 76, 31},    {242, 201, 0} }   ,     {{171,227,12}, {0,60,0}, {242,217,2}}  },		// SAF
	{ { { 0, 112, 9 },    { 249, 249, 249}, { 0, 112, 9 } }  ,	  {{239,239,239}, {58,163,120}, {239,239,239}}   },	// MEX
	{ { { 90, 137, 166},  { 15, 15, 15},  { 90, 137, 166 } } ,	  {{170,0,0}, {255,255,255}, {170,0,0}}     },			// URU
	{ { { 39, 62, 167},   { 39, 62, 167}, {39, 62, 167}  }   , {{170,0,0}, {15, 55, 185}, {170,0,0}}  },                      // FRA 
	{ { {105 , 170, 239}, {16, 16, 16},   {243,243,243} }   , {{14,57,180}, {243,243,243}, {243,243,243}}   },                               // ARG
	{ { { 0, 221, 105 },  {0, 221, 105},  {0, 221, 105} }   , {{255,255,255}, {13, 122, 72}, {255,255,255}}       },                                   // NIG
	{ { { 170, 0, 0 },    { 255, 255, 255}, {170, 0, 0}},      {{255,255,255}, {245, 20, 20}, {255,255,255}}  },               // SKO
	{ { { 255, 255, 255}, {255, 255, 255}, {30, 75, 116} },   {{9, 90, 160}, {9, 90, 160}, {9, 90, 160}}                                     },        // GRE
	{ { { 255, 255, 255}, {255, 255, 255}, {255, 255, 255} }, {{255, 0, 0}, {255, 255, 255}, {255, 0, 0}}                                      },// ENG
	{ { { 18, 18, 28 },   {18, 18, 28 },   { 18, 18, 28 } }  ,{{18,18,58},{18,18,58},{18,18,58}} },// USA
	{ { { 93, 167, 24 },  { 93, 167, 24 }, { 93, 167, 24 } } ,{{43,159,35},{43,159,35},{43,159,35}} },// ALG 
	{ { {15, 115, 70},    {15, 115, 70},   {15, 115, 70} }  ,{{19, 118, 52},{19, 118, 52},{19, 118, 52}}  }, // SLV
	{ { { 255, 255, 255}, { 16, 16, 16 },  {255, 255, 255}}  , {{26, 26, 26},{255, 255, 255},{26, 26, 26}}    },          // GER
	{ { { 0, 19, 85},     { 255, 174, 0 },{ 0, 19, 85 } }    ,  {{5, 5, 77},{0, 0, 99},{255, 219, 0}}  },         // AUS
	{ { { 127,0,0},       { 0,108,183},   {127, 0, 0 } },    {{255,255,255}, {255,255,255}, {255,255,255}}    },               // SER
	{ { { 156, 0, 13},    { 221,190,21},   {221,190, 21}}  , {{255,0,0},{255,0,0},{220,188,18}}     },                 // GHN    
	{ { { 222,108,0},     { 33,36,45},      {222,108,0} }   ,{{255,255,255}, {251,113,19}, {255,255,255}}  },           // NET
	{ { { 255, 255, 255}, { 170, 0, 0 },   {255, 255, 255}}  ,{{255,255,255}, {255,255,255}, {170,0,0}}    },       // DEN
	{ { { 255, 255, 255}, { 27, 54, 144 }, {255, 255, 255} } , {{255,255,255},{255,255,255},{255,255,255}}      }, // JAP
	{ { { 52,87,74},      { 214,190,81},  {52,87,74}}, {{241,231,56}, {170, 0, 0}, {241,231,56}}   }, // CAM
	{ { { 29,82,159},     { 255,255,255},  {29,82,159}}   ,{{29,82,159},{82,63,46},{29,82,159}}}, 	// ITA    
	{ { { 170, 0, 0 },    { 24,43,122},   {255,255,255}} ,{{255,255,255}, {255,255,255}, {255,255,255}}   }, // PAR
	{ { { 15, 26, 28 },   { 255, 255, 255 }, { 15, 26, 28 } },{{33,35,31},{33,35,31}, {33,35,31}}},			// NZE
	{ { { 49,94,220},     { 49,94,220},     {255,255,255} }  ,{{51,51,255}, {51,51,255}, {51,51,255}} },  // SLO
	{ { { 245, 220, 2 },    { 15,65,175},  {245, 220, 2}}   ,{{16,97,168},{16,97,168}, {16,97,168}}},                 // BRA
	{ { { 255, 255, 255 }, { 255, 255, 255},{170, 0, 0 }}   ,{{255,255,255}, {255,255,255}, {255,255,255}} }, // NKO
	{ { { 240,97,0},        { 255,255,255},  {240,97,0} },  {{0, 78, 0}, {255, 255,255}, {255, 255, 255}}},        // IVO  
	{ { { 186,35,41},       { 8,105,71},      {186,35,41} } ,{{255,255,255}, {255,255,255}, {60,90,60}}}, // POR
	{ { { 153,8,18},        { 27,27,27},     {153,8,18}},    {{230,10,20}, {230,10,20}, {230,10,20}} },  // SPA  
	{ { {165,25,25},        {255, 255, 255},{255, 255, 255}} ,{{255,255,255}, {165,25,25}, {255,255,255}}      }, // SWZ  
	{ { { 255,255,255},      {54,86,154},    {54,86,154} }  ,{{0,44,134}, {0,44,134}, {255,255,255}}      },   // HON
	{ { { 17,20,22},        {145, 0, 0},    {17,20,22}}   ,{{255,255,255}, {255,255,255}, {255,255,255}} },  // CHI
	{ { {180, 0, 0},        {180,0,0},       {180,0,0}},     {{255,255,255},{46,116,116}, {255,255,255}}    },         // TUR
	{ { { 205, 32, 43},       {205, 32, 43},     {255, 255, 255} }  ,{{170,0,0}, {170,0,0}, {170,0,0}} },  // EGP
	{ { { 43,90,160},          { 208, 33, 31},     {43,90,160}  }  ,{{255, 255, 255}, {0, 0, 0}, {255, 255, 255}} },// RUS
	{ { { 255,255,255},        {182,16,16},     {182,16,16} },{{255,255,255}, {255,255,255}, {255,255,255}} } // VIE
    };
	
    /**
     * One value per team id, ranging from 39 (id 25, NKO) to 95 (id 28, SPA) in this data;
     * getRating returns it unchanged.
     */
    private int[] ratings =   { 61, 69, 71, 72, 85, 50, 57, 58, 90, 58, 61, 57, 74, 64, 61, 
			       62, 78, 66, 59, 65, 74, 65, 51, 60, 85, 39, 64, 70, 95, 63, 
			       60, 66, 65, 65, 65, 65};
    
    // Each player's face, read through getPlayerFace: 0 none, 1 to 3 a skin texture
    private int[][] playerFaces =  { {1, 1, 1, 1, 1, 0, 1, 1, 1, 1, 1}, {0, 0, 1, 0, 0, 0, 1, 1, 0, 0, 0}, 
			       {0, 0, 1, 0, 1, 0, 0, 3, 3, 0, 3}, {0, 3, 0, 0, 0, 1, 1, 0, 0, 2, 1}, 
			       {0, 0, 3, 0, 0, 0, 3, 0, 0, 3, 0}, {1, 1, 1, 1, 1, 0, 1, 1, 1, 1, 1},
			       {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
			       {2, 1, 1, 0, 1, 3, 0, 0, 0, 2, 0}, {1, 3, 0, 3, 0, 0, 1, 1, 0, 0, 1}, 
			       {1, 0, 1, 0, 0, 0, 0, 0, 0, 1, 2}, {0, 0, 0, 3, 0, 0, 0, 3, 0, 0, 0},
			       {2, 3, 0, 3, 0, 0, 0, 3, 0, 0, 0}, {0, 0, 0, 0, 0, 0, 2, 0, 0, 0, 0},
                                
			       {0, 0, 3, 0, 0, 1, 3, 0, 0, 0, 0}, {1, 1, 1, 1, 1, 1, 1, 1, 0, 1, 1},
			       {0, 0, 0, 3, 2, 0, 0, 3, 0, 3, 0}, {0, 0, 2, 3, 0, 3, 0, 3, 3, 3, 0},
			       {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2}, {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1},
                                
			       {0, 0, 0, 0, 0, 2, 0, 0, 3, 0, 0},  {0, 0, 0, 0, 0, 0, 0, 3, 0, 0, 0},
			       {0, 3, 3, 1, 3, 0, 0, 0, 1, 0, 3}, {0, 0, 0, 0, 3, 0, 3, 3, 3, 0, 0},  
			       {0, 1, 1, 1, 1, 3, 1, 0, 0, 1, 1},  {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},  
			       {0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1},  {0, 0, 0, 0, 1, 1, 3, 0, 0, 1, 0},  
			       {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 3},    {0, 0, 3, 3, 2, 0, 0, 0, 0, 0, 0},
			       {0, 1, 0, 1, 0, 1, 1, 0, 0, 0, 1},  {0, 0, 0, 0, 0, 0, 3, 0, 0, 0, 1},
			       {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},  {0, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0},
			       {3, 0, 3, 3, 3, 0, 0, 0, 3, 3, 3},  {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}
			};
    /**
     * Evaluated once when the object is built, from the name table alone, giving 36; the other
     * three tables have the same row count, so every id below this value is valid for all four
     * getters.
     */
    public int countryCount = countries.length;
	
    /**
     * Returns the stored {name, code} pair, e.g. getCountry(2) gives {"Uruguay", "URU"}; writing
     * into the returned array changes the table for every later caller.
     */
    public final String[] getCountry(int id){ return countries[id]; }    
    /**
     * Returns the three RGB triples of set 0 for the team as an int[3][3]; for id 4 that is {105,
     * 170, 239}, {16, 16, 16}, {243, 243, 243}.
     */
    public final int[][] getKitColors(int id, int shirt)    { return kitColors[id][0]; }
    /**
     * Plain array read with no range check; getRating(8) returns 90.
     */
    public final int getRating(int id)         {return ratings[id];}
    /**
     * Reads one cell of the 36 by 11 table: id picks the team row and player the column, which
     * must be 0 to 10; cells hold 0 to 3, e.g. getPlayerFace(2, 7) returns 3.
     */
    public final int getPlayerFace(int id, int player) {return playerFaces[id][player];}
}
