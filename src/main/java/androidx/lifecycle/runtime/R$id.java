/*
 * Holds the integer resource ID for the view tree lifecycle owner entry.
 */
package androidx.lifecycle.runtime;

public abstract class R$id {
    public static final int view_tree_lifecycle_owner = 2131231546;
}
