/*
 * Shell command that finds a media player session and asks it to play, pause or close, depending
 * on the What fixed when the command is built. execute first resets the parsed fields, then parses
 * the command's parameters into the args4j-annotated fields. It then picks the session named by
 * the argument, or the only open one, and dispatches the action. Lookup problems are logged and
 * end the command, while transport or state failures from the session are rethrown unchecked.
 */
package com.veldanix.mob.services.media.shell.cmd;

import com.veldanix.kmrc.exceptions.KIllegalStateException;
import com.veldanix.kmrc.exceptions.KTransportException;
import com.veldanix.kmrc.shell.Command;
import com.veldanix.kmrc.shell.KLogger;
import com.veldanix.kmrc.shell.Node;
import com.veldanix.mob.cmd.CmdParser;
import com.veldanix.mob.services.media.MediaPlayer;
import com.veldanix.mob.services.media.MediaPlayerSession;
import com.veldanix.mob.services.media.StreamContext;
import com.veldanix.mob.services.media.exceptions.GetSessionException;

import org.kohsuke.args4j.Argument;
import org.kohsuke.args4j.Option;

public class MediaClientSessionCmd extends CmdParser implements Node.CmdNodeListener {
    public enum What {PLAY, PAUSE, CLOSE}

    /**
     * Optional positional session id; null means no id was given on the command line.
     */
    @Argument
    private Integer desiredSessionId = null;

    /**
     * Stream context given with -m; only the PLAY action uses it.
     */
    @Option(name = "-m")
    private StreamContext streamContext = StreamContext.MAIN_SCREEN;

    private final MediaPlayer mediaPlayer;
    private final What what;
    private final KLogger kLogger;

    public MediaClientSessionCmd(final MediaPlayer mediaPlayer, final What what,
                                 final KLogger kLogger) {
        this.mediaPlayer = mediaPlayer;
        this.what = what;
        this.kLogger = kLogger;
    }

    @Override
    public void execute(Node current, Command command) {
        // The same instance handles every call of the command, and args4j only sets fields present
        // in the parameters, so both fields are reset here to stop values from a previous call
        // carrying over.
        desiredSessionId = null;
        streamContext = StreamContext.MAIN_SCREEN;

        parseArgs(command.parameters(), current);

        final MediaPlayerSession session;
        if (desiredSessionId == null) {
            // Without an id the command only proceeds when exactly one session exists; with zero
            // or two or more sessions it logs and returns.
            if (mediaPlayer.listSessions().size() != 1) {
                kLogger.logErr("Missing argument for session ID");
                return;
            }

            session = (MediaPlayerSession) mediaPlayer.listSessions().get(0);
        } else {
            try {
                session = (MediaPlayerSession) mediaPlayer.getSession(desiredSessionId);
            } catch (final GetSessionException ex) {
                kLogger.logErr("Session ID " + desiredSessionId + " does not exist");
                return;
            }
        }

        try {
            switch (what) {
                case PLAY:
                    session.playStreamRequest(streamContext);
                    break;

                case PAUSE:
                    session.pauseStreamRequest();
                    break;

                case CLOSE:
                    session.closeSession();
                    break;
            }
        } catch (final KTransportException | KIllegalStateException e) {
            // Only the caught exception's message is carried into the RuntimeException; the
            // exception itself is not attached as its cause.
            throw new RuntimeException("Error closing session: " + e.getMessage());
        }
    }
}
