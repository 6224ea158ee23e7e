// Stand-in for AdColony's AdColonyZone: an ad zone.
package com.adcolony.sdk;

public class AdColonyZone {
}
