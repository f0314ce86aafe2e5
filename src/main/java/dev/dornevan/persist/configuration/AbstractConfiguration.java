/*
 * Adapts file-based YAML storage to the key-only Configuration interface. The constructor makes
 * sure the file at the data folder path plus this path exists. Each accessor delegates with a null
 * filename, so the configured path itself is the file that gets read and written. I/O and parse
 * errors are printed and turned into a null or false result.
 */
package dev.dornevan.persist.configuration;

import dev.dornevan.persist.storage.YmlStorage;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.plugin.Plugin;

public abstract class AbstractConfiguration extends YmlStorage implements Configuration {

    public AbstractConfiguration(String path, Plugin plugin) {
        super(path, plugin);
        // The path is appended to the data folder path with no separator, so it needs a leading
        // one; for example "/config.yml" under "plugins/X" gives "plugins/X/config.yml".
        try {
            this.create(new File(this.getPluginPath() + this.path));
        }catch(IOException e){
            e.printStackTrace();
        }
    }

    @Override
    public Object get(String key) {
        try {
            return get(null, key);
        }catch(IOException | InvalidConfigurationException e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void set(String key, Object value) {
        try {
            set(null, key, value);
        }catch(IOException | InvalidConfigurationException e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean contains(String key) {
        try {
            return contains(null, key);
        }catch(IOException | InvalidConfigurationException e){
            e.printStackTrace();
        }
        return false;
    }
}
