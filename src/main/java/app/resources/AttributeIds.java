/*
 * Publishes 294 int values and 32 int arrays as static fields for other code to read, with no
 * methods, so reading a field is the only use. Every field is a blank final assigned in the static
 * block at the end of the class, which runs once when the class is first initialized. No field has
 * an initializer in its declaration, so none is a compile-time constant. Readers in other classes
 * therefore fetch each value at run time instead of copying it into their own class files, and the
 * first such read runs the static block.
 */
package app.resources;

/**
 * Declared final with only the implicit no-argument constructor, so it cannot be subclassed. An
 * instance would carry no state, because every member is static.
 */
public final class AttributeIds {

	/**
	 * Each scalar field is a blank final, so the compiler requires exactly one assignment in the
	 * static block. Removing an assignment or adding a second one fails to compile rather than
	 * leaving the default of zero. Because the value is not given in the declaration, these names
	 * are not constant expressions and cannot appear as case labels in a switch statement.
	 */
	public static final int attr1;

	public static final int attr2;

	public static final int attr3;

	public static final int attr4;

	public static final int attr5;

	public static final int attr6;

	public static final int attr7;

	public static final int attr8;

	public static final int attr9;

	public static final int attr10;

	public static final int attr11;

	public static final int attr12;

	public static final int attr13;

	public static final int attr14;

	public static final int attr15;

	public static final int attr16;

	public static final int attr17;

	public static final int attr18;

	public static final int attr19;

	public static final int attr20;

	public static final int attr21;

	public static final int attr22;

	public static final int attr23;

	public static final int attr24;

	public static final int attr25;

	public static final int attr26;

	public static final int attr27;

	public static final int attr28;

	public static final int attr29;

	public static final int attr30;

	public static final int attr31;

	public static final int attr32;

	public static final int attr33;

	public static final int attr34;

	public static final int attr35;

	public static final int attr36;

	public static final int attr37;

	public static final int attr38;

	public static final int attr39;

	public static final int attr40;

	public static final int attr41;

	public static final int attr42;

	public static final int attr43;

	public static final int attr44;

	public static final int attr45;

	public static final int attr46;

	public static final int attr47;

	public static final int attr48;

	public static final int attr49;

	public static final int attr50;

	public static final int attr51;

	public static final int attr52;

	public static final int attr53;

	public static final int attr54;

	public static final int attr55;

	public static final int attr56;

	public static final int attr57;

	public static final int attr58;

	public static final int attr59;

	public static final int attr60;

	public static final int attr61;

	public static final int attr62;

	public static final int attr63;

	public static final int attr64;

	public static final int attr65;

	public static final int attr66;

	public static final int attr67;

	public static final int attr68;

	public static final int attr69;

	public static final int attr70;

	public static final int attr71;

	public static final int attr72;

	public static final int attr73;

	public static final int attr74;

	public static final int attr75;

	public static final int attr76;

	public static final int attr77;

	public static final int attr78;

	public static final int attr79;

	public static final int attr80;

	public static final int attr81;

	public static final int attr82;

	public static final int attr83;

	public static final int attr84;

	public static final int attr85;

	public static final int attr86;

	public static final int attr87;

	public static final int attr88;

	public static final int attr89;

	public static final int attr90;

	public static final int attr91;

	public static final int attr92;

	public static final int attr93;

	public static final int attr94;

	public static final int attr95;

	public static final int attr96;

	public static final int attr97;

	public static final int attr98;

	public static final int attr99;

	public static final int attr100;

	public static final int attr101;

	public static final int attr102;

	public static final int attr103;

	public static final int attr104;

	public static final int attr105;

	public static final int attr106;

	public static final int attr107;

	public static final int attr108;

	public static final int attr109;

	public static final int attr110;

	public static final int attr111;

	public static final int attr112;

	public static final int attr113;

	public static final int attr114;

	public static final int attr115;

	public static final int attr116;

	public static final int attr117;

	public static final int attr118;

	public static final int attr119;

	public static final int attr120;

	public static final int attr121;

	public static final int attr122;

	public static final int attr123;

	public static final int attr124;

	public static final int attr125;

	public static final int attr126;

	public static final int attr127;

	public static final int attr128;

	public static final int attr129;

	public static final int attr130;

	public static final int attr131;

	public static final int attr132;

