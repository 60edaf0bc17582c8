/*
 * One int constant, assigned in a static block rather than inline.
 */
package app.resources;

public final class SingleResourceId {
	public static final int id;

	static {
		id = 2131755010;
	}
}
