/*
 * Holds thirty-four int arrays and, after each one, int constants that name positions in it, so
 * code that reads an entry by position can use a name instead of a bare offset. Each constant's
 * value equals the number in its name, so attrSetNIndexK is always K, and each one is below its
 * array's length. There is no logic here. Arrays and offsets stay consistent only if any change to
 * an array's contents also updates the constants that follow it.
 */
package app.resources;

/**
 * Styleable attribute arrays, each followed by the positions of single
 * attributes within that array.
 */
public abstract class ResStyleables {

	/**
	 * Twenty-nine entries at positions 0 to 28, in ascending value. Eighteen of those positions
	 * are named; for example, attrSet1Index9 selects 2130903410 and attrSet1Index28 selects the
	 * last entry, 2130904244.
	 */
	public static final int[] attrSet1 = new int[] {
		2130903114, 2130903121, 2130903122, 2130903364, 2130903365, 2130903366, 2130903367, 2130903368,
		2130903369, 2130903410, 2130903429, 2130903430, 2130903462, 2130903594, 2130903602, 2130903608,
		2130903609, 2130903613, 2130903632, 2130903655, 2130903780, 2130903911, 2130903961, 2130903968,
		2130903969, 2130904090, 2130904094, 2130904230, 2130904244
	};
	/**
	 * Positions 4, 5, 6, 8, 11, 16, 18, 19, 21, 23 and 24 have no constant. Inserting an entry
	 * before a named position moves that entry up by one, so every constant past the insertion
	 * point would have to grow by one too.
	 */
	public static final int attrSet1Index0 = 0;
	public static final int attrSet1Index1 = 1;
	public static final int attrSet1Index2 = 2;
	public static final int attrSet1Index3 = 3;
	public static final int attrSet1Index7 = 7;
	public static final int attrSet1Index9 = 9;
	public static final int attrSet1Index10 = 10;
	public static final int attrSet1Index12 = 12;
	public static final int attrSet1Index13 = 13;
	public static final int attrSet1Index14 = 14;
	public static final int attrSet1Index15 = 15;
	public static final int attrSet1Index17 = 17;
	public static final int attrSet1Index20 = 20;
	public static final int attrSet1Index22 = 22;
	public static final int attrSet1Index25 = 25;
	public static final int attrSet1Index26 = 26;
	public static final int attrSet1Index27 = 27;
	public static final int attrSet1Index28 = 28;

	/**
	 * Single entry, so attrSet2Index0 is the only valid position. The same value, 16842931, also
	 * opens attrSet19, but an offset always belongs to one array only.
	 */
	public static final int[] attrSet2 = new int[] {
		16842931
	};
	public static final int attrSet2Index0 = 0;

	public static final int[] attrSet3 = new int[] {
		16843071
	};
	public static final int attrSet3Index0 = 0;

	/**
	 * Empty array with no position constants: any index into it throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int[] attrSet4 = new int[] {
	};

	/**
	 * Six entries, five of them shared with attrSet1 at other offsets: 2130904244 is at position 5
	 * here but at 28 in attrSet1, so an offset from one array does not carry over to the other.
	 * Position 1 has no constant.
	 */
	public static final int[] attrSet5 = new int[] {
		2130903114, 2130903121, 2130903279, 2130903594, 2130904094, 2130904244
	};
	public static final int attrSet5Index0 = 0;
	public static final int attrSet5Index2 = 2;
	public static final int attrSet5Index3 = 3;
	public static final int attrSet5Index4 = 4;
	public static final int attrSet5Index5 = 5;

	/**
	 * Two entries and no position constants. attrSet17, attrSet19, attrSet25 and attrSet29 are the
	 * same way, so reading any of them needs literal offsets.
	 */
	public static final int[] attrSet6 = new int[] {
		2130903490, 2130903639
	};

	/**
	 * Eight entries, with every position from 0 to 7 named.
	 */
	public static final int[] attrSet7 = new int[] {
		16842994, 2130903189, 2130903192, 2130903769, 2130903770, 2130903907, 2130904033, 2130904041
	};
	public static final int attrSet7Index0 = 0;
	public static final int attrSet7Index1 = 1;
	public static final int attrSet7Index2 = 2;
	public static final int attrSet7Index3 = 3;
	public static final int attrSet7Index4 = 4;
	public static final int attrSet7Index5 = 5;
	public static final int attrSet7Index6 = 6;
	public static final int attrSet7Index7 = 7;

