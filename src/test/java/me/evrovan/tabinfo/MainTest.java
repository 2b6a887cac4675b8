// Stands in for the proxy, with the API's own PluginManager.
package me.evrovan.tabinfo;

import static net.md_5.bungee.api.chat.TextComponent.fromLegacyText;
import static org.mockito.Mockito.*;

import java.io.File;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.PostLoginEvent;
import net.md_5.bungee.api.plugin.PluginManager;
import org.junit.Test;
import org.mockito.ArgumentCaptor;
import org.mockito.InOrder;

public class MainTest {

    @Test
    public void showsTabListToNewClientsOnly() {
        // Deep stubs make proxy.getScheduler() return the same mock on each call, so the later
        // verify sees the plugin's schedule call.
        ProxyServer proxy = mock(ProxyServer.class, RETURNS_DEEP_STUBS);
        PluginManager manager = new PluginManager(proxy);
        when(proxy.getPluginManager()).thenReturn(manager);
        when(proxy.getPluginsFolder()).thenReturn(new File("target"));
        when(proxy.getLogger()).thenReturn(java.util.logging.Logger.getGlobal());
        // Installed as the static instance so code reaching the proxy through
        // ProxyServer.getInstance() gets this mock.
        ProxyServer.setInstance(proxy);
        // Deleting a config left by an earlier run makes onEnable copy the bundled default again.
        new File("target/tabinfo/config.yml").delete();
        manager.detectPlugins(new File("target"));
        manager.loadPlugins();
        manager.enablePlugins();

        login(manager, 46);
        ProxiedPlayer player = login(manager, 47);
        ArgumentCaptor<Runnable> task = ArgumentCaptor.forClass(Runnable.class);
        // Expects a zero delay and a ten-second period; the captured Runnable is then run twice by
        // hand.
        verify(proxy.getScheduler()).schedule(any(), task.capture(), eq(0L), eq(10L), eq(java.util.concurrent.TimeUnit.SECONDS));
        task.getValue().run();
        task.getValue().run();

        InOrder order = inOrder(player);
        // The header stays §6Info while the footer moves from §bFun to §aHello across the two
        // runs.
        order.verify(player).setTabHeader(fromLegacyText("§6Info"), fromLegacyText("§bFun"));
        order.verify(player).setTabHeader(fromLegacyText("§6Info"), fromLegacyText("§aHello"));
    }

    /**
     * Fires PostLoginEvent through the real manager, so registered listeners see a player whose
     * pending connection reports the given protocol.
     */
    private static ProxiedPlayer login(PluginManager manager, int protocol) {
        ProxiedPlayer player = mock(ProxiedPlayer.class, RETURNS_DEEP_STUBS);
        when(player.getPendingConnection().getVersion()).thenReturn(protocol);
        manager.callEvent(new PostLoginEvent(player, null, (result, error) -> {}));
        return player;
    }
}
