/*
 * Empty class with no fields or methods.
 */
package net.welmelio.elden_ashes.client;

public class SpiritVisualHandler {
}
