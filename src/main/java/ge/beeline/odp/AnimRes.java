package ge.beeline.odp;

public final class AnimRes {
    /**
     * Not final; reassigning it changes the value for every later reader.
     */
    // 0x7f010042 in the original table, where anim stood; aapt puts attr at 0x7f01, so by name.
    public static int transitionAnim = R.anim.menu_item_transition;

    private AnimRes() {
        // To prevent instantiating
    }
}
