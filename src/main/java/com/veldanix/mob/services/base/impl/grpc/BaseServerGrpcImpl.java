/*
 * Serves the base-service gRPC calls. Each handler asks the BaseServerListener for a response
 * object, turns it into a Result with calculateResult, sends one reply message and then completes
 * the stream. Getters copy payload fields into the reply only when the result code is SUCCESS;
 * otherwise the reply holds just the result code and its description. The two setters check their
 * input range before the listener is called. Connection lifecycle, reconnect settings, state and
 * waiting are all delegated to a GrpcServer that the constructor builds around this instance.
 */
package com.veldanix.mob.services.base.impl.grpc;

import com.google.protobuf.Empty;
import com.veldanix.kmrc.TransportMap;
import com.veldanix.kmrc.io.ConnectionState;
import com.veldanix.kmrc.io.ksocket.KSocket;
import com.veldanix.kmrc.io.ksocket.KSocketFactory;
import com.veldanix.kmrc.io.ksocket.KTransportProtocol;
import com.veldanix.kmrc.request_response.Response;
import com.veldanix.kmrc.request_response.Result;
import com.veldanix.kmrc.request_response.RrResponseCodes;
import com.veldanix.mob.grpc.GrpcServer;
import com.veldanix.mob.services.LoginGrantedMessage;
import com.veldanix.mob.services.LoginRequestMessage;
import com.veldanix.mob.services.ResultMessage;
import com.veldanix.mob.services.StringResultMessage;
import com.veldanix.mob.services.base.BaseResponseCodes;
import com.veldanix.mob.services.base.BaseServer;
import com.veldanix.mob.services.base.BaseServerListener;
import com.veldanix.mob.services.base.BaseServiceGrpc;
import com.veldanix.mob.services.base.BatteryMessage;
import com.veldanix.mob.services.base.BatteryStatusMessage;
import com.veldanix.mob.services.base.BikeErrorListMessage;
import com.veldanix.mob.services.base.BikeErrorMessage;
import com.veldanix.mob.services.base.CcuStatusMessage;
import com.veldanix.mob.services.base.OperationalHoursMessage;
import com.veldanix.mob.services.base.SetLedBrightnessRequest;
import com.veldanix.mob.services.base.SetUtcSystemTimeRequestMessage;
import com.veldanix.mob.services.base.VehicleStatusMessage;
import com.veldanix.mob.services.base.messages.BatteryStatusResponse;
import com.veldanix.mob.services.base.messages.BikeErrorsResponse;
import com.veldanix.mob.services.base.messages.EraseAllBikeErrorsResponse;
import com.veldanix.mob.services.base.messages.FactoryResetResponse;
import com.veldanix.mob.services.base.messages.GetCcuFwResponse;
import com.veldanix.mob.services.base.messages.GetCcuIdResponse;
import com.veldanix.mob.services.base.messages.GetCcuLogsResponse;
import com.veldanix.mob.services.base.messages.GetCcuStatusResponse;
import com.veldanix.mob.services.base.messages.GetKmrcVersionResponse;
import com.veldanix.mob.services.base.messages.GetVinResponse;
import com.veldanix.mob.services.base.messages.SetLedBrightResponse;
import com.veldanix.mob.services.base.messages.SetUtcSystemTimeResponse;
import com.veldanix.mob.services.base.messages.VehicleStatusResponse;
import com.veldanix.mob.services.base.params.BikeError;

