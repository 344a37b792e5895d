/*
 * Receives the results of base service requests as listener callbacks and turns each one into a
 * log line on the KLogger it was given. Almost every result callback compares the Result's
 * response code with SUCCESS and routes to onServiceMsg or onServiceErrorMsg; both add the "[BASE
 * APP]" prefix and indentation, and only onServiceMsg also truncates. Bike errors, CCU status and
 * vehicle status are logged straight to the logger so their potentially long output is not
 * truncated. The CCU log callback writes the received bytes to a zip file in the working
 * directory.
 */
package com.veldanix.mob.services.base.shell;

import com.veldanix.kmrc.request_response.Response;
import com.veldanix.kmrc.request_response.Result;
import com.veldanix.kmrc.request_response.RrResponseCodes;
import com.veldanix.kmrc.shell.KLogger;
import com.veldanix.mob.mesages.ServiceResponse;
import com.veldanix.mob.services.base.BaseClientListener;
import com.veldanix.mob.services.base.BaseGetOption;
import com.veldanix.mob.services.base.params.BatteryStatus;
import com.veldanix.mob.services.base.params.BikeError;
import com.veldanix.mob.services.base.params.CcuStatus;
import com.veldanix.mob.services.base.params.VehicleStatus;
import com.veldanix.mob.utils.Formatter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

import org.jetbrains.annotations.Nullable;

public class AppBase implements BaseClientListener {

    /**
     * Single sink for all output; when created from BaseKshell.main this is the shell itself.
     */
    private final KLogger kLogger;

    public AppBase(KLogger kLogger) {
        this.kLogger = kLogger;
    }

    @Override
    public Response errroResponseFactory(final Result aError) {
        return new ServiceResponse(aError);
    }

    @Override
    public void onBaseGetCcuIdResult(final Result aError, final String aCcuId) {
        // Only the exact SUCCESS code counts; any other code, whatever its meaning, is reported
        // through Formatter.errorMsg.
        if (aError.getResponseCode() == RrResponseCodes.SUCCESS) {
            onServiceMsg(BaseGetOption.CCUID + ": " + aCcuId);
        } else {
            onServiceErrorMsg("get " + BaseGetOption.CCUID + " error " +
                    Formatter.errorMsg(aError));
        }
    }

    @Override
    public void onEraseAllBikeErrorsResult(final Result aError) {
        if (aError.getResponseCode() == RrResponseCodes.SUCCESS) {
            onServiceMsg("erase all bike errors success");
        } else {
            onServiceErrorMsg("erase all bike errors error " +
                    Formatter.errorMsg(aError));
        }

    }

    @Override
    public void onFactoryResetResult(final Result aError) {
        if (aError.getResponseCode() == RrResponseCodes.SUCCESS) {
            onServiceMsg("factory reset success");
        } else {
            onServiceErrorMsg("factory reset error " +
                    Formatter.errorMsg(aError));
        }
    }

    @Override
    public void onGetBatteryStatusResult(final Result aError,
                                         final BatteryStatus aBatteryStatus) {
        if (aError.getResponseCode() == RrResponseCodes.SUCCESS) {
            onServiceMsg(BaseGetOption.BatteryStatus + ": " + aBatteryStatus);
        } else {
            onServiceErrorMsg("get " + BaseGetOption.BatteryStatus + " error " +
                    Formatter.errorMsg(aError));
        }
    }

    @Override
    public void onGetBikeErrorsResult(final Result aError,
                                      final BikeError[] aBikeErrors) {
        if (aError.getResponseCode() == RrResponseCodes.SUCCESS) {
            // Logged directly, without prefix or truncation, so the whole array is printed;
            // Arrays.toString renders a null array as "null".
            kLogger.log(BaseGetOption.BikeErrors + ": " + Arrays.toString(aBikeErrors));
        } else {
            onServiceErrorMsg("get " + BaseGetOption.BikeErrors + " error " +
                    Formatter.errorMsg(aError));
        }
    }

    @Override
    public void onGetCcuFwResult(final Result aError,
                                 final String aCcuFw) {
        if (aError.getResponseCode() == RrResponseCodes.SUCCESS) {
            onServiceMsg(BaseGetOption.CCUFW + ": " + aCcuFw);
        } else {
            onServiceErrorMsg("get " + BaseGetOption.CCUFW + " error " +
                    Formatter.errorMsg(aError));
        }
    }

