// Stand-in for the server's Bukkit API (Minecraft 1.17), for the tests and the console host; not in the plug-in jar.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.PluginEnableEvent;

public class PluginManager {

    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods())
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1)
                handlers.add(Map.entry(listener, method));
    }

    /** Hands the event to each registered handler whose parameter it fits. */
    public void callEvent(Event event) {
        for (Map.Entry<Listener, Method> handler : new ArrayList<>(handlers)) {
            if (!handler.getValue().getParameterTypes()[0].isInstance(event))
                continue;
            try {
                handler.getValue().invoke(handler.getKey(), event);
            } catch (ReflectiveOperationException e) {
                // Bukkit logs a handler's exception and goes on; here it stops the call.
                throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + handler.getValue(), e.getCause());
            }
        }
    }

    public void enablePlugin(Plugin plugin) {
        plugin.onEnable();
        callEvent(new PluginEnableEvent(plugin));
    }

    public void disablePlugin(Plugin plugin) { plugin.onDisable(); }
}
