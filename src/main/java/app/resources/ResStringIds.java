package app.resources;

public abstract class ResStringIds {

	/**
	 * Each long literal is below 2^31, so the int cast keeps its value.
	 */
	public static final int primaryTheme = (int) 2131886611L;

	public static final int secondaryTheme = (int) 2131886623L;

	public static final int tertiaryTheme = (int) 2131886624L;

}
