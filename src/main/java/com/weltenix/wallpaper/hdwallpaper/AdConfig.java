/*
 * Parses one comma-separated ad setting into six numbers, a network key and a placement. Spaces
 * are stripped from every part. If there are fewer than eight parts, or any of the first six does
 * not parse as a long, every field falls back to zero or an empty string.
 */
package com.weltenix.wallpaper.hdwallpaper;

public class AdConfig {
    long offset;
    long frequency;
    long limit;
    long entries;
    long interval;
    long maxCount;
    String networkKey;
    String placement;

    public AdConfig(String config){
        String[] t = config.split(",");
        // At least eight parts are needed, and anything after the eighth is ignored.
        if(t.length>7){
            if(isNumeric(t[0].replace(" ",""))
                    && isNumeric(t[1].replace(" ",""))
                    && isNumeric(t[2].replace(" ",""))
                    && isNumeric(t[3].replace(" ",""))
                    && isNumeric(t[4].replace(" ",""))
                    && isNumeric(t[5].replace(" ",""))){
                // The order in the text differs from the declaration order: frequency, entries,
                // offset, limit, interval, maxCount, then the network key and the placement.
                frequency = Long.parseLong(t[0].replace(" ",""));
                entries = Long.parseLong(t[1].replace(" ",""));
                offset = Long.parseLong(t[2].replace(" ",""));
                limit = Long.parseLong(t[3].replace(" ",""));
                interval = Long.parseLong(t[4].replace(" ",""));
                // Clamps the value, so "0" or "-3" becomes 1; the two fallback branches still
                // leave interval at 0.
                if(interval<1){
                    interval=1;
                }
                maxCount = Long.parseLong(t[5].replace(" ",""));
                // The key is lower-cased so it matches what setNetwork in AdHelper stores; the
                // placement keeps its case.
                networkKey = t[6].replace(" ","").toLowerCase();
                placement = t[7].replace(" ","");
            }
            else{
                frequency = 0; entries = 0; offset = 0; limit = 0; interval = 0; maxCount = 0;
                networkKey = ""; placement = "";
            }
        }else {
            frequency = 0; entries = 0; offset = 0; limit = 0; interval = 0; maxCount = 0;
            networkKey = ""; placement = "";
        }
    }

    /**
     * Returns false for blanks, decimals and values beyond the long range, since parseLong rejects
     * all of them.
     */
    public boolean isNumeric(String str)
    {
        try
        {
            Long.parseLong(str);
        }
        catch(NumberFormatException e)
        {
            return false;
        }
        return true;
    }
}
