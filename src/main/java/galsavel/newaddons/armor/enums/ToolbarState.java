/*
 * Enumerates the three toolbar states: MAIN, FAV and GUIDE.
 */
package galsavel.newaddons.armor.enums;

public enum ToolbarState {
    MAIN(),
    FAV(),
    GUIDE();
}
