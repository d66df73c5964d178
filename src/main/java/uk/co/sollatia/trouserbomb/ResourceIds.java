/*
 * Maps named constants to integer resource identifiers, one per entry, running consecutively from
 * the first to the last with no gaps.
 */
package uk.co.sollatia.trouserbomb;

public final class ResourceIds {
    public static final int _bomb_blast = 2131165184;
    public static final int _bomb_clang = 2131165185;
    public static final int _countdown_beep = 2131165186;
    public static final int _deactivate_toggle = 2131165187;
    public static final int _swoosh = 2131165188;
    /**
     * The nine numbered entries are consecutive, so entry n equals fart_1 plus n minus 1; for
     * example fart_4 is 2131165189 + 3 = 2131165192.
     */
    public static final int fart_1 = 2131165189;
    public static final int fart_2 = 2131165190;
    public static final int fart_3 = 2131165191;
    public static final int fart_4 = 2131165192;
    public static final int fart_5 = 2131165193;
    public static final int fart_6 = 2131165194;
    public static final int fart_7 = 2131165195;
    public static final int fart_8 = 2131165196;
    public static final int fart_9 = 2131165197;
    public static final int gtm_analytics = 2131165198;
}
