/*
 * Serves turn-by-turn guidance state to gRPC clients through a streaming call, and pushes every
 * change in that state to all subscribed clients. A single NavRepoDump holds the current UI state.
 * The guidance, GPS, rerouting, location and maneuver callbacks first check the current mode, then
 * change that state in place and call sendNavRepo, which sends a fresh message to every registered
 * observer. getGuidanceUpdate registers a client and sends it the current state at once. Socket
 * setup, reconnect settings and waiting are handed to the GrpcServer built in the constructor, and
 * the observer list and the state share the instance lock.
 */
package com.veldanix.mob.services.tbt.impl.grpc;

import com.google.protobuf.Empty;
import com.veldanix.kmrc.TransportMap;
import com.veldanix.kmrc.io.ConnectionState;
import com.veldanix.kmrc.io.ksocket.KSocket;
import com.veldanix.kmrc.io.ksocket.KSocketFactory;
import com.veldanix.kmrc.io.ksocket.KTransportProtocol;
import com.veldanix.mob.grpc.GrpcServer;
import com.veldanix.mob.services.etbt.TbtGuidanceStateMessage;
import com.veldanix.mob.services.etbt.TbtServiceGrpc;
import com.veldanix.mob.services.tbt.TbtSender;
import com.veldanix.mob.services.tbt.TbtSenderEvent;
import com.veldanix.mob.services.tbt.UiContext;
import com.veldanix.mob.services.tbt.Visibility;
import com.veldanix.mob.services.tbt.dump.GpsIconDump;
import com.veldanix.mob.services.tbt.dump.NavRepoDump;
import com.veldanix.mob.services.tbt.dump.UpdateUIDump;
import com.veldanix.mob.services.tbt.icon.GpsIcon;
import com.veldanix.mob.services.tbt.icon.NotificationIcon;
import com.veldanix.mob.services.tbt.icon.TurnIcon;

