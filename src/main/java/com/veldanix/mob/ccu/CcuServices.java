/*
 * Holds process-wide static settings for CCU services and hands out service objects bound to a
 * transport protocol. The settings are a framework, a logger, a socket factory and an executor,
 * each with a default and a setter. The service objects read them through the static accessors
 * when they run, so a setter affects later calls. Every factory method accepts only TCP and RFCOMM
 * and throws an RrInternallException with TRANSPORT_PROTOCOL_NOT_SUPPORTED for any other protocol.
 * execute and log are the shared entry points the service implementations use to run work and
 * report messages.
 */
package com.veldanix.mob.ccu;

import com.veldanix.kmrc.Framework;
import com.veldanix.kmrc.io.ksocket.KSocketFactory;
import com.veldanix.kmrc.io.ksocket.KTransportProtocol;
import com.veldanix.kmrc.request_response.exceptions.RrInternallException;
import com.veldanix.mob.ccu.impl.BucketDownloaderImpl;
import com.veldanix.mob.ccu.impl.ChangePasswordImpl;
import com.veldanix.mob.ccu.impl.ClaimingImpl;
import com.veldanix.mob.ccu.impl.OperatingConditionImpl;
import com.veldanix.mob.ccu.impl.ProfileMotorTuningImpl;
import com.veldanix.mob.ccu.impl.ResetCcuImpl;
import com.veldanix.mob.ccu.impl.ResetEcuImpl;
import com.veldanix.mob.resolver.datamodel.BikeModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CcuServices {
    /**
     * Read when getOperatingCondition builds an OperatingConditionImpl, so setFramework only
     * affects objects created afterwards.
     */
    private static Framework framework = Framework.KMRC;
    /**
     * The default logger prints to standard output; setLogger(null) turns logging off because log
     * skips a null logger.
     */
    private static Logger logger = new Logger() {
        @Override
        public void log(@NotNull String message) {
            System.out.println(message);
        }
    };
    private static KSocketFactory kSocketFactory =  new KSocketFactory();
    /**
     * The default executor runs the work on the calling thread, so connectMobServer does not
     * return until establish returns unless another executor is set.
     */
    private static CcuServiceExecutor serviceExecutor = new CcuServiceExecutor() {
        @Override
        public void execute(@NotNull Runnable runnable) {
            runnable.run();
        }
    };



    /**
     * LoginAndProcess.connectMobServer starts its connection through here, so the current executor
     * decides which thread connects.
     */
    public static void execute(Runnable runnable) {
        serviceExecutor.execute(runnable);
    }

    @NotNull
    public static BucketDownloader getBucketDownloader(@NotNull KTransportProtocol kTransportProtocol) throws RrInternallException {
        switch (kTransportProtocol) {
            case TCP:
            case RFCOMM:
                return new BucketDownloaderImpl(kTransportProtocol);
            default:
                throw new RrInternallException(
                    CcuServiceError.TRANSPORT_PROTOCOL_NOT_SUPPORTED,
                    "unknown protocol " + kTransportProtocol
                );
        }
    }

    @NotNull
    public static ChangePassword getChangePassword(@NotNull KTransportProtocol kTransportProtocol) throws RrInternallException {
        switch (kTransportProtocol) {
            case TCP:
            case RFCOMM:
                return new ChangePasswordImpl(kTransportProtocol);
            default:
                throw new RrInternallException(
                    CcuServiceError.TRANSPORT_PROTOCOL_NOT_SUPPORTED,
                    "unknown protocol " + kTransportProtocol
                );
        }
    }

    /**
     * The claiming service also gets its own OperatingCondition for the same protocol, built with
     * the framework set at this moment.
     */
    @NotNull
    public static Claiming getClaiming(@NotNull BikeModel vehicleModel, @NotNull KTransportProtocol kTransportProtocol, String desiredPassword) throws RrInternallException {
        switch (kTransportProtocol) {
            case TCP:
            case RFCOMM:
                return new ClaimingImpl(vehicleModel ,kTransportProtocol, desiredPassword, getOperatingCondition(kTransportProtocol));
            default:
                throw new RrInternallException(
                    CcuServiceError.TRANSPORT_PROTOCOL_NOT_SUPPORTED,
                    "unknown protocol " + kTransportProtocol
                );
        }
    }

    /**
     * The service implementations call this each time they open a connection, so a factory set
     * with setKSocketFactory also applies to later connections of objects that already exist.
     */
    public static KSocketFactory getKSocketFactory() {
        return kSocketFactory;
    }

    @NotNull
    public static OperatingCondition getOperatingCondition(@NotNull KTransportProtocol kTransportProtocol) throws RrInternallException {
        switch (kTransportProtocol) {
            case TCP:
            case RFCOMM:
                return new OperatingConditionImpl(framework ,kTransportProtocol);
            default:
                throw new RrInternallException(
                    CcuServiceError.TRANSPORT_PROTOCOL_NOT_SUPPORTED,
                    "unknown protocol " + kTransportProtocol
                );
        }
    }

    @NotNull
    public static ProfileMotorTuning getProfileMotorTuning(@NotNull KTransportProtocol kTransportProtocol) throws RrInternallException {
        switch (kTransportProtocol) {
            case TCP:
            case RFCOMM:
                return new ProfileMotorTuningImpl(kTransportProtocol);
            default:
                throw new RrInternallException(
                        CcuServiceError.TRANSPORT_PROTOCOL_NOT_SUPPORTED,
                        "unknown protocol " + kTransportProtocol
                );
        }
    }

    @NotNull
    public static ResetCcu getResetCcu(@NotNull KTransportProtocol kTransportProtocol) throws RrInternallException {
        switch (kTransportProtocol) {
            case TCP:
            case RFCOMM:
                return new ResetCcuImpl(kTransportProtocol);
            default:
                throw new RrInternallException(
                    CcuServiceError.TRANSPORT_PROTOCOL_NOT_SUPPORTED,
                    "unknown protocol " + kTransportProtocol
                );
        }
    }

    @NotNull
    public static ResetEcu getResetEcu(@NotNull KTransportProtocol kTransportProtocol) throws RrInternallException {
        switch (kTransportProtocol) {
            case TCP:
            case RFCOMM:
                return new ResetEcuImpl(kTransportProtocol);
            default:
                throw new RrInternallException(
                    CcuServiceError.TRANSPORT_PROTOCOL_NOT_SUPPORTED,
                    "unknown protocol " + kTransportProtocol
                );
        }
    }

    public static void log(@NotNull String message) {
        // Copying the field into a local means a concurrent setLogger cannot null it between the
        // check and the call.
        Logger logger = CcuServices.logger;
        if (logger != null) {
            logger.log(message);
        }
    }

    public static void setFramework(Framework framework) {
        CcuServices.framework = framework;
    }

    public static void setKSocketFactory(KSocketFactory kSocketFactory) {
        CcuServices.kSocketFactory = kSocketFactory;
    }

    public static void setLogger(@Nullable Logger logger) {
        CcuServices.logger = logger;
    }

    /**
     * Replacing the executor changes where later connectMobServer work runs; work already handed
     * over stays with the old executor.
     */
    public static void setServiceExecutor(CcuServiceExecutor executor) {
        CcuServices.serviceExecutor = executor;

    }

}
