/*
 * Reads an X.509 certificate in PEM form (-----BEGIN CERTIFICATE-----) from a class path
 * resource or a string.
 */
package com.veldanix.mob.pki;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.jetbrains.annotations.NotNull;

public class PemX509CertificateReader {
    @NotNull
    public static X509Certificate readPemResourceFileX509Certificate(@NotNull String resourceName) throws CertificateException {
        try (InputStream in = PemX509CertificateReader.class.getResourceAsStream(resourceName)) {
            if (in == null) {
                throw new CertificateException("certificate " + resourceName + " not found");
            }
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        } catch (IOException e) {
            throw new CertificateException("reading certificate " + resourceName + ": " + e.getMessage(), e);
        }
    }

    @NotNull
    public static X509Certificate readPemX509Certificate(@NotNull String pem) throws CertificateException {
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(pem.getBytes(StandardCharsets.US_ASCII)));
    }
}
