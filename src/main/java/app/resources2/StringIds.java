/*
 * Gathers string resource ids: a long block of literal id_ numbers, then named fields read from
 * the app's R.string when the class initializes, grouped by screen. Many named fields read one
 * shared resource, and several names differ from the resource they read, so the text a screen
 * shows follows the resource on the right of each line, not the field name. No field is final, so
 * every read happens at run time, and an assignment anywhere changes the id for all later readers.
 */
package app.resources2;

/**
 * Every field is an int, as in DrawableIds, ColorIds and StyleIds, so a string id passed where a
 * drawable or colour id is expected still compiles; only the resource type at run time tells them
 * apart.
 */
public final class StringIds {
    /**
     * The id_ fields hold literal numbers that do not follow R.string. They sit in blocks of nine,
     * except the two blocks that start with id_7f13007b and id_7f13007c, which have eight, and the
     * values rise within each block. The name is the value written in hexadecimal: id_7f130043
     * holds 2131951683, which is 0x7f130043.
     */
    public static int id_7f130043 = 2131951683;
    public static int id_7f1300c0 = 2131951808;
    public static int id_7f130142 = 2131951938;
    public static int id_7f1301ae = 2131952046;
    public static int id_7f13029e = 2131952286;
    public static int id_7f13030f = 2131952399;
    public static int id_7f130371 = 2131952497;
    public static int id_7f130533 = 2131952947;
    public static int id_7f130591 = 2131953041;

    public static int id_7f130046 = 2131951686;
    public static int id_7f1300c1 = 2131951809;
    public static int id_7f130146 = 2131951942;
    public static int id_7f1301af = 2131952047;
    public static int id_7f1302a4 = 2131952292;
    public static int id_7f130311 = 2131952401;
    public static int id_7f130372 = 2131952498;
    public static int id_7f130534 = 2131952948;
    public static int id_7f130593 = 2131953043;

    public static int id_7f130047 = 2131951687;
    public static int id_7f1300c2 = 2131951810;
    public static int id_7f130147 = 2131951943;
    public static int id_7f1301b0 = 2131952048;
    public static int id_7f1302a5 = 2131952293;
    public static int id_7f130312 = 2131952402;
    public static int id_7f130375 = 2131952501;
    public static int id_7f130537 = 2131952951;
    public static int id_7f130594 = 2131953044;

    public static int id_7f130048 = 2131951688;
    public static int id_7f1300c4 = 2131951812;
    public static int id_7f130149 = 2131951945;
    public static int id_7f1301b1 = 2131952049;
    public static int id_7f1302a9 = 2131952297;
    public static int id_7f130313 = 2131952403;
    public static int id_7f130376 = 2131952502;
    public static int id_7f130538 = 2131952952;
    public static int id_7f130595 = 2131953045;

    /**
     * Block order is not the order of values: this block ends on id_7f130598 (2131953048), well
     * above the next block's first field, id_7f13004a (2131951690). Searching for a value means
     * scanning the whole list.
     */
    public static int id_7f130049 = 2131951689;
    public static int id_7f1300c5 = 2131951813;
    public static int id_7f13014a = 2131951946;
    public static int id_7f1301b4 = 2131952052;
    public static int id_7f1302aa = 2131952298;
    public static int id_7f130317 = 2131952407;
    public static int id_7f130377 = 2131952503;
    public static int id_7f130539 = 2131952953;
    public static int id_7f130598 = 2131953048;

    public static int id_7f13004a = 2131951690;
    public static int id_7f1300c6 = 2131951814;
    public static int id_7f13014b = 2131951947;
    public static int id_7f1301b7 = 2131952055;
    public static int id_7f1302ab = 2131952299;
    public static int id_7f130319 = 2131952409;
    public static int id_7f130378 = 2131952504;
    public static int id_7f13053b = 2131952955;
    public static int id_7f1305a2 = 2131953058;

    public static int id_7f130052 = 2131951698;
    public static int id_7f1300c7 = 2131951815;
    public static int id_7f13014c = 2131951948;
    public static int id_7f1301b9 = 2131952057;
    public static int id_7f1302ae = 2131952302;
    public static int id_7f13031a = 2131952410;
    public static int id_7f130379 = 2131952505;
    public static int id_7f13053c = 2131952956;
    public static int id_7f1305a3 = 2131953059;

    public static int id_7f13005a = 2131951706;
    public static int id_7f1300c9 = 2131951817;
    public static int id_7f13014d = 2131951949;
    public static int id_7f1301ba = 2131952058;
    public static int id_7f1302b8 = 2131952312;
    public static int id_7f13031b = 2131952411;
    public static int id_7f13037a = 2131952506;
    public static int id_7f13053d = 2131952957;
    public static int id_7f1305a4 = 2131953060;

    public static int id_7f13005b = 2131951707;
    public static int id_7f1300ca = 2131951818;
    public static int id_7f13014f = 2131951951;
    public static int id_7f1301bb = 2131952059;
    public static int id_7f1302ba = 2131952314;
    public static int id_7f13031c = 2131952412;
    public static int id_7f13037b = 2131952507;
    public static int id_7f13053e = 2131952958;
    public static int id_7f1305a5 = 2131953061;

    public static int id_7f13005d = 2131951709;
    public static int id_7f1300d0 = 2131951824;
    public static int id_7f130151 = 2131951953;
    public static int id_7f1301bc = 2131952060;
    public static int id_7f1302bc = 2131952316;
    public static int id_7f13031d = 2131952413;
    public static int id_7f130387 = 2131952519;
    public static int id_7f13053f = 2131952959;
    public static int id_7f1305a6 = 2131953062;

    public static int id_7f130065 = 2131951717;
    public static int id_7f1300d3 = 2131951827;
    public static int id_7f130152 = 2131951954;
    public static int id_7f1301bf = 2131952063;
    public static int id_7f1302bd = 2131952317;
    public static int id_7f13031e = 2131952414;
    public static int id_7f130388 = 2131952520;
    public static int id_7f130540 = 2131952960;
    public static int id_7f1305a7 = 2131953063;

    public static int id_7f130066 = 2131951718;
    public static int id_7f1300d4 = 2131951828;
    public static int id_7f130153 = 2131951955;
    public static int id_7f1301c0 = 2131952064;
    public static int id_7f1302c3 = 2131952323;
    public static int id_7f130321 = 2131952417;
    public static int id_7f13038b = 2131952523;
    public static int id_7f130544 = 2131952964;
    public static int id_7f1305ab = 2131953067;

    public static int id_7f130067 = 2131951719;
    public static int id_7f1300d8 = 2131951832;
    public static int id_7f130154 = 2131951956;
    public static int id_7f1301c1 = 2131952065;
    public static int id_7f1302c5 = 2131952325;
    public static int id_7f130322 = 2131952418;
    public static int id_7f13038c = 2131952524;
    public static int id_7f130546 = 2131952966;
    public static int id_7f1305ac = 2131953068;

    public static int id_7f130068 = 2131951720;
    public static int id_7f1300d9 = 2131951833;
    public static int id_7f130155 = 2131951957;
    public static int id_7f1301c2 = 2131952066;
    public static int id_7f1302c6 = 2131952326;
    public static int id_7f130327 = 2131952423;
    public static int id_7f130390 = 2131952528;
    public static int id_7f130547 = 2131952967;
    public static int id_7f1305ae = 2131953070;

    public static int id_7f130069 = 2131951721;
    public static int id_7f1300da = 2131951834;
    public static int id_7f130156 = 2131951958;
    public static int id_7f1301c3 = 2131952067;
    public static int id_7f1302c7 = 2131952327;
    public static int id_7f130329 = 2131952425;
    public static int id_7f130391 = 2131952529;
    public static int id_7f130548 = 2131952968;
    public static int id_7f1305af = 2131953071;

    public static int id_7f13006a = 2131951722;
    public static int id_7f1300dd = 2131951837;
    public static int id_7f130162 = 2131951970;
    public static int id_7f1301c4 = 2131952068;
    public static int id_7f1302c8 = 2131952328;
    public static int id_7f13032a = 2131952426;
    public static int id_7f130393 = 2131952531;
    public static int id_7f13054b = 2131952971;
    public static int id_7f1305b0 = 2131953072;

    public static int id_7f13006b = 2131951723;
    public static int id_7f1300e1 = 2131951841;
    public static int id_7f13016c = 2131951980;
    public static int id_7f1301c5 = 2131952069;
    public static int id_7f1302ce = 2131952334;
    public static int id_7f13032b = 2131952427;
    public static int id_7f130394 = 2131952532;
    public static int id_7f13054c = 2131952972;
    public static int id_7f1305b1 = 2131953073;

    public static int id_7f13006c = 2131951724;
    public static int id_7f1300e2 = 2131951842;
    public static int id_7f13016f = 2131951983;
    public static int id_7f1301c6 = 2131952070;
    public static int id_7f1302cf = 2131952335;
    public static int id_7f13032c = 2131952428;
    public static int id_7f130395 = 2131952533;
    public static int id_7f13054d = 2131952973;
    public static int id_7f1305b2 = 2131953074;

    public static int id_7f13006d = 2131951725;
    public static int id_7f1300e3 = 2131951843;
    public static int id_7f130170 = 2131951984;
    public static int id_7f1301c9 = 2131952073;
    public static int id_7f1302d0 = 2131952336;
    public static int id_7f13032f = 2131952431;
    public static int id_7f130396 = 2131952534;
    public static int id_7f13054e = 2131952974;
    public static int id_7f1305b4 = 2131953076;

    public static int id_7f13006e = 2131951726;
    public static int id_7f1300e4 = 2131951844;
    public static int id_7f130172 = 2131951986;
    public static int id_7f1301cd = 2131952077;
    public static int id_7f1302d1 = 2131952337;
    public static int id_7f130330 = 2131952432;
    public static int id_7f130398 = 2131952536;
    public static int id_7f13054f = 2131952975;
    public static int id_7f1305b5 = 2131953077;

    public static int id_7f130070 = 2131951728;
    public static int id_7f1300e5 = 2131951845;
    public static int id_7f130177 = 2131951991;
    public static int id_7f1301ce = 2131952078;
    public static int id_7f1302d2 = 2131952338;
    public static int id_7f130331 = 2131952433;
    public static int id_7f130399 = 2131952537;
    public static int id_7f130550 = 2131952976;
    public static int id_7f1305b6 = 2131953078;

    public static int id_7f130071 = 2131951729;
    public static int id_7f1300e8 = 2131951848;
    public static int id_7f130178 = 2131951992;
    public static int id_7f1301cf = 2131952079;
    public static int id_7f1302d3 = 2131952339;
    public static int id_7f130332 = 2131952434;
    public static int id_7f13039a = 2131952538;
    public static int id_7f130551 = 2131952977;
    public static int id_7f1305b8 = 2131953080;

