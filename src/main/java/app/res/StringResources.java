/*
 * Holds ninety-two distinct static int values whose order follows no simple rule of the field
 * numbers. Most of the table interleaves two ascending series, so the value of one field says
 * nothing about the next, and no field may be found by adding to another's number. The fields are
 * not final, so they are read at run time.
 */
package app.res;

public final class StringResources {
    /**
     * string01 to string28 alternate: odd fields rise from 2131952666 at string01 to 2131952693 at
     * string27, while even fields rise from 2131952777 at string02 to 2131952922 at string28.
     */
    public static int string01 = 2131952666;
    public static int string02 = 2131952777;
    public static int string03 = 2131952667;
    public static int string04 = 2131952783;
    public static int string05 = 2131952668;
    public static int string06 = 2131952784;
    public static int string07 = 2131952669;
    public static int string08 = 2131952883;
    public static int string09 = 2131952670;
    public static int string10 = 2131952884;
    public static int string11 = 2131952671;
    public static int string12 = 2131952885;
    public static int string13 = 2131952672;
    public static int string14 = 2131952886;
    public static int string15 = 2131952674;
    public static int string16 = 2131952901;
    public static int string17 = 2131952677;
    public static int string18 = 2131952902;
    public static int string19 = 2131952678;
    public static int string20 = 2131952903;
    public static int string21 = 2131952681;
    public static int string22 = 2131952905;
    public static int string23 = 2131952683;
    public static int string24 = 2131952906;
    public static int string25 = 2131952692;
    public static int string26 = 2131952907;
    public static int string27 = 2131952693;
    public static int string28 = 2131952922;
    /**
     * string29 to string40 leave the interleaving and form one ascending run, 2131952694 to
     * 2131952714, carrying on from string27, mostly one apart with jumps before string34 and
     * string36.
     */
    public static int string29 = 2131952694;
    public static int string30 = 2131952695;
    public static int string31 = 2131952696;
    public static int string32 = 2131952697;
    public static int string33 = 2131952698;
    public static int string34 = 2131952700;
    public static int string35 = 2131952701;
    public static int string36 = 2131952710;
    public static int string37 = 2131952711;
    public static int string38 = 2131952712;
    public static int string39 = 2131952713;
    public static int string40 = 2131952714;
    /**
     * From string41 to string92 the interleaving resumes with new ranges: odd fields rise from
     * 2131952603 to 2131952665, and even fields from 2131952715 to 2131952776. string40 and
     * string42 are one apart, so the even series continues the run above.
     */
    public static int string41 = 2131952603;
    public static int string42 = 2131952715;
    public static int string43 = 2131952604;
    public static int string44 = 2131952723;
    public static int string45 = 2131952605;
    public static int string46 = 2131952724;
    public static int string47 = 2131952606;
    public static int string48 = 2131952725;
    public static int string49 = 2131952607;
    public static int string50 = 2131952726;
    public static int string51 = 2131952613;
    public static int string52 = 2131952727;
    public static int string53 = 2131952614;
    public static int string54 = 2131952728;
    public static int string55 = 2131952615;
    public static int string56 = 2131952729;
    public static int string57 = 2131952616;
    public static int string58 = 2131952730;
    public static int string59 = 2131952619;
    public static int string60 = 2131952736;
    public static int string61 = 2131952621;
    public static int string62 = 2131952737;
    public static int string63 = 2131952622;
    public static int string64 = 2131952738;
    public static int string65 = 2131952624;
    public static int string66 = 2131952739;
    public static int string67 = 2131952629;
    public static int string68 = 2131952740;
    public static int string69 = 2131952633;
    public static int string70 = 2131952741;
    public static int string71 = 2131952648;
    public static int string72 = 2131952745;
    public static int string73 = 2131952651;
    public static int string74 = 2131952746;
    public static int string75 = 2131952652;
    public static int string76 = 2131952747;
    public static int string77 = 2131952653;
    public static int string78 = 2131952759;
    public static int string79 = 2131952655;
    public static int string80 = 2131952760;
    public static int string81 = 2131952656;
    public static int string82 = 2131952762;
    public static int string83 = 2131952657;
    public static int string84 = 2131952763;
    public static int string85 = 2131952659;
    public static int string86 = 2131952767;
    public static int string87 = 2131952663;
    public static int string88 = 2131952768;
    public static int string89 = 2131952664;
    public static int string90 = 2131952770;
    /**
     * string91 is one less than string01, and string92 is one less than string02, so each series
     * here ends just below where the matching series of string01 to string28 starts.
     */
    public static int string91 = 2131952665;
    public static int string92 = 2131952776;
}