import io.grpc.stub.StreamObserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class TbtSenderGrpcImpl extends TbtServiceGrpc.TbtServiceImplBase implements TbtSender {
    /**
     * Open response streams from getGuidanceUpdate calls. An entry is added there and removed when
     * a send to it throws. It is only touched from synchronized methods, so the instance lock
     * guards it.
     */
    private final List<StreamObserver<TbtGuidanceStateMessage>> observers = new ArrayList<>();
    /**
     * Receives a text report after each state send and after the server is established.
     */
    private final TbtSenderEvent tbtSenderEvent;
    private final GrpcServer grpcServer;
    /**
     * The one mutable snapshot of the guidance UI; every callback edits it in place, and every
     * send serialises the whole of it.
     */
    private final NavRepoDump navRepo;

    public TbtSenderGrpcImpl(final TbtSenderEvent tbtStateReceiverEvent) {
        this.tbtSenderEvent = tbtStateReceiverEvent;

        // This object is passed as the service implementation, so getGuidanceUpdate becomes
        // reachable once establish has bound a socket.
        this.grpcServer = new GrpcServer(this);

        this.navRepo = new NavRepoDump();
        this.navRepo.initialize();
        // The GPS icon is given the same image and visibility that onGpsSignalAvailable sets, so a
        // new instance starts in that state.
        final GpsIconDump gpsIcon = this.navRepo.updateUiDump.gpsIcon;
        gpsIcon.Image = GpsIcon.GPS;
        gpsIcon.Visibility = Visibility.FULL;
    }

    @Override
    public void closeConnection() throws RuntimeException {
        grpcServer.closeConnection();
    }

    @Override
    public void disconnect() throws RuntimeException {
        grpcServer.disconnect();
    }

    @Override
    public synchronized void getGuidanceUpdate(Empty request,
            StreamObserver<TbtGuidanceStateMessage> responseObserver) {
        // The observer is added before the first send, so a client whose initial send throws is
        // taken out again at once. The stream is not completed here and stays open for later
        // pushes from sendNavRepo.
        this.observers.add(responseObserver);
        try {
            // The immediate send gives a new client the current state without waiting for the next
            // change.
            responseObserver.onNext(navRepo.toGrpcMessage());
            try {
                tbtSenderEvent.onServiceMsg(this, "sent Guidance State:\n" + navRepo.toJson());
            } catch (RuntimeException e) {
                // a failing report does not affect the observer that was served
            }
        } catch (RuntimeException re) {
            // a failing observer is no longer served
            this.observers.remove(responseObserver);
        }
    }

    @Override
    public long getReconnectTimer() {
        return grpcServer.getReconnectTimer();
    }

    @Override
    public boolean isShallReconnect() {
        return grpcServer.isShallReconnect();
    }

    @Override
    public boolean isShallReconnectOnError() {
        return grpcServer.isShallReconnectOnError();
    }

    @Override
    public KSocket ksocket() {
        return grpcServer.ksocket();
    }

    @Override
    public void setReconnectTimer(long ms) {
        grpcServer.setReconnectTimer(ms);
    }

    @Override
    public void setShallReconnect(boolean b) {
        grpcServer.setShallReconnect(b);
    }

    @Override
    public void setShallReconnectOnError(boolean b) {
        grpcServer.setShallReconnectOnError(b);
    }

    @Override
    public void setSocketFactory(KSocketFactory factory) {
        grpcServer.setSocketFactory(factory);
    }

    @Override
    public ConnectionState state() {
        return null;
    }

    @Override
    public String toString() {
        return grpcServer.toString();
    }

    @Override
    public void wait4Connected() {
        grpcServer.wait4Connected();
    }

    @Override
    public void wait4ReadyToEstablish() {
        grpcServer.wait4ReadyToEstablish();
    }

    @Override
    public void establish(KSocket ksock) throws RuntimeException {
        grpcServer.establish(ksock);
        // The report happens only after establish returns; if it throws, nothing is reported.
        this.tbtSenderEvent.onServiceMsg(this, "GRPC TBT server: " + grpcServer);
    }

    @Override
    public void establish(KTransportProtocol transProt, TransportMap transMap,
            String serviceIFAddress) throws IOException, RuntimeException {
        // The server socket comes from the GrpcServer's factory, so setSocketFactory must be
        // called first if another factory is wanted.
        final KSocket ksock = this.grpcServer.getSocketFactory().createServerKSocket(
                transProt, transMap, serviceIFAddress);

        this.establish(ksock);
    }

    @Override
    public synchronized void onGuidanceFinished(final String id) {
        // The id is ignored here, as in every id overload below; each one delegates to the
        // overload without id.
        this.onGuidanceFinished();
    }

    @Override
    public synchronized void onGuidanceFinished() {
        // Guidance mode works as a two-state machine: DEFAULT goes to GUIDANCE through
        // onGuidanceStarted, and GUIDANCE goes back through this method. A call out of order
        // throws a RuntimeException, and nothing is sent.
        if (!this.navRepo.uiContext.equals(UiContext.GUIDANCE)) {
            throw new RuntimeException("can't finish guidance: guidance mode is not active");
        } else {
            this.navRepo.uiContext = UiContext.DEFAULT;
            // Both transitions clear the guidance and notification widgets, so no turn data from
            // the earlier mode stays visible.
            this.navRepo.updateUiDump.disableGuidanceAndNotificationWidgets();
            this.sendNavRepo();
        }
    }

    @Override
    public synchronized void onGuidanceStarted(final String id) {
        this.onGuidanceStarted();
    }

    @Override
    public synchronized void onGuidanceStarted() {
        if (!this.navRepo.uiContext.equals(UiContext.DEFAULT)) {
            throw new RuntimeException("can't start guidance: guidance mode is already active");
        } else {
            this.navRepo.uiContext = UiContext.GUIDANCE;
            this.navRepo.updateUiDump.disableGuidanceAndNotificationWidgets();
            this.sendNavRepo();
        }
    }

    @Override
    public synchronized void onGpsSignalAvailable(final String id) {
        this.onGpsSignalAvailable();
    }

    @Override
    public synchronized void onGpsSignalAvailable() {
        // A repeated availability event throws instead of sending the same state again.
        if (this.navRepo.updateUiDump.isGpsSignalAvailable()) {
            throw new RuntimeException("can not set GPS signal to available, is already marked available");
        } else {
            final UpdateUIDump updateUiDump = this.navRepo.updateUiDump;
            updateUiDump.gpsIcon.Image = GpsIcon.GPS;
            updateUiDump.gpsIcon.Visibility = Visibility.FULL;
            updateUiDump.setGuidanceWidgetsVisibility();
            this.sendNavRepo();
        }
    }

    @Override
    public synchronized void onGpsSignalLost(final String id) {
        this.onGpsSignalLost();
    }

    @Override
    public synchronized void onGpsSignalLost() {
        if (!this.navRepo.updateUiDump.isGpsSignalAvailable()) {
            throw new RuntimeException("can not set GPS signal to lost, is already marked as lost");
        } else {
            final UpdateUIDump updateUiDump = this.navRepo.updateUiDump;
            updateUiDump.gpsIcon.Image = GpsIcon.GPS;
            // On signal loss the GPS image is kept but dimmed to HALF.
            // setGuidanceWidgetsVisibility runs after the icon is changed, so whatever it derives
            // sees the new icon.
            updateUiDump.gpsIcon.Visibility = Visibility.HALF;
            updateUiDump.setGuidanceWidgetsVisibility();
            this.sendNavRepo();
        }
    }

    @Override
    public synchronized void onRerouting(final String dist, final String id) {
        this.onRerouting(dist);
    }

    @Override
    public synchronized void onRerouting(final String dist) {
        // Rerouting is accepted only during guidance and only once. A later onNewGuidanceManeuver
        // clears the rerouting notification, and only then can rerouting be set again.
        if (!this.navRepo.uiContext.equals(UiContext.GUIDANCE)) {
            throw new RuntimeException("can't set rerouting: guidance mode is not active");
        } else {
            if (this.navRepo.updateUiDump.isReroutingActive()) {
                throw new RuntimeException("can't set rerouting: rerouting already active");
            } else {
                // The dist text is shown together with the rerouting notification.
                this.navRepo.updateUiDump.enableNotification(NotificationIcon.NOTIFICATION_REROUTING, dist);
                this.navRepo.updateUiDump.setGuidanceWidgetsVisibility();
                this.sendNavRepo();
            }
        }
    }

    @Override
    public synchronized void onNewLocation(final String distLeft, final String distUnit,
            final String targetDistUnit, final String targetETA,
            final String id) {
        this.onNewLocation(distLeft, distUnit, targetDistUnit, targetETA);
    }

    @Override
    public synchronized void onNewLocation(final String distLeftTwoDeciPlaces, final String distUnit,
            final String targetDistTwoDeciPlaces, final String targetETA) {
        if (!this.navRepo.uiContext.equals(UiContext.GUIDANCE)) {
            throw new RuntimeException("can't update new location: guidance mode is not active");
        } else {
            // Records whether any widget actually changed; if none did, nothing is sent.
            boolean todoSend = false;

            // Visibility is computed once from shallBeGrey and applied to every supplied widget.
            // Because it is compared even when the text is unchanged, a change in grey state alone
            // is enough to trigger a send.
            final Visibility visibility = this.navRepo.updateUiDump.shallBeGrey() ? Visibility.HALF : Visibility.FULL;

            // A null argument leaves its widget untouched. For example, onNewLocation("1.25",
            // null, null, null) with turnDist showing "1.30" changes only turnDist and sends.
            if (distLeftTwoDeciPlaces != null) {
                // The comparison calls equals on the current Text, so that field is expected to be
                // non-null.
                if (!this.navRepo.updateUiDump.turnDist.Text.equals(distLeftTwoDeciPlaces)) {
                    this.navRepo.updateUiDump.turnDist.Text = distLeftTwoDeciPlaces;
                    todoSend = true;
                }
                if (!this.navRepo.updateUiDump.turnDist.Visibility.equals(visibility)) {
                    this.navRepo.updateUiDump.turnDist.Visibility = visibility;
                    todoSend = true;
                }
            }
            if (distUnit != null) {
                if (!this.navRepo.updateUiDump.turnDistUnit.Text.equals(distUnit)) {
                    this.navRepo.updateUiDump.turnDistUnit.Text = distUnit;
                    todoSend = true;
                }
                if (!this.navRepo.updateUiDump.turnDistUnit.Visibility.equals(visibility)) {
                    this.navRepo.updateUiDump.turnDistUnit.Visibility = visibility;
                    todoSend = true;
                }
            }
            if (targetDistTwoDeciPlaces != null) {
                if (!this.navRepo.updateUiDump.dist2Target.Text.equals(targetDistTwoDeciPlaces)) {
                    this.navRepo.updateUiDump.dist2Target.Text = targetDistTwoDeciPlaces;
                    todoSend = true;
                }
                if (!this.navRepo.updateUiDump.dist2Target.Visibility.equals(visibility)) {
                    this.navRepo.updateUiDump.dist2Target.Visibility = visibility;
                    todoSend = true;
                }
            }
            if (targetETA != null) {
                if (!this.navRepo.updateUiDump.eta.Text.equals(targetETA)) {
                    this.navRepo.updateUiDump.eta.Text = targetETA;
                    todoSend = true;
                }
                if (!this.navRepo.updateUiDump.eta.Visibility.equals(visibility)) {
                    this.navRepo.updateUiDump.eta.Visibility = visibility;
                    todoSend = true;
                }
            }
            // An identical repeat call throws here, so callers must be ready to catch an exception
            // for an update that changed nothing.
            if (!todoSend) {
                throw new RuntimeException("onNewLocation: no changes in location, no message is sent");
            } else {
                this.sendNavRepo();
            }
        }
    }

    @Override
    public synchronized void onNewGuidanceManeuver(final TurnIcon turnIcon, final String distUnit,
            final String turnInstr, final String turnDist,
            final String turnDistUnit, final String id) {
        this.onNewGuidanceManeuver(turnIcon, distUnit, turnInstr, turnDist, turnDistUnit);
    }

    @Override
    public synchronized void onNewGuidanceManeuver(final TurnIcon turnIcon, final String distUnit,
            final String turnInstr, final String turnDist,
            final String turnDistUnit) {
        if (!this.navRepo.uiContext.equals(UiContext.GUIDANCE)) {
            throw new RuntimeException("can't update maneuver: guidance mode is not active");
        } else {
            boolean todoSend = false;
            if (this.navRepo.updateUiDump.isReroutingActive()) {
                this.navRepo.updateUiDump.disableNotification(NotificationIcon.NOTIFICATION_REROUTING);
                this.navRepo.updateUiDump.setGuidanceWidgetsVisibility();
                todoSend = true;
            }

            // This is computed after the rerouting notification is cleared, so the grey decision
            // sees the state without it.
            final Visibility visibility = this.navRepo.updateUiDump.shallBeGrey() ? Visibility.HALF : Visibility.FULL;

            if (turnIcon != null) {
                if (!this.navRepo.updateUiDump.turnIcon.Image.equals(turnIcon)) {
                    this.navRepo.updateUiDump.turnIcon.Image = turnIcon;
                    todoSend = true;
                }
                if (!this.navRepo.updateUiDump.turnIcon.Visibility.equals(visibility)) {
                    this.navRepo.updateUiDump.turnIcon.Visibility = visibility;
                    todoSend = true;
                }
            }
            if (distUnit != null) {
                // The distUnit argument fills turnRoad; turnDistUnit is filled from the last
                // parameter.
                if (!this.navRepo.updateUiDump.turnRoad.Text.equals(distUnit)) {
                    this.navRepo.updateUiDump.turnRoad.Text = distUnit;
                    todoSend = true;
                }
                if (!this.navRepo.updateUiDump.turnRoad.Visibility.equals(visibility)) {
                    this.navRepo.updateUiDump.turnRoad.Visibility = visibility;
                    todoSend = true;
                }
            }
            if (turnInstr != null) {
                if (!this.navRepo.updateUiDump.turnInfo.Text.equals(turnInstr)) {
                    this.navRepo.updateUiDump.turnInfo.Text = turnInstr;
                    todoSend = true;
                }
                if (!this.navRepo.updateUiDump.turnInfo.Visibility.equals(visibility)) {
                    this.navRepo.updateUiDump.turnInfo.Visibility = visibility;
                    todoSend = true;
                }
            }
            if (turnDist != null) {
                if (!this.navRepo.updateUiDump.turnDist.Text.equals(turnDist)) {
                    this.navRepo.updateUiDump.turnDist.Text = turnDist;
                    todoSend = true;
                }
                if (!this.navRepo.updateUiDump.turnDist.Visibility.equals(visibility)) {
                    this.navRepo.updateUiDump.turnDist.Visibility = visibility;
                    todoSend = true;
                }
            }
            if (turnDistUnit != null) {
                if (!this.navRepo.updateUiDump.turnDistUnit.Text.equals(turnDistUnit)) {
                    this.navRepo.updateUiDump.turnDistUnit.Text = turnDistUnit;
                    todoSend = true;
                }
                if (!this.navRepo.updateUiDump.turnDistUnit.Visibility.equals(visibility)) {
                    this.navRepo.updateUiDump.turnDistUnit.Visibility = visibility;
                    todoSend = true;
                }
            }

            if (!todoSend) {
                throw new RuntimeException("onNewGuidanceManeuver: no changes in guidance state, no message is sent");
            } else {
                this.sendNavRepo();
            }
        }
    }

    /**
     * A ListIterator is used so that a failing observer can be removed during the loop without a
     * ConcurrentModificationException. A new message is built for each observer from the current
     * navRepo.
     */
    synchronized void sendNavRepo() {
        int i = 0;
        final ListIterator<StreamObserver<TbtGuidanceStateMessage>>li = this.observers.listIterator();
        while (li.hasNext()) {
            final StreamObserver<TbtGuidanceStateMessage> observer = li.next();
            try {
                observer.onNext(this.navRepo.toGrpcMessage());
                // only the first successful delivery is reported
                if (i++ == 0) {
                    try {
                        tbtSenderEvent.onServiceMsg(this, "sent Guidance State:\n" + this.navRepo.toJson());
                    } catch (RuntimeException e) {
                        // If the report throws, the observer that was just served stays in the
                        // list.
                    }
                }
            } catch (RuntimeException re) {
                // Any RuntimeException from onNext drops this observer for good; that client gets
                // no more updates unless it calls getGuidanceUpdate again.
                li.remove();
            }
        }
    }
}
