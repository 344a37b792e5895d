package start;

import com.veldanix.mobsdk.auth.BccuAuthLibrary;
import com.veldanix.mobsdk.auth.BccuAuthNativeWrapper;
import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's loading of the app's native bCCU authentication library: the JVM cannot load the phone's "bccuauth",
 * so the JNI wrapper's native functions run the library's stand-in (stubs: BccuAuthLibrary). Registered in
 * robolectric.properties, with the wrapper's package instrumented.
 */
@Implements(BccuAuthNativeWrapper.class)
public class ShadowBccuAuthNative {
    @Implementation
    protected static BccuAuthNativeWrapper.EncParams _getEncParmsWrapper(byte[] m1, byte[] m2) {
        Pair<byte[], byte[]> parameters = BccuAuthLibrary.INSTANCE.encryptionParameters(m1, m2);
        return new BccuAuthNativeWrapper.EncParams(parameters.getFirst(), parameters.getSecond());
    }

    @Implementation
    protected static BccuAuthNativeWrapper.AppInitMsg _encodeAppInitMsgWrapper(int keyIndex, byte appStatus, int version, byte[] responseBase) {
        return new BccuAuthNativeWrapper.AppInitMsg(BccuAuthLibrary.INSTANCE.encodeAppInitMessage(keyIndex, appStatus, version, responseBase));
    }

    @Implementation
    protected static BccuAuthNativeWrapper.BccuInitMsg _decodeBccuInitMsgWrapper(byte[] message) {
        Pair<Byte, byte[]> decoded = BccuAuthLibrary.INSTANCE.decodeBccuInitMessage(message);
        return new BccuAuthNativeWrapper.BccuInitMsg(decoded.getFirst(), decoded.getSecond());
    }

    @Implementation
    protected static List<BccuAuthNativeWrapper.KeyArrayEntry> _createKeysWrapper(byte[] message, byte[] secret, byte[] iv, byte[] seed) {
        List<BccuAuthNativeWrapper.KeyArrayEntry> entries = new ArrayList<>();
        for (byte[] key : BccuAuthLibrary.INSTANCE.createKeys(secret, iv, seed)) {
            entries.add(new BccuAuthNativeWrapper.KeyArrayEntry(key));
        }
        return entries;
    }
}
