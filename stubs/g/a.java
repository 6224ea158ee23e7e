// Stand-in for Kotlin's KotlinNullPointerException.
package g;

public class a extends NullPointerException {
}
