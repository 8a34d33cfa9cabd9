// Stand-in for Bukkit's Player: the server's one player, an operator.
package org.bukkit.entity;

import java.util.function.Consumer;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final AttributeInstance scale = new AttributeInstance();
    private final Consumer<String> chat;

    public Player(Consumer<String> chat) {
        this.chat = chat;
    }

    /**
     * Any attribute gives this one scale, unlike Bukkit's per-attribute instances.
     */
    public AttributeInstance getAttribute(Attribute attribute) {
        return scale;
    }

    @Override
    public void sendMessage(String message) {
        chat.accept(message);
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }
}
