// Stand-in for AdColony's AdColonyZone: an ad zone.
package e.a.a;

public class t {
}
