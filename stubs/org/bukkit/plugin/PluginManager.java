// Stand-in of the Bukkit API (stubs/, never in the plug-in jar): only the members the plug-in, XSeries and bStats call.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

    public final List<Listener> listeners = new ArrayList<>();
    /** Names of the plugins that count as enabled. */
    public final Set<String> enabled = new HashSet<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        // Plugin ignored; Bukkit drops a plugin's listeners when it disables.
        listeners.add(listener);
    }

    public boolean isPluginEnabled(String name) {
        return enabled.contains(name);
    }

    /** Calls each registered handler of the event's type; a handler's failure is thrown on. */
    public void callEvent(Event event) {
        for (Listener listener : new ArrayList<>(listeners)) {
            for (Method method : listener.getClass().getMethods()) {
                // Bukkit orders handlers by priority and logs a failing one instead of throwing.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
