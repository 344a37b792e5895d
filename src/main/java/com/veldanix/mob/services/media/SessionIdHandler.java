/*
 * Keeps a registry of media sessions keyed by session ID, creates random nine-digit IDs for new
 * sessions, and finds sessions for incoming messages. Every method synchronizes on the handler, so
 * generation, lookup, listing and removal never interleave.
 */
package com.veldanix.mob.services.media;

import com.veldanix.mob.services.media.exceptions.GetSessionException;
import com.veldanix.mob.services.media.messages.SessionIdMessage;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * This class is used for managing Media Sessions on server and client side.
 *
 * @see MediaSession
 */
class SessionIdHandler {
    public static final int SESSION_ID_MIN = 100000000;
    public static final int SESSION_ID_MAX = 999999999;

    private final HashMap<Integer, MediaSession> sessions = new HashMap<>();
    /**
     * SecureRandom draws IDs that are hard to predict from earlier ones.
     */
    private final SecureRandom random = new SecureRandom();

    @NotNull
    synchronized MediaSession getSession(int sessionID) throws GetSessionException {
        MediaSession session = sessions.get(sessionID);
        if (session == null) {
            throw new GetSessionException(sessionID, 404, "Session does not exist");
        }
        return session;
    }

    @NotNull
    synchronized MediaSession getSession(@NotNull SessionIdMessage sessionIdMessage) throws GetSessionException {
        Integer sessionID = sessionIdMessage.getSessionID();

        if (sessionID == null) {
            // A message without an ID is reported with ID 0.
            throw new GetSessionException(0, 404, "Empty Session Identifier");
        }

        MediaSession session = sessions.get(sessionIdMessage.getSessionID());
        if (session == null) {
            throw new GetSessionException(sessionID, 404, "Session does not exist");
        }
        return session;
    }

    public synchronized void addNewSession(@NotNull MediaSession mediaSession) {
        int generatedSessionID;

        do {
            // nextInt(899999999) yields 0 to 899999998, so IDs range from 100000000 to 999999998.
            // The loop draws again whenever an ID is already in use.
            generatedSessionID = random.nextInt(SESSION_ID_MAX - SESSION_ID_MIN) + SESSION_ID_MIN;
        } while (sessions.containsKey(generatedSessionID));

        mediaSession.setSessionID(generatedSessionID);

        addSession(mediaSession);
    }

    public synchronized void addSession(@NotNull MediaSession mediaSession) {
        // Keyed by the session's current ID; put replaces any session already stored under that
        // ID.
        sessions.put(mediaSession.sessionID(), mediaSession);
    }

    synchronized void clear() {
        sessions.clear();
    }

    synchronized List<MediaSession> listSessions() {
        // Returns a copy, so callers can iterate it while sessions are added or removed.
        return new ArrayList<>(sessions.values());
    }

    public synchronized void removeSession(@NotNull MediaSession mediaSession) {
        // Removes by ID, so it removes whichever session is registered under that ID.
        sessions.remove(mediaSession.sessionID());
    }
}