    public static int id_7f130075 = 2131951733;
    public static int id_7f1300e9 = 2131951849;
    public static int id_7f13017a = 2131951994;
    public static int id_7f1301d0 = 2131952080;
    public static int id_7f1302d4 = 2131952340;
    public static int id_7f130333 = 2131952435;
    public static int id_7f13039b = 2131952539;
    public static int id_7f130552 = 2131952978;
    public static int id_7f1305ba = 2131953082;

    public static int id_7f130079 = 2131951737;
    public static int id_7f1300f0 = 2131951856;
    public static int id_7f13017b = 2131951995;
    public static int id_7f1301d1 = 2131952081;
    public static int id_7f1302d5 = 2131952341;
    public static int id_7f130335 = 2131952437;
    public static int id_7f13039d = 2131952541;
    public static int id_7f130553 = 2131952979;
    public static int id_7f1305bc = 2131953084;

    /**
     * This block has eight fields, not nine, as does the next one.
     */
    public static int id_7f13007b = 2131951739;
    public static int id_7f1300f2 = 2131951858;
    public static int id_7f13017c = 2131951996;
    public static int id_7f1301d2 = 2131952082;
    public static int id_7f1302d6 = 2131952342;
    public static int id_7f130336 = 2131952438;
    public static int id_7f13039e = 2131952542;
    public static int id_7f130554 = 2131952980;

    public static int id_7f13007c = 2131951740;
    public static int id_7f1300f3 = 2131951859;
    public static int id_7f130180 = 2131952000;
    public static int id_7f1301d3 = 2131952083;
    public static int id_7f1302d9 = 2131952345;
    public static int id_7f130337 = 2131952439;
    public static int id_7f13039f = 2131952543;
    public static int id_7f13055c = 2131952988;

    /**
     * id_7f130000 holds 2131951616, and the other literals are that plus their hex suffix; for
     * example, id_7f13007d is 2131951616 + 125 = 2131951741.
     */
    public static int id_7f130000 = 2131951616;
    public static int id_7f13007d = 2131951741;
    public static int id_7f1300f4 = 2131951860;
    public static int id_7f130182 = 2131952002;
    public static int id_7f1301d4 = 2131952084;
    public static int id_7f1302db = 2131952347;
    public static int id_7f130339 = 2131952441;
    public static int id_7f1303a0 = 2131952544;
    public static int id_7f130560 = 2131952992;

    public static int id_7f13001c = 2131951644;
    public static int id_7f13007e = 2131951742;
    public static int id_7f1300f5 = 2131951861;
    public static int id_7f130183 = 2131952003;
    public static int id_7f1301da = 2131952090;
    public static int id_7f1302dc = 2131952348;
    public static int id_7f13033a = 2131952442;
    public static int id_7f1303a2 = 2131952546;
    public static int id_7f130561 = 2131952993;

    public static int id_7f13001d = 2131951645;
    public static int id_7f13007f = 2131951743;
    public static int id_7f1300fa = 2131951866;
    public static int id_7f130184 = 2131952004;
    public static int id_7f1301db = 2131952091;
    public static int id_7f1302df = 2131952351;
    public static int id_7f130341 = 2131952449;
    public static int id_7f1303a4 = 2131952548;
    public static int id_7f130562 = 2131952994;

    public static int id_7f13001e = 2131951646;
    public static int id_7f130080 = 2131951744;
    public static int id_7f1300fb = 2131951867;
    public static int id_7f130185 = 2131952005;
    public static int id_7f1301df = 2131952095;
    public static int id_7f1302e3 = 2131952355;
    public static int id_7f130342 = 2131952450;
    public static int id_7f1303a5 = 2131952549;
    public static int id_7f130565 = 2131952997;

    public static int id_7f130021 = 2131951649;
    public static int id_7f130082 = 2131951746;
    public static int id_7f1300fc = 2131951868;
    public static int id_7f130186 = 2131952006;
    public static int id_7f1301e0 = 2131952096;
    public static int id_7f1302e5 = 2131952357;
    public static int id_7f130343 = 2131952451;
    public static int id_7f1303a6 = 2131952550;
    public static int id_7f130567 = 2131952999;

    public static int id_7f130022 = 2131951650;
    public static int id_7f130085 = 2131951749;
    public static int id_7f1300fd = 2131951869;
    public static int id_7f130187 = 2131952007;
    public static int id_7f1301e1 = 2131952097;
    public static int id_7f1302ed = 2131952365;
    public static int id_7f130344 = 2131952452;
    public static int id_7f1303a7 = 2131952551;
    public static int id_7f13056c = 2131953004;

    public static int id_7f130024 = 2131951652;
    public static int id_7f130087 = 2131951751;
    public static int id_7f1300fe = 2131951870;
    public static int id_7f130188 = 2131952008;
    public static int id_7f1301e2 = 2131952098;
    public static int id_7f1302f1 = 2131952369;
    public static int id_7f130345 = 2131952453;
    public static int id_7f1303ab = 2131952555;
    public static int id_7f130570 = 2131953008;

    public static int id_7f130028 = 2131951656;
    public static int id_7f13008a = 2131951754;
    public static int id_7f130100 = 2131951872;
    public static int id_7f130189 = 2131952009;
    /**
     * id_7f13022c (2131952172) and id_7f13022d (2131952173) in the next block differ by one but
     * sit in separate blocks, so being close in the list says nothing about being close in value.
     */
    public static int id_7f13022c = 2131952172;
    public static int id_7f1302f4 = 2131952372;
    public static int id_7f130346 = 2131952454;
    public static int id_7f1303ac = 2131952556;
    public static int id_7f130573 = 2131953011;

    public static int id_7f130029 = 2131951657;
    public static int id_7f13008c = 2131951756;
    public static int id_7f130101 = 2131951873;
    public static int id_7f13018a = 2131952010;
    public static int id_7f13022d = 2131952173;
    public static int id_7f1302f6 = 2131952374;
    public static int id_7f130347 = 2131952455;
    public static int id_7f1303af = 2131952559;
    public static int id_7f130574 = 2131953012;

    public static int id_7f13002a = 2131951658;
    public static int id_7f13008d = 2131951757;
    public static int id_7f130103 = 2131951875;
    public static int id_7f13018c = 2131952012;
    public static int id_7f130246 = 2131952198;
    public static int id_7f1302f7 = 2131952375;
    public static int id_7f130348 = 2131952456;
    public static int id_7f1303b2 = 2131952562;
    public static int id_7f130577 = 2131953015;

    public static int id_7f13002b = 2131951659;
    public static int id_7f13008e = 2131951758;
    public static int id_7f130105 = 2131951877;
    public static int id_7f13018d = 2131952013;
    public static int id_7f130247 = 2131952199;
    public static int id_7f1302f8 = 2131952376;
    public static int id_7f130349 = 2131952457;
    public static int id_7f1303b4 = 2131952564;
    public static int id_7f130578 = 2131953016;

    public static int id_7f13002c = 2131951660;
    public static int id_7f130090 = 2131951760;
    public static int id_7f13010d = 2131951885;
    public static int id_7f13018e = 2131952014;
    public static int id_7f130248 = 2131952200;
    public static int id_7f1302f9 = 2131952377;
    public static int id_7f13034a = 2131952458;
    public static int id_7f1303b5 = 2131952565;
    public static int id_7f13057d = 2131953021;

    public static int id_7f13002d = 2131951661;
    public static int id_7f130091 = 2131951761;
    public static int id_7f13010e = 2131951886;
    public static int id_7f13018f = 2131952015;
    public static int id_7f130249 = 2131952201;
    public static int id_7f1302fa = 2131952378;
    public static int id_7f130356 = 2131952470;
    public static int id_7f1303b6 = 2131952566;
    public static int id_7f13057f = 2131953023;

    public static int id_7f13002e = 2131951662;
    public static int id_7f130092 = 2131951762;
    public static int id_7f130113 = 2131951891;
    public static int id_7f130196 = 2131952022;
    public static int id_7f13024a = 2131952202;
    public static int id_7f1302fb = 2131952379;
    public static int id_7f130357 = 2131952471;
    public static int id_7f1303b7 = 2131952567;
    public static int id_7f130580 = 2131953024;

    public static int id_7f130032 = 2131951666;
    public static int id_7f130093 = 2131951763;
    public static int id_7f130114 = 2131951892;
    public static int id_7f130197 = 2131952023;
    public static int id_7f13024c = 2131952204;
    public static int id_7f1302fe = 2131952382;
    public static int id_7f130358 = 2131952472;
    public static int id_7f1303b8 = 2131952568;
    public static int id_7f130581 = 2131953025;

    public static int id_7f130034 = 2131951668;
    public static int id_7f130094 = 2131951764;
    public static int id_7f130115 = 2131951893;
    public static int id_7f130198 = 2131952024;
    public static int id_7f13024d = 2131952205;
    public static int id_7f1302ff = 2131952383;
    public static int id_7f130359 = 2131952473;
    public static int id_7f1303b9 = 2131952569;
    public static int id_7f130582 = 2131953026;

    public static int id_7f130035 = 2131951669;
    public static int id_7f130096 = 2131951766;
    public static int id_7f130116 = 2131951894;
    public static int id_7f130199 = 2131952025;
    public static int id_7f13024f = 2131952207;
    public static int id_7f130300 = 2131952384;
    public static int id_7f13035a = 2131952474;
    public static int id_7f1303be = 2131952574;
    public static int id_7f130583 = 2131953027;

    public static int id_7f130036 = 2131951670;
    public static int id_7f1300a9 = 2131951785;
    public static int id_7f130118 = 2131951896;
    public static int id_7f13019a = 2131952026;
    public static int id_7f130252 = 2131952210;
    public static int id_7f130301 = 2131952385;
    public static int id_7f130365 = 2131952485;
    public static int id_7f1303bf = 2131952575;
    public static int id_7f130584 = 2131953028;

    public static int id_7f130038 = 2131951672;
    public static int id_7f1300aa = 2131951786;
    public static int id_7f13012f = 2131951919;
    public static int id_7f13019f = 2131952031;
    public static int id_7f130254 = 2131952212;
    public static int id_7f130302 = 2131952386;
    public static int id_7f130366 = 2131952486;
    public static int id_7f1303c0 = 2131952576;
    public static int id_7f130585 = 2131953029;

    public static int id_7f13003a = 2131951674;
    public static int id_7f1300b4 = 2131951796;
    public static int id_7f130136 = 2131951926;
    public static int id_7f1301a0 = 2131952032;
    public static int id_7f130255 = 2131952213;
    public static int id_7f130303 = 2131952387;
    public static int id_7f130369 = 2131952489;
    public static int id_7f130529 = 2131952937;
    public static int id_7f130586 = 2131953030;

