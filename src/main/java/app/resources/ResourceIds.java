/*
 * Holds a single fixed resource ID in a public static array.
 */
package app.resources;

public final class ResourceIds
{
	public static final int[]	resourceIds	= new int[] { 2130969549 };
}
