// Stand-in for the game's ServerData: the remote server that the client is connected to.
package net.minecraft.client.multiplayer;

public record ServerData(String ip) {
}
