/*
 * Holds index constants and the attribute ID array used when reading RecyclerView styled
 * attributes. Each int constant is a position in the array below, not an attribute ID itself. The
 * constants are not listed in index order.
 */
package androidx.recyclerview;

public abstract class R$styleable {
	
	public static final int RecyclerView_android_clipToPadding = 1;//0x1;
	public static final int RecyclerView_android_descendantFocusability = 2;//0x2;
	public static final int RecyclerView_android_orientation = 0;//0x0;
	public static final int RecyclerView_fastScrollEnabled = 3;//0x3;
	public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;//0x4;
	public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;//0x5;
	public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;//0x6;
	public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;//0x7;
	public static final int RecyclerView_layoutManager = 8;//0x8;
	public static final int RecyclerView_reverseLayout = 9;//0x9;
	public static final int RecyclerView_spanCount = 10;//0xa;
	public static final int RecyclerView_stackFromEnd = 11;//0xb;
	/**
	 * Entry order must match the index constants above, e.g. RecyclerView_layoutManager = 8 picks
	 * the ninth entry and RecyclerView_android_orientation = 0 picks the first.
	 */
	public static final int[] RecyclerView = new int[]{16842948, 16842987, 16842993, 2130903518, 2130903519, 2130903520, 2130903521, 2130903522, 2130903685, 2130903995, 2130904054, 2130904066};
}