    public static int id_7f13003d = 2131951677;
    public static int id_7f1300b5 = 2131951797;
    public static int id_7f130137 = 2131951927;
    public static int id_7f1301a1 = 2131952033;
    public static int id_7f130257 = 2131952215;
    public static int id_7f130304 = 2131952388;
    public static int id_7f13036a = 2131952490;
    public static int id_7f13052c = 2131952940;
    public static int id_7f130588 = 2131953032;

    public static int id_7f13003e = 2131951678;
    public static int id_7f1300ba = 2131951802;
    public static int id_7f130139 = 2131951929;
    public static int id_7f1301a2 = 2131952034;
    public static int id_7f130298 = 2131952280;
    public static int id_7f130306 = 2131952390;
    public static int id_7f13036b = 2131952491;
    public static int id_7f13052d = 2131952941;
    public static int id_7f130589 = 2131953033;

    public static int id_7f13003f = 2131951679;
    public static int id_7f1300bb = 2131951803;
    public static int id_7f13013a = 2131951930;
    public static int id_7f1301a3 = 2131952035;
    public static int id_7f13029a = 2131952282;
    public static int id_7f13030b = 2131952395;
    public static int id_7f13036c = 2131952492;
    public static int id_7f13052e = 2131952942;
    public static int id_7f13058d = 2131953037;

    public static int id_7f130040 = 2131951680;
    public static int id_7f1300bc = 2131951804;
    public static int id_7f13013d = 2131951933;
    public static int id_7f1301a4 = 2131952036;
    public static int id_7f13029b = 2131952283;
    public static int id_7f13030c = 2131952396;
    public static int id_7f13036e = 2131952494;
    public static int id_7f13052f = 2131952943;
    public static int id_7f13058e = 2131953038;

    public static int id_7f130041 = 2131951681;
    public static int id_7f1300be = 2131951806;
    public static int id_7f13013f = 2131951935;
    public static int id_7f1301a6 = 2131952038;
    public static int id_7f13029c = 2131952284;
    public static int id_7f13030d = 2131952397;
    public static int id_7f13036f = 2131952495;
    public static int id_7f130530 = 2131952944;
    public static int id_7f13058f = 2131953039;

    /**
     * The last literal block ends on id_7f130590 (2131953040); the named fields after it take
     * their ids from R.string instead.
     */
    public static int id_7f130042 = 2131951682;
    public static int id_7f1300bf = 2131951807;
    public static int id_7f130141 = 2131951937;
    public static int id_7f1301a7 = 2131952039;
    public static int id_7f13029d = 2131952285;
    public static int id_7f13030e = 2131952398;
    public static int id_7f130370 = 2131952496;
    public static int id_7f130531 = 2131952945;
    public static int id_7f130590 = 2131953040;

    /** Shown when a request fails with nothing more specific to say. */
    public static int generic_error = com.prirevel.app.R.string.generic_error;