	public static final int attr133;

	public static final int attr134;

	public static final int attr135;

	public static final int attr136;

	public static final int attr137;

	public static final int attr138;

	public static final int attr139;

	public static final int attr140;

	public static final int attr141;

	public static final int attr142;

	public static final int attr143;

	public static final int attr144;

	public static final int attr145;

	public static final int attr146;

	public static final int attr147;

	public static final int attr148;

	public static final int attr149;

	public static final int attr150;

	public static final int attr151;

	public static final int attr152;

	public static final int attr153;

	public static final int attr154;

	public static final int attr155;

	public static final int attr156;

	public static final int attr157;

	public static final int attr158;

	public static final int attr159;

	public static final int attr160;

	public static final int attr161;

	public static final int attr162;

	public static final int attr163;

	public static final int attr164;

	public static final int attr165;

	public static final int attr166;

	public static final int attr167;

	public static final int attr168;

	public static final int attr169;

	public static final int attr170;

	public static final int attr171;

	public static final int attr172;

	public static final int attr173;

	public static final int attr174;

	public static final int attr175;

	public static final int attr176;

	public static final int attr177;

	public static final int attr178;

	public static final int attr179;

	public static final int attr180;

	public static final int attr181;

	public static final int attr182;

	public static final int attr183;

	public static final int attr184;

	public static final int attr185;

	public static final int attr186;

	public static final int attr187;

	public static final int attr188;

	public static final int attr189;

	public static final int attr190;

	public static final int attr191;

	public static final int attr192;

	public static final int attr193;

	public static final int attr194;

	public static final int attr195;

	public static final int attr196;

	public static final int attr197;

	public static final int attr198;

	public static final int attr199;

	public static final int attr200;

	public static final int attr201;

	public static final int attr202;

	public static final int attr203;

	public static final int attr204;

	public static final int attr205;

	public static final int attr206;

	public static final int attr207;

	public static final int attr208;

	public static final int attr209;

	public static final int attr210;

	public static final int attr211;

	public static final int attr212;

	public static final int attr213;

	public static final int attr214;

	public static final int attr215;

	public static final int attr216;

	public static final int attr217;

	public static final int attr218;

	public static final int attr219;

	public static final int attr220;

	public static final int attr221;

	public static final int attr222;

	public static final int attr223;

	public static final int attr224;

	public static final int attr225;

	public static final int attr226;

	public static final int attr227;

	public static final int attr228;

	public static final int attr229;

	public static final int attr230;

	public static final int attr231;

	public static final int attr232;

	public static final int attr233;

	public static final int attr234;

	public static final int attr235;

	public static final int attr236;

	public static final int attr237;

	public static final int attr238;

	public static final int attr239;

	public static final int attr240;

	public static final int attr241;

	public static final int attr242;

	public static final int attr243;

	public static final int attr244;

	public static final int attr245;

	public static final int attr246;

	public static final int attr247;

	public static final int attr248;

	public static final int attr249;

	public static final int attr250;

	public static final int attr251;

	public static final int attr252;

	public static final int attr253;

	public static final int attr254;

	public static final int attr255;

	public static final int attr256;

	public static final int attr257;

	public static final int attr258;

	public static final int attr259;

	public static final int attr260;

	public static final int attr261;

	public static final int attr262;

	public static final int attr263;

	public static final int attr264;

	public static final int attr265;

	public static final int attr266;

	public static final int attr267;

	public static final int attr268;

	public static final int attr269;

	public static final int attr270;

	public static final int attr271;

	public static final int attr272;

	public static final int attr273;

	public static final int attr274;

	public static final int attr275;

	public static final int attr276;

	public static final int attr277;

	public static final int attr278;

	public static final int attr279;

	public static final int attr280;

	public static final int attr281;

	public static final int attr282;

	public static final int attr283;

	public static final int attr284;

	public static final int attr285;

	public static final int attr286;

	public static final int attr287;

	public static final int attr288;

	public static final int attr289;

	public static final int attr290;

	public static final int attr291;

	public static final int attr292;

	public static final int attr293;

	/**
	 * Last scalar field. The static block assigns attr1 through attr294 in declaration order,
	 * which makes a missing or doubled assignment easy to spot even though the order has no
	 * effect.
	 */
	public static final int attr294;

