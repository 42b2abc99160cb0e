/*
 * Callback for a typed result, a cancel, or a submitted code and message with a tag.
 */
package app.listener;

public interface ResponseListener<V> {

    void onResponse(V v);

    void onCancel();

    void onSubmit(String code, String message, String  TAG);

}
