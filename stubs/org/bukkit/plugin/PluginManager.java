// Stand-in for the Bukkit server API.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class PluginManager {
	private final Map<String, Plugin> plugins = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	/** Makes the plug-in findable by its name, then enables it. */
	public void enablePlugin(Plugin plugin) {
		plugins.put(plugin.getName(), plugin);
		plugin.onEnable();
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	/** Calls each @EventHandler method, static or not, that takes this event, lowest priority first. */
	public void callEvent(Event event) {
		for (EventPriority priority : EventPriority.values())
			for (Listener listener : listeners)
				for (Method method : listener.getClass().getDeclaredMethods()) {
					EventHandler handler = method.getAnnotation(EventHandler.class);
					if (handler == null || handler.priority() != priority || method.getParameterCount() != 1
							|| !method.getParameterTypes()[0].isInstance(event))
						continue;
					try {
						method.invoke(listener, event);
					} catch (IllegalAccessException | InvocationTargetException e) {
						throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + method, e.getCause());
					}
				}
	}
}