    /** Onboarding and registration steps. */
    public static int addressDescription = com.prirevel.app.R.string.onb_addressDescription;
    /**
     * addressTitle reads onb_addressTitle, while onboardingAddressTitle further down reads
     * onb_onboardingAddressTitle. These are two separate strings.
     */
    public static int addressTitle = com.prirevel.app.R.string.onb_addressTitle;
    public static int auth_phone = com.prirevel.app.R.string.onb_auth_phone;
    public static int choose_school = com.prirevel.app.R.string.onb_choose_school;
    public static int confirmLabel = com.prirevel.app.R.string.onb_confirmLabel;
    /**
     * dayHint and dayLabel are separate strings for the same field, so the hint and the label
     * change independently.
     */
    public static int dayHint = com.prirevel.app.R.string.onb_dayHint;
    public static int dayLabel = com.prirevel.app.R.string.onb_dayLabel;
    /**
     * The district picker uses four separate strings: districtPickerTitle, districtPrompt,
     * districtSearchHint and districtTitle. The region group further down uses the same four-part
     * pattern.
     */
    public static int districtPickerTitle = com.prirevel.app.R.string.onb_districtPickerTitle;
    public static int districtPrompt = com.prirevel.app.R.string.onb_districtPrompt;
    public static int districtSearchHint = com.prirevel.app.R.string.onb_districtSearchHint;
    public static int districtTitle = com.prirevel.app.R.string.onb_districtTitle;
    public static int dobLabel = com.prirevel.app.R.string.onb_dobLabel;
    public static int dobSubtitle = com.prirevel.app.R.string.onb_dobSubtitle;
    public static int dobTitle = com.prirevel.app.R.string.onb_dobTitle;
    /**
     * itemOne and itemTwo read onb_itemOne and onb_itemTwo; no other field shares them.
     */
    public static int itemOne = com.prirevel.app.R.string.onb_itemOne;
    public static int itemTwo = com.prirevel.app.R.string.onb_itemTwo;
    /**
     * label_all reads onb_label_all, which is a different string from selectAll (onb_select_all)
     * near the end of this class.
     */
    public static int label_all = com.prirevel.app.R.string.onb_label_all;
    public static int languagePrompt = com.prirevel.app.R.string.onb_languagePrompt;
    public static int languageSubtitle = com.prirevel.app.R.string.onb_languageSubtitle;
    public static int languageTitle = com.prirevel.app.R.string.onb_languageTitle;
    public static int liveTuitionPremiumTitle = com.prirevel.app.R.string.onb_liveTuitionPremiumTitle;
    /**
     * The field name keeps its resource's wording; it reads onb_mine_personal_phone_label, which
     * is separate from the parent phone title and content below.
     */
    public static int mine_personal_phone_label = com.prirevel.app.R.string.onb_mine_personal_phone_label;
    public static int notifyLabel = com.prirevel.app.R.string.onb_notifyLabel;
    public static int onboardingAddressTitle = com.prirevel.app.R.string.onb_onboardingAddressTitle;
    public static int onboardingEmailLabel = com.prirevel.app.R.string.onb_onboardingEmailLabel;
    public static int onboardingEmailPlaceholder = com.prirevel.app.R.string.onb_onboardingEmailPlaceholder;
    public static int onboardingEmailSubtitle = com.prirevel.app.R.string.onb_onboardingEmailSubtitle;
    public static int onboardingEmailTitle = com.prirevel.app.R.string.onb_onboardingEmailTitle;
    public static int onboardingLanguageButton = com.prirevel.app.R.string.onb_onboardingLanguageButton;
    public static int onboardingRightLabel = com.prirevel.app.R.string.onb_onboardingRightLabel;
    public static int onboardingTitle = com.prirevel.app.R.string.onb_onboardingTitle;
    public static int onboardingToolbarTitle = com.prirevel.app.R.string.onb_onboardingToolbarTitle;
    /**
     * onboarding_continue is separate from the profile and sign-up submit strings, so changing it
     * does not change them.
     */
    public static int onboarding_continue = com.prirevel.app.R.string.onb_onboarding_continue;
    public static int onboarding_parent_phone_content = com.prirevel.app.R.string.onb_onboarding_parent_phone_content;
    public static int onboarding_parent_phone_title = com.prirevel.app.R.string.onb_onboarding_parent_phone_title;
    public static int optionHint = com.prirevel.app.R.string.onb_optionHint;
    public static int optionLabel = com.prirevel.app.R.string.onb_optionLabel;
    public static int phoneToolbarTitle = com.prirevel.app.R.string.onb_phoneToolbarTitle;
    public static int practiceButton = com.prirevel.app.R.string.onb_practiceButton;
    /**
     * premiumButtonLabel and liveTuitionPremiumTitle above are two onb_ strings that are separate
     * from the prem_ strings further down.
     */
    public static int premiumButtonLabel = com.prirevel.app.R.string.onb_premiumButtonLabel;
    /**
     * The region picker uses four separate strings, just as the district picker above does.
     */
    public static int regionPickerTitle = com.prirevel.app.R.string.onb_regionPickerTitle;
    public static int regionPrompt = com.prirevel.app.R.string.onb_regionPrompt;
    public static int regionSearchHint = com.prirevel.app.R.string.onb_regionSearchHint;
    public static int regionTitle = com.prirevel.app.R.string.onb_regionTitle;
    /**
     * schoolDialogLabel and schoolDialogTitle are onb_ strings; the profile screen's school search
     * uses its own schoolSearchTitle and schoolSearchLabel.
     */
    public static int schoolDialogLabel = com.prirevel.app.R.string.onb_schoolDialogLabel;
    public static int schoolDialogTitle = com.prirevel.app.R.string.onb_schoolDialogTitle;
    public static int school_subtitle = com.prirevel.app.R.string.onb_school_subtitle;
    public static int school_title = com.prirevel.app.R.string.onb_school_title;
    public static int selectLiveButton = com.prirevel.app.R.string.onb_selectLiveButton;
    public static int streetPrompt = com.prirevel.app.R.string.onb_streetPrompt;
    public static int subjectSubtitle = com.prirevel.app.R.string.onb_subjectSubtitle;
    public static int subjectTitle = com.prirevel.app.R.string.onb_subjectTitle;
    public static int subjectToggleLabel = com.prirevel.app.R.string.onb_subjectToggleLabel;
    /**
     * submitLabel (onb_submitLabel), submitButton (acct_setPasswordSubmit) and submitButtonText
     * (profile_submit) are three separate strings.
     */
    public static int submitLabel = com.prirevel.app.R.string.onb_submitLabel;
    /**
     * The bare names subtitle and title read only onb_subtitle and onb_title; other screens'
     * titles have their own fields, such as screenTitle and registerTitle.
     */
    public static int subtitle = com.prirevel.app.R.string.onb_subtitle;
    public static int title = com.prirevel.app.R.string.onb_title;
    public static int toolbarRightLabel = com.prirevel.app.R.string.onb_toolbarRightLabel;
    public static int yearsLabel = com.prirevel.app.R.string.onb_yearsLabel;
    /**
     * zipCodePrompt and zipCodeTitle are separate strings, as are streetPrompt and the address
     * strings above.
     */
    public static int zipCodePrompt = com.prirevel.app.R.string.onb_zipCodePrompt;
    public static int zipCodeTitle = com.prirevel.app.R.string.onb_zipCodeTitle;
    // Menu, profile, password, language and app preference screens.
    public static int logOutConfirmation = com.prirevel.app.R.string.log_out_confirmation;
    /**
     * confirm and cancel read the menu_ strings. The delete account, update profile and choose
     * account dialogs each have their own confirm and cancel fields.
     */
    public static int confirm = com.prirevel.app.R.string.menu_confirm;
    public static int cancel = com.prirevel.app.R.string.menu_cancel;
    public static int privacyPolicy = com.prirevel.app.R.string.privacy_policy;
    public static int termsAndConditions = com.prirevel.app.R.string.terms_and_conditions;
    /**
     * logoutMessage (logout_message) and logOutConfirmation (log_out_confirmation) are two
     * separate strings.
     */
    public static int logoutMessage = com.prirevel.app.R.string.logout_message;
    public static int menuButtonLabel = com.prirevel.app.R.string.menu_button_label;
    public static int appPreferenceTitle = com.prirevel.app.R.string.app_preference;
    /**
     * The field is named with a _title suffix, but it reads the change_password string.
     */
    public static int change_password_title = com.prirevel.app.R.string.change_password;
    /**
     * The password screen has six separate error strings, from error_current_password_empty to
     * error_password_mismatch. error_password_mismatch is not the same resource as
     * passwordMismatchError (acct_passwordMismatchError) on the new password screen.
     */
    public static int error_current_password_empty = com.prirevel.app.R.string.error_current_password_empty;
    public static int error_new_password_empty = com.prirevel.app.R.string.error_new_password_empty;
    public static int error_password_contains_space = com.prirevel.app.R.string.error_password_contains_space;
    public static int error_password_too_short = com.prirevel.app.R.string.error_password_too_short;
    public static int error_confirm_password_empty = com.prirevel.app.R.string.error_confirm_password_empty;
    public static int error_password_mismatch = com.prirevel.app.R.string.error_password_mismatch;
    /**
     * Reads password_no_internet_connection; it is the only no-connection string in this class.
     */
    public static int no_internet_connection = com.prirevel.app.R.string.password_no_internet_connection;
    public static int lbl_languages = com.prirevel.app.R.string.lbl_languages;
    public static int myProfile = com.prirevel.app.R.string.menu_my_profile;
    /**
     * These upper-case fields look like constants but are not final, so a write to them changes
     * the id that every later reader gets.
     */
    public static int USERNAME_REQUIRED_ERROR = com.prirevel.app.R.string.profile_username_required;
    public static int FIRST_NAME_REQUIRED_ERROR = com.prirevel.app.R.string.profile_name_required;
    public static int PHONE_REQUIRED_ERROR = com.prirevel.app.R.string.profile_phone_required;
    public static int DOB_REQUIRED_ERROR = com.prirevel.app.R.string.profile_dob_required;
    /**
     * TEXT_SELECT reads profile_select, which is separate from profile_choose, the string the
     * choose buttons below share.
     */
    public static int TEXT_SELECT = com.prirevel.app.R.string.profile_select;
    /**
     * The two image source options and their title are three separate profile_ strings.
     */
    public static int chooseFromGallery = com.prirevel.app.R.string.profile_choose_from_gallery;
    public static int takePhoto = com.prirevel.app.R.string.profile_take_photo;
    public static int imageSourceTitle = com.prirevel.app.R.string.profile_image_source_title;
    /**
     * The delete account dialog has its own cancel and confirm strings, separate from menu_cancel
     * and menu_confirm.
     */
    public static int deleteAccountTitle = com.prirevel.app.R.string.delete_account_title;
    public static int deleteAccountMessage = com.prirevel.app.R.string.delete_account_message;
    public static int deleteAccountCancel = com.prirevel.app.R.string.delete_account_cancel;
    public static int deleteAccountConfirm = com.prirevel.app.R.string.delete_account_confirm;
    /**
     * The update profile dialog's four strings are separate from the delete account ones, even
     * though the roles match.
     */
    public static int updateProfileTitle = com.prirevel.app.R.string.update_profile_title;
    public static int updateProfileMessage = com.prirevel.app.R.string.update_profile_message;
    public static int updateProfileConfirm = com.prirevel.app.R.string.update_profile_confirm;
    public static int updateProfileCancel = com.prirevel.app.R.string.update_profile_cancel;
    /**
     * stateSelectionTitle and stateSelectionLabel read the profile_state_selection_ strings.
     */
    public static int stateSelectionTitle = com.prirevel.app.R.string.profile_state_selection_title;
    public static int stateSelectionLabel = com.prirevel.app.R.string.profile_state_selection_label;
    /**
     * genderSelectionTitle and genderSelectionLabel read profile_city_selection_title and
     * profile_city_selection_label, so they show the city selection text.
     */
    public static int genderSelectionTitle = com.prirevel.app.R.string.profile_city_selection_title;
    public static int genderSelectionLabel = com.prirevel.app.R.string.profile_city_selection_label;
    public static int schoolSearchTitle = com.prirevel.app.R.string.profile_school_search_title;
    public static int schoolSearchLabel = com.prirevel.app.R.string.profile_school_search_label;
    public static int profile_form_button = com.prirevel.app.R.string.profile_form_button;
    /**
     * The three section titles are separate strings and are not shared with the row labels below.
     */
    public static int nameSectionTitle = com.prirevel.app.R.string.profile_name_section;
    public static int contactSectionTitle = com.prirevel.app.R.string.profile_contact_section;
    public static int detailsSectionTitle = com.prirevel.app.R.string.profile_details_section;
    public static int usernameLabel = com.prirevel.app.R.string.profile_username_label;
    /**
     * Eight fields, usernameButtonText through locationButtonText, all read profile_edit, so every
     * one of those rows shows the same word. Editing profile_edit changes all eight, and giving
     * one row its own text needs its own resource.
     */
    public static int usernameButtonText = com.prirevel.app.R.string.profile_edit;
    public static int fullNameLabel = com.prirevel.app.R.string.profile_full_name_label;
    public static int fullNameButtonText = com.prirevel.app.R.string.profile_edit;
    public static int displayNameLabel = com.prirevel.app.R.string.profile_display_name_label;
    public static int displayNameButtonText = com.prirevel.app.R.string.profile_edit;
    public static int emailLabel = com.prirevel.app.R.string.profile_email_label;
    public static int emailButtonText = com.prirevel.app.R.string.profile_edit;
    public static int phoneLabel = com.prirevel.app.R.string.profile_phone_label;
    public static int phoneButtonText = com.prirevel.app.R.string.profile_edit;
    /**
     * jobTitleLabel reads profile_dob_label. Likewise websiteLabel reads profile_address_label,
     * locationLabel reads profile_postcode_label, pronounsLabel reads profile_state_label, and
     * companyLabel reads profile_city_label; the text shown follows those resources.
     */
    public static int jobTitleLabel = com.prirevel.app.R.string.profile_dob_label;
    public static int jobTitleButtonText = com.prirevel.app.R.string.profile_edit;
    public static int websiteLabel = com.prirevel.app.R.string.profile_address_label;
    public static int websiteButtonText = com.prirevel.app.R.string.profile_edit;
    public static int locationLabel = com.prirevel.app.R.string.profile_postcode_label;
    public static int locationButtonText = com.prirevel.app.R.string.profile_edit;
    public static int pronounsLabel = com.prirevel.app.R.string.profile_state_label;
    /**
     * pronounsButtonText, companyButtonText and schoolButtonText all read profile_choose, so these
     * three rows share one button string.
     */
    public static int pronounsButtonText = com.prirevel.app.R.string.profile_choose;
    public static int companyLabel = com.prirevel.app.R.string.profile_city_label;
    public static int companyButtonText = com.prirevel.app.R.string.profile_choose;
    public static int schoolLabel = com.prirevel.app.R.string.profile_school_label;
    public static int schoolButtonText = com.prirevel.app.R.string.profile_choose;
    public static int submitButtonText = com.prirevel.app.R.string.profile_submit;
    /**
     * footerText and footerActionText are two strings, the text and its action, which are kept
     * separate.
     */
    public static int footerText = com.prirevel.app.R.string.profile_footer_text;
    public static int footerActionText = com.prirevel.app.R.string.profile_footer_action;
    /**
     * homeQuizListTitle and quizAssignmentsTitle are separate titles for two lists.
     */
    public static int homeQuizListTitle = com.prirevel.app.R.string.home_quiz_list_title;
    public static int quizAssignmentsTitle = com.prirevel.app.R.string.quiz_assignments_title;
    public static int achievedOfTotal = com.prirevel.app.R.string.achieved_of_total;
    public static int thisYearScoreLabel = com.prirevel.app.R.string.this_year_score_label;
    public static int quizLevelLabel = com.prirevel.app.R.string.quiz_level_label;
    /**
     * quiz_report_option_1 to quiz_report_option_6 are six separate fields rather than an array,
     * so each one is named where it is used. Adding a seventh option needs a new field.
     */
    public static int quiz_report_option_1 = com.prirevel.app.R.string.quiz_report_option_1;
    public static int quiz_report_option_2 = com.prirevel.app.R.string.quiz_report_option_2;
    public static int quiz_report_option_3 = com.prirevel.app.R.string.quiz_report_option_3;
    public static int quiz_report_option_4 = com.prirevel.app.R.string.quiz_report_option_4;
    public static int quiz_report_option_5 = com.prirevel.app.R.string.quiz_report_option_5;
    public static int quiz_report_option_6 = com.prirevel.app.R.string.quiz_report_option_6;
    /**
     * defaultResultMessage and defaultActionButton are separate from the three result captions
     * that follow (exam, topical test and quiz).
     */
    public static int defaultResultMessage = com.prirevel.app.R.string.quiz_default_result_message;
    public static int defaultActionButton = com.prirevel.app.R.string.quiz_default_action_button;
    public static int examResultCaption = com.prirevel.app.R.string.quiz_exam_result_caption;
    public static int topicalTestResultCaption = com.prirevel.app.R.string.quiz_topical_test_result_caption;
    public static int quizResultCaption = com.prirevel.app.R.string.quiz_result_caption;
    public static int nextQuizButton = com.prirevel.app.R.string.quiz_next_quiz_button;
    public static int viewAnswers = com.prirevel.app.R.string.quiz_view_answers;
    public static int answerQuestion = com.prirevel.app.R.string.quiz_answer_question;
    /**
     * The field named quiz reads quiz_title_default.
     */
    public static int quiz = com.prirevel.app.R.string.quiz_title_default;
    /**
     * The onboarding name and contact errors are onb_ strings, separate from the profile's
     * FIRST_NAME_REQUIRED_ERROR and PHONE_REQUIRED_ERROR above.
     */
    public static int errorEmptyName = com.prirevel.app.R.string.onb_error_empty_name;
    public static int errorEmptySurname = com.prirevel.app.R.string.onb_error_empty_surname;
    public static int errorInvalidPhone = com.prirevel.app.R.string.onb_error_invalid_phone;
    public static int errorEmptyEmail = com.prirevel.app.R.string.onb_error_empty_email;
    public static int errorInvalidEmail = com.prirevel.app.R.string.onb_error_invalid_email;
    public static int errorEmptyNickname = com.prirevel.app.R.string.onb_error_empty_nickname;
    public static int greeting = com.prirevel.app.R.string.onb_greeting;
    /**
     * selectSubjectsTitle reads onb_select_subjects_title, which is separate from subjectTitle
     * (onb_subjectTitle) above.
     */
    public static int selectSubjectsTitle = com.prirevel.app.R.string.onb_select_subjects_title;