import io.grpc.stub.StreamObserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BaseServerGrpcImpl
        extends BaseServiceGrpc.BaseServiceImplBase
        implements BaseServer {
    /**
     * Source of every reply's data and receiver of the service log message; assigned once in the
     * constructor.
     */
    private final BaseServerListener baseServerListener;
    /**
     * Owns the socket, connection state and reconnect settings; every lifecycle method of this
     * class forwards to it.
     */
    private final GrpcServer grpcServer;

    @Override
    public void establish(KSocket ksocket) throws RuntimeException {
        // The log line calls grpcServer's toString after establishing, so it reflects the state
        // established by the line above.
        grpcServer.establish(ksocket);
        baseServerListener.onServiceMsg("GRPC Base service server: " + grpcServer);
    }

    @Override
    public void establish(
            KTransportProtocol transportProtocol,
            TransportMap transportMap,
            String serverIp
    ) throws IOException, RuntimeException {
        // The socket comes from whatever factory grpcServer holds at call time, so a factory set
        // through setSocketFactory beforehand is the one used here.
        KSocket serverKSocket = grpcServer
                .getSocketFactory()
                .createServerKSocket(
                        transportProtocol,
                        transportMap,
                        serverIp
                );
        // Reuses the socket overload, so both establish paths end in the same delegation and log
        // message.
        establish(serverKSocket);
    }

    public BaseServerGrpcImpl(BaseServerListener baseServerListener) {
        this.baseServerListener = baseServerListener;
        // The listener field is assigned before GrpcServer receives this, so it is already set
        // when the server is built around this instance.
        grpcServer = new GrpcServer(this);
    }

    @NotNull
    private Result calculateResult(@NotNull Response response, boolean cond) {
        Result result;

        if ((response.result() == null) && cond) {
            result = new Result(RrResponseCodes.SUCCESS);
        } else if (response.result() != null) {
            result = response.result();
        } else {
            // Reached when the listener gave neither a result nor a payload; the text here is
            // stored in the Result but callers only send the code's description.
            result = new Result(RrResponseCodes.UNKNOWN_ERROR, "unknown result received");
        }

        return result;
    }

    @Override public void closeConnection() throws RuntimeException {
        grpcServer.closeConnection();
    }

    @Override public void disconnect() throws RuntimeException {
        grpcServer.disconnect();
    }

    @Override
    public void eraseBikeErrors(Empty request, StreamObserver<ResultMessage> responseObserver) {
        EraseAllBikeErrorsResponse response = baseServerListener.onEraseAllBikeErrors();

        // Only whether the acceptance flag is non-null is checked, not its value, so a present
        // flag of either value counts as success when no explicit result is given.
        Result result = calculateResult(response, response.eraseAllBikeErrorsAccepted != null);
        // The reason field is the response code's description, not the Result's own message text.
        ResultMessage resultMessage = ResultMessage
                .newBuilder()
                .setCode(result.getResponseCode().code())
                .setReason(result.getResponseCode().description())
                .build();
        // Unary call: exactly one onNext followed by onCompleted, so the client sees one reply per
        // request.
        responseObserver.onNext(resultMessage);
        responseObserver.onCompleted();
    }

    @Override
    public void factoryReset(Empty request,
                                    StreamObserver<ResultMessage> responseObserver) {
        FactoryResetResponse response = baseServerListener.onFactoryReset();

        // Same presence test as erase: factoryResetAccepted only needs to be non-null.
        Result result = calculateResult(response, response.factoryResetAccepted != null);
        ResultMessage resultMessage = ResultMessage
                .newBuilder()
                .setCode(result.getResponseCode().code())
                .setReason(result.getResponseCode().description())
                .build();
        responseObserver.onNext(resultMessage);
        responseObserver.onCompleted();
    }

    @Override
    public void getBatteryStatus(Empty request,
                                        StreamObserver<BatteryStatusMessage> responseObserver) {
        BatteryStatusResponse response = baseServerListener.onGetBatteryStatus();

        // The battery payload is read only inside the SUCCESS branch below; otherwise the reply
        // carries just the result.
        Result result = calculateResult(response, (response.batteryStatus != null));
        BatteryStatusMessage.Builder builder = BatteryStatusMessage
                .newBuilder()
                .setResult(ResultMessage
                        .newBuilder()
                        .setCode(result.getResponseCode().code())
                        .setReason(result.getResponseCode().description())
                        .build()
                );

        // Voltage and warning are copied only on SUCCESS, so a failed call leaves those fields at
        // their protobuf defaults.
        if (result.getResponseCode().equals(RrResponseCodes.SUCCESS)) {
            builder
                    .setVoltage(response.batteryStatus.getVoltage())
                    .setBatteryWarning(response.batteryStatus.getWarning());
        }

        responseObserver.onNext(builder.build());
        responseObserver.onCompleted();
    }

    @Override
    public void getBikeErrors(Empty request,
                                     StreamObserver<BikeErrorListMessage> responseObserver) {
        BikeErrorsResponse response = baseServerListener.onGetBikeErrors();

        // A present but empty error list still yields SUCCESS and a reply with no bike errors.
        Result result = calculateResult(response, (response.bikeErrors != null));
        BikeErrorListMessage.Builder builder = BikeErrorListMessage
                .newBuilder()
                .setResult(ResultMessage
                        .newBuilder()
                        .setCode(result.getResponseCode().code())
                        .setReason(result.getResponseCode().description())
                        .build()
                );

        if (result.getResponseCode().equals(RrResponseCodes.SUCCESS)) {
            List<BikeErrorMessage> errors = new ArrayList<>();
            // Each domain BikeError is mapped to a BikeErrorMessage in list order; the timestamp
            // goes through intValue(), so a wider numeric timestamp is narrowed to int.
            for (BikeError bikeError : response.bikeErrors) {
                BikeErrorMessage bkrError = BikeErrorMessage
                        .newBuilder()
                        .setDescription(bikeError.getDescription())
                        .setTimestamp(bikeError.getTimestamp().intValue())
                        .build();
                errors.add(bkrError);
            }

            // The whole list is added at once after the loop; the builder is left untouched when
            // the code is not SUCCESS.
            builder.addAllBikeErrors(errors);
        }

        responseObserver.onNext(builder.build());
        responseObserver.onCompleted();
    }

    @Override
    public void getCcuFirmwareVersion(
            Empty request,
            StreamObserver<StringResultMessage> responseObserver
    ) {
        GetCcuFwResponse response = baseServerListener.onGetCcuFw();

        // The firmware string is passed through unchanged into the generic string reply.
        Result result = calculateResult(response, (response.ccuFw != null));
        StringResultMessage.Builder builder = StringResultMessage
                .newBuilder()
                .setResult(ResultMessage
                        .newBuilder()
                        .setCode(result.getResponseCode().code())
                        .setReason(result.getResponseCode().description())
                        .build()
                );

        if (result.getResponseCode().equals(RrResponseCodes.SUCCESS)) {
            builder.setMyString(response.ccuFw);
        }

        responseObserver.onNext(builder.build());
        responseObserver.onCompleted();
    }

    @Override
    public void getCcuId(Empty request,
                                StreamObserver<StringResultMessage> responseObserver) {
        GetCcuIdResponse response = baseServerListener.onGetCcuId();

        // Same string-reply shape as the firmware call, filled from ccuId.
        Result result = calculateResult(response, (response.ccuId != null));
        StringResultMessage.Builder builder = StringResultMessage
                .newBuilder()
                .setResult(ResultMessage
                        .newBuilder()
                        .setCode(result.getResponseCode().code())
                        .setReason(result.getResponseCode().description())
                        .build()
                );

        if (result.getResponseCode().equals(RrResponseCodes.SUCCESS)) {
            builder.setMyString(response.ccuId);
        }

        responseObserver.onNext(builder.build());
        responseObserver.onCompleted();
    }

    @Override
    public void getCcuLogs(Empty request,
                                  StreamObserver<StringResultMessage> responseObserver) {
        GetCcuLogsResponse response = baseServerListener.onGetCcuLogs();

        // The logs travel as the listener's base64 text, sent as-is without decoding.
        Result result = calculateResult(response, (response.base64String != null));
        StringResultMessage.Builder builder = StringResultMessage
                .newBuilder()
                .setResult(ResultMessage
                        .newBuilder()
                        .setCode(result.getResponseCode().code())
                        .setReason(result.getResponseCode().description())
                        .build()
                );

        if (result.getResponseCode().equals(RrResponseCodes.SUCCESS)) {
            builder.setMyString(response.base64String);
        }

        responseObserver.onNext(builder.build());
        responseObserver.onCompleted();

    }

    @Override
    public void getCcuStatus(Empty request,
                                    StreamObserver<CcuStatusMessage> responseObserver) {
        GetCcuStatusResponse response = baseServerListener.onGetCcuStatus();

        // ccuStatus presence alone decides success when the listener sets no result.
        Result result = calculateResult(response, (response.ccuStatus != null));
        CcuStatusMessage.Builder builder = CcuStatusMessage
                .newBuilder()
                .setResult(ResultMessage
                        .newBuilder()
                        .setCode(result.getResponseCode().code())
                        .setReason(result.getResponseCode().description())
                        .build()
                );

        if (result.getResponseCode().equals(RrResponseCodes.SUCCESS)) {
            // Memory figures, LED brightness, CCU id and UTC time are copied field by field, only
            // on SUCCESS.
            builder.setMemoryAvailable(response.ccuStatus.getMemoryAvailable());
            builder.setMemoryUsed(response.ccuStatus.getMemoryUsed());
            builder.setLedBrightness(response.ccuStatus.getLedBrightness());
            builder.setCcuId(response.ccuStatus.ccuId());
            builder.setUtcSystemTime(response.ccuStatus.getUtcSystemTime());
        }

        responseObserver.onNext(builder.build());
        responseObserver.onCompleted();
    }

    @Override
    public void getKmrcVersion(Empty request,
                                      StreamObserver<StringResultMessage> responseObserver) {
        GetKmrcVersionResponse response = baseServerListener.onGetKmrcVersion();

        // Same string-reply shape, filled from kmrcVersion.
        Result result = calculateResult(response, (response.kmrcVersion != null));
        StringResultMessage.Builder builder = StringResultMessage
                .newBuilder()
                .setResult(ResultMessage
                        .newBuilder()
                        .setCode(result.getResponseCode().code())
                        .setReason(result.getResponseCode().description())
                        .build()
                );

        if (result.getResponseCode().equals(RrResponseCodes.SUCCESS)) {
            builder.setMyString(response.kmrcVersion);
        }

        responseObserver.onNext(builder.build());
        responseObserver.onCompleted();
    }

    /**
     * Reconnect settings live in grpcServer; this class only forwards reads and writes.
     */
    @Override public long getReconnectTimer() {
        return grpcServer.getReconnectTimer();
    }

    @Override
    public void getVehicleStatus(Empty request,
                                        StreamObserver<VehicleStatusMessage> responseObserver) {
        VehicleStatusResponse response = baseServerListener.onGetVehicleStatus();

        // Only vehicleStatus itself is tested for presence; its nested battery, error and hours
        // parts are read directly inside the SUCCESS branch.
        Result result = calculateResult(response, (response.vehicleStatus != null));
        VehicleStatusMessage.Builder builder = VehicleStatusMessage
                .newBuilder()
                .setResult(ResultMessage
                        .newBuilder()
                        .setCode(result.getResponseCode().code())
                        .setReason(result.getResponseCode().description())
                        .build()
                );

        if (result.getResponseCode().equals(RrResponseCodes.SUCCESS)) {
            builder.setType(response.vehicleStatus.type());

            // The voltage is converted with doubleValue() for the protobuf double field; the
            // warning is copied unchanged.
            BatteryMessage.Builder batteryMessage = BatteryMessage
                    .newBuilder()
                    .setVoltage(response
                            .vehicleStatus
                            .batteryStatus()
                            .getVoltage()
                            .doubleValue()
                    )
                    .setBatteryWarning(response
                            .vehicleStatus
                            .batteryStatus()
                            .getWarning()
                    );
            // The nested builder is passed in, and protobuf builds it as part of the outer
            // message.
            builder.setBatteryStatus(batteryMessage);

            List<BikeErrorMessage> errors = new ArrayList<>();
            // Same mapping as getBikeErrors, including the intValue() narrowing of each timestamp.
            for (BikeError bikeError : response.vehicleStatus.bikeErrors()) {
                BikeErrorMessage bkrError = BikeErrorMessage
                        .newBuilder()
                        .setDescription(bikeError.getDescription())
                        .setTimestamp(bikeError.getTimestamp().intValue())
                        .build();
                errors.add(bkrError);
            }
            builder.addAllBikeErrors(errors);

            // Arrays.asList wraps the stroke arrays as list views; addAll below copies their
            // elements into the message.
            List<Double> twoStrokeLoadAreas = Arrays.asList(response
                    .vehicleStatus
                    .operationHours()
                    .getTwoStroke()
            );

            List<Double> fourStrokeLoadAreas = Arrays.asList(response
                    .vehicleStatus
                    .operationHours()
                    .getFourStroke()
            );

            // Total hours are converted to double; the two load-area lists are appended in array
            // order.
            OperationalHoursMessage.Builder operationalHoursMessage = OperationalHoursMessage
                    .newBuilder()
                    .setTotal(response
                            .vehicleStatus
                            .operationHours()
                            .getTotal()
                            .doubleValue()
                    )
                    .addAllTwoStrokeLoadAreas(twoStrokeLoadAreas)
                    .addAllFourStrokeLoadAreas(fourStrokeLoadAreas);
            builder.setOperationalHours(operationalHoursMessage);
        }

        responseObserver.onNext(builder.build());
        responseObserver.onCompleted();
    }

    @Override
    public void getVin(Empty request,
                              StreamObserver<StringResultMessage> responseObserver) {
        GetVinResponse response = baseServerListener.onGetVin();

        // Same string-reply shape, filled from vin.
        Result result = calculateResult(response, (response.vin != null));
        StringResultMessage.Builder builder = StringResultMessage
                .newBuilder()
                .setResult(ResultMessage
                        .newBuilder()
                        .setCode(result.getResponseCode().code())
                        .setReason(result.getResponseCode().description())
                        .build()
                );

        if (result.getResponseCode().equals(RrResponseCodes.SUCCESS)) {
            builder.setMyString(response.vin);
        }

        responseObserver.onNext(builder.build());
        responseObserver.onCompleted();
    }

    @Override public boolean isShallReconnect() {
        return grpcServer.isShallReconnect();
    }

    @Override public boolean isShallReconnectOnError() {
        return grpcServer.isShallReconnectOnError();
    }

    @Override public KSocket ksocket() {
        return grpcServer.ksocket();
    }

    @Override
    public void login(
            LoginRequestMessage request,
            StreamObserver<LoginGrantedMessage> responseObserver
    ) {
        // Access is decided only by the VIN lookup; the login request's contents are not read in
        // this method.
        GetVinResponse response = baseServerListener.onGetVin();

        Result result = calculateResult(response, (response.vin != null));
        // accessGranted is true exactly when the result code is SUCCESS, so a VIN lookup failure
        // answers with access denied and no VIN.
        LoginGrantedMessage.Builder builder = LoginGrantedMessage
                .newBuilder()
                .setResult(ResultMessage
                        .newBuilder()
                        .setCode(result.getResponseCode().code())
                        .setReason(result.getResponseCode().description())
                        .build()
                )
                .setAccessGranted(result.getResponseCode().equals(RrResponseCodes.SUCCESS));

        if (result.getResponseCode().equals(RrResponseCodes.SUCCESS)) {
            builder.setVin(response.vin);
        }

        responseObserver.onNext(builder.build());
        responseObserver.onCompleted();
    }

    @Override
    public void setLedBrightness(
            SetLedBrightnessRequest request,
            StreamObserver<ResultMessage> responseObserver
    ) {
        Result result;
        int ledBrightness = request.getBrightness();

        // Accepted range is 0 to 100 inclusive; for example 101 or -1 yields LED_VAL_OOR without
        // calling the listener, and the reply carries the code's description rather than this
        // message text.
        if (ledBrightness < 0 || ledBrightness > 100) {
            result = new Result(
                    BaseResponseCodes.LED_VAL_OOR,
                    "Led Brightness value out of range '" + ledBrightness + "'"
            );
        } else {
            // Reached only for an in-range value; the listener's acceptance flag then goes through
            // the usual presence test.
            SetLedBrightResponse response = baseServerListener
                    .onSetLedBrightness(request.getBrightness());

            result = calculateResult(response, (response.ledBrightAccepted != null));
        }

        ResultMessage resultMessage = ResultMessage
                .newBuilder()
                .setCode(result.getResponseCode().code())
                .setReason(result.getResponseCode().description())
                .build();
        responseObserver.onNext(resultMessage);
        responseObserver.onCompleted();
    }

    /**
     * Forwarded to grpcServer; this class keeps no copy of the value.
     */
    @Override
    public void setReconnectTimer(long reconnectTimer) {
        grpcServer.setReconnectTimer(reconnectTimer);
    }

    @Override
    public void setShallReconnect(boolean shallReconnect) {
        grpcServer.setShallReconnect(shallReconnect);
    }

    @Override
    public void setShallReconnectOnError(boolean shallReconnectOnError) {
        grpcServer.setShallReconnectOnError(shallReconnectOnError);
    }

    /**
     * Affects later socket creation in the three-argument establish, which asks grpcServer for its
     * factory.
     */
    @Override public void setSocketFactory(KSocketFactory socketFactory) {
        grpcServer.setSocketFactory(socketFactory);
    }

    @Override
    public void setUtcSystemTime(
            SetUtcSystemTimeRequestMessage request,
            StreamObserver<ResultMessage> responseObserver
    ) {
        Result result;
        // The value is read once and reused for both the check and the listener call.
        long utcSystemTime = request.getUtcSystemTime();

        // Validate the input UTC system time
        if (utcSystemTime < 0) {
            // Only negative times are rejected; zero and every positive value reach the listener,
            // and the reply sends the code's description, not this text.
            result = new Result(
                    BaseResponseCodes.UTC_TIME_OOR,
                    "UTC system time value out of range '" + utcSystemTime + "'"
            );
        } else {
            SetUtcSystemTimeResponse response = baseServerListener
                    .onSetUtcSystemTime(utcSystemTime);

            // Success needs only a non-null acceptance flag when the listener sets no explicit
            // result.
            result = calculateResult(response, (response.utcSystemTimeAccepted != null));
        }

        ResultMessage resultMessage = ResultMessage
                .newBuilder()
                .setCode(result.getResponseCode().code())
                .setReason(result.getResponseCode().description())
                .build();
        responseObserver.onNext(resultMessage);
        responseObserver.onCompleted();
    }

    /**
     * Connection state is tracked entirely by grpcServer.
     */
    @Override public ConnectionState state() {
        return grpcServer.state();
    }

    /**
     * Delegated, so the string logged by establish and this string both describe grpcServer.
     */
    @Override public String toString() {
        return grpcServer.toString();
    }

    /**
     * Both waits are delegated to grpcServer, which holds the connection state they depend on.
     */
    @Override public void wait4Connected() {
        grpcServer.wait4Connected();
    }

    @Override public void wait4ReadyToEstablish() {
        grpcServer.wait4ReadyToEstablish();
    }
}
