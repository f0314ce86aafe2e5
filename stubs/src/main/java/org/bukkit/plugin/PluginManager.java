// Stands in for the Bukkit server API: the server's plug-ins, their state and their event handlers.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class PluginManager {
	private final Map<String, Plugin> plugins = new LinkedHashMap<>();
	private final Set<Plugin> enabled = new HashSet<>();
	private final List<Handler> handlers = new ArrayList<>();

	private record Handler(Listener listener, Method method, EventPriority priority) {
	}

	public Plugin getPlugin(String name) {
		return this.plugins.get(name);
	}

	public void enablePlugin(Plugin plugin) {
		this.plugins.put(plugin.getName(), plugin);
		this.enabled.add(plugin);
		plugin.onEnable();
	}

	public boolean isPluginEnabled(Plugin plugin) {
		return this.enabled.contains(plugin);
	}

	public void disablePlugin(Plugin plugin) {
		if (this.enabled.remove(plugin)) {
			plugin.onDisable();
		}
	}

	public void disablePlugins() {
		for (Plugin plugin : this.plugins.values()) {
			this.disablePlugin(plugin);
		}
	}

	/**
	 * The plugin argument is ignored, so handlers stay registered after disablePlugin, unlike
	 * Bukkit, which drops a disabled plug-in's listeners.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			EventHandler handler = method.getAnnotation(EventHandler.class);
			if (null != handler) {
				this.handlers.add(new Handler(listener, method, handler.priority()));
			}
		}
		this.handlers.sort(Comparator.comparing(Handler::priority));
	}

	/**
	 * Hands the event to each registered handler method that takes it, in priority order.
	 */
	public void callEvent(Object event) {
		for (Handler handler : this.handlers) {
			if (!handler.method().getParameterTypes()[0].isInstance(event)) {
				continue;
			}
			try {
				handler.method().invoke(handler.listener(), event);
			} catch (ReflectiveOperationException e) {
				// A failing handler aborts dispatch here, whereas Bukkit logs it and continues.
				throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + handler.method(), e);
			}
		}
	}
}
