/*
 * Serves a small read-only HTTP API over NanoHTTPD. Requests to /data/bikemodels return bike-model
 * records filtered by the where and fields query parameters, /version returns the SDK version, and
 * any other path gets a NOT_FOUND JSON body. start loads the BikeModelDatabase once before opening
 * the socket, and returns without starting the server if loading fails. Every response is built
 * from the inner Result, which holds the status, the phrase taken from that status, and the JSON
 * body sent as text. main starts the server on the default port with a console logger.
 */
package com.veldanix.mob.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.veldanix.kmrc.request_response.exceptions.RrSyntaxException;
import com.veldanix.kmrc.shell.KLogger;
import com.veldanix.mob.MobVersion;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.Response.Status;

import java.io.IOException;
import java.io.PrintStream;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * This class implements http access to the bike model database
 * and the SDK version.
 */
public class BackendHttpServer extends NanoHTTPD {
    public static int DEFAULT_BACKENDSERVERPORT = 8080;
    public static String BIKENODELS_RESSOURCE = "data/bikemodels";
    public static String VERSION_RESSOURCE = "version";
    public static String FIELDS_PARAMETER = "fields";
    public static String WHERE_PARAMETER = "where";
    private final KLogger kLogger;
    private BikeModelDatabase bikeModelDatabase = null;

    /**
     * Holds the status, phrase and JSON body of one response. The String constructor wraps an
     * error reason in an object with Status, Phrase and Reason, so error bodies share one format.
     */
    private class Result {
        Status status;
        String phrase;
        JsonElement content;

        Result(Status status, JsonElement content) {
            this.status = status;
            this.phrase = this.status.getDescription();
            this.content = content;
        }

        Result(Status status, String reason) {
            this.status = status;
            this.phrase = this.status.getDescription();

            JsonObject json = new JsonObject();
            json.addProperty("Status", this.status.getRequestStatus());
            json.addProperty("Phrase", this.phrase);
            json.addProperty("Reason", reason);
            this.content = json;
        }
    }

    public BackendHttpServer(KLogger kLogger, int port) {
        super(port);
        this.kLogger = kLogger;
    }

    public static void main(String[] args) {

        BackendHttpServer backendHttpServer =
                new BackendHttpServer(new MyLogger(), DEFAULT_BACKENDSERVERPORT);
        backendHttpServer.start(false);
    }

    @Override()
    public Response serve(IHTTPSession session) {
        URI uri;
        Result result;
        String uriString = session.getUri();
        try {
            // Parsed only to get a clean path for the not-found message; the routing below matches
            // the raw URI string.
            uri = new URI(uriString);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            uri = null;
        }

        // An exact string match, so "/data/bikemodels/" with a trailing slash falls through to the
        // not-found branch.
        if (session.getUri().equals("/" + BIKENODELS_RESSOURCE)) {
            // A missing query parameter arrives as null, which getBikeModels treats as no filter;
            // for example, fields=NAME,CCM without a where parameter returns every model reduced
            // to those two attributes.
            result = new Result(Status.OK,
                    this.bikeModelDatabase.getBikeModels(session.getParms().get(WHERE_PARAMETER),
                                                         session.getParms().get(FIELDS_PARAMETER)));
        } else if (session.getUri().equals("/" + VERSION_RESSOURCE)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("MobSdkVersion", MobVersion.get());
            result = new Result(Status.OK, jsonObject);
        } else {
            // fall back to the raw uri if it could not be parsed
            result = new Result(Status.NOT_FOUND,
                                (uri != null ? uri.getPath() : uriString) + " not found");
        }
        return newFixedLengthResponse(result.status, "application/json", result.content.toString());
    }

    public void start(boolean BLOCKS) {
        // Loaded only on the first start, so a stop and start cycle reuses the parsed database.
        if (this.bikeModelDatabase == null) {
            try {
                bikeModelDatabase = new BikeModelDatabase();
                this.kLogger.log("bike model database loaded");
            } catch (RrSyntaxException e) {
                // A syntax error in the database ends start without logging it and without opening
                // the listener.
                return;
            }
        }

        try {
            // 5000 is the socket read timeout in milliseconds that is passed to NanoHTTPD.
            super.start(5000, BLOCKS);
            this.kLogger.log("http server started on port " + this.getListeningPort());
        } catch (IOException ioe) {
            this.kLogger.logErr("starting http server error: " + ioe.getMessage());
        }
    }

    @Override
    public void start() {
        // The no-argument start delegates with true.
        this.start(true);
    }

    @Override
    public void stop() {
        super.stop();
        this.kLogger.log("http server stopped");
    }

    /**
     * Console-backed KLogger that main passes in.
     */
    static class MyLogger implements KLogger {
        @Override
        public PrintStream out() {
            return System.out;
        }

        @Override
        public PrintStream err() {
            return System.err;
        }

        @Override
        public void log(String msg) {
            System.out.println(msg);
        }

        @Override
        public void logErr(String msg) {
            System.err.println(msg);
        }
    }
}
