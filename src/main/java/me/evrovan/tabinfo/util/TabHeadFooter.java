/*
 * Sends one player a tab-list header and a footer that alternates between two config texts on each
 * scheduled run; the header is read from config once per instance, while footers are read on every
 * update.
 */
package me.evrovan.tabinfo.util;

import me.evrovan.tabinfo.Main;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;

public class TabHeadFooter implements Runnable {

    public int cycles = 0;

    private ProxiedPlayer player;

    public final BaseComponent[] header = TextComponent.fromLegacyText(ChatColor.translateAlternateColorCodes('&', Main.config.getString("Header")));

    public TabHeadFooter(ProxiedPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        // Pre-increment makes the first run use round 1 (FooterTwo), the second round 0
        // (FooterOne), and so on.
        update(++cycles % 2);
    }

    public void updateCurrent() {
        // Re-sends the current round's footer without advancing the cycle.
        update(cycles % 2);
    }

    private void update(int round) {
        String footer = "";
        switch (round) {
            case 0:
                footer = ChatColor.translateAlternateColorCodes('&', Main.config.getString("FooterOne"));
                break;
            case 1:
                footer = ChatColor.translateAlternateColorCodes('&', Main.config.getString("FooterTwo"));
                break;
        }

        player.setTabHeader(header, TextComponent.fromLegacyText(footer));
    }
}
