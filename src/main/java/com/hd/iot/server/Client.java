/*
 * Serves one socket: run reads into a 1024-byte buffer and hands each chunk to the reader, which
 * may append text that nextMessage splits at newlines, while writeStringMessage sends UTF-8 text
 * back.
 */
package com.hd.iot.server;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

class Client {
    private final SocketChannel channel;
    final DataReader reader;
    private final StringBuilder messages = new StringBuilder();

    Client(final SocketChannel channel, final DataReader reader) {
        this.channel = channel;
        this.reader = reader;
    }

    void run() {
        final ByteBuffer buffer = ByteBuffer.allocate(1024);
        try (channel) {
            int bytesRead;
            while ((bytesRead = channel.read(buffer)) >= 0) {
                reader.onData(this, buffer, bytesRead);
                // Moves any bytes the reader left unconsumed to the front, so the next read
                // appends after them.
                buffer.compact();
                reader.beforeRead(this);
            }
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    void appendMessage(final String message) {
        messages.append(message);
    }

    String nextMessage() {
        final int end = messages.indexOf("\n");
        final String message = end < 0 ? null : messages.substring(0, end);
        // With no newline, end is -1, so delete(0, 0) keeps the partial text for later input.
        messages.delete(0, end + 1);
        return message;
    }

    void writeStringMessage(final String message) {
        try {
            channel.write(ByteBuffer.wrap(message.getBytes("UTF-8")));
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }
}
