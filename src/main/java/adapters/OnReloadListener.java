/*
 * Single callback used to ask the owner to reload its list.
 */
package adapters;

/** Asked to (re)load the list's data. */
public interface OnReloadListener {
    void onReload();
}