    @Override
    public void onGetCcuLogsResult(final Result aError,
                                   final byte[] aCcuLogs) {
        if (aError.getResponseCode() == RrResponseCodes.SUCCESS) {
            // Hyphens separate every field so the file name has no colons or spaces; the O pattern
            // renders the zero UTC offset as "GMT".
            final String dateTime = ZonedDateTime.ofInstant(Instant.now(), ZoneOffset.UTC)
                    .format(DateTimeFormatter.ofPattern("dd-MM-yyyy-HH-mm-ss-O"));
            try {
                // The path is relative, so the file lands in the process working directory; two
                // results within the same second produce the same name and the later write
                // replaces the earlier file.
                final File file = new File("CcuTracefile-" + dateTime + ".zip");
                try (final FileOutputStream fos = new FileOutputStream(file)) {
                    fos.write(aCcuLogs);
                } catch (IOException e) {
                    file.delete();
                    throw e;
                }
                kLogger.log("[BASE APP]" + Formatter.indent("saved CCU logs to " + file.getAbsolutePath() + " (" + aCcuLogs.length + " bytes)"));
            } catch (IOException e) {
                onServiceErrorMsg("get " + BaseGetOption.CCULogs + " error, could not save received CCU logfile: " + e.getMessage());
            }
        } else {
            onServiceErrorMsg("get " + BaseGetOption.CCULogs + " error " +
                    Formatter.errorMsg(aError));
        }
    }

    @Override
    public void onGetCcuStatusResult(final Result aError,
                                     final CcuStatus aCcuStatus) {
        if (aError.getResponseCode() == RrResponseCodes.SUCCESS) {
            // Logged directly, like bike errors, so the status text is not truncated and carries
            // no prefix.
            kLogger.log(BaseGetOption.CCUStatus + ": " + aCcuStatus);
        } else {
            onServiceErrorMsg("get " + BaseGetOption.CCUStatus + " error " +
                    Formatter.errorMsg(aError));
        }
    }

    @Override
    public void onGetKmrcVersionResult(final Result aError,
                                       final String aKmrcVersion) {
        if (aError.getResponseCode() == RrResponseCodes.SUCCESS) {
            onServiceMsg(BaseGetOption.KMRCVersion + ": " + aKmrcVersion);
        } else {
            onServiceErrorMsg("get " + BaseGetOption.KMRCVersion + " error " +
                    Formatter.errorMsg(aError));
        }
    }

    @Override
    public void onGetVehicleStatusResult(final Result aError,
                                         final VehicleStatus aVehicleStatus) {
        if (aError.getResponseCode() == RrResponseCodes.SUCCESS) {
            // Keeps the prefix and indentation but skips truncation, so the flat VehicleStatus
            // string produced by its toString stays whole.
            kLogger.log("[BASE APP]" + Formatter.indent(BaseGetOption.VehicleStatus + ": " + aVehicleStatus));
        } else {
            onServiceErrorMsg("get " + BaseGetOption.VehicleStatus + " error " +
                    Formatter.errorMsg(aError));
        }
    }

    @Override
    public void onGetVinResult(final Result aError, final String aVin) {
        if (aError.getResponseCode() == RrResponseCodes.SUCCESS) {
            onServiceMsg(BaseGetOption.VIN + ": " + aVin);
        } else {
            onServiceErrorMsg("get " + BaseGetOption.VIN + " error " +
                    Formatter.errorMsg(aError));
        }
    }

    @Override
    public void onLoginResult(final boolean aIsSuccess, final Result aError,
                              final String aText, @Nullable final String aVin) {
        final StringBuilder sb = new StringBuilder();
        sb.append("login ");
        sb.append((aIsSuccess ? "success " : "failed "));
        sb.append((aVin != null ? "(VIN: " + aVin + ")" : ""));
        sb.append((aError != null ? Formatter.errorMsg(aError) : ""));
        if (aIsSuccess) {
            onServiceMsg(sb.toString());
        } else {
            onServiceErrorMsg(sb.toString());
        }
    }

    @Override
    public void onServiceErrorMsg(final String aText) {
        kLogger.logErr("[BASE APP]" + Formatter.indent(aText));
    }

    @Override
    public void onServiceMsg(final String aText) {
        // Every message routed here is truncated first, which is why the longer results above
        // bypass this method.
        kLogger.log("[BASE APP]" + Formatter.indent(Formatter.truncate(aText)));
    }

    @Override
    public void onServiceOffline() {
        onServiceMsg("services offline");
    }

    @Override
    public void onServiceOnline() {
        onServiceMsg("services online");
    }

    @Override
    public void onSetLedBrightnessResult(final Result aError, final Integer aBrightness) {
        if (aError.getResponseCode() == RrResponseCodes.SUCCESS) {
            onServiceMsg("set led brightness success");
        } else {
            onServiceErrorMsg("set led brightness error " +
                    Formatter.errorMsg(aError));
        }
    }

    @Override
    public void onSetUtcSystemTimeResult(final Result aError, final Long aSecondsSinceEpoch) {
        if (aError.getResponseCode() == RrResponseCodes.SUCCESS) {
            // The raw seconds are echoed alongside the same instant rendered in UTC as
            // day.month.year hour:minute:second, with the offset shown as GMT.
            final ZonedDateTime zonedDateTime = ZonedDateTime.ofInstant(Instant.ofEpochSecond(aSecondsSinceEpoch), ZoneOffset.UTC);
            onServiceMsg("set UTC system: " + aSecondsSinceEpoch + " secs since epoch, " + zonedDateTime.format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss O")));
        } else {
            onServiceErrorMsg("set UTC system success error " +
                    Formatter.errorMsg(aError));

        }
    }
}
