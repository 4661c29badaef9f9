/*
 * Ad provider choices; NULL is what AdsPreferences reports before any type is stored.
 */
package galsavel.newaddons.armor.enums;

public enum AdsType {
    NULL(),
    APPODEAL(),
    ADMOB();
}
