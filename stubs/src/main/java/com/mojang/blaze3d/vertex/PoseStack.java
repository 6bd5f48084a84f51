// Stand-in for Minecraft's PoseStack: holds nothing, as nothing is drawn.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
