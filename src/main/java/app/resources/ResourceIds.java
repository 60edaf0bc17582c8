/*
 * Three int constants, fixed once when the class is first initialized.
 */
package app.resources;

public final class ResourceIds {
	public static final int resourceId1;

	public static final int resourceId2;

	public static final int resourceId3;

	static {
		resourceId1 = 2131427332;
		resourceId2 = 2131427362;
		resourceId3 = 2131427378;
	}
}
