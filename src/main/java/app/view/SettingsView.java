/*
 * View contract for setting text, checked and enabled state, showing dialogs and errors, reading
 * back the entered value, and registering a Listener for open, complete, pause and close events.
 */
package app.view;

public interface SettingsView {
    void setText(String text);
    void setChecked(boolean checked);
    void setEnabled(boolean enabled);
    void setListener(Listener listener);

    void showDialog();
    void showError(String message);
    void dismiss();
    void hideKeyboard();

    String getValue();
    void reset();

    void refresh();

    interface Listener {
        void onOpened();
        void onCompleted();
        void onPaused();
        void onClosed();
    }
}
