// Stands in for the Bukkit server API: a configuration of nested sections, addressed by dotted paths, read from and saved to a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public abstract class FileConfiguration {
	private Map<String, Object> root = new LinkedHashMap<>();

	public Object get(String path) {
		Object node = this.root;
		for (String key : path.split("\\.")) {
			if (!(node instanceof Map)) {
				return null;
			}
			// Nested sections come back as plain maps in this stub, where Bukkit's get returns a
			// ConfigurationSection, and there are no default values to fall back on.
			node = ((Map<?, ?>) node).get(key);
		}
		return node;
	}

	public String getString(String path) {
		Object value = this.get(path);
		return null == value ? null : value.toString();
	}

	public List<?> getList(String path) {
		Object value = this.get(path);
		return value instanceof List ? (List<?>) value : null;
	}

	public boolean contains(String path) {
		return null != this.get(path);
	}

	/**
	 * Sets the value at a dotted path, making the sections on the way; null removes it.
	 */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = this.root;
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = section.get(keys[i]);
			if (!(child instanceof Map)) {
				child = new LinkedHashMap<String, Object>();
				section.put(keys[i], child);
			}
			section = (Map<String, Object>) child;
		}
		if (null == value) {
			section.remove(keys[keys.length - 1]);
		} else {
			section.put(keys[keys.length - 1], value);
		}
	}

	@SuppressWarnings("unchecked")
	public void load(File file) throws IOException, InvalidConfigurationException {
		try {
			Object data = new Yaml().load(Files.readString(file.toPath()));
			this.root = null == data ? new LinkedHashMap<>() : (Map<String, Object>) data;
		} catch (YAMLException | ClassCastException e) {
			throw new InvalidConfigurationException("Invalid YAML in " + file, e);
		}
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), this.root.isEmpty() ? "" : new Yaml(options).dump(this.root));
	}
}
