package com.hd.iot.server;

import java.nio.ByteBuffer;

/**
 * A DataReader that collects message string data from a client and relays it to the other clients.
 */
class MessageReader implements DataReader {
    private final Server server;

    public MessageReader(final Server server) {
        this.server = server;
    }

    public boolean acceptsMessages() {
        return true;
    }

    public void beforeRead(final Client client) {
        String message = client.nextMessage();
        while (message != null) {
            server.writeMessageToClients(client, message);
            message = client.nextMessage();
        }
    }

    public void onData(final Client client, final ByteBuffer buffer, final int bytesRead) {
        buffer.flip();
        final String msg = new String(buffer.array(), 0, bytesRead);
        client.appendMessage(msg);
        System.out.println("收到："+msg);
        client.writeStringMessage("发送了： " + msg + "\n");
    }
}
