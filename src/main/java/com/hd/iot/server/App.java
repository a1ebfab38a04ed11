/*
 * Prints the fixed port, 5000, then creates a Server on it and blocks in its run loop.
 */
package com.hd.iot.server;

import java.io.IOException;

public class App {

    public static void main(String[] args) throws IOException {
        final int port = 5000;

        System.out.println("Running on port " + port);

        final Server server = new Server(port);
        server.run();
    }
}
