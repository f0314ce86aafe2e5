/*
 * Prints the given exception's stack trace only when the plugin is a PersistenceJavaPlugin with
 * stack traces enabled; in every other case constructing it does nothing.
 */
package dev.dornevan.persist.stacktrace;

import dev.dornevan.persist.PersistenceJavaPlugin;

import org.bukkit.plugin.Plugin;

public class Stacktrace {

    public Stacktrace(Plugin plugin, Exception e){
        if(!(plugin instanceof PersistenceJavaPlugin)){
            return;
        }
        PersistenceJavaPlugin pjPlugin = (PersistenceJavaPlugin) plugin;

        if(!pjPlugin.isStacktrace()){
            return;
        }

        e.printStackTrace();
    }
}
