/*
 * Starts a repeating tab header and footer refresh for each logging-in player, storing the task
 * handle under the player's name.
 */
package me.evrovan.tabinfo.listener;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import me.evrovan.tabinfo.Main;
import me.evrovan.tabinfo.util.TabHeadFooter;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.event.PostLoginEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.api.scheduler.ScheduledTask;
import net.md_5.bungee.event.EventHandler;

public class PlayerListener implements Listener {

    public HashMap<String, ScheduledTask> taskMap = new HashMap<>();

    @EventHandler
    public void onLogin(PostLoginEvent e) {

        // Players whose protocol version is below 47 get no task.
        if (e.getPlayer().getPendingConnection().getVersion() >= 47) {
            // Runs at once, then every 10 seconds; a login under the same name overwrites the
            // stored handle.
            taskMap.put(e.getPlayer().getName(),
                    ProxyServer.getInstance().getScheduler().schedule(Main.getInstance(), new TabHeadFooter(e.getPlayer()), 0L, 10L, TimeUnit.SECONDS));
        }
    }
}
