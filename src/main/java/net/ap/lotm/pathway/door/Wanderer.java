/*
 * Declares the Wanderer class, which has no fields or methods.
 */
package net.ap.lotm.pathway.door;

public class Wanderer {

}
