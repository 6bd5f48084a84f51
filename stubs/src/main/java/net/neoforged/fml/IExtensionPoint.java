// Stand-in for FML's IExtensionPoint: marks what a mod container can hold as an extension.
package net.neoforged.fml;

public interface IExtensionPoint {
}