    // Sign-up screen onboarding pager.
    public static int onboardTitle1 = com.prirevel.app.R.string.onboardTitle1;
    public static int onboardTitle2 = com.prirevel.app.R.string.onboardTitle2;
    public static int onboardTitle3 = com.prirevel.app.R.string.onboardTitle3;
    /**
     * The description fields read onboardSubtitle1 to onboardSubtitle3, so each page's description
     * is its subtitle string.
     */
    public static int onboardDescription1 = com.prirevel.app.R.string.onboardSubtitle1;
    public static int onboardDescription2 = com.prirevel.app.R.string.onboardSubtitle2;
    public static int onboardDescription3 = com.prirevel.app.R.string.onboardSubtitle3;

    // Subscription labels of the menu and profile.
    public static int subscription_premium = com.prirevel.app.R.string.acct_subscription_premium;
    /**
     * The four acct_subscription_ strings are separate from the four h3_subscription_ strings
     * further down (subscriptionTypePremium and the rest). The same plan can show different text
     * depending on which set a screen reads.
     */
    public static int subscription_premium_lite = com.prirevel.app.R.string.acct_subscription_premium_lite;
    public static int subscription_free_premium = com.prirevel.app.R.string.acct_subscription_free_premium;
    public static int subscription_default = com.prirevel.app.R.string.acct_subscription_default;

    // Answer feedback dialog (AppHelper.createFeedbackDialog).
    public static int feedbackCorrectTitle = com.prirevel.app.R.string.acct_feedbackCorrectTitle;
    /**
     * The feedback titles are two separate strings, one for a right answer and one for a wrong
     * one.
     */
    public static int feedbackWrongTitle = com.prirevel.app.R.string.acct_feedbackWrongTitle;

    // Forgotten password: choose the account.
    public static int choose_account_title = com.prirevel.app.R.string.acct_choose_account_title;
    /**
     * The choose account dialog has its own description, message, confirm and cancel strings.
     */
    public static int choose_account_description = com.prirevel.app.R.string.acct_choose_account_description;
    public static int choose_account_message = com.prirevel.app.R.string.acct_choose_account_message;
    public static int choose_account_confirm = com.prirevel.app.R.string.acct_choose_account_confirm;
    public static int choose_account_cancel = com.prirevel.app.R.string.acct_choose_account_cancel;

    // Account type screen.
    public static int screenTitle = com.prirevel.app.R.string.acct_accountTypeTitle;
    /**
     * screenTitle and screenSubtitle read acct_accountTypeTitle and acct_accountTypeSubtitle.
     */
    public static int screenSubtitle = com.prirevel.app.R.string.acct_accountTypeSubtitle;

    // Verification code screen.
    public static int verification_title = com.prirevel.app.R.string.acct_verification_title;
    public static int otp_heading = com.prirevel.app.R.string.acct_otp_heading;
    /**
     * otp_sent_to and resend_in are separate strings from otp_heading and otp_not_received.
     */
    public static int otp_sent_to = com.prirevel.app.R.string.acct_otp_sent_to;
    public static int verify = com.prirevel.app.R.string.acct_verify;
    public static int otp_not_received = com.prirevel.app.R.string.acct_otp_not_received;
    public static int resend_code = com.prirevel.app.R.string.acct_resend_code;
    public static int resend_in = com.prirevel.app.R.string.acct_resend_in;
    /**
     * coreButtonText reads acct_verify, the same string as verify above, and textButtonText reads
     * acct_resend_code, the same as resend_code. Each pair changes together.
     */
    public static int coreButtonText = com.prirevel.app.R.string.acct_verify;
    public static int textButtonText = com.prirevel.app.R.string.acct_resend_code;

    // Sign-up form, new password and verification method screens.
    public static int description = com.prirevel.app.R.string.acct_setPasswordDescription;
    public static int passwordLabel = com.prirevel.app.R.string.acct_passwordLabel;
    public static int passwordHint = com.prirevel.app.R.string.acct_passwordHint;
    public static int confirmationLabel = com.prirevel.app.R.string.acct_confirmationLabel;
    /**
     * passwordMismatchError is the acct_ mismatch string and is separate from
     * error_password_mismatch on the change password screen.
     */
    public static int passwordMismatchError = com.prirevel.app.R.string.acct_passwordMismatchError;
    public static int confirmationHint = com.prirevel.app.R.string.acct_confirmationHint;
    public static int submitButton = com.prirevel.app.R.string.acct_setPasswordSubmit;
    /**
     * The sign-up form strings run from registerTitle to registerCardButtonLabel; each reads its
     * own acct_ resource.
     */
    public static int registerTitle = com.prirevel.app.R.string.acct_registerTitle;
    public static int fullNamePlaceholder = com.prirevel.app.R.string.acct_fullNamePlaceholder;
    public static int fullNameHelper = com.prirevel.app.R.string.acct_fullNameHelper;
    public static int usernamePlaceholder = com.prirevel.app.R.string.acct_usernamePlaceholder;
    public static int usernameHelper = com.prirevel.app.R.string.acct_usernameHelper;
    public static int passwordPlaceholder = com.prirevel.app.R.string.acct_passwordPlaceholder;
    public static int termsPrefix = com.prirevel.app.R.string.acct_termsPrefix;
    public static int termsOfService = com.prirevel.app.R.string.acct_termsOfService;
    public static int loginPrompt = com.prirevel.app.R.string.acct_loginPrompt;
    /**
     * login reads acct_loginAction, and loginPrompt above is the separate text shown before it.
     */
    public static int login = com.prirevel.app.R.string.acct_loginAction;
    public static int supportPrompt = com.prirevel.app.R.string.acct_supportPrompt;
    public static int contactSupport = com.prirevel.app.R.string.acct_contactSupport;
    public static int registerCardButtonLabel = com.prirevel.app.R.string.acct_registerCardButtonLabel;
    /**
     * registerTypeFirstOption reads acct_registerTypeStudent, and registerTypeSecondOption reads
     * acct_registerTypeParent.
     */
    public static int registerTypeFirstOption = com.prirevel.app.R.string.acct_registerTypeStudent;
    public static int registerTypeSecondOption = com.prirevel.app.R.string.acct_registerTypeParent;
    /**
     * phoneNumber and email read acct_verificationPhoneNumber and acct_verificationEmail, which
     * are separate from the profile's phoneLabel and emailLabel.
     */
    public static int phoneNumber = com.prirevel.app.R.string.acct_verificationPhoneNumber;
    public static int email = com.prirevel.app.R.string.acct_verificationEmail;
    public static int emailPlaceholder = com.prirevel.app.R.string.acct_verificationEmailPlaceholder;
    public static int emailSupportingText = com.prirevel.app.R.string.acct_verificationEmailSupportingText;
    public static int phoneNumberPlaceholder = com.prirevel.app.R.string.acct_verificationPhonePlaceholder;
    public static int phoneNumberSupportingText = com.prirevel.app.R.string.acct_verificationPhoneSupportingText;
    /**
     * primary_button_label reads acct_verificationContinue, and secondary_button_label reads
     * acct_verificationCancel.
     */
    public static int primary_button_label = com.prirevel.app.R.string.acct_verificationContinue;
    public static int secondary_button_label = com.prirevel.app.R.string.acct_verificationCancel;
    public static int usernameSuggestionsLabel = com.prirevel.app.R.string.acct_usernameSuggestionsLabel;

