/*
 * Base for storage kept in files under a plugin's data folder. File paths are built by plain
 * concatenation of the data folder path, the storage path and an optional file name, with no
 * separators added. The open method creates any missing file and its parent folders before
 * returning it, so callers always receive a file that exists.
 */
package dev.dornevan.persist.storage;

import java.io.File;
import java.io.IOException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.bukkit.plugin.Plugin;

abstract class FileStorage implements PersistenceStorage {
    protected String path;
    protected Plugin plugin;
    protected String prefix;

    public FileStorage(@Nonnull String path, @Nonnull Plugin plugin){
        this.path = path;
        this.plugin = plugin;
    }

    /**
     * Opens a file below the plugin's data folder, creating it if it does not exist yet.
     * @return File
     * @throws IOException if the file can't be created
     */
    protected File open(@Nullable String filename) throws IOException {
        // For example, data folder "plugins/X", path "/data/" and filename "a.yml" give
        // "plugins/X/data/a.yml"; a null filename opens the storage path itself.
        String path = this.getPluginPath() + this.path + (
                (null == filename ? "" : filename)
        );

        File file = new File(path);

        if(!exists(file)){
            create(file);
        }


        return file;
    }

    protected void create(File file) throws IOException {
        // Parent folders are created and given read and write permission only when they are
        // missing.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
            file.getParentFile().setWritable(true);
            file.getParentFile().setReadable(true);
        }

        // An existing file is returned from without any change.
        if (file.exists()) {
            return;
        }

        file.createNewFile();
    }

    protected boolean exists(File file){
        return file.exists();
    }

    protected boolean delete(File file){
        return file.delete();
    }

    protected String getPluginPath(){
        return plugin.getDataFolder().getPath();
    }

}
