// Stand-in for NeoForge's Dist: the physical side a mod entry loads on.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
