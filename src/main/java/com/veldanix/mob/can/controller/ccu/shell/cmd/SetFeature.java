/*
 * Shell commands that parse one required FeatureControlState argument and send it to a
 * FeatureControlSender for a single feature. The base class SetFeature does the parsing: its
 * execute resets the state field, then lets CmdParser fill it from the command parameters through
 * the args4j @Argument annotation. Each nested subclass calls super.execute first and then passes
 * the parsed state to its own setter on the shared sender, so the super call fixes the
 * parse-then-send order. The parsed state lives in an instance field, so one listener object keeps
 * the last value between calls.
 */
package com.veldanix.mob.can.controller.ccu.shell.cmd;

import com.veldanix.kmrc.shell.Command;
import com.veldanix.kmrc.shell.Node;
import com.veldanix.mob.can.controller.ccu.feature.FeatureControlSender;
import com.veldanix.mob.can.controller.ccu.feature.FeatureControlState;
import com.veldanix.mob.cmd.CmdParser;

import org.kohsuke.args4j.Argument;

public class SetFeature extends CmdParser implements Node.CmdNodeListener {

    /**
     * Filled by args4j from the first positional parameter during parseArgs. With required = true,
     * args4j treats a missing argument as an error.
     */
    @Argument(required = true)
    protected FeatureControlState featureControlState;
    /**
     * Set once in the constructor and read only by the subclasses' execute methods.
     */
    protected final FeatureControlSender featureControlSender;

    public SetFeature(FeatureControlSender featureControlSender) {
        super();
        this.featureControlSender = featureControlSender;
    }

    /**
     * Sends nothing itself; used alone it only parses. Subclasses rely on it having run before
     * they read featureControlState.
     */
    @Override
    public void execute(Node node, Command command) {
        // Reset before every parse so that a value from an earlier command cannot carry over. If
        // parseArgs leaves the field unassigned, the subclasses send NOT_ENABLED.
        featureControlState = FeatureControlState.NOT_ENABLED;
        // The node is passed through to CmdParser. parseArgs returns no result, so subclasses
        // cannot tell from here whether parsing succeeded.
        parseArgs(command.parameters(), node);
    }

    /**
     * <base_node> <featurecontrolstate>
     */
    public static class SecondHeadset
        extends SetFeature
        implements Node.CmdNodeListener {

        public SecondHeadset(FeatureControlSender featureControlSender) {
            super(featureControlSender);
        }

        @Override
        public void execute(Node node, Command command) {
            // Must stay first, because it fills featureControlState, which the next line reads.
            super.execute(node, command);

            // Forwards the parsed state unchanged. The same state type serves every feature
            // setter.
            this.featureControlSender.set2ndHeadsetFeature(this.featureControlState);
        }
    }

    /**
     * Same parse-then-send pattern as SecondHeadset; only the sender method called differs.
     */
    public static class SixDSensor
        extends SetFeature
        implements Node.CmdNodeListener {

        public SixDSensor(FeatureControlSender featureControlSender) {
            super(featureControlSender);
        }


        @Override
        public void execute(Node node, Command command) {
            super.execute(node, command);

            this.featureControlSender.set6dSensorFeature(this.featureControlState);
        }
    }

    public static class CallIn
        extends SetFeature
        implements Node.CmdNodeListener {

        public CallIn(FeatureControlSender featureControlSender) {
            super(featureControlSender);
        }

        @Override
        public void execute(Node node, Command command) {
            super.execute(node, command);

            this.featureControlSender.setCallInFeature(this.featureControlState);
        }
    }

    public static class CallOut
        extends SetFeature
        implements Node.CmdNodeListener {

        public CallOut(FeatureControlSender featureControlSender) {
            super(featureControlSender);
        }

        @Override
        public void execute(Node node, Command command) {
            super.execute(node, command);

            // Call-out has its own setter, separate from call-in.
            this.featureControlSender.setCallOutFeature(this.featureControlState);
        }
    }

    public static class Compass
        extends SetFeature
        implements Node.CmdNodeListener {

        public Compass(FeatureControlSender featureControlSender) {
            super(featureControlSender);
        }

        @Override
        public void execute(Node node, Command command) {
            super.execute(node, command);

            this.featureControlSender.setCompassFeature(this.featureControlState);
        }
    }

    public static class CordedHeadset
        extends SetFeature
        implements Node.CmdNodeListener {

        public CordedHeadset(FeatureControlSender featureControlSender) {
            super(featureControlSender);
        }

        @Override
        public void execute(Node node, Command command) {
            super.execute(node, command);

            this.featureControlSender.setCordedHeadsetFeature(this.featureControlState);
        }
    }


    public static class MapNav
        extends SetFeature
        implements Node.CmdNodeListener {

        public MapNav(FeatureControlSender featureControlSender) {
            super(featureControlSender);
        }

        @Override
        public void execute(Node node, Command command) {
            super.execute(node, command);

            // Map navigation is set separately from both turn-by-turn setters below.
            this.featureControlSender.setMapNavigationFeature(this.featureControlState);
        }
    }

    public static class Music
        extends SetFeature
        implements Node.CmdNodeListener {

        public Music(FeatureControlSender featureControlSender) {
            super(featureControlSender);
        }

        @Override
        public void execute(Node node, Command command) {
            super.execute(node, command);

            this.featureControlSender.setMusicFeature(this.featureControlState);
        }
    }

    public static class Rcm
        extends SetFeature
        implements Node.CmdNodeListener {

        public Rcm(FeatureControlSender featureControlSender) {
            super(featureControlSender);
        }

        @Override
        public void execute(Node node, Command command) {
            super.execute(node, command);

            this.featureControlSender.setRcmFeature(this.featureControlState);
        }
    }

    public static class Tbt
        extends SetFeature
        implements Node.CmdNodeListener {

        public Tbt(FeatureControlSender featureControlSender) {
            super(featureControlSender);
        }

        @Override
        public void execute(Node node, Command command) {
            super.execute(node, command);

            // Targets plain Tbt navigation; TbtPlus below uses a different sender method.
            this.featureControlSender.setTbtNavigationFeature(this.featureControlState);
        }
    }

    public static class TbtPlus
        extends SetFeature
        implements Node.CmdNodeListener {

        public TbtPlus(FeatureControlSender featureControlSender) {
            super(featureControlSender);
        }

        @Override
        public void execute(Node node, Command command) {
            super.execute(node, command);

            // Last feature command; it follows the same super-first order as the others.
            this.featureControlSender.setTbtPlusNavigationFeature(this.featureControlState);
        }
    }
}
