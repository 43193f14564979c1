package app.navigation2;

import android.content.Intent;

public interface IntentFactory {

    Intent createHomeIntent();

    Intent tbsCardBuilder(boolean enabled);

    Intent createShareIntent();

    Intent createHelpIntent();

    Intent createSendIntent(String message, String extra);

    Intent createViewIntent(String url);

    Intent createContactIntent();

    Intent main(String url);

    Intent createLoginIntent();

    Intent createLogoutIntent();

    /**
     * Default-argument helpers. When bit 0 of mask is set, the first argument was omitted, so main
     * gets a null url and tbsCardBuilder gets true. A non-null last argument is always rejected.
     */
    public static abstract class IntentFactoryDefaults {

        public static Intent main(IntentFactory intentFactory, String url, int mask, Object prefixes) {
            if (prefixes != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: main");
            } else {
                if ((mask & 1) != 0) {
                    url = null;
                }

                return intentFactory.main(url);
            }
        }

        public static Intent tbsCardBuilder(IntentFactory intentFactory, boolean extra, int mask, Object prefixes) {
            if (prefixes != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tbsCardBuilder");
            } else {
                if ((mask & 1) != 0) {
                    extra = true;
                }

                return intentFactory.tbsCardBuilder(extra);
            }
        }
    }
}
