package net.ap.lotm.pathway;

/**
 * What an ability does when triggered: buff the user, hit what it looks at, cleanse effects or
 * affect an area.
 */
public enum AbilityTriggerTypes {
    SELF_BUFF,
    RAYCAST,
    CLEANSE,
    AOE
}
