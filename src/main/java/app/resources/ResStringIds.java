/*
 * Three compile-time int constants named for themes, read statically from this abstract class.
 */
package app.resources;

public abstract class ResStringIds {

	public static final int primaryTheme = 2131886611;

	public static final int secondaryTheme = 2131886623;

	public static final int tertiaryTheme = 2131886624;

}
