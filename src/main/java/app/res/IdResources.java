/*
 * Holds seventy-one distinct static int values whose order does not follow the field numbering, so
 * no field may be derived from another by index arithmetic. The fields are not final, so they are
 * read at run time and cannot serve as switch case labels.
 */
package app.res;

public final class IdResources {
    /**
     * id01 to id26 ascend; id01 to id03 and id24 to id26 form runs of consecutive values, with
     * gaps elsewhere.
     */
    public static int id01 = 2131362343;
    public static int id02 = 2131362344;
    public static int id03 = 2131362345;
    public static int id04 = 2131362353;
    public static int id05 = 2131362354;
    public static int id06 = 2131362378;
    public static int id07 = 2131362434;
    public static int id08 = 2131362583;
    public static int id09 = 2131362663;
    public static int id10 = 2131362728;
    public static int id11 = 2131362840;
    public static int id12 = 2131362841;
    public static int id13 = 2131362846;
    public static int id14 = 2131362849;
    public static int id15 = 2131362850;
    public static int id16 = 2131362864;
    public static int id17 = 2131362903;
    public static int id18 = 2131362962;
    public static int id19 = 2131362968;
    public static int id20 = 2131362970;
    public static int id21 = 2131362978;
    public static int id22 = 2131362979;
    public static int id23 = 2131362980;
    public static int id24 = 2131363030;
    public static int id25 = 2131363031;
    public static int id26 = 2131363032;
    /**
     * From id27 to id64 the fields interleave two ascending series. Odd-numbered fields take the
     * lower series, starting at 2131361928, and even-numbered fields take the higher one, starting
     * at 2131363034, so id27 < id29 < id31 while id28 < id30 < id32.
     */
    public static int id27 = 2131361928;
    public static int id28 = 2131363034;
    public static int id29 = 2131361938;
    public static int id30 = 2131363035;
    public static int id31 = 2131361985;
    public static int id32 = 2131363036;
    public static int id33 = 2131361993;
    public static int id34 = 2131363037;
    public static int id35 = 2131362007;
    /**
     * Counting even fields only, id36 to id56 are eleven consecutive values, 2131363194 to
     * 2131363204.
     */
    public static int id36 = 2131363194;
    public static int id37 = 2131362078;
    public static int id38 = 2131363195;
    public static int id39 = 2131362080;
    public static int id40 = 2131363196;
    public static int id41 = 2131362083;
    public static int id42 = 2131363197;
    public static int id43 = 2131362085;
    public static int id44 = 2131363198;
    public static int id45 = 2131362086;
    public static int id46 = 2131363199;
    public static int id47 = 2131362087;
    public static int id48 = 2131363200;
    public static int id49 = 2131362123;
    public static int id50 = 2131363201;
    public static int id51 = 2131362183;
    public static int id52 = 2131363202;
    public static int id53 = 2131362198;
    public static int id54 = 2131363203;
    public static int id55 = 2131362221;
    public static int id56 = 2131363204;
    public static int id57 = 2131362222;
    public static int id58 = 2131363206;
    public static int id59 = 2131362244;
    public static int id60 = 2131363422;
    public static int id61 = 2131362250;
    public static int id62 = 2131363439;
    public static int id63 = 2131362335;
    public static int id64 = 2131363440;
    public static int id65 = 2131362336;
    /**
     * id65 to id71 carry on the lower series straight after id63 as consecutive values, and id71
     * is one less than id01.
     */
    public static int id66 = 2131362337;
    public static int id67 = 2131362338;
    public static int id68 = 2131362339;
    public static int id69 = 2131362340;
    public static int id70 = 2131362341;
    public static int id71 = 2131362342;
}