	/**
	 * Second empty array, like attrSet4: length 0 and no constants.
	 */
	public static final int[] attrSet8 = new int[] {
	};

	/**
	 * Four entries; only positions 1 to 3 are named, so the first entry, 16843033, has no name.
	 */
	public static final int[] attrSet9 = new int[] {
		16843033, 2130904059, 2130904227, 2130904228
	};
	public static final int attrSet9Index1 = 1;
	public static final int attrSet9Index2 = 2;
	public static final int attrSet9Index3 = 3;

	/**
	 * Four entries, all named. Its first value, 16843074, is also at position 2 of attrSet29,
	 * which has no constants.
	 */
	public static final int[] attrSet10 = new int[] {
		16843074, 2130904221, 2130904222, 2130904223
	};
	public static final int attrSet10Index0 = 0;
	public static final int attrSet10Index1 = 1;
	public static final int attrSet10Index2 = 2;
	public static final int attrSet10Index3 = 3;

	public static final int[] attrSet11 = new int[] {
		16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
	};
	public static final int attrSet11Index0 = 0;
	public static final int attrSet11Index1 = 1;
	public static final int attrSet11Index2 = 2;
	public static final int attrSet11Index3 = 3;
	public static final int attrSet11Index4 = 4;
	public static final int attrSet11Index5 = 5;
	public static final int attrSet11Index6 = 6;

	/**
	 * Twenty-two entries; position 0 and positions 16, 17, 20 and 21 have no constant. Those last
	 * four hold 2130903559, 2130903569, 2130904136 and 2130904191, the same values attrSet30 names
	 * at positions 12 to 15.
	 */
	public static final int[] attrSet12 = new int[] {
		16842804, 2130903107, 2130903108, 2130903109, 2130903110, 2130903111, 2130903442, 2130903443,
		2130903444, 2130903445, 2130903447, 2130903448, 2130903449, 2130903450, 2130903466, 2130903523,
		2130903559, 2130903569, 2130903683, 2130903762, 2130904136, 2130904191
	};
	public static final int attrSet12Index1 = 1;
	public static final int attrSet12Index2 = 2;
	public static final int attrSet12Index3 = 3;
	public static final int attrSet12Index4 = 4;
	public static final int attrSet12Index5 = 5;
	public static final int attrSet12Index6 = 6;
	public static final int attrSet12Index7 = 7;
	public static final int attrSet12Index8 = 8;
	public static final int attrSet12Index9 = 9;
	public static final int attrSet12Index10 = 10;
	public static final int attrSet12Index11 = 11;
	public static final int attrSet12Index12 = 12;
	public static final int attrSet12Index13 = 13;
	public static final int attrSet12Index14 = 14;
	public static final int attrSet12Index15 = 15;
	public static final int attrSet12Index18 = 18;
	public static final int attrSet12Index19 = 19;