	/**
	 * The 32 array fields are final references only. The modifier fixes which array each name
	 * points to, not its elements, and every reader gets the same array object built once in the
	 * static block.
	 */
	public static final int[] attrArray1;

	public static final int[] attrArray2;

	public static final int[] attrArray3;

	public static final int[] attrArray4;

	public static final int[] attrArray5;

	public static final int[] attrArray6;

	public static final int[] attrArray7;

	public static final int[] attrArray8;

	public static final int[] attrArray9;

	public static final int[] attrArray10;

	public static final int[] attrArray11;

	public static final int[] attrArray12;

	public static final int[] attrArray13;

	public static final int[] attrArray14;

	public static final int[] attrArray15;

	public static final int[] attrArray16;

	public static final int[] attrArray17;

	public static final int[] attrArray18;

	public static final int[] attrArray19;

	public static final int[] attrArray20;

	public static final int[] attrArray21;

	public static final int[] attrArray22;

	public static final int[] attrArray23;

	public static final int[] attrArray24;

	public static final int[] attrArray25;

	public static final int[] attrArray26;

	public static final int[] attrArray27;

	public static final int[] attrArray28;

	public static final int[] attrArray29;

	public static final int[] attrArray30;

	public static final int[] attrArray31;

	public static final int[] attrArray32;

