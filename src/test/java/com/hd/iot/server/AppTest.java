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
        Socket receiver = null;
        while (receiver == null) {
            try {
                receiver = new Socket("localhost", 5000);
            } catch (final Exception e) {
                Thread.sleep(100);
            }
        }
        final Socket sender = new Socket("localhost", 5000);
        sender.getOutputStream().write("hel".getBytes());
        assertEquals("发送了： hel", new Scanner(sender.getInputStream(), "UTF-8").nextLine());
        sender.getOutputStream().write("lo\n".getBytes());
        assertEquals("hello", new Scanner(receiver.getInputStream(), "UTF-8").nextLine());
    }
}
