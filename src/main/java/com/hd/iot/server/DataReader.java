package com.hd.iot.server;

import java.nio.ByteBuffer;

/**
 * A class for objects that would like to read data from clients.
 */
public interface DataReader {

    /**
     * Whether or not this reader accepts messages.
     * @return {@code true} if it accepts messages.
     */
    boolean acceptsMessages();

    /**
     * Called before data is read from the given client.
     * @param client A client that a read operation will be performed on.
     */
    void beforeRead(Client client);

    /**
     * Called when this reader has data to read.
     * @param client The client that data has arrived on.
     * @param buffer The buffer the data will be written into. It should be flipped before reading.
     * @param bytesRead The number of bytes read. This will be less than or equal to the size of
     *                  the buffer.
     */
    void onData(Client client, ByteBuffer buffer, int bytesRead);
}
