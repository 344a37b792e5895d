/*
 * Reads an unencrypted PKCS#8 RSA private key in PEM form (-----BEGIN PRIVATE KEY-----) from a
 * class path resource.
 */
package com.veldanix.mob.pki;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import org.jetbrains.annotations.NotNull;

public class PemPrivateKeyReader {
    @NotNull
    public static PrivateKey readPemPkcs8PrivateKeyFromResourceFile(@NotNull String resourceName) throws GeneralSecurityException {
        String pem;
        try (InputStream in = PemPrivateKeyReader.class.getResourceAsStream(resourceName)) {
            if (in == null) {
                throw new InvalidKeySpecException("private key " + resourceName + " not found");
            }
            pem = new String(in.readAllBytes(), StandardCharsets.US_ASCII);
        } catch (IOException e) {
            throw new InvalidKeySpecException("reading private key " + resourceName + ": " + e.getMessage(), e);
        }
        if (!pem.contains("-----BEGIN PRIVATE KEY-----")) {
            throw new InvalidKeySpecException(resourceName + " is no PEM PKCS#8 private key");
        }
        String base64 = pem.replace("-----BEGIN PRIVATE KEY-----", "")
                .replace("-----END PRIVATE KEY-----", "")
                .replaceAll("\\s", "");
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(base64)));
    }
}
