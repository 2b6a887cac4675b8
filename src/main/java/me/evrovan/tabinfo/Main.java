/*
 * Enables a BungeeCord plugin: it stores itself in a static field, copies the bundled config.yml
 * into the data folder when that file is absent, loads it into the static config, then registers
 * PlayerListener.
 */
package me.evrovan.tabinfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import me.evrovan.tabinfo.listener.PlayerListener;

import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public class Main extends Plugin {

    private static Main instance;

    /**
     * Null until onEnable loads the file, so any code reading it must run after enable.
     */
    public static Configuration config;

    public static Main getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        instance = this;
        File file = new File(getDataFolder(), "config.yml");
        try {
            // An existing file is kept, preserving edits.
            if (!file.exists()) {
                getDataFolder().mkdirs();
                Files.copy(getResourceAsStream("config.yml"), file.toPath());
            }
            config = ConfigurationProvider.getProvider(YamlConfiguration.class).load(file);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        getProxy().getPluginManager().registerListener(this, new PlayerListener());
    }
}
