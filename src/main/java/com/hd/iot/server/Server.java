/*
 * Accepts connections forever, running each client on its own thread with a new MessageReader, and
 * relays a sender's message to every other listed client whose reader accepts messages.
 */
package com.hd.iot.server;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.ServerSocketChannel;
import java.util.concurrent.CopyOnWriteArrayList;

class Server {
    private final ServerSocketChannel channel;
    /**
     * The copy-on-write list lets the relay loop iterate while client threads add and remove
     * entries.
     */
    private final CopyOnWriteArrayList<Client> clients = new CopyOnWriteArrayList<>();

    Server(final int port) throws IOException {
        channel = ServerSocketChannel.open().bind(new InetSocketAddress(port));
    }

    void run() throws IOException {
        while (true) {
            final Client client = new Client(channel.accept(), new MessageReader(this));
            clients.add(client);
            new Thread(() -> {
                client.run();
                // Runs only after run returns, once the connection has ended.
                clients.remove(client);
            }).start();
        }
    }

    void writeMessageToClients(final Client sender, final String message) {
        for (final Client client : clients) {
            if (client != sender && client.reader.acceptsMessages()) {
                client.writeStringMessage(message + "\n");
            }
        }
    }
}