    // Premium, payments, notifications and reminders (res/values/prem_strings.xml).
    public static int coinReminderTitle = com.prirevel.app.R.string.prem_coin_reminder_title;
    /**
     * The coin and lives reminders each have a title and message pair; the lives reminder also has
     * a separate final title and message.
     */
    public static int coinReminderMessage = com.prirevel.app.R.string.prem_coin_reminder_message;
    public static int livesReminderTitle = com.prirevel.app.R.string.prem_lives_reminder_title;
    public static int livesReminderMessage = com.prirevel.app.R.string.prem_lives_reminder_message;
    public static int livesFinalReminderTitle = com.prirevel.app.R.string.prem_lives_final_reminder_title;
    public static int livesFinalReminderMessage = com.prirevel.app.R.string.prem_lives_final_reminder_message;
    /**
     * weekReminderFirst and weekReminderSecond are two separate strings, not one string with a
     * count.
     */
    public static int weekReminderFirst = com.prirevel.app.R.string.prem_week_reminder_first;
    public static int weekReminderSecond = com.prirevel.app.R.string.prem_week_reminder_second;
    public static int notificationPreferenceTitle = com.prirevel.app.R.string.prem_notification_preference_title;
    /**
     * parentLabel and nonParentLabel are two separate prem_ strings.
     */
    public static int parentLabel = com.prirevel.app.R.string.prem_parent_label;
    public static int nonParentLabel = com.prirevel.app.R.string.prem_non_parent_label;
    /**
     * perMonth and perYear are separate from billingMonthly and billingOther below, and from
     * premiumMonthly and premiumYearly further down.
     */
    public static int perMonth = com.prirevel.app.R.string.prem_per_month;
    public static int perYear = com.prirevel.app.R.string.prem_per_year;
    /**
     * durationAsters reads prem_duration_asters, and durationDefault is the separate fallback
     * string.
     */
    public static int durationAsters = com.prirevel.app.R.string.prem_duration_asters;
    public static int durationDefault = com.prirevel.app.R.string.prem_duration_default;
    public static int billingMonthly = com.prirevel.app.R.string.prem_billing_monthly;
    public static int billingOther = com.prirevel.app.R.string.prem_billing_other;
    public static int subscriptionTitle = com.prirevel.app.R.string.prem_subscription_title;
    public static int activePaymentButton = com.prirevel.app.R.string.prem_active_payment_button;
    public static int paymentAction = com.prirevel.app.R.string.prem_payment_action;
    public static int termsLink = com.prirevel.app.R.string.prem_terms_link;
    /**
     * The prem_ cancel dialog strings are separate from the premium_cancel_ strings of the later
     * cancel flow, so editing one set leaves the other unchanged.
     */
    public static int cancelDialogTitle = com.prirevel.app.R.string.prem_cancel_dialog_title;
    public static int cancelDialogMessage = com.prirevel.app.R.string.prem_cancel_dialog_message;
    public static int cancelDialogPrimary = com.prirevel.app.R.string.prem_cancel_dialog_primary;
    public static int cancelDialogSecondary = com.prirevel.app.R.string.prem_cancel_dialog_secondary;
    public static int successDialogTitle = com.prirevel.app.R.string.prem_success_dialog_title;
    /**
     * successDialogTitleLite is a separate title from successDialogTitle, while
     * successDialogMessage and successDialogAction have no lite version.
     */
    public static int successDialogTitleLite = com.prirevel.app.R.string.prem_success_dialog_title_lite;
    public static int successDialogMessage = com.prirevel.app.R.string.prem_success_dialog_message;
    public static int successDialogAction = com.prirevel.app.R.string.prem_success_dialog_action;
    public static int infoDialogTitle = com.prirevel.app.R.string.prem_info_dialog_title;
    public static int infoDialogMessage = com.prirevel.app.R.string.prem_info_dialog_message;
    /**
     * errorGeneric reads generic_error, the same string as generic_error at the top of the named
     * fields, so the two always show the same text.
     */
    public static int errorGeneric = com.prirevel.app.R.string.generic_error;
    public static int errorAction = com.prirevel.app.R.string.cls_error_action;
    /**
     * leaderboardInfoTitle and leaderboardInfoMessage are cls_ strings and separate from the
     * leaderboard_ strings further down.
     */
    public static int leaderboardInfoTitle = com.prirevel.app.R.string.cls_leaderboard_info_title;
    public static int leaderboardInfoMessage = com.prirevel.app.R.string.cls_leaderboard_info_message;
    /**
     * noBadgesEarned (cls_no_badges_earned) and noBadges (badges_none) further down are two
     * separate strings.
     */
    public static int noBadgesEarned = com.prirevel.app.R.string.cls_no_badges_earned;
    public static int open_content_error = com.prirevel.app.R.string.cls_open_content_error;
    public static int toolbarTitle = com.prirevel.app.R.string.cls_online_class_title;
    /**
     * childClassLabel and myClassLabel are separate strings for the two cases.
     */
    public static int childClassLabel = com.prirevel.app.R.string.cls_child_class_label;
    public static int myClassLabel = com.prirevel.app.R.string.cls_my_class_label;
    /**
     * lbl_leaderboard_monthly reads cls_leaderboard_monthly, which is not the leaderboard_monthly
     * string that monthly reads further down.
     */
    public static int lbl_leaderboard_monthly = com.prirevel.app.R.string.cls_leaderboard_monthly;
    public static int lbl_leaderboard = com.prirevel.app.R.string.cls_leaderboard;
    public static int badges_title = com.prirevel.app.R.string.cls_badges_title;
    /**
     * requestFailed reads take_request_failed, which is separate from generic_error.
     */
    public static int requestFailed = com.prirevel.app.R.string.take_request_failed;
    public static int topic_format = com.prirevel.app.R.string.take_topic_format;
    public static int flashcardLoadError = com.prirevel.app.R.string.take_flashcard_load_error;
    /**
     * The download success, cancel and error results each have their own title and text string.
     */
    public static int downloadSuccessTitle = com.prirevel.app.R.string.take_download_success_title;
    public static int downloadSuccessText = com.prirevel.app.R.string.take_download_success_text;
    public static int downloadCancelTitle = com.prirevel.app.R.string.take_download_cancel_title;
    public static int downloadCancelText = com.prirevel.app.R.string.take_download_cancel_text;
    public static int downloadErrorTitle = com.prirevel.app.R.string.take_download_error_title;
    public static int downloadErrorText = com.prirevel.app.R.string.take_download_error_text;
    public static int exam_subject_title = com.prirevel.app.R.string.take_exam_subject_title;
    /**
     * flashcardTabTitle and activeRecallTabTitle are separate from flashcard (h5_flashcard)
     * further down.
     */
    public static int flashcardTabTitle = com.prirevel.app.R.string.take_flashcard_tab_title;
    public static int activeRecallTabTitle = com.prirevel.app.R.string.take_active_recall_tab_title;

    // Edit goal screen.
    public static int edit_goal_title = com.prirevel.app.R.string.edit_goal_title;
    /**
     * goal_option_description and edit_goal_title are the edit goal screen's own strings, separate
     * from the goal_ list and form strings further down.
     */
    public static int goal_option_description = com.prirevel.app.R.string.goal_option_description;

