/*
 * Ids locating a match by sport, category, tournament and event.
 */
package com.pelvitix.radio.data;

public class MessageMatchInfo {
    public String categoryId;
    public String eventId;
    public int product;
    public String sportId;
    public String tournamentId;
}
