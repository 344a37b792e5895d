/*
 * Holds a gatekeeper access-token response: a status code and reason, optional vehicle details
 * and, once createAccessToken has run, an AES-encrypted signed token, its RSA-wrapped AES key and
 * a signature over the ciphertext. The issuing side calls createAccessToken with the issuer's
 * private key and the requester's certificate. The receiving side calls verifyAccessToken with its
 * own private key to unwrap the key, decrypt the token and check the signature. Both methods read
 * the first entry of the inherited certificateChain as the issuer, and they must agree on cipher
 * transformations and IV. toString uses the static serializer to print a truncated, pretty JSON
 * view.
 */
package com.veldanix.mob.services.gatekeeper.messages;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldanix.mob.pki.PkiCertificateChain;
import com.veldanix.mob.pki.PkiDataBase;
import com.veldanix.mob.pki.SignedToken;
import com.veldanix.mob.utils.Formatter;

import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GetAccessTokenResponse extends PkiCertificateChain
{
    /**
     * Builds the output from the named fields first, then copies in every property produced by the
     * base chain serializer. Because JsonObject.add replaces an existing key, a base property with
     * the same name would win. Optional fields that are null are left out, and long values are
     * shortened by Formatter.truncate.
     */
    static JsonSerializer<GetAccessTokenResponse> serializer = new JsonSerializer<GetAccessTokenResponse>()
    {
        @Override
        public JsonElement serialize(GetAccessTokenResponse message, Type typeOfSrc, JsonSerializationContext context)
        {
            var object = new JsonObject();

            // The cast throws ClassCastException if the base serializer returns anything other
            // than a JSON object.
            JsonObject baseObj
                = (JsonObject)prettyPrintSerializer.serialize(message, typeOfSrc, context);

            object.addProperty("StatusCode", message.statusCode);
            object.addProperty("Reason", message.reason);
            if (message.sessionKeyB64 != null)
                object.addProperty("SessionKey", Formatter.truncate(message.sessionKeyB64));
            if (message.accessTokenCipherB64 != null)
                object.addProperty("AccessTokenCipher", Formatter.truncate(message.accessTokenCipherB64));
            if (message.accessTokenSignatureB64 != null)
                object.addProperty("AccessTokenSignature", Formatter.truncate(message.accessTokenSignatureB64));
            if (message.ccuInfoVin != null)
                object.addProperty("VIN", Formatter.truncate(message.ccuInfoVin));
            if (message.ccuInfoCcuId != null)
                object.addProperty("CCUID", Formatter.truncate(message.ccuInfoCcuId));
            if (message.ccuInfoFirmwareRelease != null)
                object.addProperty("FirmwareRelease", Formatter.truncate(message.ccuInfoFirmwareRelease));

            for (Map.Entry<String, JsonElement> entry : baseObj.entrySet())
            {
                object.add(entry.getKey(), entry.getValue());
            }

            return object;
        }
    };

    /**
     * Not directly received from the server, but the decrypted access token from the encrypted signed accessTokenCipherB64.
     * This is after a call to verifyAccessToken().  Null otherwise.
     */
    private String accessToken;
    @Expose
    @SerializedName("AccessTokenCipher")
    @Nullable
    private String accessTokenCipherB64;
    @Expose
    @SerializedName("AccessTokenSignature")
    @Nullable
    public String accessTokenSignatureB64;
    @Expose
    @SerializedName("CCUID")
    @Nullable
    private String ccuInfoCcuId;
    @Expose
    @SerializedName("FirmwareRelease")
    @Nullable
    private String ccuInfoFirmwareRelease;
    @Expose
    @SerializedName("VIN")
    @Nullable
    private String ccuInfoVin;
    @Expose
    @SerializedName("SessionKey")
    @Nullable
    public String sessionKeyB64;
    /**
     * The isError, isFinal, isInformational, isRedirect and isSuccess checks interpret this value
     * by HTTP-style ranges.
     */
    @Expose
    @SerializedName("StatusCode")
    private final int statusCode;
    @Expose
    @SerializedName("Reason")
    @NotNull
    private final String reason;

    /**
     * When the status is 400 or above, for example 403, the inherited pemX509CertificateChain
     * field is cleared after the base constructor has filled it.
     */
    public GetAccessTokenResponse(int statusCode, @NotNull String reason, X509Certificate... certificateChain) throws CertificateEncodingException
    {
        super(certificateChain);
        this.statusCode = statusCode;
        this.reason = reason;
        if (isError())
        {
            this.pemX509CertificateChain = null;
        }
    }

    public GetAccessTokenResponse(int statusCode, @NotNull String reason)
    {
        this.statusCode = statusCode;
        this.reason = reason;
    }

    /**
     * Create AccessToken fields.
     * @param appTokenIssuerKey Private key of the issuer server.  Used for server verification.
     * @param sender Sender of the message, provided on encryption.  Target of the access token.
     * @throws GeneralSecurityException If failed to create the access token.
     */
    public void createAccessToken(PrivateKey appTokenIssuerKey, X509Certificate sender) throws GeneralSecurityException
    {
        // The first certificate is treated as the issuer, and its signature algorithm is used for
        // both the token and the ciphertext signature.
        if (certificateChain.size() == 0)
        {
            throw new CertificateException("certification chain is empty");
        }

        X509Certificate appTokenIssuer = certificateChain.get(0);
        // The token payload is the sender's subject DN string as bytes, signed with the issuer
        // key.
        byte[] senderBytes = sender.getSubjectDN().toString().getBytes();
        var signedToken = new SignedToken(senderBytes, appTokenIssuerKey, appTokenIssuer.getSigAlgName());
        String plainToken = signedToken.toBase64String();

        // Apply symmetric key cipher to serialized plainToken using AES algorithm with 256-bit length specification and CBC mode with PKCS5Padding.
        KeyGenerator keyGen = KeyGenerator.getInstance("AES");
        // A fresh 256-bit AES key is generated on every call, so each response gets its own
        // session key.
        int KEY_SIZE = 256;
        keyGen.init(KEY_SIZE);
        // verifyAccessToken must use this same IV byte for byte. If it does not, decryption fails
        // with a padding error or yields wrong text.
        byte[] initialVector = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        Key aesKey = keyGen.generateKey();
        aes.init(Cipher.ENCRYPT_MODE, aesKey, new IvParameterSpec(initialVector));
        var aesCipher = aes.doFinal(plainToken.getBytes());
        accessTokenCipherB64 = Base64.getEncoder().encodeToString(aesCipher);

        // Encrypt the symmetric aesKey with the RSA public key of the sender.
        PublicKey senderPublicKey = sender.getPublicKey();
        // The AES key is wrapped with the sender's RSA public key, so only the holder of the
        // matching private key, the argument to verifyAccessToken, can recover it.
        Cipher senderCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        senderCipher.init(Cipher.ENCRYPT_MODE, senderPublicKey);
        var cipheredKey = senderCipher.doFinal(aesKey.getEncoded());
        sessionKeyB64 = Base64.getEncoder().encodeToString(cipheredKey);

        // The calculated signature is a byte sequence encoded in Base64 and can be verified by the receiver according to the standard signature verification.
        Signature serverSig = Signature.getInstance(appTokenIssuer.getSigAlgName());
        serverSig.initSign(appTokenIssuerKey);
        // Create the signature from the ciphered server token.
        serverSig.update(aesCipher);
        byte[] signature = serverSig.sign();
        accessTokenSignatureB64 = Base64.getEncoder().encodeToString(signature);
    }

    @Nullable
    public String getAccessToken()
    {
        return accessToken;
    }

    @NotNull
    public String getReason()
    {
        return reason;
    }

    public int getStatusCode()
    {
        return statusCode;
    }

    public boolean isError()
    {
        // For example, 404 is an error and also final, while 302 is a redirect and final but not
        // an error.
        return statusCode >= 400;
    }

    public boolean isFinal()
    {
        // This covers everything from 200 upward, so errors and redirects count as final as well.
        return statusCode > 199;
    }

    public boolean isInformational()
    {
        return statusCode >= 100 && statusCode <= 199;
    }

    public boolean isRedirect()
    {
        return statusCode >= 300 && statusCode <= 399;
    }

    public boolean isSuccess()
    {
        // Only 200 through 299 count as success; a final status is not necessarily a successful
        // one.
        return statusCode >= 200 && statusCode <= 299;
    }

    public void setCcuInfoCcuId(@Nullable String ccuId)
    {
        this.ccuInfoCcuId = ccuId;
    }

    public void setCcuInfoFirmwareRelease(@Nullable String firmware)
    {
        this.ccuInfoFirmwareRelease = firmware;
    }

    public void setCcuInfoVin(@Nullable String vin)
    {
        this.ccuInfoVin = vin;
    }

    @NotNull
    @Override
    public String toString()
    {
        GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        builder.setPrettyPrinting();
        builder.disableHtmlEscaping();
        // The custom serializer replaces reflection for this class, so the key, cipher, signature
        // and vehicle fields appear truncated.
        builder.registerTypeAdapter(GetAccessTokenResponse.class, serializer);
        Gson gson = builder.create();
        return gson.toJson(this);
    }

    public void verifyAccessToken(PrivateKey privateKey) throws GeneralSecurityException
    {
        // Any missing or empty part stops the method before decoding or decryption is attempted.
        if (sessionKeyB64 == null || sessionKeyB64.isEmpty() || accessTokenCipherB64 == null
            || accessTokenCipherB64.isEmpty() || accessTokenSignatureB64 == null || accessTokenSignatureB64.isEmpty())
        {
            throw new GeneralSecurityException("Access Token validation failed, empty access token aes key, cipher or signature");
        }

        byte[] sessionKey = Base64.getDecoder().decode(sessionKeyB64);
        byte[] cipherKey = Base64.getDecoder().decode(accessTokenCipherB64);
        byte[] signature = Base64.getDecoder().decode(accessTokenSignatureB64);

        // Decrypt the session key.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        // RSA decryption throws if the private key does not match the public key used in
        // createAccessToken.
        byte[] aesKeyBytes = cipher.doFinal(sessionKey);
        SecretKeySpec aesKey = new SecretKeySpec(aesKeyBytes, 0, aesKeyBytes.length, "AES");

        byte[] InitVector = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, aesKey, new IvParameterSpec(InitVector));
        byte[] accessToken = aes.doFinal(cipherKey);
        // The decrypted bytes become the Base64 text of the signed token that createAccessToken
        // produced.
        this.accessToken = new String(accessToken);

        // Verify the signature using the server certificate.
        Signature sig = Signature.getInstance(this.certificateChain.get(0).getSigAlgName());
        sig.initVerify(this.certificateChain.get(0).getPublicKey());
        sig.update(cipherKey);
        boolean verifies = sig.verify(signature);

        if (!verifies)
        {
            // A signature mismatch is reported as a certificate chain failure, which is a
            // GeneralSecurityException.
            throw new PkiDataBase.CertificateChainException("Signature error");
        }
    }
}
