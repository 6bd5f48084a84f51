// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

import java.util.*;

public class MutableComponent implements Component {
    private final String key;
    private final Object[] args;
    private final String literal;
    private final List<ChatFormatting> style = new ArrayList<>();
    MutableComponent(String key, Object[] args, String literal) {
        this.key = key;
        this.args = args;
        this.literal = literal;
    }
    public MutableComponent withStyle(ChatFormatting format) { style.add(format); return this; }
    public String getString() {
        if (literal != null) return literal;
        Object[] resolved = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            resolved[i] = args[i] instanceof Component component ? component.getString() : String.valueOf(args[i]);
        }
        String pattern = Language.getInstance().getOrDefault(key);
        try {
            // String.format accepts any Java specifier such as %d, while Minecraft's translations
            // allow only %s, %n$s and %%.
            return String.format(pattern, resolved);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }
    public String toString() { return getString(); }
}
