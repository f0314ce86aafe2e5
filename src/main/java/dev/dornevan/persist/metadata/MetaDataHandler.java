/*
 * Static helpers that attach a fixed value to a Bukkit metadatable object under a key and read it
 * back.
 */
package dev.dornevan.persist.metadata;

import java.util.List;

import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.metadata.Metadatable;
import org.bukkit.plugin.Plugin;

public class MetaDataHandler {

    public static void set(Plugin plugin, Metadatable metadatable, String key, Object object){
        metadatable.setMetadata(key,new FixedMetadataValue(plugin,object));
    }

    /**
     * Goes through every plugin's entry under the key in list order and returns the first non-null
     * value, or null when there is none.
     */
    public static Object get(Plugin plugin, Metadatable metadatable, String key){
        List<MetadataValue> metas = metadatable.getMetadata(key);
        for(MetadataValue meta : metas){
            Object val = meta.value();
            if(null == val){
                continue;
            }
            return val;
        }
        return null;
    }
}