	static {
		// The JVM runs this block once per class loader under its class-initialization lock, so a
		// thread that reads any field sees every assignment below completed. No assignment here
		// reads another field, so their order does not change any result.
		attr1 = 29;
		attr2 = 8;
		attr3 = 2;
		attr4 = 20;
		// Same value as attr1. Values repeat freely across fields, so a value alone cannot tell
		// which field it came from.
		attr5 = 29;
		// Zero is assigned explicitly here and in many other fields, for example attr14, attr43
		// and attr48.
		attr6 = 0;
		attr7 = 30;
		attr8 = 9;
		attr9 = 21;
		attr10 = 30;
		attr11 = 1;
		attr12 = 31;
		attr13 = 10;
		attr14 = 0;
		attr15 = 22;
		attr16 = 31;
		attr17 = 2;
		attr18 = 32;
		attr19 = 11;
		attr20 = 1;
		attr21 = 23;
		attr22 = 32;
		attr23 = 3;
		attr24 = 33;
		attr25 = 12;
		attr26 = 2;
		attr27 = 24;
		attr28 = 33;
		attr29 = 4;
		attr30 = 34;
		attr31 = 13;
		attr32 = 3;
		attr33 = 25;
		attr34 = 34;
		attr35 = 5;
		attr36 = 35;
		attr37 = 14;
		attr38 = 4;
		attr39 = 35;
		attr40 = 6;
		attr41 = 36;
		attr42 = 15;
		attr43 = 0;
		attr44 = 36;
		attr45 = 7;
		attr46 = 37;
		attr47 = 16;
		attr48 = 0;
		attr49 = 1;
		attr50 = 37;
		attr51 = 8;
		// Neighbouring values do not follow a fixed step: attr52 gets 39, while attr55, three
		// fields later, gets 38.
		attr52 = 39;
		attr53 = 19;
		attr54 = 2;
		attr55 = 38;
		attr56 = 9;
		attr57 = 40;
		attr58 = 20;
		attr59 = 0;
		attr60 = 3;
		attr61 = 39;
		attr62 = 10;
		attr63 = 41;
		attr64 = 4;
		attr65 = 40;
		attr66 = 11;
		attr67 = 0;
		attr68 = 0;
		attr69 = 5;
		attr70 = 41;
		attr71 = 12;
		attr72 = 0;
		attr73 = 1;
		attr74 = 1;
		attr75 = 6;
		attr76 = 42;
		attr77 = 13;
		attr78 = 1;
		attr79 = 2;
		attr80 = 2;
		attr81 = 7;
		attr82 = 43;
		attr83 = 14;
		attr84 = 2;
		attr85 = 3;
		attr86 = 8;
		attr87 = 44;
		attr88 = 15;
		attr89 = 3;
		attr90 = 1;
		attr91 = 4;
		attr92 = 9;
		attr93 = 45;
		attr94 = 16;
		attr95 = 4;
		attr96 = 2;
		attr97 = 5;
		attr98 = 10;
		attr99 = 46;
		attr100 = 17;
		attr101 = 5;
		attr102 = 3;
		attr103 = 6;
		attr104 = 12;
		attr105 = 47;
		attr106 = 18;
		attr107 = 6;
		attr108 = 4;
		attr109 = 7;
		attr110 = 14;
		attr111 = 48;
		attr112 = 19;
		attr113 = 6;
		attr114 = 8;
		attr115 = 49;
		attr116 = 20;
		attr117 = 0;
		attr118 = 7;
		attr119 = 9;
		attr120 = 0;
		attr121 = 50;
		attr122 = 1;
		attr123 = 8;
		attr124 = 51;
		attr125 = 0;
		attr126 = 9;
		attr127 = 0;
		attr128 = 0;
		attr129 = 52;
		attr130 = 1;
		attr131 = 0;
		attr132 = 1;
		attr133 = 1;
		attr134 = 53;
		attr135 = 2;
		attr136 = 1;
		attr137 = 0;
		attr138 = 2;
		attr139 = 2;
		attr140 = 54;
		attr141 = 3;
		attr142 = 2;
		attr143 = 1;
		attr144 = 3;
		attr145 = 3;
		attr146 = 55;
		attr147 = 0;
		attr148 = 4;
		attr149 = 2;
		attr150 = 4;
		attr151 = 4;
		attr152 = 56;
		attr153 = 1;
		attr154 = 5;
		attr155 = 0;
		attr156 = 3;
		attr157 = 5;
		attr158 = 5;
		// The step from 56 at attr152 to 59 here skips 57 and 58; no field in this block is
		// assigned either value.
		attr159 = 59;
		attr160 = 2;
		attr161 = 6;
		attr162 = 1;
		attr163 = 4;
		attr164 = 6;
		attr165 = 6;
		attr166 = 60;
		attr167 = 3;
		attr168 = 7;
		attr169 = 5;
		attr170 = 7;
		attr171 = 7;
		attr172 = 61;
		attr173 = 4;
		attr174 = 8;
		attr175 = 0;
		attr176 = 6;
		attr177 = 8;
		attr178 = 62;
		attr179 = 5;
		attr180 = 9;
		attr181 = 7;
		attr182 = 0;
		attr183 = 9;
		attr184 = 63;
		attr185 = 6;
		attr186 = 10;
		attr187 = 0;
		attr188 = 8;
		attr189 = 1;
		attr190 = 10;
		attr191 = 64;
		attr192 = 7;
		attr193 = 11;
		attr194 = 1;
		attr195 = 9;
		attr196 = 2;
		attr197 = 11;
		attr198 = 65;
		attr199 = 12;
		attr200 = 3;
		attr201 = 12;
		// 66 is the largest value assigned to any scalar field and 0 the smallest, so every scalar
		// here lies in 0 to 66.
		attr202 = 66;
		attr203 = 0;
		attr204 = 13;
		attr205 = 0;
		attr206 = 0;
		attr207 = 4;
		attr208 = 13;
		attr209 = 1;
		attr210 = 14;
		attr211 = 1;
		attr212 = 1;
		attr213 = 5;
		attr214 = 14;
		attr215 = 0;
		attr216 = 2;
		attr217 = 15;
		attr218 = 2;
		attr219 = 2;
		attr220 = 6;
		attr221 = 15;
		attr222 = 1;
		attr223 = 16;
		attr224 = 7;
		attr225 = 16;
		attr226 = 2;
		attr227 = 0;
		attr228 = 17;
		attr229 = 0;
		attr230 = 0;
		attr231 = 8;
		attr232 = 17;
		attr233 = 1;
		attr234 = 18;
		attr235 = 1;
		attr236 = 1;
		attr237 = 9;
		attr238 = 18;
		attr239 = 2;
		attr240 = 19;
		attr241 = 2;
		attr242 = 10;
		attr243 = 19;
		attr244 = 3;
		attr245 = 20;
		attr246 = 0;
		attr247 = 11;
		attr248 = 20;
		attr249 = 4;
		attr250 = 21;
		attr251 = 0;
		attr252 = 1;
		attr253 = 12;
		attr254 = 21;
		attr255 = 5;
		attr256 = 22;
		attr257 = 1;
		attr258 = 13;
		attr259 = 22;
		attr260 = 6;
		attr261 = 23;
		attr262 = 2;
		attr263 = 0;
		attr264 = 14;
		attr265 = 23;
		attr266 = 7;
		attr267 = 24;
		attr268 = 3;
		attr269 = 1;
		attr270 = 15;
		attr271 = 24;
		attr272 = 8;
		attr273 = 25;
		attr274 = 4;
		attr275 = 2;
		attr276 = 16;
		attr277 = 25;
		attr278 = 9;
		attr279 = 26;
		attr280 = 5;
		attr281 = 17;
		attr282 = 26;
		attr283 = 10;
		attr284 = 27;
		attr285 = 6;
		attr286 = 0;
		attr287 = 18;
		attr288 = 27;
		attr289 = 11;
		attr290 = 28;
		attr291 = 7;
		attr292 = 1;
		attr293 = 19;
		attr294 = 28;
		// Eight elements, indices 0 to 7. Values fall into two magnitude bands, near 16.8 million
		// and near 2.13 billion. The three smaller ones come first because every array in this
		// block is in strictly ascending order with no repeats, which Arrays.binarySearch
		// requires.
		attrArray1 = new int[] { 16842964, 16843919, 16844096, 2130969008, 2130969037, 2130969286, 2130969287,
				2130969633 };
		// Three consecutive values. An added element must go at its sorted position to keep the
		// ascending order.
		attrArray2 = new int[] { 2130969282, 2130969283, 2130969284 };
		// Twelve elements, all from the larger band. The sorted order holds across the line break,
		// with 2130969137 followed by 2130969138.
		attrArray3 = new int[] { 2130968694, 2130968704, 2130968705, 2130968707, 2130968708, 2130968709, 2130969137,
				2130969138, 2130969359, 2130969428, 2130969842, 2130969843 };
		// 22 elements: three from the smaller band, then nineteen from the larger.
		attrArray4 = new int[] { 16843039, 16843040, 16843840, 2130968702, 2130968717, 2130968718, 2130968719,
				2130968720, 2130968721, 2130968723, 2130968724, 2130968725, 2130969116, 2130969316, 2130969317,
				2130969318, 2130969442, 2130969444, 2130969445, 2130969448, 2130969556, 2130969559 };
		// 42 elements, the second longest after attrArray31. Its first seven values are from the
		// smaller band. It shares 16843039 with attrArray4 while remaining a separate array
		// object.
		attrArray5 = new int[] { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968789,
				2130968790, 2130968794, 2130968795, 2130968797, 2130968798, 2130968799, 2130968801, 2130968802,
				2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968812, 2130968813, 2130968814,
				2130968816, 2130968832, 2130968833, 2130968834, 2130968835, 2130968836, 2130968837, 2130968838,
				2130969026, 2130969128, 2130969141, 2130969146, 2130969532, 2130969556, 2130969559, 2130969587,
				2130969749, 2130969764 };
		// Seven elements. Sharing 2130969553 and 2130969598 with attrArray15 does not make the two
		// fields refer to the same array.
		attrArray6 = new int[] { 2130968788, 2130968808, 2130968809, 2130968810, 2130969553, 2130969596, 2130969598 };
		attrArray7 = new int[] { 2130968828, 2130968831 };
		attrArray8 = new int[] { 2130968829, 2130969347, 2130969554 };
		attrArray9 = new int[] { 2130968715, 2130968716 };
		// Holds only the first element of attrArray9, as its own one-element array, so index 0 is
		// the only valid index.
		attrArray10 = new int[] { 2130968715 };
		attrArray11 = new int[] { 2130969195, 2130969290 };
		attrArray12 = new int[] { 16843017, 16843264, 2130969111 };
		attrArray13 = new int[] { 16843296, 2130969593, 2130969594 };
		// 21 elements. It shares the run 16843191 to 16843194 with attrArray17, but equal values
		// sit at different indices in different arrays: 16843191 is index 1 here and index 0 in
		// attrArray17.
		attrArray14 = new int[] { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968702, 2130968703,
				2130968925, 2130969008, 2130969140, 2130969142, 2130969143, 2130969144, 2130969147, 2130969148,
				2130969532, 2130969556, 2130969559, 2130969635, 2130969636 };
		attrArray15 = new int[] { 2130968787, 2130969553, 2130969598 };
		// Ten elements, with 2130968950 to 2130968953 at indices 1 to 4. Its last value,
		// 2130969887, is the largest in any array and still below Integer.MAX_VALUE (2147483647),
		// so every value here fits in int.
		attrArray16 = new int[] { 16843277, 2130968950, 2130968951, 2130968952, 2130968953, 2130969427, 2130969516,
				2130969885, 2130969886, 2130969887 };
		attrArray17 = new int[] { 16843191, 16843192, 16843193, 16843194, 2130969176, 2130969188, 2130969189,
				2130969196, 2130969197, 2130969201 };
		attrArray18 = new int[] { 2130968760, 2130968780, 2130969839 };
		// Equals attrArray18 without its middle element 2130968780, so index 1 holds 2130969839
		// here but 2130968780 there.
		attrArray19 = new int[] { 2130968760, 2130969839 };
		// The pair 2130969556 and 2130969559 also appears in attrArray4, attrArray5, attrArray14
		// and attrArray31. Each is a distinct array, so writing into one leaves the others as they
		// were.
		attrArray20 = new int[] { 2130969556, 2130969559 };
		attrArray21 = new int[] { 16843958, 16844159, 2130969289 };
		// Differs from attrArray21 only at index 0, where it has 16842804 instead of 16843958;
		// indices 1 and 2 match.
		attrArray22 = new int[] { 16842804, 16844159, 2130969289 };
		attrArray23 = new int[] { 2130969312, 2130969314, 2130969420, 2130969644, 2130969790 };
		// One element, equal to index 1 of attrArray8.
		attrArray24 = new int[] { 2130969347 };
		attrArray25 = new int[] { 2130968722 };
		// Ten elements covering 2130968920 to 2130968930 except 2130968925. Up to index 4 the
		// position equals the value minus 2130968920, but from index 5, which holds 2130968926, it
		// is one less.
		attrArray26 = new int[] { 2130968920, 2130968921, 2130968922, 2130968923, 2130968924, 2130968926, 2130968927,
				2130968928, 2130968929, 2130968930 };
		// Eight elements: one from the smaller band at index 0, then seven from the larger.
		attrArray27 = new int[] { 16843039, 2130968612, 2130968676, 2130968699, 2130968702, 2130968703, 2130969008,
				2130969357 };
		// 26 elements, all from the larger band. Gaps such as the missing 2130969666 and
		// 2130969668 mean neighbours are not always one apart.
		attrArray28 = new int[] { 2130969665, 2130969667, 2130969669, 2130969670, 2130969671, 2130969672, 2130969673,
				2130969674, 2130969675, 2130969676, 2130969677, 2130969678, 2130969681, 2130969682, 2130969683,
				2130969684, 2130969685, 2130969686, 2130969687, 2130969688, 2130969689, 2130969690, 2130969694,
				2130969696, 2130969698, 2130969699 };
		// 16 elements: twelve from the smaller band, then four from the larger.
		attrArray29 = new int[] { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
				16843107, 16843108, 16843692, 16844165, 2130969099, 2130969108, 2130969704, 2130969759 };
		attrArray30 = new int[] { 2130969754 };
		// 67 elements, indices 0 to 66, the longest array here. Seven smaller-band values precede
		// sixty larger ones, starting from 16842766, the smallest value in any array.
		attrArray31 = new int[] { 16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968736,
				2130968737, 2130968738, 2130968739, 2130968740, 2130968741, 2130968742, 2130968743, 2130968744,
				2130968745, 2130968746, 2130968931, 2130968932, 2130968933, 2130968934, 2130968935, 2130968936,
				2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969029, 2130969030,
				2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969038, 2130969123, 2130969124,
				2130969125, 2130969126, 2130969131, 2130969132, 2130969133, 2130969134, 2130969452, 2130969453,
				2130969454, 2130969455, 2130969456, 2130969469, 2130969470, 2130969471, 2130969489, 2130969490,
				2130969491, 2130969556, 2130969559, 2130969621, 2130969622, 2130969623, 2130969624, 2130969625,
				2130969648, 2130969649, 2130969650 };
		// Three elements. Its first value, 16842804, is also index 0 of attrArray5 and
		// attrArray22. After this last assignment completes, class initialization ends and every
		// field above holds its final value.
		attrArray32 = new int[] { 16842804, 2130969024, 2130969025 };
	}
}