	/**
	 * The largest array: 127 entries at positions 0 to 126, in ascending value. Only fourteen
	 * positions are named, namely 0, 1, 86 and the final run from 116 to 126.
	 */
	public static final int[] attrSet13 = new int[] {
		16842839, 16842926, 2130903042, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047,
		2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903056,
		2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064,
		2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072,
		2130903073, 2130903074, 2130903079, 2130903083, 2130903084, 2130903085, 2130903086, 2130903104,
		2130903162, 2130903181, 2130903182, 2130903183, 2130903184, 2130903185, 2130903194, 2130903195,
		2130903226, 2130903237, 2130903292, 2130903293, 2130903294, 2130903296, 2130903297, 2130903298,
		2130903299, 2130903324, 2130903326, 2130903348, 2130903379, 2130903426, 2130903427, 2130903428,
		2130903432, 2130903437, 2130903455, 2130903456, 2130903459, 2130903460, 2130903461, 2130903608,
		2130903626, 2130903765, 2130903766, 2130903767, 2130903768, 2130903771, 2130903772, 2130903773,
		2130903774, 2130903775, 2130903776, 2130903777, 2130903778, 2130903779, 2130903938, 2130903939,
		2130903940, 2130903960, 2130903962, 2130903976, 2130903978, 2130903979, 2130903980, 2130904005,
		2130904006, 2130904007, 2130904008, 2130904051, 2130904052, 2130904101, 2130904159, 2130904161,
		2130904162, 2130904163, 2130904165, 2130904166, 2130904167, 2130904168, 2130904179, 2130904180,
		2130904247, 2130904248, 2130904250, 2130904251, 2130904290, 2130904304, 2130904305, 2130904306,
		2130904307, 2130904308, 2130904309, 2130904310, 2130904311, 2130904312, 2130904313
	};
	public static final int attrSet13Index0 = 0;
	public static final int attrSet13Index1 = 1;
	/**
	 * Counting eight entries per source row, the row that begins at position 80 starts with
	 * 2130903774, and its seventh entry, 2130903938, is position 86.
	 */
	public static final int attrSet13Index86 = 86;
	/**
	 * Positions 116 to 126 reach the end of the array; attrSet13Index116 selects 2130904290 and
	 * attrSet13Index126 the last entry, 2130904313. Adding an entry at the end creates position
	 * 127 and moves none of these.
	 */
	public static final int attrSet13Index116 = 116;
	public static final int attrSet13Index117 = 117;
	public static final int attrSet13Index118 = 118;
	public static final int attrSet13Index119 = 119;
	public static final int attrSet13Index120 = 120;
	public static final int attrSet13Index121 = 121;
	public static final int attrSet13Index122 = 122;
	public static final int attrSet13Index123 = 123;
	public static final int attrSet13Index124 = 124;
	public static final int attrSet13Index125 = 125;
	public static final int attrSet13Index126 = 126;

	public static final int[] attrSet14 = new int[] {
		2130903087
	};
	public static final int attrSet14Index0 = 0;

	/**
	 * Four entries, all named; attrSet16 below has the same shape.
	 */
	public static final int[] attrSet15 = new int[] {
		16843016, 2130903223, 2130903224, 2130903225
	};
	public static final int attrSet15Index0 = 0;
	public static final int attrSet15Index1 = 1;
	public static final int attrSet15Index2 = 2;
	public static final int attrSet15Index3 = 3;

	public static final int[] attrSet16 = new int[] {
		16843015, 2130903186, 2130903196, 2130903197
	};
	public static final int attrSet16Index0 = 0;
	public static final int attrSet16Index1 = 1;
	public static final int attrSet16Index2 = 2;
	public static final int attrSet16Index3 = 3;

	public static final int[] attrSet17 = new int[] {
		2130903099, 2130903100, 2130903142, 2130903291, 2130903446, 2130903575, 2130904050, 2130904202
	};

	/**
	 * Nine entries, all named. The value 2130903430 at position 5 is also at position 11 of
	 * attrSet1.
	 */
	public static final int[] attrSet18 = new int[] {
		16842927, 16842948, 16843046, 16843047, 16843048, 2130903430, 2130903435, 2130903845, 2130904028
	};
	public static final int attrSet18Index0 = 0;
	public static final int attrSet18Index1 = 1;
	public static final int attrSet18Index2 = 2;
	public static final int attrSet18Index3 = 3;
	public static final int attrSet18Index4 = 4;
	public static final int attrSet18Index5 = 5;
	public static final int attrSet18Index6 = 6;
	public static final int attrSet18Index7 = 7;
	public static final int attrSet18Index8 = 8;

	public static final int[] attrSet19 = new int[] {
		16842931, 16842996, 16842997, 16843137
	};

	public static final int[] attrSet20 = new int[] {
		16843436, 16843437
	};
	public static final int attrSet20Index0 = 0;
	public static final int attrSet20Index1 = 1;

	/**
	 * Six entries, all named. Five of them (16842766, 16842960, 16843156, 16843230, 16843231)
	 * reappear in attrSet22 at positions 1, 2, 4, 5 and 6, while 16843232 at position 5 does not.
	 */
	public static final int[] attrSet21 = new int[] {
		16842766, 16842960, 16843156, 16843230, 16843231, 16843232
	};
	public static final int attrSet21Index0 = 0;
	public static final int attrSet21Index1 = 1;
	public static final int attrSet21Index2 = 2;
	public static final int attrSet21Index3 = 3;
	public static final int attrSet21Index4 = 4;
	public static final int attrSet21Index5 = 5;

