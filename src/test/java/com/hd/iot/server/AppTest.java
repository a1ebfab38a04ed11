/*
 * Starts the app on a background thread and checks that a character split across two writes is
 * relayed intact.
 */
package com.hd.iot.server;

import static org.junit.Assert.assertEquals;

import java.net.Socket;
import java.util.Scanner;
import java.util.concurrent.Executors;
import org.junit.Test;

public class AppTest {
    @Test(timeout = 10000)
    public void answersSenderAndRelaysFullLine() throws Exception {
        Executors.newSingleThreadExecutor().submit(() -> {
            App.main(null);
            return null;
        });
        Thread.sleep(1000);
        final Socket receiver = new Socket("localhost", 5000);
        final Socket sender = new Socket("localhost", 5000);
        // Sends "hel" plus only the first of the three UTF-8 bytes of 好.
        sender.getOutputStream().write("hel好".getBytes("UTF-8"), 0, 4);
        assertEquals("发送了： hel", new Scanner(sender.getInputStream(), "UTF-8").nextLine());
        // Offset 1 skips that byte, sending the other two bytes of 好 and "lo\n".
        sender.getOutputStream().write("好lo\n".getBytes("UTF-8"), 1, 5);
        assertEquals("hel好lo", new Scanner(receiver.getInputStream(), "UTF-8").nextLine());
    }
}
