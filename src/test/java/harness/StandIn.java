package harness;

import server.StandInServer;

/**
 * Starts the stand-in game server once per JVM and points the client at it.
 */
public class StandIn {

    private static StandInServer server;

    public static StandInServer start() {
        if (server == null) {
            try {
                server = StandInServer.start(0);
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
        }
        System.setProperty("game.server", server.getAddress());
        return server;
    }
}
