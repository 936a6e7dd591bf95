package standin;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

/**
 * Stand-in for a MongoDB server: an in-memory server from mongo-java-server on localhost, on the port that the
 * setting standin.mongo.port names (27017 by default). What it holds is lost when it stops.
 */
public class MongoStandIn {

    public static MongoServer start(int port) {
        MongoServer server = new MongoServer(new MemoryBackend());
        server.bind("localhost", port);
        return server;
    }

    public static void main(String[] args) {
        start(Integer.getInteger("standin.mongo.port", 27017));
    }
}
