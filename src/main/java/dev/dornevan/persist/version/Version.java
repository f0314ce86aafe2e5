/*
 * Splits a dotted version string into major, minor and sub parts, reading the server's Bukkit
 * version up to its first hyphen when none is given.
 */
package dev.dornevan.persist.version;

import org.bukkit.Bukkit;

public class Version {
    private String current;
    private String major;
    private String minor;
    private String sub = "0";

    public Version(String current) {
        this.current = current;
        extract();
    }

    public Version() {
        current = Bukkit.getBukkitVersion().split("-")[0];
        extract();
    }

    private void extract(){
        // Needs at least two dot-separated parts; "1.16.5" gives 1, 16 and 5, while "1.8" leaves
        // sub at "0".
        String[] vParts = current.split("\\.");

        major = vParts[0];
        minor = vParts[1];

        if (vParts.length <= 2) {
            return;
        }
        sub = vParts[2];
    }

    public String getCurrent(){
        return current;
    }

    public String getMajor(){
        return major;
    }

    public String getMinor(){
        return minor;
    }

    public String getSub(){
        return sub;
    }

    public String getFullMinor(){
        return major + "." + minor;
    }
}