	/**
	 * Twenty-three entries, with every position from 0 to 22 named. It is the longest array here
	 * in which every position has a constant.
	 */
	public static final int[] attrSet22 = new int[] {
		16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
		16843235, 16843236, 16843237, 16843375, 2130903055, 2130903075, 2130903077, 2130903089, 2130903363,
		2130903619, 2130903620, 2130903918, 2130904026, 2130904253
	};
	public static final int attrSet22Index0 = 0;
	public static final int attrSet22Index1 = 1;
	public static final int attrSet22Index2 = 2;
	public static final int attrSet22Index3 = 3;
	public static final int attrSet22Index4 = 4;
	public static final int attrSet22Index5 = 5;
	public static final int attrSet22Index6 = 6;
	public static final int attrSet22Index7 = 7;
	public static final int attrSet22Index8 = 8;
	public static final int attrSet22Index9 = 9;
	public static final int attrSet22Index10 = 10;
	public static final int attrSet22Index11 = 11;
	public static final int attrSet22Index12 = 12;
	public static final int attrSet22Index13 = 13;
	public static final int attrSet22Index14 = 14;
	public static final int attrSet22Index15 = 15;
	public static final int attrSet22Index16 = 16;
	public static final int attrSet22Index17 = 17;
	public static final int attrSet22Index18 = 18;
	public static final int attrSet22Index19 = 19;
	public static final int attrSet22Index20 = 20;
	public static final int attrSet22Index21 = 21;
	public static final int attrSet22Index22 = 22;

	/**
	 * Nine entries, with only positions 1, 5, 7 and 8 named; attrSet23Index5 selects 16843056 and
	 * attrSet23Index8 the last entry, 2130904084.
	 */
	public static final int[] attrSet23 = new int[] {
		16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903966, 2130904084
	};
	public static final int attrSet23Index1 = 1;
	public static final int attrSet23Index5 = 5;
	public static final int attrSet23Index7 = 7;
	public static final int attrSet23Index8 = 8;

	/**
	 * Three entries; the first and last are named, and the middle value, 16843465, is not.
	 */
	public static final int[] attrSet24 = new int[] {
		16843126, 16843465, 2130903927
	};
	public static final int attrSet24Index0 = 0;
	public static final int attrSet24Index2 = 2;

	public static final int[] attrSet25 = new int[] {
		2130904070
	};

	public static final int[] attrSet26 = new int[] {
		2130903929, 2130903936
	};
	public static final int attrSet26Index0 = 0;
	public static final int attrSet26Index1 = 1;

	/**
	 * Twenty-nine entries, seventeen of them named. Positions 0, 3, 4, 7 to 11, 16, 17, 24 and 27
	 * have no constant; for example, attrSet27Index12 selects 2130903272 and attrSet27Index28 the
	 * last entry, 2130904296.
	 */
	public static final int[] attrSet27 = new int[] {
		16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130903092, 2130903093,
		2130903106, 2130903113, 2130903123, 2130903272, 2130903353, 2130903420, 2130903577, 2130903593,
		2130903601, 2130903621, 2130903685, 2130903973, 2130903974, 2130904002, 2130904003, 2130904004,
		2130904089, 2130904098, 2130904284, 2130904296
	};
	public static final int attrSet27Index1 = 1;
	public static final int attrSet27Index2 = 2;
	public static final int attrSet27Index5 = 5;
	public static final int attrSet27Index6 = 6;
	public static final int attrSet27Index12 = 12;
	public static final int attrSet27Index13 = 13;
	public static final int attrSet27Index14 = 14;
	public static final int attrSet27Index15 = 15;
	public static final int attrSet27Index18 = 18;
	public static final int attrSet27Index19 = 19;
	public static final int attrSet27Index20 = 20;
	public static final int attrSet27Index21 = 21;
	public static final int attrSet27Index22 = 22;
	public static final int attrSet27Index23 = 23;
	public static final int attrSet27Index25 = 25;
	public static final int attrSet27Index26 = 26;
	public static final int attrSet27Index28 = 28;

	public static final int[] attrSet28 = new int[] {
		16842930, 16843126, 16843131, 16843362, 2130903961
	};
	public static final int attrSet28Index0 = 0;
	public static final int attrSet28Index1 = 1;
	public static final int attrSet28Index2 = 2;
	public static final int attrSet28Index3 = 3;
	public static final int attrSet28Index4 = 4;

