package net.ap.lotm.pathway;

/**
 * A pathway, the line of sequences a Beyonder advances along. An entity's data may name one.
 */
public class Pathway {
}
