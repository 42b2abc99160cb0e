/*
 * Callback that shows a message text and later dismisses it.
 */
package app.listener;

public interface StatusListener {
    void showMessage(String message);
    void dismiss();
}