	public static final int[] attrSet29 = new int[] {
		16843044, 16843045, 16843074, 2130904032, 2130904053, 2130904099, 2130904100, 2130904102,
		2130904213, 2130904214, 2130904215, 2130904258, 2130904270, 2130904271
	};

	/**
	 * Sixteen entries, with positions 3 to 9 unnamed. attrSet30Index12 to attrSet30Index15 select
	 * the four values that attrSet12 holds without names.
	 */
	public static final int[] attrSet30 = new int[] {
		16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
		16843108, 16843692, 16844165, 2130903559, 2130903569, 2130904136, 2130904191
	};
	public static final int attrSet30Index0 = 0;
	public static final int attrSet30Index1 = 1;
	public static final int attrSet30Index2 = 2;
	public static final int attrSet30Index10 = 10;
	public static final int attrSet30Index11 = 11;
	public static final int attrSet30Index12 = 12;
	public static final int attrSet30Index13 = 13;
	public static final int attrSet30Index14 = 14;
	public static final int attrSet30Index15 = 15;

	/**
	 * Thirty entries; every position except 1 (16843072) is named. Positions 5 to 10 hold
	 * 2130903364 to 2130903369, the same six values attrSet1 holds at positions 3 to 8, where only
	 * 3 and 7 are named.
	 */
	public static final int[] attrSet31 = new int[] {
		16842927, 16843072, 2130903187, 2130903280, 2130903281, 2130903364, 2130903365, 2130903366,
		2130903367, 2130903368, 2130903369, 2130903780, 2130903782, 2130903837, 2130903846, 2130903908,
		2130903909, 2130903961, 2130904090, 2130904092, 2130904093, 2130904230, 2130904234, 2130904235,
		2130904236, 2130904237, 2130904238, 2130904239, 2130904241, 2130904242
	};
	public static final int attrSet31Index0 = 0;
	public static final int attrSet31Index2 = 2;
	public static final int attrSet31Index3 = 3;
	public static final int attrSet31Index4 = 4;
	public static final int attrSet31Index5 = 5;
	public static final int attrSet31Index6 = 6;
	public static final int attrSet31Index7 = 7;
	public static final int attrSet31Index8 = 8;
	public static final int attrSet31Index9 = 9;
	public static final int attrSet31Index10 = 10;
	public static final int attrSet31Index11 = 11;
	public static final int attrSet31Index12 = 12;
	public static final int attrSet31Index13 = 13;
	public static final int attrSet31Index14 = 14;
	public static final int attrSet31Index15 = 15;
	public static final int attrSet31Index16 = 16;
	public static final int attrSet31Index17 = 17;
	public static final int attrSet31Index18 = 18;
	public static final int attrSet31Index19 = 19;
	public static final int attrSet31Index20 = 20;
	public static final int attrSet31Index21 = 21;
	public static final int attrSet31Index22 = 22;
	public static final int attrSet31Index23 = 23;
	public static final int attrSet31Index24 = 24;
	public static final int attrSet31Index25 = 25;
	public static final int attrSet31Index26 = 26;
	public static final int attrSet31Index27 = 27;
	public static final int attrSet31Index28 = 28;
	public static final int attrSet31Index29 = 29;

	/**
	 * Five entries; only the first and the last are named, and attrSet32Index4 selects 2130904201.
	 */
	public static final int[] attrSet32 = new int[] {
		16842752, 16842970, 2130903931, 2130903934, 2130904201
	};
	public static final int attrSet32Index0 = 0;
	public static final int attrSet32Index4 = 4;

	/**
	 * Three entries, all named. The value 2130903123 at position 1 also sits at position 11 of
	 * attrSet27, where it has no constant.
	 */
	public static final int[] attrSet33 = new int[] {
		16842964, 2130903123, 2130903124
	};
	public static final int attrSet33Index0 = 0;
	public static final int attrSet33Index1 = 1;
	public static final int attrSet33Index2 = 2;

	/**
	 * Three entries, all named. The value 16842994 at position 1 is also position 0 of attrSet7.
	 */
	public static final int[] attrSet34 = new int[] {
		16842960, 16842994, 16842995
	};
	public static final int attrSet34Index0 = 0;
	public static final int attrSet34Index1 = 1;
	public static final int attrSet34Index2 = 2;

}
