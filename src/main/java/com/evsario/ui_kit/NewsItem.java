/*
 * Defines a holder class that cannot be instantiated and carries only public static data: two
 * plain int counters and a long series of int arrays, each built from a literal list of hex
 * values. Nothing here runs logic. Every field is set once, in textual order, when the class is
 * first initialized. Each non-empty array lists its values in strictly ascending order, so no
 * value repeats inside one array, though many values recur across arrays. Every field is public
 * and non-final and every array is mutable, so a reassignment or element write by any caller is
 * seen by all later readers.
 */
package com.evsario.ui_kit;

/** Attribute resource id arrays. */
public final class NewsItem {
    /**
     * Private, so outside code cannot create instances; all state lives in the static fields,
     * which need no object.
     */
    private NewsItem() {}
    /**
     * Holds 0 until assigned, since Java zero-fills a static int that has no initializer. Being
     * public and non-final, any code may change it, and that one value is shared by every user of
     * the class.
     */
    public static int spareIndex;
    /**
     * Starts at 1 rather than the default 0, so code that reads it before any write gets 1. Like
     * every field here it is public, non-final and shared.
     */
    public static int spareCounter = 1;
    /**
     * 29 values at indexes 0 to 28, all starting 0x7f03, rising from 0x7f030050 to 0x7f0305d5. Six
     * of them, 0x7f03017b through 0x7f030180, form a consecutive run that attrIdsUpperC2 repeats
     * in full. Five others, 0x7f030050, 0x7f030057, 0x7f03029c, 0x7f030524 and 0x7f0305d5, also
     * appear in attrIdsE.
     */
    public static int [] attrIdsA = new int[]{
        0x7f030050,
        0x7f030057,
        0x7f030058,
        0x7f03017b,
        0x7f03017c,
        0x7f03017d,
        0x7f03017e,
        0x7f03017f,
        0x7f030180,
        0x7f0301ab,
        0x7f0301cc,
        0x7f0301cd,
        0x7f0301fb,
        0x7f03029c,
        0x7f0302a4,
        0x7f0302ab,
        0x7f0302ac,
        0x7f0302b3,
        0x7f0302cb,
        0x7f0302e8,
        0x7f030381,
        0x7f030421,
        0x7f030460,
        0x7f030474,
        0x7f030475,
        0x7f03051f,
        0x7f030524,
        0x7f0305c6,
        0x7f0305d5
    } ;
    /**
     * A single value, so only index 0 is valid. The same 0x010100b3 also leads attrIdsUpperY,
     * attrIdsUpperH0 and attrIdsUpperD1, but each is a separate array object, so changing one
     * leaves the others intact.
     */
    public static int [] attrIdsB = new int[]{
        0x010100b3
    } ;
    /**
     * One value, 0x0101013f, which also appears in attrIdsUpperD, attrIdsUpperR, attrIdsUpperS,
     * attrIdsUpperV, attrIdsUpperW, attrIdsUpperA2 and attrIdsUpperD2. Edits to this array do not
     * reach those copies.
     */
    public static int [] attrIdsC = new int[]{
        0x0101013f
    } ;
    /**
     * Length 0: a loop over it runs no iterations, and any index, even 0, throws
     * ArrayIndexOutOfBoundsException. It is still a real array rather than null, so reading its
     * length returns 0 instead of throwing NullPointerException.
     */
    public static int [] attrIdsD = new int[]{
        
    } ;
    /**
     * Six ascending values. Every one except 0x7f030100 also appears in attrIdsA, in the same
     * relative order.
     */
    public static int [] attrIdsE = new int[]{
        0x7f030050,
        0x7f030057,
        0x7f030100,
        0x7f03029c,
        0x7f030524,
        0x7f0305d5
    } ;
    public static int [] attrIdsF = new int[]{
        0x7f03021d,
        0x7f0302d3
    } ;
    /**
     * Five values. The first, 0x01010003, is the only entry starting 0x0101 and sorts ahead of the
     * four 0x7f03 entries because it is numerically smaller, the same ordering every mixed array
     * here follows.
     */
    public static int [] attrIdsG = new int[]{
        0x01010003,
        0x7f030002,
        0x7f0301b1,
        0x7f0301b2,
        0x7f030553
    } ;
    public static int [] attrIdsH = new int[]{
        0x010100f2,
        0x7f0300a1,
        0x7f0300a4,
        0x7f030375,
        0x7f030376,
        0x7f03041c,
        0x7f0304d0,
        0x7f0304d8
    } ;
    /**
     * Six values whose contents match attrIdsL2 element for element. The two are distinct objects,
     * so an element write to one leaves the other unchanged, and a change meant for both has to be
     * made in both places.
     */
    public static int [] attrIdsI = new int[]{
        0x0101011c,
        0x01010194,
        0x01010195,
        0x01010196,
        0x0101030c,
        0x0101030d
    } ;
    /**
     * Two values. 0x01010199 at index 1 is also index 0 of attrIdsK and the lone entry of
     * attrIdsM2.
     */
    public static int [] attrIdsJ = new int[]{
        0x010100d0,
        0x01010199
    } ;
    /**
     * Four values. 0x01010449, 0x0101044a and 0x0101044b are consecutive, so index i for i from 1
     * to 3 holds 0x01010448 plus i.
     */
    public static int [] attrIdsK = new int[]{
        0x01010199,
        0x01010449,
        0x0101044a,
        0x0101044b
    } ;
    /**
     * Nine values: three starting 0x0101, then six starting 0x7f03. The run 0x7f03036a to
     * 0x7f03036c at indexes 5 to 7 sits just above the 0x7f030366 to 0x7f030368 run that fills
     * attrIdsN.
     */
    public static int [] attrIdsL = new int[]{
        0x010100d4,
        0x0101048f,
        0x01010540,
        0x7f0301fb,
        0x7f03021e,
        0x7f03036a,
        0x7f03036b,
        0x7f03036c,
        0x7f030513
    } ;
    /**
     * Four values in two consecutive pairs: 0x7f03050a with 0x7f03050b, and 0x7f03050f with
     * 0x7f030510.
     */
    public static int [] attrIdsM = new int[]{
        0x7f03050a,
        0x7f03050b,
        0x7f03050f,
        0x7f030510
    } ;
    /**
     * Three consecutive values from 0x7f030366 to 0x7f030368, so the element at index i equals
     * 0x7f030366 plus i.
     */
    public static int [] attrIdsN = new int[]{
        0x7f030366,
        0x7f030367,
        0x7f030368
    } ;
    /**
     * Another zero-length array, behaving like attrIdsD: iteration does nothing and any index
     * throws.
     */
    public static int [] attrIdsO = new int[]{
        
    } ;
    public static int [] attrIdsP = new int[]{
        0x01010119,
        0x7f0304fc,
        0x7f0305c3,
        0x7f0305c4
    } ;
    /**
     * Four values: 0x01010142 first, then the consecutive run 0x7f0305bc to 0x7f0305be at indexes
     * 1 to 3.
     */
    public static int [] attrIdsQ = new int[]{
        0x01010142,
        0x7f0305bc,
        0x7f0305bd,
        0x7f0305be
    } ;
    /**
     * Seven values, all starting 0x0101. 0x0101016d through 0x01010170 at indexes 1 to 4 are
     * consecutive. 0x01010034 at index 0 also leads attrIdsS, attrIdsUpperH, attrIdsE1,
     * attrIdsUpperZ1, attrIdsA2, attrIdsUpperB2 and attrIdsUpperD2.
     */
    public static int [] attrIdsR = new int[]{
        0x01010034,
        0x0101016d,
        0x0101016e,
        0x0101016f,
        0x01010170,
        0x01010392,
        0x01010393
    } ;
    /**
     * 22 values at indexes 0 to 21. After 0x01010034 come two runs: 0x7f030049 to 0x7f03004d (five
     * values), and 0x7f0301e5 to 0x7f0301ed without 0x7f0301e9, which gives eight values rather
     * than nine. Its last four share 0x7f030277, 0x7f030281, 0x7f030557 and 0x7f03059e with
     * attrIdsX2.
     */
    public static int [] attrIdsS = new int[]{
        0x01010034,
        0x7f030049,
        0x7f03004a,
        0x7f03004b,
        0x7f03004c,
        0x7f03004d,
        0x7f0301e5,
        0x7f0301e6,
        0x7f0301e7,
        0x7f0301e8,
        0x7f0301ea,
        0x7f0301eb,
        0x7f0301ec,
        0x7f0301ed,
        0x7f0301ff,
        0x7f030250,
        0x7f030277,
        0x7f030281,
        0x7f03031e,
        0x7f03036e,
        0x7f030557,
        0x7f03059e
    } ;
    /**
     * The longest array in the class, 127 values at indexes 0 to 126. Two 0x0101 entries come
     * first, then 0x7f030003 to 0x7f030023 with only 0x7f030010 skipped, so that stretch alone
     * accounts for 32 entries (33 values in the range minus one). It closes with ten consecutive
     * values, 0x7f030634 to 0x7f03063d.
     */
    public static int [] attrIdsT = new int[]{
        0x01010057,
        0x010100ae,
        0x7f030003,
        0x7f030004,
        0x7f030005,
        0x7f030006,
        0x7f030007,
        0x7f030008,
        0x7f030009,
        0x7f03000a,
        0x7f03000b,
        0x7f03000c,
        0x7f03000d,
        0x7f03000e,
        0x7f03000f,
        0x7f030011,
        0x7f030012,
        0x7f030013,
        0x7f030014,
        0x7f030015,
        0x7f030016,
        0x7f030017,
        0x7f030018,
        0x7f030019,
        0x7f03001a,
        0x7f03001b,
        0x7f03001c,
        0x7f03001d,
        0x7f03001e,
        0x7f03001f,
        0x7f030020,
        0x7f030021,
        0x7f030022,
        0x7f030023,
        0x7f030029,
        0x7f03002d,
        0x7f03002e,
        0x7f03002f,
        0x7f030030,
        0x7f030047,
        0x7f030086,
        0x7f030099,
        0x7f03009a,
        0x7f03009b,
        0x7f03009c,
        0x7f03009d,
        0x7f0300a7,
        0x7f0300a8,
        0x7f0300c5,
        0x7f0300d0,
        0x7f030111,
        0x7f030112,
        0x7f030113,
        0x7f030117,
        0x7f030118,
        0x7f030119,
        0x7f03011a,
        0x7f030134,
        0x7f030136,
        0x7f03014c,
        0x7f03018b,
        0x7f0301c3,
        0x7f0301c8,
        0x7f0301c9,
        0x7f0301cf,
        0x7f0301d4,
        0x7f0301f2,
        0x7f0301f3,
        0x7f0301f7,
        0x7f0301f8,
        0x7f0301fa,
        0x7f0302ab,
        0x7f0302c2,
        0x7f030371,
        0x7f030372,
        0x7f030373,
        0x7f030374,
        0x7f030377,
        0x7f030378,
        0x7f030379,
        0x7f03037a,
        0x7f03037b,
        0x7f03037c,
        0x7f03037d,
        0x7f03037e,
        0x7f03037f,
        0x7f030441,
        0x7f030442,
        0x7f030443,
        0x7f03045f,
        0x7f030461,
        0x7f030480,
        0x7f030482,
        0x7f030483,
        0x7f030484,
        0x7f0304a1,
        0x7f0304a6,
        0x7f0304a8,
        0x7f0304a9,
        0x7f0304e3,
        0x7f0304e4,
        0x7f030531,
        0x7f03057a,
        0x7f03057c,
        0x7f03057d,
        0x7f03057e,
        0x7f030580,
        0x7f030581,
        0x7f030582,
        0x7f030583,
        0x7f030592,
        0x7f030593,
        0x7f0305d8,
        0x7f0305d9,
        0x7f0305db,
        0x7f0305dc,
        0x7f03061f,
        0x7f030634,
        0x7f030635,
        0x7f030636,
        0x7f030637,
        0x7f030638,
        0x7f030639,
        0x7f03063a,
        0x7f03063b,
        0x7f03063c,
        0x7f03063d
    } ;
    /**
     * Two values. 0x7f0304a8 at index 1 also appears in attrIdsT.
     */
    public static int [] attrIdsU = new int[]{
        0x0101030e,
        0x7f0304a8
    } ;
    /**
     * 28 values from 0x7f030045 to 0x7f03061e, all starting 0x7f03. The stretch 0x7f03005b to
     * 0x7f03006c holds 17 of them, because 0x7f030061 is the only value in that range left out (18
     * in range minus one).
     */
    public static int [] attrIdsV = new int[]{
        0x7f030045,
        0x7f030051,
        0x7f03005b,
        0x7f03005c,
        0x7f03005d,
        0x7f03005e,
        0x7f03005f,
        0x7f030060,
        0x7f030062,
        0x7f030063,
        0x7f030064,
        0x7f030065,
        0x7f030066,
        0x7f030067,
        0x7f030068,
        0x7f030069,
        0x7f03006a,
        0x7f03006b,
        0x7f03006c,
        0x7f0302b0,
        0x7f0302b1,
        0x7f03031d,
        0x7f0303c6,
        0x7f0303ca,
        0x7f030429,
        0x7f03042b,
        0x7f03061d,
        0x7f03061e
    } ;
    /**
     * 16 values. 0x01010139 leads, and the last three, 0x7f03062f to 0x7f030631, are consecutive.
     */
    public static int [] attrIdsW = new int[]{
        0x01010139,
        0x7f0302a1,
        0x7f0302ca,
        0x7f0302cd,
        0x7f0302d2,
        0x7f0303de,
        0x7f0304c7,
        0x7f0304c9,
        0x7f0305e4,
        0x7f0305e7,
        0x7f0305f8,
        0x7f030627,
        0x7f03062d,
        0x7f03062f,
        0x7f030630,
        0x7f030631
    } ;
    /**
     * Three consecutive values, 0x7f030071 to 0x7f030073, so index i holds 0x7f030071 plus i.
     */
    public static int [] attrIdsX = new int[]{
        0x7f030071,
        0x7f030072,
        0x7f030073
    } ;
    /**
     * 17 values. Indexes 3 to 9 hold the seven consecutive values 0x7f030240 to 0x7f030246, and
     * 0x7f0301fb at index 2 is also the single entry of attrIdsE0.
     */
    public static int [] attrIdsY = new int[]{
        0x7f03002b,
        0x7f030059,
        0x7f0301fb,
        0x7f030240,
        0x7f030241,
        0x7f030242,
        0x7f030243,
        0x7f030244,
        0x7f030245,
        0x7f030246,
        0x7f0302a5,
        0x7f0303d8,
        0x7f030420,
        0x7f030439,
        0x7f03043b,
        0x7f03043c,
        0x7f03048e
    } ;
    /**
     * Five values ending with 0x7f0304ae and 0x7f0304b9, the same pair that makes up attrIdsA1 and
     * recurs inside many larger arrays here.
     */
    public static int [] attrIdsZ = new int[]{
        0x01010140,
        0x7f030160,
        0x7f0302e1,
        0x7f0304ae,
        0x7f0304b9
    } ;
    /**
     * 25 values. 0x7f030059, 0x7f030439 and 0x7f030440, all present here, make up the whole of
     * attrIdsC0.
     */
    public static int [] attrIdsUpperA = new int[]{
        0x0101011f,
        0x01010120,
        0x01010440,
        0x7f030059,
        0x7f030076,
        0x7f030077,
        0x7f030078,
        0x7f030079,
        0x7f03007a,
        0x7f03007b,
        0x7f03007d,
        0x7f03007e,
        0x7f03007f,
        0x7f030080,
        0x7f030289,
        0x7f030387,
        0x7f030388,
        0x7f030389,
        0x7f030439,
        0x7f03043b,
        0x7f03043c,
        0x7f030440,
        0x7f0304ae,
        0x7f0304b9,
        0x7f0304c6
    } ;
    public static int [] attrIdsUpperB = new int[]{
        0x7f030034
    } ;
    public static int [] attrIdsUpperC = new int[]{
        0x7f03047f,
        0x7f0304c4
    } ;
    /**
     * 13 values. Two 0x0101 entries come first. Next is 0x7f0300ab to 0x7f0300b1 without
     * 0x7f0300ae. Last is 0x7f030182 to 0x7f030188 without 0x7f030184 and 0x7f030187; attrIdsD2
     * holds that last range complete.
     */
    public static int [] attrIdsUpperD = new int[]{
        0x0101013f,
        0x01010140,
        0x7f0300ab,
        0x7f0300ac,
        0x7f0300ad,
        0x7f0300af,
        0x7f0300b0,
        0x7f0300b1,
        0x7f030182,
        0x7f030183,
        0x7f030185,
        0x7f030186,
        0x7f030188
    } ;
    /**
     * Eleven consecutive values, 0x7f0300b3 to 0x7f0300bd (0xbd minus 0xb3 is 10, plus one), so
     * index i holds 0x7f0300b3 plus i for i from 0 to 10.
     */
    public static int [] attrIdsUpperE = new int[]{
        0x7f0300b3,
        0x7f0300b4,
        0x7f0300b5,
        0x7f0300b6,
        0x7f0300b7,
        0x7f0300b8,
        0x7f0300b9,
        0x7f0300ba,
        0x7f0300bb,
        0x7f0300bc,
        0x7f0300bd
    } ;
    /**
     * Six values, all of which reappear in the same order inside attrIdsT2 and attrIdsU2.
     */
    public static int [] attrIdsUpperF = new int[]{
        0x010101ef,
        0x010101f0,
        0x010101f1,
        0x7f0301cb,
        0x7f03052a,
        0x7f03052b
    } ;
    /**
     * Four values. 0x7f0300c2 to 0x7f0300c4 at indexes 1 to 3 are consecutive.
     */
    public static int [] attrIdsUpperG = new int[]{
        0x01010108,
        0x7f0300c2,
        0x7f0300c3,
        0x7f0300c4
    } ;
    /**
     * 42 values at indexes 0 to 41: seven starting 0x0101, then 35 starting 0x7f03. These include
     * the consecutive runs 0x7f0300d5 to 0x7f0300db and 0x7f0300f9 to 0x7f0300ff, seven values
     * each.
     */
    public static int [] attrIdsUpperH = new int[]{
        0x01010034,
        0x01010095,
        0x01010098,
        0x010100ab,
        0x0101011f,
        0x0101014f,
        0x010101e5,
        0x7f0300c8,
        0x7f0300c9,
        0x7f0300cd,
        0x7f0300ce,
        0x7f0300d1,
        0x7f0300d2,
        0x7f0300d3,
        0x7f0300d5,
        0x7f0300d6,
        0x7f0300d7,
        0x7f0300d8,
        0x7f0300d9,
        0x7f0300da,
        0x7f0300db,
        0x7f0300e0,
        0x7f0300e1,
        0x7f0300e2,
        0x7f0300e4,
        0x7f0300f9,
        0x7f0300fa,
        0x7f0300fb,
        0x7f0300fc,
        0x7f0300fd,
        0x7f0300fe,
        0x7f0300ff,
        0x7f03020e,
        0x7f0302a2,
        0x7f0302b4,
        0x7f0302ba,
        0x7f030491,
        0x7f0304ae,
        0x7f0304b9,
        0x7f0304cc,
        0x7f030594,
        0x7f0305a3
    } ;
    /**
     * Seven values. 0x7f0304ab and 0x7f0304db also appear in attrIdsUpperS0.
     */
    public static int [] attrIdsUpperI = new int[]{
        0x7f0300c7,
        0x7f0300dc,
        0x7f0300dd,
        0x7f0300de,
        0x7f0304ab,
        0x7f0304d9,
        0x7f0304db
    } ;
    /**
     * Five consecutive values, 0x7f0300ed to 0x7f0300f1, so index i holds 0x7f0300ed plus i.
     */
    public static int [] attrIdsUpperJ = new int[]{
        0x7f0300ed,
        0x7f0300ee,
        0x7f0300ef,
        0x7f0300f0,
        0x7f0300f1
    } ;
    /**
     * Five values. 0x7f0302d1 at index 4 also closes attrIdsUpperM0.
     */
    public static int [] attrIdsUpperK = new int[]{
        0x7f0302c9,
        0x7f0302cc,
        0x7f0302ce,
        0x7f0302d0,
        0x7f0302d1
    } ;
    public static int [] attrIdsUpperL = new int[]{
        0x7f0300f5,
        0x7f0300f8
    } ;
    /**
     * Three values. 0x7f0303aa at index 1 is the single entry of attrIdsUpperT1.
     */
    public static int [] attrIdsUpperM = new int[]{
        0x7f0300f6,
        0x7f0303aa,
        0x7f0304ac
    } ;
    /**
     * 33 values. Indexes 0 to 5 hold 0x7f030105 to 0x7f03010a, and indexes 7 to 17 hold the eleven
     * consecutive values 0x7f030229 to 0x7f030233.
     */
    public static int [] attrIdsUpperN = new int[]{
        0x7f030105,
        0x7f030106,
        0x7f030107,
        0x7f030108,
        0x7f030109,
        0x7f03010a,
        0x7f030189,
        0x7f030229,
        0x7f03022a,
        0x7f03022b,
        0x7f03022c,
        0x7f03022d,
        0x7f03022e,
        0x7f03022f,
        0x7f030230,
        0x7f030231,
        0x7f030232,
        0x7f030233,
        0x7f03023f,
        0x7f030283,
        0x7f0303c9,
        0x7f03049a,
        0x7f03049c,
        0x7f030514,
        0x7f03051f,
        0x7f030521,
        0x7f0305c6,
        0x7f0305c8,
        0x7f0305c9,
        0x7f0305d0,
        0x7f0305d1,
        0x7f0305d4,
        0x7f0305d7
    } ;
    public static int [] attrIdsUpperO = new int[]{
        0x7f030328,
        0x7f030329
    } ;
    public static int [] attrIdsUpperP = new int[]{
        0x010101a5,
        0x0101031f,
        0x01010647,
        0x7f030035,
        0x7f030316
    } ;
    /**
     * Four values. The first three, 0x01010107, 0x7f03009e and 0x7f0300a9, also appear in
     * attrIdsUpperW0, where 0x7f0300a0, 0x7f0300a2 and 0x7f0300a3 sit between the second and
     * third.
     */
    public static int [] attrIdsUpperQ = new int[]{
        0x01010107,
        0x7f03009e,
        0x7f0300a9,
        0x7f0300aa
    } ;
    /**
     * 124 values at indexes 0 to 123: 27 starting 0x0101 and 97 starting 0x7f03. The stretch
     * 0x7f03032a to 0x7f030361 appears with only 0x7f030358 left out, giving 55 entries (56 in
     * range minus one).
     */
    public static int [] attrIdsUpperR = new int[]{
        0x010100c4,
        0x010100d0,
        0x010100dc,
        0x010100f4,
        0x010100f5,
        0x010100f7,
        0x010100f8,
        0x010100f9,
        0x010100fa,
        0x0101011f,
        0x01010120,
        0x0101013f,
        0x01010140,
        0x0101031f,
        0x01010320,
        0x01010321,
        0x01010322,
        0x01010323,
        0x01010324,
        0x01010325,
        0x01010326,
        0x01010327,
        0x01010328,
        0x010103b5,
        0x010103b6,
        0x010103fa,
        0x01010440,
        0x7f030039,
        0x7f03003c,
        0x7f03006e,
        0x7f03006f,
        0x7f030070,
        0x7f0300c0,
        0x7f030165,
        0x7f030166,
        0x7f0301e4,
        0x7f030263,
        0x7f030264,
        0x7f030265,
        0x7f030266,
        0x7f030267,
        0x7f030268,
        0x7f030269,
        0x7f03026a,
        0x7f03026b,
        0x7f03026c,
        0x7f03026d,
        0x7f03026e,
        0x7f03026f,
        0x7f030271,
        0x7f030272,
        0x7f030273,
        0x7f030274,
        0x7f030275,
        0x7f030297,
        0x7f03032a,
        0x7f03032b,
        0x7f03032c,
        0x7f03032d,
        0x7f03032e,
        0x7f03032f,
        0x7f030330,
        0x7f030331,
        0x7f030332,
        0x7f030333,
        0x7f030334,
        0x7f030335,
        0x7f030336,
        0x7f030337,
        0x7f030338,
        0x7f030339,
        0x7f03033a,
        0x7f03033b,
        0x7f03033c,
        0x7f03033d,
        0x7f03033e,
        0x7f03033f,
        0x7f030340,
        0x7f030341,
        0x7f030342,
        0x7f030343,
        0x7f030344,
        0x7f030345,
        0x7f030346,
        0x7f030347,
        0x7f030348,
        0x7f030349,
        0x7f03034a,
        0x7f03034b,
        0x7f03034c,
        0x7f03034d,
        0x7f03034e,
        0x7f03034f,
        0x7f030350,
        0x7f030351,
        0x7f030352,
        0x7f030353,
        0x7f030354,
        0x7f030355,
        0x7f030356,
        0x7f030357,
        0x7f030359,
        0x7f03035a,
        0x7f03035b,
        0x7f03035c,
        0x7f03035d,
        0x7f03035e,
        0x7f03035f,
        0x7f030360,
        0x7f030361,
        0x7f030364,
        0x7f030369,
        0x7f030410,
        0x7f030417,
        0x7f030449,
        0x7f030452,
        0x7f030458,
        0x7f03047a,
        0x7f03047b,
        0x7f03047c,
        0x7f0305fb,
        0x7f0305fd,
        0x7f0305ff,
        0x7f030624
    } ;
    /**
     * 115 values. It shares the 0x7f03032a to 0x7f030361 stretch with attrIdsUpperR, again without
     * 0x7f030358. It also has 0x7f030365, which attrIdsUpperR lacks.
     */
    public static int [] attrIdsUpperS = new int[]{
        0x010100c4,
        0x010100d5,
        0x010100d6,
        0x010100d7,
        0x010100d8,
        0x010100d9,
        0x010100dc,
        0x010100f4,
        0x010100f5,
        0x010100f6,
        0x010100f7,
        0x010100f8,
        0x010100f9,
        0x010100fa,
        0x0101011f,
        0x01010120,
        0x0101013f,
        0x01010140,
        0x010103b3,
        0x010103b4,
        0x010103b5,
        0x010103b6,
        0x01010440,
        0x0101053b,
        0x0101053c,
        0x7f03006e,
        0x7f03006f,
        0x7f030070,
        0x7f0300c0,
        0x7f0300e8,
        0x7f0300e9,
        0x7f0300ea,
        0x7f0300eb,
        0x7f0300ec,
        0x7f030162,
        0x7f030165,
        0x7f030166,
        0x7f030263,
        0x7f030264,
        0x7f030265,
        0x7f030266,
        0x7f030267,
        0x7f030268,
        0x7f030269,
        0x7f03026a,
        0x7f03026b,
        0x7f03026c,
        0x7f03026d,
        0x7f03026e,
        0x7f03026f,
        0x7f030271,
        0x7f030272,
        0x7f030273,
        0x7f030274,
        0x7f030275,
        0x7f030297,
        0x7f030322,
        0x7f03032a,
        0x7f03032b,
        0x7f03032c,
        0x7f03032d,
        0x7f03032e,
        0x7f03032f,
        0x7f030330,
        0x7f030331,
        0x7f030332,
        0x7f030333,
        0x7f030334,
        0x7f030335,
        0x7f030336,
        0x7f030337,
        0x7f030338,
        0x7f030339,
        0x7f03033a,
        0x7f03033b,
        0x7f03033c,
        0x7f03033d,
        0x7f03033e,
        0x7f03033f,
        0x7f030340,
        0x7f030341,
        0x7f030342,
        0x7f030343,
        0x7f030344,
        0x7f030345,
        0x7f030346,
        0x7f030347,
        0x7f030348,
        0x7f030349,
        0x7f03034a,
        0x7f03034b,
        0x7f03034c,
        0x7f03034d,
        0x7f03034e,
        0x7f03034f,
        0x7f030350,
        0x7f030351,
        0x7f030352,
        0x7f030353,
        0x7f030354,
        0x7f030355,
        0x7f030356,
        0x7f030357,
        0x7f030359,
        0x7f03035a,
        0x7f03035b,
        0x7f03035c,
        0x7f03035d,
        0x7f03035e,
        0x7f03035f,
        0x7f030360,
        0x7f030361,
        0x7f030364,
        0x7f030365,
        0x7f030369
    } ;
    /**
     * Four consecutive values, 0x7f030485 to 0x7f030488.
     */
    public static int [] attrIdsUpperT = new int[]{
        0x7f030485,
        0x7f030486,
        0x7f030487,
        0x7f030488
    } ;
    public static int [] attrIdsUpperU = new int[]{
        0x7f030179,
        0x7f030457
    } ;
    /**
     * 108 values. Indexes 0 to 33, through 0x7f030165, match attrIdsUpperR entry for entry. After
     * that it drops 0x7f030166, leaves further gaps in the 0x7f03032a to 0x7f030361 stretch, and
     * adds 0x7f030418, which attrIdsUpperR does not contain.
     */
    public static int [] attrIdsUpperV = new int[]{
        0x010100c4,
        0x010100d0,
        0x010100dc,
        0x010100f4,
        0x010100f5,
        0x010100f7,
        0x010100f8,
        0x010100f9,
        0x010100fa,
        0x0101011f,
        0x01010120,
        0x0101013f,
        0x01010140,
        0x0101031f,
        0x01010320,
        0x01010321,
        0x01010322,
        0x01010323,
        0x01010324,
        0x01010325,
        0x01010326,
        0x01010327,
        0x01010328,
        0x010103b5,
        0x010103b6,
        0x010103fa,
        0x01010440,
        0x7f030039,
        0x7f03003c,
        0x7f03006e,
        0x7f03006f,
        0x7f030070,
        0x7f0300c0,
        0x7f030165,
        0x7f0301e4,
        0x7f030263,
        0x7f030264,
        0x7f030265,
        0x7f030266,
        0x7f030267,
        0x7f030268,
        0x7f030269,
        0x7f03026a,
        0x7f03026b,
        0x7f03026c,
        0x7f03026d,
        0x7f03026e,
        0x7f03026f,
        0x7f030271,
        0x7f030272,
        0x7f030273,
        0x7f030274,
        0x7f030275,
        0x7f030297,
        0x7f03032a,
        0x7f03032b,
        0x7f03032c,
        0x7f030330,
        0x7f030334,
        0x7f030335,
        0x7f030336,
        0x7f030339,
        0x7f03033a,
        0x7f03033b,
        0x7f03033c,
        0x7f03033d,
        0x7f03033e,
        0x7f03033f,
        0x7f030340,
        0x7f030341,
        0x7f030342,
        0x7f030343,
        0x7f030344,
        0x7f030347,
        0x7f03034c,
        0x7f03034d,
        0x7f030350,
        0x7f030351,
        0x7f030352,
        0x7f030353,
        0x7f030354,
        0x7f030355,
        0x7f030356,
        0x7f030357,
        0x7f030359,
        0x7f03035a,
        0x7f03035b,
        0x7f03035c,
        0x7f03035d,
        0x7f03035e,
        0x7f03035f,
        0x7f030360,
        0x7f030361,
        0x7f030364,
        0x7f030369,
        0x7f030410,
        0x7f030417,
        0x7f030418,
        0x7f030449,
        0x7f030452,
        0x7f030458,
        0x7f03047a,
        0x7f03047b,
        0x7f03047c,
        0x7f0305fb,
        0x7f0305fd,
        0x7f0305ff,
        0x7f030624
    } ;
    /**
     * 123 values. It holds 0x010101b5, 0x010101b6, 0x7f030161, 0x7f0301c1 and 0x7f030508, none of
     * which attrIdsUpperR has. Within the 0x7f03032a to 0x7f030361 stretch it leaves out
     * 0x7f03033c, 0x7f030353 and 0x7f030358.
     */
    public static int [] attrIdsUpperW = new int[]{
        0x010100c4,
        0x010100d0,
        0x010100dc,
        0x010100f4,
        0x010100f5,
        0x010100f7,
        0x010100f8,
        0x010100f9,
        0x010100fa,
        0x0101011f,
        0x01010120,
        0x0101013f,
        0x01010140,
        0x010101b5,
        0x010101b6,
        0x0101031f,
        0x01010320,
        0x01010321,
        0x01010322,
        0x01010323,
        0x01010324,
        0x01010325,
        0x01010326,
        0x01010327,
        0x01010328,
        0x010103b5,
        0x010103b6,
        0x010103fa,
        0x01010440,
        0x7f030039,
        0x7f03003c,
        0x7f03006e,
        0x7f03006f,
        0x7f030070,
        0x7f0300c0,
        0x7f030161,
        0x7f030165,
        0x7f030166,
        0x7f0301c1,
        0x7f0301e4,
        0x7f030263,
        0x7f030264,
        0x7f030265,
        0x7f030266,
        0x7f030267,
        0x7f030268,
        0x7f030269,
        0x7f03026a,
        0x7f03026b,
        0x7f03026c,
        0x7f03026d,
        0x7f03026e,
        0x7f03026f,
        0x7f030271,
        0x7f030272,
        0x7f030273,
        0x7f030274,
        0x7f030275,
        0x7f030297,
        0x7f03032a,
        0x7f03032b,
        0x7f03032c,
        0x7f03032d,
        0x7f03032e,
        0x7f03032f,
        0x7f030330,
        0x7f030331,
        0x7f030332,
        0x7f030333,
        0x7f030334,
        0x7f030335,
        0x7f030336,
        0x7f030337,
        0x7f030338,
        0x7f030339,
        0x7f03033a,
        0x7f03033b,
        0x7f03033d,
        0x7f03033e,
        0x7f03033f,
        0x7f030340,
        0x7f030341,
        0x7f030342,
        0x7f030343,
        0x7f030344,
        0x7f030345,
        0x7f030346,
        0x7f030347,
        0x7f030348,
        0x7f030349,
        0x7f03034a,
        0x7f03034b,
        0x7f03034c,
        0x7f03034d,
        0x7f03034e,
        0x7f03034f,
        0x7f030350,
        0x7f030351,
        0x7f030352,
        0x7f030354,
        0x7f030355,
        0x7f030356,
        0x7f030357,
        0x7f030359,
        0x7f03035a,
        0x7f03035b,
        0x7f03035c,
        0x7f03035d,
        0x7f03035e,
        0x7f03035f,
        0x7f030360,
        0x7f030361,
        0x7f030364,
        0x7f030369,
        0x7f030410,
        0x7f030417,
        0x7f030449,
        0x7f030452,
        0x7f030458,
        0x7f03047c,
        0x7f030508,
        0x7f0305fd,
        0x7f0305ff
    } ;
    public static int [] attrIdsUpperX = new int[]{
        0x7f0302ff,
        0x7f030512
    } ;
    /**
     * Seven values. 0x7f030358 at index 4, left out of attrIdsUpperR, attrIdsUpperS and
     * attrIdsUpperW, is present here, as are 0x7f030362 and 0x7f030363, which those arrays also
     * skip.
     */
    public static int [] attrIdsUpperY = new int[]{
        0x010100b3,
        0x7f030325,
        0x7f030326,
        0x7f030327,
        0x7f030358,
        0x7f030362,
        0x7f030363
    } ;
    /**
     * Eleven values. Indexes 1 to 6 hold the consecutive 0x7f0301a5 to 0x7f0301aa, and indexes 7
     * to 9 hold 0x7f0301ac to 0x7f0301ae. The value between them, 0x7f0301ab, is absent here but
     * appears in attrIdsA.
     */
    public static int [] attrIdsUpperZ = new int[]{
        0x7f030044,
        0x7f0301a5,
        0x7f0301a6,
        0x7f0301a7,
        0x7f0301a8,
        0x7f0301a9,
        0x7f0301aa,
        0x7f0301ac,
        0x7f0301ad,
        0x7f0301ae,
        0x7f0303da
    } ;
    /**
     * One value, 0x01010003, identical in content to attrIdsS0. They are separate arrays, so
     * writing attrIdsA0[0] does not alter attrIdsS0[0].
     */
    public static int [] attrIdsA0 = new int[]{
        0x01010003
    } ;
    /**
     * Twelve values. The first six, 0x010101f2 to 0x010101f7, are consecutive, followed by the run
     * 0x7f0301c4 to 0x7f0301c6.
     */
    public static int [] attrIdsB0 = new int[]{
        0x010101f2,
        0x010101f3,
        0x010101f4,
        0x010101f5,
        0x010101f6,
        0x010101f7,
        0x7f0301c4,
        0x7f0301c5,
        0x7f0301c6,
        0x7f0301ca,
        0x7f030424,
        0x7f030462
    } ;
    /**
     * Three values, all contained in attrIdsUpperA. 0x7f030439 and 0x7f030440 also appear together
     * in attrIdsW0 and attrIdsUpperC1.
     */
    public static int [] attrIdsC0 = new int[]{
        0x7f030059,
        0x7f030439,
        0x7f030440
    } ;
    /**
     * Eight values. 0x7f0301e9 at index 4 is the value that attrIdsS skips in its 0x7f0301e5 to
     * 0x7f0301ed run.
     */
    public static int [] attrIdsD0 = new int[]{
        0x7f030042,
        0x7f030043,
        0x7f03006d,
        0x7f030110,
        0x7f0301e9,
        0x7f030288,
        0x7f0304e2,
        0x7f0305a9
    } ;
    /**
     * One value, 0x7f0301fb. It also appears in attrIdsA, attrIdsL, attrIdsY, attrIdsG0,
     * attrIdsI0, attrIdsUpperQ0, attrIdsUpperB1, attrIdsUpperD1, attrIdsUpperZ1 and attrIdsI2.
     */
    public static int [] attrIdsE0 = new int[]{
        0x7f0301fb
    } ;
    /**
     * One value, 0x7f03061b, the same as the last entry of attrIdsUpperK0.
     */
    public static int [] attrIdsF0 = new int[]{
        0x7f03061b
    } ;
    public static int [] attrIdsG0 = new int[]{
        0x7f030104,
        0x7f0301fb,
        0x7f030235,
        0x7f030236,
        0x7f0302a2,
        0x7f0304cc,
        0x7f0304d1
    } ;
    /**
     * Two consecutive values. The first, 0x7f030074, is the whole of attrIdsJ0.
     */
    public static int [] attrIdsH0 = new int[]{
        0x7f030074,
        0x7f030075
    } ;
    /**
     * 17 values. It contains 0x7f030059 and 0x7f03005a, the pair that also ends attrIdsUpperI2,
     * plus the 0x7f0304ae and 0x7f0304b9 pair of attrIdsA1.
     */
    public static int [] attrIdsI0 = new int[]{
        0x0101000e,
        0x7f030059,
        0x7f03005a,
        0x7f030085,
        0x7f0301fb,
        0x7f03020e,
        0x7f030247,
        0x7f030248,
        0x7f0302a2,
        0x7f0302b2,
        0x7f0303c8,
        0x7f030471,
        0x7f030491,
        0x7f0304ae,
        0x7f0304b9,
        0x7f0304cc,
        0x7f030618
    } ;
    public static int [] attrIdsJ0 = new int[]{
        0x7f030074
    } ;
    /**
     * Five values, the last three consecutive. 0x7f030386, which would fall between index 1 and
     * index 2, is not here but appears in attrIdsUpperA1.
     */
    public static int [] attrIdsK0 = new int[]{
        0x7f030059,
        0x7f030385,
        0x7f030387,
        0x7f030388,
        0x7f030389
    } ;
    public static int [] attrIdsL0 = new int[]{
        0x7f0302ad,
        0x7f03036f
    } ;
    /**
     * Eight consecutive values, 0x7f030278 to 0x7f03027f, so index i holds 0x7f030278 plus i. The
     * last two, at indexes 6 and 7, also begin attrIdsO0.
     */
    public static int [] attrIdsM0 = new int[]{
        0x7f030278,
        0x7f030279,
        0x7f03027a,
        0x7f03027b,
        0x7f03027c,
        0x7f03027d,
        0x7f03027e,
        0x7f03027f
    } ;
    /**
     * Ten values: five starting 0x0101, then five starting 0x7f03, of which 0x7f030280 to
     * 0x7f030282 are consecutive.
     */
    public static int [] attrIdsN0 = new int[]{
        0x01010532,
        0x01010533,
        0x0101053f,
        0x0101056f,
        0x01010570,
        0x7f030276,
        0x7f030280,
        0x7f030281,
        0x7f030282,
        0x7f030604
    } ;
    /**
     * Three values. 0x7f03027e and 0x7f03027f repeat the end of attrIdsM0, and 0x7f030281 follows
     * without 0x7f030280.
     */
    public static int [] attrIdsO0 = new int[]{
        0x7f03027e,
        0x7f03027f,
        0x7f030281
    } ;
    public static int [] attrIdsP0 = new int[]{
        0x01010109,
        0x01010200,
        0x7f030285
    } ;
    /**
     * Three values, all starting 0x0101. attrIdsR0 is this list without its middle entry
     * 0x010100d0, and attrIdsS0 is its first entry alone.
     */
    public static int [] attrIdsQ0 = new int[]{
        0x01010003,
        0x010100d0,
        0x010100d1
    } ;
    public static int [] attrIdsR0 = new int[]{
        0x01010003,
        0x010100d1
    } ;
    /**
     * One value, the same 0x01010003 held by attrIdsA0 and at index 0 of attrIdsG, attrIdsQ0,
     * attrIdsR0 and attrIdsU1.
     */
    public static int [] attrIdsS0 = new int[]{
        0x01010003
    } ;
    /**
     * Twelve values, all starting 0x0101. They include two consecutive runs of four: 0x010101a1 to
     * 0x010101a4 at indexes 2 to 5, and 0x01010510 to 0x01010513 at indexes 8 to 11.
     */
    public static int [] attrIdsT0 = new int[]{
        0x0101019d,
        0x0101019e,
        0x010101a1,
        0x010101a2,
        0x010101a3,
        0x010101a4,
        0x01010201,
        0x0101020b,
        0x01010510,
        0x01010511,
        0x01010512,
        0x01010513
    } ;
    /**
     * Two values. 0x010101a5 at index 0 also appears first in attrIdsUpperP and third in
     * attrIdsUpperA1.
     */
    public static int [] attrIdsU0 = new int[]{
        0x010101a5,
        0x01010514
    } ;
    /**
     * 14 values. 0x7f0302c3 to 0x7f0302c6 at indexes 5 to 8 are consecutive.
     */
    public static int [] attrIdsV0 = new int[]{
        0x7f030037,
        0x7f030081,
        0x7f030098,
        0x7f03018a,
        0x7f0301a0,
        0x7f0302c3,
        0x7f0302c4,
        0x7f0302c5,
        0x7f0302c6,
        0x7f030437,
        0x7f030493,
        0x7f030494,
        0x7f030496,
        0x7f030626
    } ;
    /**
     * Nine values. 0x7f030385 and 0x7f030387 to 0x7f030389 repeat the tail of attrIdsK0.
     * 0x7f030439, 0x7f03043b and 0x7f03043c also occur together in attrIdsY and attrIdsUpperA.
     */
    public static int [] attrIdsW0 = new int[]{
        0x7f030385,
        0x7f030387,
        0x7f030388,
        0x7f030389,
        0x7f030439,
        0x7f03043b,
        0x7f03043c,
        0x7f03043e,
        0x7f030440
    } ;
    /**
     * 19 values. Every entry of attrIdsUpperE2 appears here, so that array is a 12-value subset of
     * this list. The seven it lacks are 0x0101031f, 0x7f0301a4, 0x7f030287, 0x7f030410,
     * 0x7f030418, 0x7f0305fd and 0x7f0305ff.
     */
    public static int [] attrIdsX0 = new int[]{
        0x0101031f,
        0x01010320,
        0x01010321,
        0x01010322,
        0x01010323,
        0x01010324,
        0x01010325,
        0x01010326,
        0x01010327,
        0x01010328,
        0x010103fa,
        0x01010440,
        0x7f0301a4,
        0x7f030287,
        0x7f030410,
        0x7f030418,
        0x7f0305fb,
        0x7f0305fd,
        0x7f0305ff
    } ;
    /**
     * 21 values, sharing 20 with attrIdsUpperD0. This one has 0x7f03062e where that one has
     * 0x7f030628, so indexes 0 to 15 match, and this array's indexes 16 to 19 equal that array's
     * indexes 17 to 20.
     */
    public static int [] attrIdsY0 = new int[]{
        0x0101031f,
        0x01010322,
        0x01010323,
        0x01010324,
        0x01010325,
        0x01010326,
        0x01010327,
        0x01010328,
        0x010103fa,
        0x01010440,
        0x7f0301a4,
        0x7f030287,
        0x7f030410,
        0x7f030418,
        0x7f0305fd,
        0x7f0305ff,
        0x7f030629,
        0x7f03062a,
        0x7f03062b,
        0x7f03062c,
        0x7f03062e
    } ;
    /**
     * First of three zero-length arrays declared back to back. Each has length 0, so any index
     * throws ArrayIndexOutOfBoundsException and loops over them do nothing.
     */
    public static int [] attrIdsZ0 = new int[]{
        
    } ;
    public static int [] attrIdsUpperA0 = new int[]{
        
    } ;
    public static int [] attrIdsUpperB0 = new int[]{
        
    } ;
    /**
     * Twelve values. 0x7f03044c to 0x7f03044f at indexes 6 to 9 are consecutive.
     */
    public static int [] attrIdsUpperC0 = new int[]{
        0x7f0301a4,
        0x7f0301e4,
        0x7f030287,
        0x7f0302fd,
        0x7f030418,
        0x7f030449,
        0x7f03044c,
        0x7f03044d,
        0x7f03044e,
        0x7f03044f,
        0x7f0304dc,
        0x7f0305fd
    } ;
    /**
     * 21 values. The first 16, from 0x0101031f through 0x7f0305ff, are the same as those of
     * attrIdsY0, and the tail 0x7f030628 to 0x7f03062c is five consecutive values.
     */
    public static int [] attrIdsUpperD0 = new int[]{
        0x0101031f,
        0x01010322,
        0x01010323,
        0x01010324,
        0x01010325,
        0x01010326,
        0x01010327,
        0x01010328,
        0x010103fa,
        0x01010440,
        0x7f0301a4,
        0x7f030287,
        0x7f030410,
        0x7f030418,
        0x7f0305fd,
        0x7f0305ff,
        0x7f030628,
        0x7f030629,
        0x7f03062a,
        0x7f03062b,
        0x7f03062c
    } ;
    /**
     * 13 values in short consecutive runs: 0x7f030418 to 0x7f03041a, 0x7f03042e to 0x7f03042f,
     * 0x7f030601 to 0x7f030603, and 0x7f030621 to 0x7f030623.
     */
    public static int [] attrIdsUpperE0 = new int[]{
        0x7f030287,
        0x7f030418,
        0x7f030419,
        0x7f03041a,
        0x7f03042c,
        0x7f03042e,
        0x7f03042f,
        0x7f030601,
        0x7f030602,
        0x7f030603,
        0x7f030621,
        0x7f030622,
        0x7f030623
    } ;
    /**
     * 76 values: nine start 0x0101 and the other 67 start 0x7f03. Most of the latter lie in the
     * 0x7f03032a to 0x7f030361 stretch, where this array leaves out 0x7f03034c and 0x7f030358.
     */
    public static int [] attrIdsUpperF0 = new int[]{
        0x010100c4,
        0x010100f4,
        0x010100f5,
        0x010100f7,
        0x010100f8,
        0x010100f9,
        0x010100fa,
        0x010103b5,
        0x010103b6,
        0x7f03006e,
        0x7f03006f,
        0x7f030070,
        0x7f0300c0,
        0x7f030165,
        0x7f030166,
        0x7f030297,
        0x7f03032a,
        0x7f03032b,
        0x7f03032c,
        0x7f03032d,
        0x7f03032e,
        0x7f03032f,
        0x7f030330,
        0x7f030331,
        0x7f030332,
        0x7f030333,
        0x7f030334,
        0x7f030335,
        0x7f030336,
        0x7f030337,
        0x7f030338,
        0x7f030339,
        0x7f03033a,
        0x7f03033b,
        0x7f03033c,
        0x7f03033d,
        0x7f03033e,
        0x7f03033f,
        0x7f030340,
        0x7f030341,
        0x7f030342,
        0x7f030343,
        0x7f030344,
        0x7f030345,
        0x7f030346,
        0x7f030347,
        0x7f030348,
        0x7f030349,
        0x7f03034a,
        0x7f03034b,
        0x7f03034d,
        0x7f03034e,
        0x7f03034f,
        0x7f030350,
        0x7f030351,
        0x7f030352,
        0x7f030353,
        0x7f030354,
        0x7f030355,
        0x7f030356,
        0x7f030357,
        0x7f030359,
        0x7f03035a,
        0x7f03035b,
        0x7f03035c,
        0x7f03035d,
        0x7f03035e,
        0x7f03035f,
        0x7f030360,
        0x7f030361,
        0x7f030364,
        0x7f030369,
        0x7f0303c7,
        0x7f0303cc,
        0x7f0303dd,
        0x7f0303e1
    } ;
    /**
     * Nine values. 0x01010126 to 0x01010128 at indexes 2 to 4 are consecutive.
     */
    public static int [] attrIdsUpperG0 = new int[]{
        0x010100af,
        0x010100c4,
        0x01010126,
        0x01010127,
        0x01010128,
        0x7f0301cd,
        0x7f0301d2,
        0x7f0303d6,
        0x7f0304ca
    } ;
    /**
     * Four values. 0x010100f4 and 0x010100f5 at indexes 1 and 2 also follow 0x010100c4 at the
     * start of attrIdsUpperF0.
     */
    public static int [] attrIdsUpperH0 = new int[]{
        0x010100b3,
        0x010100f4,
        0x010100f5,
        0x01010181
    } ;
    /**
     * Five values. The last three, 0x7f0305f4, 0x7f0305f6 and 0x7f0305f7, skip 0x7f0305f5, which
     * attrIdsG2 holds.
     */
    public static int [] attrIdsUpperI0 = new int[]{
        0x7f0302c8,
        0x7f0302cf,
        0x7f0305f4,
        0x7f0305f6,
        0x7f0305f7
    } ;
    public static int [] attrIdsUpperJ0 = new int[]{
        0x010102ac,
        0x010102ad
    } ;
    /**
     * Five values. Its first four match attrIdsS1 entry for entry, and its last, 0x7f03061b, is
     * the sole entry of attrIdsF0.
     */
    public static int [] attrIdsUpperK0 = new int[]{
        0x010100b2,
        0x010101f8,
        0x7f030210,
        0x7f030211,
        0x7f03061b
    } ;
    public static int [] attrIdsUpperL0 = new int[]{
        0x7f0300e5,
        0x7f0302c0,
        0x7f0302c1
    } ;
    /**
     * Five values. 0x7f0302cd also appears in attrIdsW, and 0x7f0302d1 closes attrIdsUpperK.
     */
    public static int [] attrIdsUpperM0 = new int[]{
        0x7f030168,
        0x7f030169,
        0x7f030178,
        0x7f0302cd,
        0x7f0302d1
    } ;
    /**
     * Five values. The first four, 0x7f030052 to 0x7f030055, are consecutive, and 0x7f030059
     * follows after a gap of three values.
     */
    public static int [] attrIdsUpperN0 = new int[]{
        0x7f030052,
        0x7f030053,
        0x7f030054,
        0x7f030055,
        0x7f030059
    } ;
    /**
     * Six consecutive values, 0x7f03038b to 0x7f030390 (0x390 minus 0x38b is 5, plus one).
     */
    public static int [] attrIdsUpperO0 = new int[]{
        0x7f03038b,
        0x7f03038c,
        0x7f03038d,
        0x7f03038e,
        0x7f03038f,
        0x7f030390
    } ;
    /**
     * Seven values. The last four, 0x7f0304d4 to 0x7f0304d7, are consecutive.
     */
    public static int [] attrIdsUpperP0 = new int[]{
        0x01010220,
        0x0101048c,
        0x7f0301f1,
        0x7f0304d4,
        0x7f0304d5,
        0x7f0304d6,
        0x7f0304d7
    } ;
    /**
     * 24 values. 0x010101b7 to 0x010101ba at indexes 2 to 5 are consecutive and also open
     * attrIdsUpperU0. Its first entry, plus 0x7f030059 and 0x7f03005a, make up attrIdsUpperI2.
     */
    public static int [] attrIdsUpperQ0 = new int[]{
        0x010100d4,
        0x01010106,
        0x010101b7,
        0x010101b8,
        0x010101b9,
        0x010101ba,
        0x010101e5,
        0x7f030059,
        0x7f03005a,
        0x7f030194,
        0x7f0301fb,
        0x7f0302b3,
        0x7f0302b5,
        0x7f0302b7,
        0x7f0302b8,
        0x7f0302bb,
        0x7f0302bc,
        0x7f030433,
        0x7f030491,
        0x7f0304ae,
        0x7f0304b9,
        0x7f030516,
        0x7f030517,
        0x7f0305d6
    } ;
    /**
     * Six values, five of them shared with attrIdsUpperS0. The one found only here is 0x7f0300a6
     * at index 2, where attrIdsUpperS0 has 0x7f0300c6.
     */
    public static int [] attrIdsUpperR0 = new int[]{
        0x0101000e,
        0x01010113,
        0x7f0300a6,
        0x7f0302d5,
        0x7f0304ae,
        0x7f0304b9
    } ;
    /**
     * Eight values. Beyond the five it shares with attrIdsUpperR0, it adds 0x7f0300c6, 0x7f0304ab
     * and 0x7f0304db; the last two also appear in attrIdsUpperI.
     */
    public static int [] attrIdsUpperS0 = new int[]{
        0x0101000e,
        0x01010113,
        0x7f0300c6,
        0x7f0302d5,
        0x7f0304ab,
        0x7f0304ae,
        0x7f0304b9,
        0x7f0304db
    } ;
    /**
     * Eleven values. 0x7f0301b3 to 0x7f0301b6 at indexes 2 to 5 and 0x7f03063e to 0x7f030640 at
     * indexes 8 to 10 are consecutive runs. The second ends on the largest value in the class.
     */
    public static int [] attrIdsUpperT0 = new int[]{
        0x0101020d,
        0x7f030059,
        0x7f0301b3,
        0x7f0301b4,
        0x7f0301b5,
        0x7f0301b6,
        0x7f030427,
        0x7f030481,
        0x7f03063e,
        0x7f03063f,
        0x7f030640
    } ;
    /**
     * Ten values. After the four 0x0101 entries shared with attrIdsUpperQ0, it holds 0x7f0302ec
     * and 0x7f0302ed, which also sit together in attrIdsUpperD1.
     */
    public static int [] attrIdsUpperU0 = new int[]{
        0x010101b7,
        0x010101b8,
        0x010101b9,
        0x010101ba,
        0x7f0302de,
        0x7f0302ec,
        0x7f0302ed,
        0x7f0302f4,
        0x7f0302f5,
        0x7f0302fa
    } ;
    /**
     * 13 values. 0x7f0300ca to 0x7f0300cd at indexes 3 to 6 are consecutive.
     */
    public static int [] attrIdsUpperV0 = new int[]{
        0x010101e5,
        0x7f0300ae,
        0x7f0300c8,
        0x7f0300ca,
        0x7f0300cb,
        0x7f0300cc,
        0x7f0300cd,
        0x7f030491,
        0x7f0304ae,
        0x7f0304b9,
        0x7f03050c,
        0x7f030516,
        0x7f030517
    } ;
    /**
     * Eleven values. It contains both entries of attrIdsUpperZ0: 0x7f0300a9 at index 5 and
     * 0x7f03061a at index 10.
     */
    public static int [] attrIdsUpperW0 = new int[]{
        0x01010107,
        0x7f03009e,
        0x7f0300a0,
        0x7f0300a2,
        0x7f0300a3,
        0x7f0300a9,
        0x7f0300be,
        0x7f0300cf,
        0x7f030212,
        0x7f030219,
        0x7f03061a
    } ;
    public static int [] attrIdsUpperX0 = new int[]{
        0x7f03050d,
        0x7f03050e
    } ;
    public static int [] attrIdsUpperY0 = new int[]{
        0x7f0301ce,
        0x7f0301d0,
        0x7f0301d1,
        0x7f0301d3,
        0x7f03031f
    } ;
    /**
     * Two values, both found in attrIdsUpperW0. The second, 0x7f03061a, is also the single entry
     * of attrIdsS2.
     */
    public static int [] attrIdsUpperZ0 = new int[]{
        0x7f0300a9,
        0x7f03061a
    } ;
    /**
     * Two values, 0x7f0304ae and 0x7f0304b9. The pair recurs together in many arrays here, among
     * them attrIdsZ, attrIdsUpperA, attrIdsUpperH, attrIdsI0, attrIdsD2 and attrIdsUpperA2.
     */
    public static int [] attrIdsA1 = new int[]{
        0x7f0304ae,
        0x7f0304b9
    } ;
    public static int [] attrIdsB1 = new int[]{
        0x7f0301af,
        0x7f030515
    } ;
    /**
     * Seven values in two consecutive runs: 0x7f0305ad to 0x7f0305b0, and 0x7f0305e9 to
     * 0x7f0305eb.
     */
    public static int [] attrIdsC1 = new int[]{
        0x7f0305ad,
        0x7f0305ae,
        0x7f0305af,
        0x7f0305b0,
        0x7f0305e9,
        0x7f0305ea,
        0x7f0305eb
    } ;
    /**
     * Five values. 0x0101057f and 0x7f03036e also form the last two entries of attrIdsE1.
     */
    public static int [] attrIdsD1 = new int[]{
        0x010104b6,
        0x01010570,
        0x0101057f,
        0x7f030281,
        0x7f03036e
    } ;
    public static int [] attrIdsE1 = new int[]{
        0x01010034,
        0x0101057f,
        0x7f03036e
    } ;
    public static int [] attrIdsF1 = new int[]{
        0x7f030059,
        0x7f0300f7,
        0x7f0302fe
    } ;
    /**
     * Five values. 0x7f030420 at index 2 also appears in attrIdsY and attrIdsUpperZ1.
     */
    public static int [] attrIdsG1 = new int[]{
        0x7f030382,
        0x7f030384,
        0x7f030420,
        0x7f030520,
        0x7f0305c7
    } ;
    /**
     * Six values, all starting 0x0101. Five of them also appear in attrIdsI1, but the last,
     * 0x010101e0, does not.
     */
    public static int [] attrIdsH1 = new int[]{
        0x0101000e,
        0x010100d0,
        0x01010194,
        0x010101de,
        0x010101df,
        0x010101e0
    } ;
    /**
     * 23 values: 13 starting 0x0101, with 0x010101e1 to 0x010101e5 consecutive, then ten starting
     * 0x7f03.
     */
    public static int [] attrIdsI1 = new int[]{
        0x01010002,
        0x0101000e,
        0x010100d0,
        0x01010106,
        0x01010194,
        0x010101de,
        0x010101df,
        0x010101e1,
        0x010101e2,
        0x010101e3,
        0x010101e4,
        0x010101e5,
        0x0101026f,
        0x7f030010,
        0x7f030024,
        0x7f030026,
        0x7f030036,
        0x7f03017a,
        0x7f0302bb,
        0x7f0302bc,
        0x7f03042a,
        0x7f0304c8,
        0x7f0305de
    } ;
    /**
     * Nine values. 0x0101012c to 0x01010131 at indexes 1 to 6 are six consecutive values.
     */
    public static int [] attrIdsJ1 = new int[]{
        0x010100ae,
        0x0101012c,
        0x0101012d,
        0x0101012e,
        0x0101012f,
        0x01010130,
        0x01010131,
        0x7f030470,
        0x7f030518
    } ;
    /**
     * Six consecutive values, 0x7f0303e2 to 0x7f0303e7, so index i holds 0x7f0303e2 plus i.
     */
    public static int [] attrIdsK1 = new int[]{
        0x7f0303e2,
        0x7f0303e3,
        0x7f0303e4,
        0x7f0303e5,
        0x7f0303e6,
        0x7f0303e7
    } ;
    /**
     * Ten values. 0x7f03047a to 0x7f03047c at indexes 6 to 8 also appear in attrIdsUpperR and
     * attrIdsUpperV.
     */
    public static int [] attrIdsL1 = new int[]{
        0x7f030039,
        0x7f03003c,
        0x7f0301e4,
        0x7f03040f,
        0x7f030417,
        0x7f030449,
        0x7f03047a,
        0x7f03047b,
        0x7f03047c,
        0x7f0305fd
    } ;
    /**
     * Eight consecutive values, 0x7f030405 to 0x7f03040c, so index i holds 0x7f030405 plus i for i
     * from 0 to 7.
     */
    public static int [] attrIdsM1 = new int[]{
        0x7f030405,
        0x7f030406,
        0x7f030407,
        0x7f030408,
        0x7f030409,
        0x7f03040a,
        0x7f03040b,
        0x7f03040c
    } ;
    public static int [] attrIdsN1 = new int[]{
        0x7f03042d,
        0x7f030430
    } ;
    /**
     * 25 values: nine starting 0x0101, then 16 starting 0x7f03, including the runs 0x7f03058c to
     * 0x7f030590 and 0x7f0305a4 to 0x7f0305a7. 0x7f0305a3, which would sit between 0x7f0305a2 and
     * 0x7f0305a4, is absent here but closes attrIdsUpperH.
     */
    public static int [] attrIdsO1 = new int[]{
        0x01010095,
        0x01010096,
        0x01010097,
        0x01010098,
        0x010100af,
        0x0101014f,
        0x01010164,
        0x010103ac,
        0x01010535,
        0x7f030083,
        0x7f030084,
        0x7f030497,
        0x7f03058c,
        0x7f03058d,
        0x7f03058e,
        0x7f03058f,
        0x7f030590,
        0x7f03059f,
        0x7f0305a0,
        0x7f0305a1,
        0x7f0305a2,
        0x7f0305a4,
        0x7f0305a5,
        0x7f0305a6,
        0x7f0305a7
    } ;
    public static int [] attrIdsP1 = new int[]{
        0x7f03003f,
        0x7f0301a1,
        0x7f030322,
        0x7f0303e8,
        0x7f030410,
        0x7f0304cd
    } ;
    public static int [] attrIdsQ1 = new int[]{
        0x7f0301b7,
        0x7f030323
    } ;
    /**
     * Three consecutive values, 0x7f030554 to 0x7f030556.
     */
    public static int [] attrIdsR1 = new int[]{
        0x7f030554,
        0x7f030555,
        0x7f030556
    } ;
    /**
     * Four values, equal to the first four entries of attrIdsUpperK0 but held in a separate array
     * object.
     */
    public static int [] attrIdsS1 = new int[]{
        0x010100b2,
        0x010101f8,
        0x7f030210,
        0x7f030211
    } ;
    /**
     * Eleven values. 0x7f030459 to 0x7f03045d at indexes 5 to 9 are five consecutive values.
     */
    public static int [] attrIdsT1 = new int[]{
        0x010100d0,
        0x7f0301c2,
        0x7f03020f,
        0x7f03021c,
        0x7f030320,
        0x7f030459,
        0x7f03045a,
        0x7f03045b,
        0x7f03045c,
        0x7f03045d,
        0x7f03048f
    } ;
    /**
     * Four values. 0x01010003 at index 0 is the same value that fills attrIdsA0 and attrIdsS0.
     */
    public static int [] attrIdsU1 = new int[]{
        0x01010003,
        0x010101ed,
        0x7f030041,
        0x7f030428
    } ;
    public static int [] attrIdsV1 = new int[]{
        0x010104ee,
        0x7f030002,
        0x7f0303db,
        0x7f030617
    } ;
    /**
     * One value at index 0. Like the three single-value arrays after it, any index other than 0
     * throws ArrayIndexOutOfBoundsException.
     */
    public static int [] attrIdsW1 = new int[]{
        0x7f0304ff
    } ;
    public static int [] attrIdsX1 = new int[]{
        0x7f03041d
    } ;
    public static int [] attrIdsY1 = new int[]{
        0x7f0301b9
    } ;
    public static int [] attrIdsZ1 = new int[]{
        0x7f03028b
    } ;
    /**
     * Twelve values. 0x7f03021f to 0x7f030223 at indexes 3 to 7 are consecutive. 0x7f030386 at
     * index 10 is the value that attrIdsK0 and attrIdsW0 skip.
     */
    public static int [] attrIdsUpperA1 = new int[]{
        0x01010155,
        0x01010159,
        0x010101a5,
        0x7f03021f,
        0x7f030220,
        0x7f030221,
        0x7f030222,
        0x7f030223,
        0x7f030226,
        0x7f030234,
        0x7f030386,
        0x7f0304ae
    } ;
    /**
     * 24 values. 0x7f0302f7 to 0x7f0302fa at indexes 15 to 18 are consecutive. 0x7f0302fa also
     * appears in attrIdsUpperU0 and attrIdsUpperD1.
     */
    public static int [] attrIdsUpperB1 = new int[]{
        0x7f030027,
        0x7f030059,
        0x7f0301fb,
        0x7f0302ae,
        0x7f0302af,
        0x7f0302b6,
        0x7f0302dc,
        0x7f0302dd,
        0x7f0302df,
        0x7f0302e2,
        0x7f0302e4,
        0x7f0302e5,
        0x7f0302e9,
        0x7f0302ea,
        0x7f0302eb,
        0x7f0302f7,
        0x7f0302f8,
        0x7f0302f9,
        0x7f0302fa,
        0x7f030318,
        0x7f030319,
        0x7f03031c,
        0x7f0303d5,
        0x7f0303d7
    } ;
    /**
     * 18 values. 0x7f030439, 0x7f03043e and 0x7f030440 at indexes 11 to 13 also appear in
     * attrIdsW0.
     */
    public static int [] attrIdsUpperC1 = new int[]{
        0x7f030103,
        0x7f030181,
        0x7f03021e,
        0x7f030225,
        0x7f030227,
        0x7f030228,
        0x7f03029a,
        0x7f03029b,
        0x7f0302e7,
        0x7f0302f3,
        0x7f0303d9,
        0x7f030439,
        0x7f03043e,
        0x7f030440,
        0x7f03049d,
        0x7f0304ae,
        0x7f0304b9,
        0x7f03051d
    } ;
    /**
     * 38 values at indexes 0 to 37. 0x7f0302eb to 0x7f0302f2 form a run of eight consecutive
     * values, and 0x7f030519 to 0x7f03051c a run of four.
     */
    public static int [] attrIdsUpperD1 = new int[]{
        0x010100b3,
        0x010100d4,
        0x010100dd,
        0x0101011f,
        0x7f030088,
        0x7f0301d0,
        0x7f0301d1,
        0x7f0301ef,
        0x7f0301fb,
        0x7f03020b,
        0x7f03029a,
        0x7f0302dd,
        0x7f0302e0,
        0x7f0302e3,
        0x7f0302e4,
        0x7f0302e5,
        0x7f0302e6,
        0x7f0302eb,
        0x7f0302ec,
        0x7f0302ed,
        0x7f0302ee,
        0x7f0302ef,
        0x7f0302f0,
        0x7f0302f1,
        0x7f0302f2,
        0x7f0302f6,
        0x7f0302f8,
        0x7f0302fa,
        0x7f0302fb,
        0x7f0303d7,
        0x7f0304ae,
        0x7f0304b9,
        0x7f030507,
        0x7f030519,
        0x7f03051a,
        0x7f03051b,
        0x7f03051c,
        0x7f0305df
    } ;
    public static int [] attrIdsUpperE1 = new int[]{
        0x01010001,
        0x010100d0,
        0x7f030495
    } ;
    public static int [] attrIdsUpperF1 = new int[]{
        0x7f030082,
        0x7f03018c
    } ;
    public static int [] attrIdsUpperI1 = new int[]{
        0x7f0300f4,
        0x7f030552
    } ;
    /**
     * 19 values. 0x7f0304ea to 0x7f0304ee and 0x7f0305e0 to 0x7f0305e2 are consecutive runs of
     * five and three.
     */
    public static int [] attrIdsUpperJ1 = new int[]{
        0x7f030046,
        0x7f0301e0,
        0x7f0301e2,
        0x7f0301e3,
        0x7f03036d,
        0x7f0303c3,
        0x7f0303cb,
        0x7f03041b,
        0x7f030425,
        0x7f030432,
        0x7f030492,
        0x7f0304ea,
        0x7f0304eb,
        0x7f0304ec,
        0x7f0304ed,
        0x7f0304ee,
        0x7f0305e0,
        0x7f0305e1,
        0x7f0305e2
    } ;
    public static int [] attrIdsUpperK1 = new int[]{
        0x01010176,
        0x010102c9,
        0x7f030436
    } ;
    public static int [] attrIdsUpperL1 = new int[]{
        0x7f030509
    } ;
    /**
     * 36 values: 16 starting 0x0101, with 0x010101e8 to 0x010101ee consecutive, then 20 starting
     * 0x7f03, ranging from 0x7f030031 to 0x7f030632.
     */
    public static int [] attrIdsUpperM1 = new int[]{
        0x01010002,
        0x0101000d,
        0x0101000e,
        0x010100f2,
        0x010101e1,
        0x010101e6,
        0x010101e8,
        0x010101e9,
        0x010101ea,
        0x010101eb,
        0x010101ec,
        0x010101ed,
        0x010101ee,
        0x010102e3,
        0x0101055c,
        0x01010561,
        0x7f030031,
        0x7f030033,
        0x7f0301bd,
        0x7f0301c0,
        0x7f030200,
        0x7f030202,
        0x7f030286,
        0x7f0302b3,
        0x7f0302b9,
        0x7f0302db,
        0x7f0302fc,
        0x7f030321,
        0x7f030434,
        0x7f030451,
        0x7f0304a7,
        0x7f0304c5,
        0x7f0304da,
        0x7f030529,
        0x7f0305c6,
        0x7f030632
    } ;
    /**
     * Four values, identical to attrIdsUpperO1 declared next. The two are separate array objects,
     * so a write to one element leaves the matching element of the other unchanged.
     */
    public static int [] attrIdsUpperN1 = new int[]{
        0x010100f2,
        0x01010129,
        0x0101012a,
        0x7f030032
    } ;
    public static int [] attrIdsUpperO1 = new int[]{
        0x010100f2,
        0x01010129,
        0x0101012a,
        0x7f030032
    } ;
    public static int [] attrIdsUpperP1 = new int[]{
        0x010101e7,
        0x7f0302d4,
        0x7f030435
    } ;
    /**
     * Four values. 0x7f0303c7 and 0x7f0303cc also sit near the end of attrIdsUpperF0, just before
     * 0x7f0303dd.
     */
    public static int [] attrIdsUpperQ1 = new int[]{
        0x0101011f,
        0x01010120,
        0x7f0303c7,
        0x7f0303cc
    } ;
    /**
     * 17 values. Indexes 4 to 13 hold ten consecutive values, 0x7f030463 to 0x7f03046c (0x46c
     * minus 0x463 is 9, plus one).
     */
    public static int [] attrIdsUpperR1 = new int[]{
        0x7f0300c1,
        0x7f0301c7,
        0x7f0301f4,
        0x7f0301f9,
        0x7f030463,
        0x7f030464,
        0x7f030465,
        0x7f030466,
        0x7f030467,
        0x7f030468,
        0x7f030469,
        0x7f03046a,
        0x7f03046b,
        0x7f03046c,
        0x7f0304a5,
        0x7f03052f,
        0x7f030530
    } ;
    /**
     * Five values, each of which also appears in both attrIdsUpperR and attrIdsUpperV.
     */
    public static int [] attrIdsUpperS1 = new int[]{
        0x010100dc,
        0x0101031f,
        0x7f03034c,
        0x7f030410,
        0x7f030624
    } ;
    public static int [] attrIdsUpperT1 = new int[]{
        0x7f0303aa
    } ;
    public static int [] attrIdsUpperU1 = new int[]{
        0x7f0303df,
        0x7f03061c
    } ;
    public static int [] attrIdsUpperV1 = new int[]{
        0x7f030438,
        0x7f03043f
    } ;
    /**
     * Twelve values. 0x7f030249 to 0x7f03024d at indexes 3 to 7 are five consecutive values.
     */
    public static int [] attrIdsUpperW1 = new int[]{
        0x010100c4,
        0x010100eb,
        0x010100f1,
        0x7f030249,
        0x7f03024a,
        0x7f03024b,
        0x7f03024c,
        0x7f03024d,
        0x7f030324,
        0x7f030490,
        0x7f0304e1,
        0x7f0304fd
    } ;
    public static int [] attrIdsUpperX1 = new int[]{
        0x7f0302d6
    } ;
    public static int [] attrIdsUpperY1 = new int[]{
        0x7f03007c
    } ;
    /**
     * 17 values. 0x7f03036a and 0x7f03036b at indexes 10 and 11 also appear consecutively in
     * attrIdsL.
     */
    public static int [] attrIdsUpperZ1 = new int[]{
        0x01010034,
        0x0101011f,
        0x0101014f,
        0x01010150,
        0x7f030059,
        0x7f0301b8,
        0x7f0301bb,
        0x7f0301fb,
        0x7f030284,
        0x7f0302a3,
        0x7f03036a,
        0x7f03036b,
        0x7f030420,
        0x7f030516,
        0x7f030517,
        0x7f030591,
        0x7f0305c5
    } ;
    /**
     * 29 values. Its first seven start 0x0101, beginning with the same 0x01010034 as
     * attrIdsUpperZ1, and 0x7f03049e to 0x7f0304a0 are consecutive.
     */
    public static int [] attrIdsA2 = new int[]{
        0x01010034,
        0x010100da,
        0x0101011f,
        0x0101014f,
        0x01010150,
        0x01010220,
        0x01010264,
        0x7f03003a,
        0x7f03003b,
        0x7f030048,
        0x7f03004f,
        0x7f030059,
        0x7f0300f9,
        0x7f03015f,
        0x7f0301ba,
        0x7f03028a,
        0x7f03029a,
        0x7f0302a3,
        0x7f0302bd,
        0x7f030321,
        0x7f03047d,
        0x7f03047e,
        0x7f03049e,
        0x7f03049f,
        0x7f0304a0,
        0x7f03051e,
        0x7f030528,
        0x7f030619,
        0x7f030625
    } ;
    public static int [] attrIdsB2 = new int[]{
        0x010100f2,
        0x01010136,
        0x7f03002c,
        0x7f0303dc,
        0x7f0304a4,
        0x7f0304ce,
        0x7f030616
    } ;
    /**
     * Ten values spanning 0x7f03018f to 0x7f030199, eleven in range with only 0x7f030194 left out;
     * that value appears in attrIdsUpperQ0.
     */
    public static int [] attrIdsC2 = new int[]{
        0x7f03018f,
        0x7f030190,
        0x7f030191,
        0x7f030192,
        0x7f030193,
        0x7f030195,
        0x7f030196,
        0x7f030197,
        0x7f030198,
        0x7f030199
    } ;
    /**
     * Eleven values. Indexes 0 to 6 hold the complete run 0x7f030182 to 0x7f030188, followed by
     * 0x7f0304ae, 0x7f0304b9, 0x7f030516 and 0x7f030517.
     */
    public static int [] attrIdsD2 = new int[]{
        0x7f030182,
        0x7f030183,
        0x7f030184,
        0x7f030185,
        0x7f030186,
        0x7f030187,
        0x7f030188,
        0x7f0304ae,
        0x7f0304b9,
        0x7f030516,
        0x7f030517
    } ;
    public static int [] attrIdsE2 = new int[]{
        0x0101011f,
        0x01010120,
        0x01010440,
        0x7f030059,
        0x7f030076,
        0x7f03018e,
        0x7f0304ae,
        0x7f0304b9
    } ;
    public static int [] attrIdsF2 = new int[]{
        0x7f0300a5,
        0x7f03013c,
        0x7f030499
    } ;
    /**
     * 41 values: six starting 0x0101 and 35 starting 0x7f03. Most lie between 0x7f0305aa and
     * 0x7f0305f7, including the run 0x7f0305ec to 0x7f0305f3 of eight consecutive values.
     */
    public static int [] attrIdsG2 = new int[]{
        0x0101000e,
        0x01010024,
        0x010100c4,
        0x01010146,
        0x010102de,
        0x010102df,
        0x7f0300bf,
        0x7f030298,
        0x7f030299,
        0x7f030317,
        0x7f03031a,
        0x7f0303e0,
        0x7f0305aa,
        0x7f0305ab,
        0x7f0305ac,
        0x7f0305b1,
        0x7f0305b2,
        0x7f0305b3,
        0x7f0305b7,
        0x7f0305b8,
        0x7f0305b9,
        0x7f0305ba,
        0x7f0305bb,
        0x7f0305bf,
        0x7f0305c0,
        0x7f0305c1,
        0x7f0305c2,
        0x7f0305e4,
        0x7f0305e5,
        0x7f0305e6,
        0x7f0305e8,
        0x7f0305ec,
        0x7f0305ed,
        0x7f0305ee,
        0x7f0305ef,
        0x7f0305f0,
        0x7f0305f1,
        0x7f0305f2,
        0x7f0305f3,
        0x7f0305f5,
        0x7f0305f7
    } ;
    public static int [] attrIdsH2 = new int[]{
        0x7f0304de,
        0x7f0304df,
        0x7f0304e0
    } ;
    public static int [] attrIdsI2 = new int[]{
        0x0101011f,
        0x7f030025,
        0x7f03003d,
        0x7f030056,
        0x7f030059,
        0x7f03005a,
        0x7f0301fb,
        0x7f0303c4,
        0x7f0304ae,
        0x7f0304b9
    } ;
    /**
     * Five values. 0x7f030460 at index 4 also appears in attrIdsA and attrIdsUpperC2.
     */
    public static int [] attrIdsJ2 = new int[]{
        0x010100b2,
        0x01010176,
        0x0101017b,
        0x01010262,
        0x7f030460
    } ;
    public static int [] attrIdsK2 = new int[]{
        0x010100d0,
        0x7f030167
    } ;
    /**
     * Six values matching attrIdsI element for element, held in a separate array object.
     */
    public static int [] attrIdsL2 = new int[]{
        0x0101011c,
        0x01010194,
        0x01010195,
        0x01010196,
        0x0101030c,
        0x0101030d
    } ;
    /**
     * One value, 0x01010199, also held by attrIdsJ at index 1 and attrIdsK at index 0.
     */
    public static int [] attrIdsM2 = new int[]{
        0x01010199
    } ;
    public static int [] attrIdsN2 = new int[]{
        0x7f030633
    } ;
    public static int [] attrIdsO2 = new int[]{
        0x7f0301bc
    } ;
    public static int [] attrIdsP2 = new int[]{
        0x7f03052c
    } ;
    public static int [] attrIdsQ2 = new int[]{
        0x7f0301e1
    } ;
    /**
     * 14 values. 0x7f0305b4 to 0x7f0305b6 at indexes 8 to 10 are exactly the three values that
     * attrIdsG2 skips between 0x7f0305b3 and 0x7f0305b7.
     */
    public static int [] attrIdsR2 = new int[]{
        0x01010124,
        0x01010125,
        0x01010142,
        0x7f0304cf,
        0x7f0304e9,
        0x7f03052d,
        0x7f03052e,
        0x7f030532,
        0x7f0305b4,
        0x7f0305b5,
        0x7f0305b6,
        0x7f0305e3,
        0x7f0305f9,
        0x7f0305fa
    } ;
    public static int [] attrIdsS2 = new int[]{
        0x7f03061a
    } ;
    /**
     * Ten values, identical to attrIdsU2 on the next declaration. It contains all six values of
     * attrIdsUpperF and adds 0x0101036b, 0x0101036c, 0x7f030533 and 0x7f030534.
     */
    public static int [] attrIdsT2 = new int[]{
        0x010101ef,
        0x010101f0,
        0x010101f1,
        0x0101036b,
        0x0101036c,
        0x7f0301cb,
        0x7f03052a,
        0x7f03052b,
        0x7f030533,
        0x7f030534
    } ;
    public static int [] attrIdsU2 = new int[]{
        0x010101ef,
        0x010101f0,
        0x010101f1,
        0x0101036b,
        0x0101036c,
        0x7f0301cb,
        0x7f03052a,
        0x7f03052b,
        0x7f030533,
        0x7f030534
    } ;
    public static int [] attrIdsV2 = new int[]{
        0x01010002,
        0x010100f2,
        0x0101014f
    } ;
    /**
     * 27 values covering 0x7f030535 to 0x7f030551, a span of 29 (0x551 minus 0x535 is 28, plus
     * one) with 0x7f03054b and 0x7f03054e left out. Indexes 0 to 21 therefore hold 0x7f030535 plus
     * the index.
     */
    public static int [] attrIdsW2 = new int[]{
        0x7f030535,
        0x7f030536,
        0x7f030537,
        0x7f030538,
        0x7f030539,
        0x7f03053a,
        0x7f03053b,
        0x7f03053c,
        0x7f03053d,
        0x7f03053e,
        0x7f03053f,
        0x7f030540,
        0x7f030541,
        0x7f030542,
        0x7f030543,
        0x7f030544,
        0x7f030545,
        0x7f030546,
        0x7f030547,
        0x7f030548,
        0x7f030549,
        0x7f03054a,
        0x7f03054c,
        0x7f03054d,
        0x7f03054f,
        0x7f030550,
        0x7f030551
    } ;
    /**
     * 16 values, with the twelve starting 0x0101 first. Its last four, 0x7f030277, 0x7f030281,
     * 0x7f030557 and 0x7f03059e, also close attrIdsS, where 0x7f03031e and 0x7f03036e sit between
     * the second and third.
     */
    public static int [] attrIdsX2 = new int[]{
        0x01010095,
        0x01010096,
        0x01010097,
        0x01010098,
        0x0101009a,
        0x0101009b,
        0x01010161,
        0x01010162,
        0x01010163,
        0x01010164,
        0x010103ac,
        0x01010585,
        0x7f030277,
        0x7f030281,
        0x7f030557,
        0x7f03059e
    } ;
    /**
     * 14 values. 0x01010161 to 0x01010164 at indexes 4 to 7 are consecutive and also present in
     * attrIdsX2.
     */
    public static int [] attrIdsY2 = new int[]{
        0x01010095,
        0x01010096,
        0x01010097,
        0x0101014f,
        0x01010161,
        0x01010162,
        0x01010163,
        0x01010164,
        0x010103ac,
        0x7f030083,
        0x7f030084,
        0x7f030595,
        0x7f03059f,
        0x7f0305a0
    } ;
    public static int [] attrIdsZ2 = new int[]{
        0x7f030599
    } ;
    /**
     * 75 values at indexes 0 to 74: seven starting 0x0101 and 68 starting 0x7f03. 0x7f03008d to
     * 0x7f030097 at indexes 7 to 17 are eleven consecutive values.
     */
    public static int [] attrIdsUpperA2 = new int[]{
        0x0101000e,
        0x0101009a,
        0x0101011f,
        0x0101013f,
        0x01010150,
        0x01010157,
        0x0101015a,
        0x7f03008d,
        0x7f03008e,
        0x7f03008f,
        0x7f030090,
        0x7f030091,
        0x7f030092,
        0x7f030093,
        0x7f030094,
        0x7f030095,
        0x7f030096,
        0x7f030097,
        0x7f03019a,
        0x7f03019b,
        0x7f03019c,
        0x7f03019d,
        0x7f03019e,
        0x7f03019f,
        0x7f0301a2,
        0x7f0301a3,
        0x7f030203,
        0x7f030204,
        0x7f030205,
        0x7f030206,
        0x7f030207,
        0x7f030208,
        0x7f030209,
        0x7f03020a,
        0x7f030213,
        0x7f030214,
        0x7f030215,
        0x7f030216,
        0x7f030217,
        0x7f030218,
        0x7f03021a,
        0x7f03021b,
        0x7f030224,
        0x7f03029d,
        0x7f03029e,
        0x7f03029f,
        0x7f0302a0,
        0x7f0302a6,
        0x7f0302a7,
        0x7f0302a8,
        0x7f0302a9,
        0x7f0302aa,
        0x7f030444,
        0x7f030445,
        0x7f030446,
        0x7f030447,
        0x7f030448,
        0x7f030454,
        0x7f030455,
        0x7f030456,
        0x7f03046d,
        0x7f03046e,
        0x7f03046f,
        0x7f0304ae,
        0x7f0304b9,
        0x7f030500,
        0x7f030501,
        0x7f030502,
        0x7f030503,
        0x7f030504,
        0x7f030505,
        0x7f030506,
        0x7f030525,
        0x7f030526,
        0x7f030527
    } ;
    public static int [] attrIdsUpperB2 = new int[]{
        0x01010034,
        0x7f03020c,
        0x7f03020d
    } ;
    /**
     * 30 values. Indexes 5 to 10 hold 0x7f03017b to 0x7f030180, the same six consecutive values
     * found in attrIdsA, and 0x7f0305ca to 0x7f0305cf is a second run of six.
     */
    public static int [] attrIdsUpperC2 = new int[]{
        0x010100af,
        0x01010140,
        0x7f03009f,
        0x7f030101,
        0x7f030102,
        0x7f03017b,
        0x7f03017c,
        0x7f03017d,
        0x7f03017e,
        0x7f03017f,
        0x7f030180,
        0x7f030381,
        0x7f030383,
        0x7f0303c5,
        0x7f0303d7,
        0x7f03041e,
        0x7f03041f,
        0x7f030460,
        0x7f03051f,
        0x7f030522,
        0x7f030523,
        0x7f0305c6,
        0x7f0305ca,
        0x7f0305cb,
        0x7f0305cc,
        0x7f0305cd,
        0x7f0305ce,
        0x7f0305cf,
        0x7f0305d2,
        0x7f0305d3
    } ;
    /**
     * Nine values, seven starting 0x0101. It holds both 0x0101013f and 0x01010140, as
     * attrIdsUpperD does.
     */
    public static int [] attrIdsUpperD2 = new int[]{
        0x01010034,
        0x01010098,
        0x010100d5,
        0x010100f6,
        0x0101013f,
        0x01010140,
        0x0101014f,
        0x7f030059,
        0x7f0304cb
    } ;
    /**
     * Twelve values, all of them also in attrIdsX0. 0x01010320 to 0x01010328 at indexes 0 to 8 are
     * nine consecutive values.
     */
    public static int [] attrIdsUpperE2 = new int[]{
        0x01010320,
        0x01010321,
        0x01010322,
        0x01010323,
        0x01010324,
        0x01010325,
        0x01010326,
        0x01010327,
        0x01010328,
        0x010103fa,
        0x01010440,
        0x7f0305fb
    } ;
    public static int [] attrIdsUpperF2 = new int[]{
        0x010100d0,
        0x7f03004e,
        0x7f030163,
        0x7f030164,
        0x7f0301f5,
        0x7f030323,
        0x7f03040d,
        0x7f030449,
        0x7f0304fe,
        0x7f0305fc,
        0x7f0305fe
    } ;
    /**
     * Five values. The last four, 0x7f03048a to 0x7f03048d, are consecutive, and 0x7f030167 at
     * index 0 is also the second entry of attrIdsK2.
     */
    public static int [] attrIdsUpperG2 = new int[]{
        0x7f030167,
        0x7f03048a,
        0x7f03048b,
        0x7f03048c,
        0x7f03048d
    } ;
    /**
     * Five values. 0x01010000 at index 0 is the smallest value anywhere in the class.
     */
    public static int [] attrIdsUpperH2 = new int[]{
        0x01010000,
        0x010100da,
        0x7f03043a,
        0x7f03043d,
        0x7f0305a8
    } ;
    /**
     * Three values, all present in attrIdsUpperQ0.
     */
    public static int [] attrIdsUpperI2 = new int[]{
        0x010100d4,
        0x7f030059,
        0x7f03005a
    } ;
    /**
     * One value, 0x010100c4, which also opens attrIdsUpperR, attrIdsUpperS, attrIdsUpperV,
     * attrIdsUpperW, attrIdsUpperF0 and attrIdsUpperW1.
     */
    public static int [] attrIdsUpperJ2 = new int[]{
        0x010100c4
    } ;
    public static int [] attrIdsUpperK2 = new int[]{
        0x010100d0,
        0x010100f2,
        0x010100f3
    } ;
    /**
     * 15 values. 0x7f030000 and 0x7f030001 at indexes 1 and 2 are the two lowest 0x7f03 values in
     * the class.
     */
    public static int [] attrIdsUpperL2 = new int[]{
        0x010100d0,
        0x7f030000,
        0x7f030001,
        0x7f0300f3,
        0x7f0301f5,
        0x7f0302be,
        0x7f0302bf,
        0x7f03040d,
        0x7f030418,
        0x7f030431,
        0x7f030449,
        0x7f0304ad,
        0x7f0305fc,
        0x7f030615,
        0x7f030620
    } ;
    /**
     * One value, 0x7f030162, in the last array of the class; the same value appears in
     * attrIdsUpperS.
     */
    public static int [] attrIdsUpperM2 = new int[]{
        0x7f030162
    } ;

}
