/*
 * Callback for a session's lifecycle: start, warning text, error message and completion.
 */
package app.listener;

public interface SessionListener {
    void onStart();

    void onWarning(String text);

    void onError(String msg);

    void onComplete();
}
