/*
 * Two debug levels, each carrying a capitalised display label.
 */
package dev.dornevan.persist.stacktrace.debug;

public enum DebugState {
    INFO("Info"),
    ERROR("Error");

    private String state;

    DebugState(String state){
        this.state = state;
    }

    public final String getState(){
        return state;
    }
}
