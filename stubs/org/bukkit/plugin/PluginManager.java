// Stand-in for the Bukkit server API.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class PluginManager {
	private final Map<String, Plugin> plugins = new HashMap<>();
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	/** Makes the plug-in findable by its name, then enables it. */
	public void enablePlugin(Plugin plugin) {
		plugins.put(plugin.getName(), plugin);
		plugin.onEnable();
	}

	/** Takes each @EventHandler method of the listener, static or not. */
	public void registerEvents(Listener listener, Plugin plugin) {
		// Unlike Bukkit, the plugin argument is ignored, so a listener can be registered for a
		// plugin that is not enabled.
		for (Method method : listener.getClass().getDeclaredMethods())
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1)
				handlers.put(method, listener);
	}

	/** Calls each handler that takes this event, lowest priority first. */
	public void callEvent(Event event) {
		for (EventPriority priority : EventPriority.values())
			for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
				Method method = handler.getKey();
				// Unlike Bukkit, ignoreCancelled is not checked here.
				if (method.getAnnotation(EventHandler.class).priority() != priority || !method.getParameterTypes()[0].isInstance(event))
					continue;
				try {
					method.invoke(handler.getValue(), event);
				} catch (IllegalAccessException | InvocationTargetException e) {
					// Bukkit logs a failing handler and goes on; this stub throws and stops.
					throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + method, e.getCause());
				}
			}
	}
}
