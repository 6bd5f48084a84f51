// Stand-in for Minecraft's PoseStack: the render transform stack; the stand-in draws nothing, so it holds nothing.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