    // Quiz panel sheets (coins, lives, streak).
    public static int coins = com.prirevel.app.R.string.home_coins;
    public static int coins_intro = com.prirevel.app.R.string.home_coins_intro;
    /**
     * coins_remaining_count and the two timer strings are each a single string resource, not a
     * plurals resource.
     */
    public static int coins_remaining_count = com.prirevel.app.R.string.home_coins_remaining_count;
    public static int timer_hours_minutes_seconds = com.prirevel.app.R.string.home_timer_hours_minutes_seconds;
    public static int timer_minutes_seconds = com.prirevel.app.R.string.home_timer_minutes_seconds;
    /**
     * This is a string id that shares its name with DrawableIds.lives, which is a drawable.
     */
    public static int lives = com.prirevel.app.R.string.home_lives;
    public static int lives_full = com.prirevel.app.R.string.home_lives_full;
    public static int streak = com.prirevel.app.R.string.home_streak;
    /**
     * The streak counts use a separate _single string and _plural string rather than a plurals
     * resource, so the single or plural choice is made by whichever field a caller reads.
     */
    public static int current_streak_single = com.prirevel.app.R.string.home_current_streak_single;
    public static int current_streak_plural = com.prirevel.app.R.string.home_current_streak_plural;
    public static int longest_streak_single = com.prirevel.app.R.string.home_longest_streak_single;
    public static int longest_streak_plural = com.prirevel.app.R.string.home_longest_streak_plural;
    // Upgrade card shown when a quiz level needs premium.
    public static int DEFAULT_WIDGET_TITLE = com.prirevel.app.R.string.home_upgrade_title;
    /**
     * Like the other upper-case fields here, DEFAULT_WIDGET_TITLE and DEFAULT_WIDGET_DESC are not
     * final.
     */
    public static int DEFAULT_WIDGET_DESC = com.prirevel.app.R.string.home_upgrade_desc;
    /**
     * quiz_rank_position and quiz_rank_name are separate strings, one for the position and one for
     * the name.
     */
    public static int quiz_rank_position = com.prirevel.app.R.string.quiz_rank_position;
    public static int quiz_rank_name = com.prirevel.app.R.string.quiz_rank_name;
    public static int title_with_name = com.prirevel.app.R.string.title_with_name;
    public static int score_title = com.prirevel.app.R.string.score_title;
    public static int score_graph_title = com.prirevel.app.R.string.score_graph_title;
    /**
     * allSubjects reads score_all_subjects, which is separate from label_all and selectAll.
     */
    public static int allSubjects = com.prirevel.app.R.string.score_all_subjects;
    public static int noBadges = com.prirevel.app.R.string.badges_none;
    // Design system, notifications and badges (res/values/h3_strings.xml).
    public static int notifications = com.prirevel.app.R.string.h3_notifications;
    public static int notificationEmptyMessage = com.prirevel.app.R.string.h3_notification_empty_message;
    /**
     * These four h3_subscription_ strings are separate from the acct_subscription_ set above.
     */
    public static int subscriptionTypeFreePremium = com.prirevel.app.R.string.h3_subscription_free_premium;
    public static int subscriptionTypePremiumLite = com.prirevel.app.R.string.h3_subscription_premium_lite;
    public static int subscriptionTypePremium = com.prirevel.app.R.string.h3_subscription_premium;
    public static int subscriptionTypeDefault = com.prirevel.app.R.string.h3_subscription_default;
    /**
     * The four goal types (score, quiz, streak and rank) each have their own string.
     */
    public static int goalTypeScore = com.prirevel.app.R.string.goal_type_score;
    public static int goalTypeQuiz = com.prirevel.app.R.string.goal_type_quiz;
    public static int goalTypeStreak = com.prirevel.app.R.string.goal_type_streak;
    public static int goalTypeRank = com.prirevel.app.R.string.goal_type_rank;
    public static int subjectSectionTitle = com.prirevel.app.R.string.goal_subject_section_title;
    public static int leaderboardSectionTitle = com.prirevel.app.R.string.goal_leaderboard_section_title;
    /**
     * The four leaderboard scopes (country, state, city and school) each have their own string.
     */
    public static int leaderboardCountry = com.prirevel.app.R.string.goal_leaderboard_country;
    public static int leaderboardState = com.prirevel.app.R.string.goal_leaderboard_state;
    public static int leaderboardCity = com.prirevel.app.R.string.goal_leaderboard_city;
    public static int leaderboardSchool = com.prirevel.app.R.string.goal_leaderboard_school;
    /**
     * There are target messages for score, quiz and streak only. The current prefixes below cover
     * those three plus rank.
     */
    public static int scoreTargetMessage = com.prirevel.app.R.string.goal_score_target_message;
    public static int quizTargetMessage = com.prirevel.app.R.string.goal_quiz_target_message;
    public static int streakTargetMessage = com.prirevel.app.R.string.goal_streak_target_message;
    public static int currentScorePrefix = com.prirevel.app.R.string.goal_current_score_prefix;
    public static int currentQuizPrefix = com.prirevel.app.R.string.goal_current_quiz_prefix;
    public static int currentStreakPrefix = com.prirevel.app.R.string.goal_current_streak_prefix;
    public static int currentRankPrefix = com.prirevel.app.R.string.goal_current_rank_prefix;
    /**
     * rankZeroLabel is its own string, separate from currentRankPrefix.
     */
    public static int rankZeroLabel = com.prirevel.app.R.string.goal_rank_zero_label;
    /**
     * invalidNumberError and targetTooLowError are two separate error strings.
     */
    public static int invalidNumberError = com.prirevel.app.R.string.goal_invalid_number_error;
    public static int targetTooLowError = com.prirevel.app.R.string.goal_target_too_low_error;
    /**
     * targetDateFormat and targetScoreFormat are each one string resource.
     */
    public static int targetDateFormat = com.prirevel.app.R.string.goal_target_date_format;
    /**
     * statusOngoing and statusCompleted are the two status strings.
     */
    public static int statusOngoing = com.prirevel.app.R.string.goal_status_ongoing;
    public static int statusCompleted = com.prirevel.app.R.string.goal_status_completed;
    public static int targetScoreFormat = com.prirevel.app.R.string.goal_target_score_format;
    public static int goalListTitle = com.prirevel.app.R.string.goal_list_title;
    public static int goal_icon_hint = com.prirevel.app.R.string.goal_icon_hint;
    /**
     * save reads goal_save, while delete reads R.string.delete, which has no goal_ prefix.
     */
    public static int save = com.prirevel.app.R.string.goal_save;
    public static int delete = com.prirevel.app.R.string.delete;
    public static int goal_category = com.prirevel.app.R.string.goal_category;
    public static int goal_subcategory = com.prirevel.app.R.string.goal_subcategory;
    public static int goal_amount = com.prirevel.app.R.string.goal_amount;
    public static int goal_date = com.prirevel.app.R.string.goal_date;
    /**
     * The form errors are separate strings for the date, icon and name.
     */
    public static int goal_date_error = com.prirevel.app.R.string.goal_date_error;
    public static int goal_icon = com.prirevel.app.R.string.goal_icon;
    public static int goal_icon_error = com.prirevel.app.R.string.goal_icon_error;
    public static int goal_name = com.prirevel.app.R.string.goal_name;
    public static int goal_name_placeholder = com.prirevel.app.R.string.goal_name_placeholder;
    public static int goal_name_error = com.prirevel.app.R.string.goal_name_error;
    public static int goal_progress = com.prirevel.app.R.string.goal_progress;
    /**
     * goal_edit_button_label and goal_edit_text_button_label are two separate strings.
     */
    public static int goal_edit_button_label = com.prirevel.app.R.string.goal_edit_button_label;
    public static int goal_edit_text_button_label = com.prirevel.app.R.string.goal_edit_text_button_label;
    /**
     * The goal delete dialog has its own cancel string but no confirm field of its own in this
     * class.
     */
    public static int goalDeleteTitle = com.prirevel.app.R.string.goal_delete_title;
    public static int goalDeleteMessage = com.prirevel.app.R.string.goal_delete_message;
    public static int goalDeleteCancel = com.prirevel.app.R.string.goal_delete_cancel;
    /**
     * anonymous reads leaderboard_anonymous.
     */
    public static int anonymous = com.prirevel.app.R.string.leaderboard_anonymous;
    /**
     * The unavailable state has its own title, description and button strings.
     */
    public static int leaderboardUnavailableTitle = com.prirevel.app.R.string.leaderboard_unavailable_title;
    public static int leaderboardUnavailableDescription = com.prirevel.app.R.string.leaderboard_unavailable_description;
    public static int leaderboardUnavailableButton = com.prirevel.app.R.string.leaderboard_unavailable_button;
    /**
     * monthly and yearly read leaderboard_monthly and leaderboard_yearly, which are not the
     * premium switch strings premiumMonthly and premiumYearly below.
     */
    public static int monthly = com.prirevel.app.R.string.leaderboard_monthly;
    public static int yearly = com.prirevel.app.R.string.leaderboard_yearly;
    /**
     * header_name and header_score are the two column header strings.
     */
    public static int header_name = com.prirevel.app.R.string.leaderboard_header_name;
    public static int header_score = com.prirevel.app.R.string.leaderboard_header_score;
    public static int points_info = com.prirevel.app.R.string.leaderboard_points_info;
    public static int leaderboardTooltip = com.prirevel.app.R.string.leaderboard_tooltip;
    public static int currentPlanTitle = com.prirevel.app.R.string.subscription_current_plan_title;
    /**
     * accountCountLabel and accountCountFormat are separate; the format is a single string
     * resource.
     */
    public static int accountCountLabel = com.prirevel.app.R.string.subscription_account_count_label;
    public static int accountCountFormat = com.prirevel.app.R.string.subscription_account_count_format;
    public static int subscribedByParentInfo = com.prirevel.app.R.string.subscription_subscribed_by_parent_info;
    public static int subscriptionActionLabel = com.prirevel.app.R.string.subscription_action_label;
    /**
     * premiumMonthly and premiumYearly read premium_switch_monthly and premium_switch_yearly.
     */
    public static int premiumMonthly = com.prirevel.app.R.string.premium_switch_monthly;
    public static int premiumYearly = com.prirevel.app.R.string.premium_switch_yearly;
    public static int otherReasonTitle = com.prirevel.app.R.string.premium_cancel_other_reason_title;
    public static int otherReasonPlaceholder = com.prirevel.app.R.string.premium_cancel_other_reason_placeholder;
    /**
     * cancelButtonLabel reads premium_cancel_keep_button, and continueButtonLabel reads
     * premium_cancel_continue_button.
     */
    public static int cancelButtonLabel = com.prirevel.app.R.string.premium_cancel_keep_button;
    public static int continueButtonLabel = com.prirevel.app.R.string.premium_cancel_continue_button;
    public static int reasonListTitle = com.prirevel.app.R.string.premium_cancel_reason_list_title;
    /**
     * The four CANCEL_REASON_ fields are upper-case but not final, like the other upper-case
     * fields here.
     */
    public static int CANCEL_REASON_TITLE = com.prirevel.app.R.string.premium_cancel_reason_title;
    public static int CANCEL_REASON_DESCRIPTION = com.prirevel.app.R.string.premium_cancel_reason_description;
    public static int CANCEL_REASON_CORE_BUTTON = com.prirevel.app.R.string.premium_cancel_reason_core_button;
    public static int CANCEL_REASON_OUTLINED_BUTTON = com.prirevel.app.R.string.premium_cancel_reason_outlined_button;
    public static int premiumCancelTitle = com.prirevel.app.R.string.premium_cancel_title;
    /**
     * primaryActionLabel and secondaryActionLabel read premium_cancel_confirm_primary and
     * premium_cancel_confirm_secondary.
     */
    public static int primaryActionLabel = com.prirevel.app.R.string.premium_cancel_confirm_primary;
    public static int secondaryActionLabel = com.prirevel.app.R.string.premium_cancel_confirm_secondary;
    public static int consultants_title = com.prirevel.app.R.string.consultants_title;
    /**
     * emailHint reads payment_email_hint, which is separate from the sign-up and verification
     * email strings.
     */
    public static int emailHint = com.prirevel.app.R.string.payment_email_hint;
    /**
     * voucherPlaceholder and voucherLabel are separate strings.
     */
    public static int voucherPlaceholder = com.prirevel.app.R.string.payment_voucher_placeholder;
    public static int voucherLabel = com.prirevel.app.R.string.payment_voucher_label;
    public static int cardDetailsLabel = com.prirevel.app.R.string.payment_card_details_label;
    public static int stripeCaption = com.prirevel.app.R.string.payment_stripe_caption;
    /**
     * termsOfServiceLink reads payment_terms_link, which is separate from termsLink
     * (prem_terms_link) and termsOfService (acct_termsOfService).
     */
    public static int termsOfServiceLink = com.prirevel.app.R.string.payment_terms_link;
    public static int mostPopular = com.prirevel.app.R.string.premium_most_popular;
    public static int download_started = com.prirevel.app.R.string.h2_download_started;
    /**
     * certificateTitle, certificate_message and certificate_header are three separate h2_ strings,
     * also separate from the h5 certificate strings below.
     */
    public static int certificateTitle = com.prirevel.app.R.string.h2_certificate_title;
    public static int success_join_title = com.prirevel.app.R.string.h2_success_join_title;
    public static int success_join_message = com.prirevel.app.R.string.h2_success_join_message;
    /**
     * childSelectTitle and childSelectSubtitle are two separate h2_ strings.
     */
    public static int childSelectTitle = com.prirevel.app.R.string.h2_child_select_title;
    public static int childSelectSubtitle = com.prirevel.app.R.string.h2_child_select_subtitle;
    /**
     * LABEL_JOIN, LABEL_PAID and LABEL_PREMIUM_LOCKED are separate strings, and the
     * PREMIUM_LOCKED_ title and message are two more.
     */
    public static int LABEL_JOIN = com.prirevel.app.R.string.h2_label_join;
    public static int LABEL_PAID = com.prirevel.app.R.string.h2_label_paid;
    public static int LABEL_PREMIUM_LOCKED = com.prirevel.app.R.string.h2_label_premium_locked;
    public static int PREMIUM_LOCKED_TITLE = com.prirevel.app.R.string.h2_premium_locked_title;
    public static int PREMIUM_LOCKED_MESSAGE = com.prirevel.app.R.string.h2_premium_locked_message;
    /**
     * popupJoinMessage and popupJoinPremiumMessage are two separate messages, and popupCancel is a
     * third string.
     */
    public static int popupJoinMessage = com.prirevel.app.R.string.h2_popup_join_message;
    public static int popupJoinPremiumMessage = com.prirevel.app.R.string.h2_popup_join_premium_message;
    public static int popupCancel = com.prirevel.app.R.string.h2_popup_cancel;
    /**
     * The payment result dialog has a success and a failed version of each title and message. Only
     * the failed case has its own button; resultDialogButton is a separate string.
     */
    public static int paymentSuccessTitle = com.prirevel.app.R.string.h2_payment_success_title;
    public static int paymentFailedTitle = com.prirevel.app.R.string.h2_payment_failed_title;
    public static int paymentSuccessMessage = com.prirevel.app.R.string.h2_payment_success_message;
    public static int paymentFailedMessage = com.prirevel.app.R.string.h2_payment_failed_message;
    public static int paymentFailedButton = com.prirevel.app.R.string.h2_payment_failed_button;
    public static int resultDialogButton = com.prirevel.app.R.string.h2_result_dialog_button;
    public static int PurchaseClassContent = com.prirevel.app.R.string.h2_purchase_class_content;
    public static int PaymentButtonLabel = com.prirevel.app.R.string.h2_payment_button_label;
    /**
     * The filter sheet has separate title strings for class type, level, program and year.
     */
    public static int sheetTitle = com.prirevel.app.R.string.h2_filter_sheet_title;
    public static int classTypeTitle = com.prirevel.app.R.string.h2_filter_class_type;
    public static int levelTitle = com.prirevel.app.R.string.h2_filter_level;
    public static int programTitle = com.prirevel.app.R.string.h2_filter_program;
    public static int yearTitle = com.prirevel.app.R.string.h2_filter_year;
    public static int clearFilter = com.prirevel.app.R.string.h2_filter_clear;
    public static int applyFilter = com.prirevel.app.R.string.h2_filter_apply;
    /**
     * learningModuleProgress is one string resource.
     */
    public static int learningModuleProgress = com.prirevel.app.R.string.h2_learning_module_progress;
    /**
     * markAsDone and markAsUndone are two separate strings, not one toggled string.
     */
    public static int markAsDone = com.prirevel.app.R.string.h2_mark_as_done;
    public static int markAsUndone = com.prirevel.app.R.string.h2_mark_as_undone;
    /**
     * The join class pin hint, the pin tab, the scan tab and the pin button are four separate
     * strings.
     */
    public static int join_class_pin_hint = com.prirevel.app.R.string.h2_join_class_pin_hint;
    public static int join_class_pin_tab = com.prirevel.app.R.string.h2_join_class_pin_tab;
    public static int join_class_scan_tab = com.prirevel.app.R.string.h2_join_class_scan_tab;
    public static int join_class_pin_button = com.prirevel.app.R.string.h2_join_class_pin_button;
    public static int scannerHint = com.prirevel.app.R.string.h2_scanner_hint;
    public static int certificate_message = com.prirevel.app.R.string.h2_certificate_message;
    public static int scheduleLabel = com.prirevel.app.R.string.h2_schedule_label;
    /**
     * footerActionPrimary and footerActionSecondary are separate from the profile's
     * footerActionText.
     */
    public static int footerActionPrimary = com.prirevel.app.R.string.h2_footer_action_primary;
    public static int footerActionSecondary = com.prirevel.app.R.string.h2_footer_action_secondary;
    /**
     * outlinedButtonLabel reads h2_filter_clear, the same string as clearFilter, and buttonLabel
     * reads h2_filter_apply, the same as applyFilter. Each pair changes together.
     */
    public static int outlinedButtonLabel = com.prirevel.app.R.string.h2_filter_clear;
    public static int buttonLabel = com.prirevel.app.R.string.h2_filter_apply;
    public static int certificate_header = com.prirevel.app.R.string.h2_certificate_header;
    /** The enrolled class screen (DetailOnlineClassActivity): tabs, assignment and live rows, leave sheet. */
    public static int live = com.prirevel.app.R.string.h1_tab_live;
    public static int noticeBoard = com.prirevel.app.R.string.h1_tab_notice_board;
    public static int learningModule = com.prirevel.app.R.string.h1_tab_learning_module;
    /**
     * learningModuleLabel reads h1_tab_learning_module, the same string as learningModule above.
     */
    public static int learningModuleLabel = com.prirevel.app.R.string.h1_tab_learning_module;
    public static int assignments = com.prirevel.app.R.string.h1_tab_assignments;
    /**
     * statusSubmitted, statusNotSubmitted and statusToHighlight are three separate strings.
     */
    public static int statusSubmitted = com.prirevel.app.R.string.h1_status_submitted;
    public static int statusNotSubmitted = com.prirevel.app.R.string.h1_status_not_submitted;
    public static int statusToHighlight = com.prirevel.app.R.string.h1_status_to_highlight;
    /**
     * dueDateFormat is a single string resource, and noDueDate is the separate text for a missing
     * date.
     */
    public static int dueDateFormat = com.prirevel.app.R.string.h1_due_date_format;
    public static int noDueDate = com.prirevel.app.R.string.h1_no_due_date;
    public static int quizDialogText = com.prirevel.app.R.string.h1_quiz_dialog_text;
    /**
     * The announcement, discussion and default labels are three separate strings.
     */
    public static int announcementLabel = com.prirevel.app.R.string.h1_announcement_label;
    public static int discussionLabel = com.prirevel.app.R.string.h1_discussion_label;
    public static int defaultLabel = com.prirevel.app.R.string.h1_default_label;
    /**
     * certificateTitleFallback is an h1_ string, separate from the h2_ and h5_ certificate titles.
     */
    public static int certificateTitleFallback = com.prirevel.app.R.string.h1_certificate_title_fallback;
    /**
     * The leave class sheet has its own title, description, primary and secondary strings.
     */
    public static int leaveClassDialogTitle = com.prirevel.app.R.string.h1_leave_class_dialog_title;
    public static int leaveClassDialogDescription = com.prirevel.app.R.string.h1_leave_class_dialog_description;
    public static int leaveClassDialogPrimaryAction = com.prirevel.app.R.string.h1_leave_class_dialog_primary;
    public static int leaveClassDialogSecondaryAction = com.prirevel.app.R.string.h1_leave_class_dialog_secondary;
    /**
     * ellipsis is a string resource, not a literal, so its text comes from h1_ellipsis.
     */
    public static int ellipsis = com.prirevel.app.R.string.h1_ellipsis;
    /**
     * readMore and readLess are a pair, as are showMore and showLess; the four are separate
     * strings.
     */
    public static int readMore = com.prirevel.app.R.string.h1_read_more;
    public static int readLess = com.prirevel.app.R.string.h1_read_less;
    public static int showMore = com.prirevel.app.R.string.h1_show_more;
    public static int showLess = com.prirevel.app.R.string.h1_show_less;
    public static int seeAll = com.prirevel.app.R.string.h1_see_all;
    /**
     * discussion_title reads h5_discussion_title, while discussionLabel above reads an h1_ string.
     */
    public static int discussion_title = com.prirevel.app.R.string.h5_discussion_title;
    /**
     * flashcardSuccessCoreButton reads h5_flashcard_success_practice_more, and
     * flashcardSuccessOutlinedButton reads h5_flashcard_success_quick_recap.
     */
    public static int flashcardSuccessCoreButton = com.prirevel.app.R.string.h5_flashcard_success_practice_more;
    public static int flashcardSuccessOutlinedButton = com.prirevel.app.R.string.h5_flashcard_success_quick_recap;
    public static int myCertificateTitle = com.prirevel.app.R.string.h5_my_certificate_title;
    public static int previewCertificateTitle = com.prirevel.app.R.string.h5_preview_certificate_title;
    public static int replySheetTitle = com.prirevel.app.R.string.h5_reply_sheet_title;
    /**
     * The reply sheet has two placeholders, expanded and default, that are separate strings.
     */
    public static int replyPlaceholderExpanded = com.prirevel.app.R.string.h5_reply_placeholder_expanded;
    public static int replyPlaceholderDefault = com.prirevel.app.R.string.h5_reply_placeholder_default;
    /**
     * writePostHint and writePostDisabledHint are two separate hints.
     */
    public static int writePostHint = com.prirevel.app.R.string.h5_write_post_hint;
    public static int writePostDisabledHint = com.prirevel.app.R.string.h5_write_post_disabled_hint;
    public static int delete_quiz_title = com.prirevel.app.R.string.h5_delete_quiz_title;
    public static int delete_quiz_message = com.prirevel.app.R.string.h5_delete_quiz_message;
    /**
     * flashcard, topical_test, exam and test_and_exam are four separate h5_ strings, also separate
     * from the take_ tab titles and quiz result captions.
     */
    public static int flashcard = com.prirevel.app.R.string.h5_flashcard;
    public static int topical_test = com.prirevel.app.R.string.h5_topical_test;
    public static int exam = com.prirevel.app.R.string.h5_exam;
    public static int test_and_exam = com.prirevel.app.R.string.h5_test_and_exam;
    public static int copiedToClipboard = com.prirevel.app.R.string.h5_copied_to_clipboard;
    /**
     * zeroCost reads h5_zero_cost.
     */
    public static int zeroCost = com.prirevel.app.R.string.h5_zero_cost;
    public static int post = com.prirevel.app.R.string.h5_discussion_post;
    public static int searchHint = com.prirevel.app.R.string.h5_search_hint;
    /**
     * selectAll reads onb_select_all even though it sits among the h5_ fields.
     */
    public static int selectAll = com.prirevel.app.R.string.onb_select_all;
    /**
     * outlinedButtonText reads h5_flashcard_close, and secondCoreButtonText reads
     * h5_flashcard_finish.
     */
    public static int outlinedButtonText = com.prirevel.app.R.string.h5_flashcard_close;
    public static int secondCoreButtonText = com.prirevel.app.R.string.h5_flashcard_finish;
    public static int progressSeparator = com.prirevel.app.R.string.h5_progress_separator;
    /**
     * downloadCertificateMessage and shareCertificateText are separate from the download and share
     * button strings below.
     */
    public static int downloadCertificateMessage = com.prirevel.app.R.string.h5_certificate_download_started;
    public static int shareCertificateText = com.prirevel.app.R.string.h5_certificate_share_text;
    /**
     * my_certificates and myCertificateTitle are two separate h5_ strings.
     */
    public static int my_certificates = com.prirevel.app.R.string.h5_my_certificates;
    public static int certificate_collection = com.prirevel.app.R.string.h5_certificate_collection;
    public static int no_certificates = com.prirevel.app.R.string.h5_no_certificates;
    /**
     * profileHeader reads h5_certificate_issued_to, and uploadCertificate reads
     * h5_certificate_edit.
     */
    public static int profileHeader = com.prirevel.app.R.string.h5_certificate_issued_to;
    public static int uploadCertificate = com.prirevel.app.R.string.h5_certificate_edit;
    public static int downloadCertificate = com.prirevel.app.R.string.h5_certificate_download;
    public static int shareCertificate = com.prirevel.app.R.string.h5_certificate_share;
    public static int uploadCertificateTitle = com.prirevel.app.R.string.h5_upload_certificate_title;
    /**
     * string_e_certificate_map_btn reads h5_certificate_publish, and string_e_certificate_save_btn
     * reads h5_certificate_delete. The text shown follows those resources.
     */
    public static int string_e_certificate_map_btn = com.prirevel.app.R.string.h5_certificate_publish;
    public static int string_e_certificate_save_btn = com.prirevel.app.R.string.h5_certificate_delete;
    /**
     * titleLabel reads h5_cert_title_label, and descriptionLabel reads h5_cert_issuer_label.
     */
    public static int titleLabel = com.prirevel.app.R.string.h5_cert_title_label;
    public static int textFieldPlaceholder = com.prirevel.app.R.string.h5_cert_text_placeholder;
    public static int descriptionLabel = com.prirevel.app.R.string.h5_cert_issuer_label;
    /**
     * dateLabel and datePlaceholder are separate strings.
     */
    public static int dateLabel = com.prirevel.app.R.string.h5_cert_date_label;
    public static int datePlaceholder = com.prirevel.app.R.string.h5_cert_date_placeholder;
    public static int categoryLabel = com.prirevel.app.R.string.h5_cert_category_label;
    /**
     * fileNamePlaceholder and uploadHint are two separate h5_cert_ strings.
     */
    public static int fileNamePlaceholder = com.prirevel.app.R.string.h5_cert_file_placeholder;
    public static int uploadHint = com.prirevel.app.R.string.h5_cert_upload_hint;
    /**
     * planButtonText reads children_switch_to.
     */
    public static int planButtonText = com.prirevel.app.R.string.children_switch_to;
    /**
     * The remove child dialog has its own title, message, cancel and confirm strings.
     */
    public static int remove_child_title = com.prirevel.app.R.string.parent_remove_child_title;
    public static int remove_child_message = com.prirevel.app.R.string.parent_remove_child_message;
    public static int remove_child_cancel = com.prirevel.app.R.string.parent_remove_child_cancel;
    public static int remove_child_confirm = com.prirevel.app.R.string.parent_remove_child_confirm;
}
