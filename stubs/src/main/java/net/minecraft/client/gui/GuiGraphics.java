// Stand-in for Minecraft's GuiGraphics.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

import java.util.*;

/**
 * Records calls instead of drawing, unlike Minecraft's, which renders.
 */
public class GuiGraphics {
    public final List<int[]> fills = new ArrayList<>();
    public final List<String> strings = new ArrayList<>();
    public void fill(int minX, int minY, int maxX, int maxY, int color) { fills.add(new int[]{minX, minY, maxX, maxY, color}); }
    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        strings.add(text.getString());
        return x + font.width(text);
    }
}
