/*
 * Decodes each chunk of client bytes as UTF-8, appends the text to that client and echoes a
 * confirmation, while before each read it drains the client's messages to the server one by one.
 */
package com.hd.iot.server;

import static java.nio.charset.CodingErrorAction.REPLACE;
import static java.nio.charset.StandardCharsets.UTF_8;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;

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
        // Loops until nextMessage returns null, so every pending message is passed on.
        while (message != null) {
            server.writeMessageToClients(client, message);
            message = client.nextMessage();
        }
    }

    public void onData(final Client client, final ByteBuffer buffer, final int bytesRead) {
        buffer.flip();
        // Sized to the byte count, which suffices because UTF-8 never decodes to more chars than
        // bytes.
        final CharBuffer chars = CharBuffer.allocate(buffer.remaining());
        // Malformed bytes become replacement characters, and endOfInput false leaves a split
        // trailing sequence undecoded.
        UTF_8.newDecoder().onMalformedInput(REPLACE).decode(buffer, chars, false);
        final String msg = chars.flip().toString();
        client.appendMessage(msg);
        System.out.println("收到："+msg);
        client.writeStringMessage("发送了： " + msg + "\n");
    }
}
