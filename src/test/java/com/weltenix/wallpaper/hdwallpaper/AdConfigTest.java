/*
 * Checks how AdConfig reads a comma-separated ad line: the field order, the removal of spaces, the
 * lower-cased network key, and what it gives for a line it rejects.
 */
package com.weltenix.wallpaper.hdwallpaper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AdConfigTest {
    @Test
    public void parsesTheEightFieldsOfALine() {
        // A fifth field of 0 is expected to come out as interval 1, and spaces inside "Uni ty" and
        // "g #p" go too.
        AdConfig config = new AdConfig(" 3, 0 ,2,5,0,10, Uni ty ,g #p");
        assertEquals(3, config.frequency);
        assertEquals(0, config.entries);
        assertEquals(2, config.offset);
        assertEquals(5, config.limit);
        assertEquals(1, config.interval);
        assertEquals(10, config.maxCount);
        assertEquals("unity", config.networkKey);
        assertEquals("g#p", config.placement);
    }

    @Test
    public void anInvalidLineGivesZerosAndEmptyStrings() {
        // One line has only seven fields; the other has a first field that is not a number.
        for (String line : new String[] {"3,0,2,5,1,10,net", "x,0,2,5,1,10,net,g#p"}) {
            AdConfig config = new AdConfig(line);
            assertEquals(0, config.frequency + config.entries + config.offset + config.limit + config.interval + config.maxCount);
            assertEquals("", config.networkKey + config.placement);
        }
    }
}
