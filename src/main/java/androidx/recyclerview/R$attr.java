/*
 * Holds the integer resource ID for the RecyclerView style attribute.
 */
package androidx.recyclerview;

public abstract class R$attr {
	
	public static final int recyclerViewStyle = 2130903989;
}
