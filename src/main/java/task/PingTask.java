/*
 * Runs on TaskExecutor's pool, queued by ServerListTask, and stores its result through
 * ServerCache.serverMap.
 */
package task;

import java.io.IOException;
import java.net.InetAddress;

import model.ServerInfo;
import util.ServerCache;

// Measures the latency to an address and stores it as that server's ping (-1 = unreachable)
public class PingTask implements Runnable {

    public String address;

    public PingTask(String address) {
        this.address = address;
    }

    @Override
    public void run() {
        int ping = -1;
        try {
            long start = System.nanoTime();
            // isReachable waits up to 3000 ms. The elapsed nanoseconds become milliseconds, so
            // 42,000,000 ns gives 42.
            if (InetAddress.getByName(address).isReachable(3000))
                ping = (int) ((System.nanoTime() - start) / 1000000L);
        } catch (IOException e) {
            // unreachable
        }
        ServerInfo server = ServerCache.getInstance().serverMap.get(address);
        // The lookup comes after the wait, so a server gets the ping only if its address is in the
        // map at that moment, which after a reload is the new map.
        if (server != null) server.ping = ping;
    }
}
