/*
 * Holds integer resource IDs for three RecyclerView fast scroll dimensions.
 */
package androidx.recyclerview;

public abstract class R$dimen {
	
	public static final int fastscroll_default_thickness = 2131100456;
	public static final int fastscroll_margin = 2131100457;
	public static final int fastscroll_minimum_range = 2131100458;
}
