package dev.dornevan.persist.stacktrace;

/**
 * Static entry point for ad-hoc console output through System.out.
 */
public class Debug {
    /**
     * Creates a new Dump for chained print calls.
     * @return Dump
     */
    public static Dump dump(){
        return new Dump();
    }
}
