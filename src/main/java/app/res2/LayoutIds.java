package app.res2;

/**
 * Holds resource ids
 */
public final class LayoutIds {

    /**
     * Each value equals the hex in its name, for example 0x7f0d003d = 2131558400 + 61 =
     * 2131558461.
     */
    public static int layout7f0d003d = 2131558461;
    public static int layout7f0d011c = 2131558684;
    public static int layout7f0d004b = 2131558475;
    public static int layout7f0d015a = 2131558746;
    public static int layout7f0d004f = 2131558479;
    public static int layout7f0d015b = 2131558747;
    public static int layout7f0d0051 = 2131558481;
    public static int layout7f0d015c = 2131558748;
    public static int layout7f0d0065 = 2131558501;
    public static int layout7f0d015f = 2131558751;
    public static int layout7f0d0066 = 2131558502;
    public static int layout7f0d016b = 2131558763;
    public static int layout7f0d006e = 2131558510;
    public static int layout7f0d016c = 2131558764;
    public static int layout7f0d006f = 2131558511;
    public static int layout7f0d016d = 2131558765;
    public static int layout7f0d0071 = 2131558513;
    public static int layout7f0d016e = 2131558766;
    public static int layout7f0d0072 = 2131558514;
    public static int layout7f0d016f = 2131558767;
    public static int layout7f0d0073 = 2131558515;
    public static int layout7f0d0170 = 2131558768;
    public static int layout7f0d0079 = 2131558521;
    public static int layout7f0d0171 = 2131558769;
    public static int layout7f0d007d = 2131558525;
    public static int layout7f0d0172 = 2131558770;
    public static int layout7f0d007e = 2131558526;
    public static int layout7f0d0173 = 2131558771;
    public static int layout7f0d007f = 2131558527;
    public static int layout7f0d0174 = 2131558772;
    public static int layout7f0d0080 = 2131558528;
    public static int layout7f0d0175 = 2131558773;
    public static int layout7f0d0081 = 2131558529;
    public static int layout7f0d0084 = 2131558532;
    public static int layout7f0d0092 = 2131558546;
    public static int layout7f0d0095 = 2131558549;
    public static int layout7f0d0097 = 2131558551;
    public static int layout7f0d0098 = 2131558552;
    public static int layout7f0d0099 = 2131558553;
    public static int layout7f0d009a = 2131558554;
    public static int layout7f0d009b = 2131558555;
    public static int layout7f0d009c = 2131558556;

    /**
     * This group has the smallest layout id in the class, 0x7f0d001c = 2131558400 + 28 =
     * 2131558428, and pairs it with entries from 0x9d upward.
     */
    public static int layout7f0d001c = 2131558428;
    public static int layout7f0d009d = 2131558557;
    public static int layout7f0d001d = 2131558429;
    public static int layout7f0d009e = 2131558558;
    public static int layout7f0d001e = 2131558430;
    public static int layout7f0d009f = 2131558559;
    public static int layout7f0d0022 = 2131558434;
    public static int layout7f0d00a0 = 2131558560;
    public static int layout7f0d0023 = 2131558435;
    public static int layout7f0d00a1 = 2131558561;
    public static int layout7f0d0024 = 2131558436;
    public static int layout7f0d00a2 = 2131558562;
    public static int layout7f0d0025 = 2131558437;
    public static int layout7f0d00a3 = 2131558563;
    public static int layout7f0d0026 = 2131558438;
    public static int layout7f0d00a4 = 2131558564;
    public static int layout7f0d0027 = 2131558439;
    public static int layout7f0d00a5 = 2131558565;
    public static int layout7f0d0028 = 2131558440;
    public static int layout7f0d00a6 = 2131558566;
    public static int layout7f0d0029 = 2131558441;
    public static int layout7f0d00a7 = 2131558567;
    public static int layout7f0d002c = 2131558444;
    public static int layout7f0d00a8 = 2131558568;
    public static int layout7f0d002d = 2131558445;
    public static int layout7f0d00a9 = 2131558569;
    public static int layout7f0d002e = 2131558446;
    public static int layout7f0d00aa = 2131558570;
    public static int layout7f0d002f = 2131558447;
    public static int layout7f0d00ab = 2131558571;
    public static int layout7f0d0030 = 2131558448;
    public static int layout7f0d00b0 = 2131558576;
    public static int layout7f0d0032 = 2131558450;
    public static int layout7f0d010b = 2131558667;
    public static int layout7f0d0033 = 2131558451;
    public static int layout7f0d010c = 2131558668;
    public static int layout7f0d0034 = 2131558452;
    public static int layout7f0d010d = 2131558669;
    public static int layout7f0d0035 = 2131558453;
    public static int layout7f0d010e = 2131558670;
    public static int layout7f0d0036 = 2131558454;
    public static int layout7f0d0110 = 2131558672;
    public static int layout7f0d0037 = 2131558455;
    public static int layout7f0d0111 = 2131558673;
    public static int layout7f0d0038 = 2131558456;
    public static int layout7f0d0114 = 2131558676;
    public static int layout7f0d0039 = 2131558457;
    public static int layout7f0d0116 = 2131558678;
    public static int layout7f0d003b = 2131558459;
    public static int layout7f0d0118 = 2131558680;
    public static int layout7f0d003c = 2131558460;
    public static int layout7f0d0119 = 2131558681;

    /** A single fragment container (menu host). */
    public static int FRAME_CONTAINER = com.prirevel.app.R.layout.menu_frame_container;

    /** The language screen. */
    public static int a_language = com.prirevel.app.R.layout.a_language;

    // Settings screens bound with data binding (tags as DataBinderMapperImpl expects).
    public static int activityAppPreference = com.prirevel.app.R.layout.activity_app_preference;
    public static int activity_change_password = com.prirevel.app.R.layout.activity_change_password;
    public static int activityMyProfile = com.prirevel.app.R.layout.activity_my_profile;
}
