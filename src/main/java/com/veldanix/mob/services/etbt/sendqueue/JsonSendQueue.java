/*
 * Sends JSON messages over a KMRC client in order, on its own thread, so callers never block on
 * the socket. A message that cannot be sent (not connected) is reported to the logger and
 * dropped. wait4emptyQueue blocks until every message put so far has been handled.
 */
package com.veldanix.mob.services.etbt.sendqueue;

import com.google.gson.JsonObject;
import com.veldanix.kmrc.io.Client;
import com.veldanix.mob.services.etbt.SimpleLogger;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;

public class JsonSendQueue {
    private final Client client;
    private final SimpleLogger logger;
    private final LinkedBlockingQueue<JsonObject> queue = new LinkedBlockingQueue<>();
    private final Object idleLock = new Object();
    private int pending = 0;

    public JsonSendQueue(Client client, SimpleLogger logger) {
        this.client = client;
        this.logger = logger;
        Thread sender = new Thread(this::run, "JsonSendQueue");
        sender.setDaemon(true);
        sender.start();
    }

    public void put(JsonObject jsonObject) {
        synchronized (idleLock) {
            pending++;
        }
        queue.add(jsonObject);
    }

    public void wait4emptyQueue() {
        synchronized (idleLock) {
            while (pending > 0) {
                try {
                    idleLock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    private void run() {
        while (true) {
            JsonObject jsonObject;
            try {
                jsonObject = queue.take();
            } catch (InterruptedException e) {
                return;
            }
            String json = jsonObject.toString();
            try {
                client.sendMsg(json.getBytes(StandardCharsets.UTF_8));
                logger.log("-> " + json);
            } catch (IOException e) {
                logger.error("not sent (" + e.getMessage() + "): " + json);
            }
            synchronized (idleLock) {
                pending--;
                idleLock.notifyAll();
            }
        }
    }
}
