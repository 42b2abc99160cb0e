/*
 * Callback that reports through one boolean whether loading is in progress.
 */
package app.listener;

public interface LoadingListener {
    public void setLoading(boolean isLoading);
}
