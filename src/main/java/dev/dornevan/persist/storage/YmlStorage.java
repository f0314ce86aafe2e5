/*
 * Stores values in YAML files beneath a plugin's data folder, one file per filename passed in.
 * Every operation reloads the file from disk through loadConfig, which opens the file and creates
 * it if needed. Each write then saves the whole document back, so nothing is kept in memory
 * between calls. A newly created file gets an empty YAML document written to it.
 */
package dev.dornevan.persist.storage;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class YmlStorage extends FileStorage implements PersistenceStorage {
    public static final String TYPE_YML = ".yml";

    protected YmlStorage(String path, Plugin plugin) {
        super(path, plugin);
    }

    public void set(String filename, String key, Object value) throws IOException, InvalidConfigurationException {
        YamlConfiguration config = this.loadConfig(filename);

        config.set(key, value);

        config.save(open(filename));
    }

    /**
     * Writes only when the key is absent or holds null, so an existing value is never overwritten.
     */
    public void add(String filename, String key, Object value) throws IOException, InvalidConfigurationException {
        YamlConfiguration config = this.loadConfig(filename);

        if(config.contains(key) && null != config.get(key)){
            return;
        }

        config.set(key, value);

        config.save(this.open(filename));
    }

    /**
     * Setting the key to null removes it from the document; when the key is absent, the file is
     * not saved at all.
     */
    public void clear(String filename, String key) throws IOException, InvalidConfigurationException {
        YamlConfiguration config = this.loadConfig(filename);

        if(!config.contains(key)){
            return;
        }

        config.set(key, null);

        config.save(this.open(filename));
    }

    /**
     * Returns null both when the key is missing and when it maps to null.
     */
    public Object get(String filename, String key) throws IOException, InvalidConfigurationException {
        YamlConfiguration config = this.loadConfig(filename);
        if(!config.contains(key)){
            return null;
        }

        return config.get(key);
    }

    public boolean contains(String filename, String key) throws IOException, InvalidConfigurationException {
        YamlConfiguration config = this.loadConfig(filename);
        if(!config.contains(key)){
            return false;
        }

        return true;
    }

    /**
     * Existence is checked first so that an existing file is never overwritten with an empty
     * document.
     */
    @Override
    public void create(File file) throws IOException {
        YamlConfiguration configuration = new YamlConfiguration();

        if (file.exists()) {
            return;
        }

        super.create(file);

        configuration.save(file);
    }

    /**
     * Loads the yaml configuration.
     * @return YamlConfiguration
     */
    protected YamlConfiguration loadConfig(String filename) throws IOException, InvalidConfigurationException {
        File file = this.open(filename);
        YamlConfiguration configuration = new YamlConfiguration();

        if(null == file){
            throw new InvalidConfigurationException("Invalid persistence file.",null);
        }
        configuration.load(file);

        return configuration;
    }

}
